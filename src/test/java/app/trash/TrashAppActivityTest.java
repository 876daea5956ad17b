/*
 * Checks the trash-app screen under Robolectric. Packages are registered through TestPackages, the
 * activity is created, and its loader is polled until loadingView is gone; then the screen is
 * shown and its two lists are read row by row. Known packages land in primaryRecyclerView or
 * secondaryRecyclerView and an unknown one is left out. With nothing installed, only emptyView is
 * visible.
 */
package app.trash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.TestPackages;

import com.linux.booster.R;
import com.titaniumapp.ggboost.appanalizer.TrashAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrashAppActivityTest {

    /** Starts the screen, lets its loader finish, then shows it. */
    private static TrashAppActivity start() throws InterruptedException {
        // Only create() runs here; start, resume and visible wait until the loader has hidden
        // loadingView.
        ActivityController<TrashAppActivity> controller = Robolectric.buildActivity(TrashAppActivity.class).create();
        TrashAppActivity activity = controller.get();
        long deadline = System.currentTimeMillis() + 20000;
        // Each pass sleeps so the loader can progress, then idles the main looper so anything
        // posted to the main thread runs. After 20 seconds the loop gives up, and the later
        // loadingView assertions report the failure.
        while (activity.loadingView.getVisibility() != View.GONE && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.start().resume().visible();
        // Idling after visible() lets the RecyclerViews lay out, so getChildCount and getChildAt
        // see the rows.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(RecyclerView list, int row, int id) {
        TextView view = list.getChildAt(row).findViewById(id);
        // A hidden TextView yields null, which lets a test assert that a row shows no description.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void listsTheInstalledKnownApps() throws InterruptedException {
        TestPackages.install("com.facebook.katana", "Social");
        TestPackages.install("com.viber.voip", "Calls");
        TestPackages.install("com.miui.msa.global", "Ads");
        TestPackages.install("com.vivo.email", "Mail");
        // This package is installed but expected in neither list, which is why each list holds
        // only two rows.
        TestPackages.install("com.example.unknown", "Unknown");

        TrashAppActivity activity = start();

        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.note_tv1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.note_tv2).getVisibility());

        RecyclerView primary = activity.primaryRecyclerView;
        assertEquals(2, primary.getChildCount());
        assertEquals("Social", text(primary, 0, R.id.app_label));
        assertEquals("Calls", text(primary, 1, R.id.app_label));

        RecyclerView secondary = activity.secondaryRecyclerView;
        assertEquals(2, secondary.getChildCount());
        assertEquals("Ads", text(secondary, 0, R.id.app_label));
        assertEquals(activity.getString(R.string.app_msa), text(secondary, 0, R.id.app_description));
        assertEquals("Mail", text(secondary, 1, R.id.app_label));
        assertEquals(null, text(secondary, 1, R.id.app_description));
    }

    @Test
    public void showsTheEmptyViewWhenNoneIsInstalled() throws InterruptedException {
        TrashAppActivity activity = start();

        assertTrue(activity.primaryApps.isEmpty() && activity.secondaryApps.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.note_tv1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.note_tv2).getVisibility());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }
}
