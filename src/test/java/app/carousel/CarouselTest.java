/*
 * Robolectric tests of carousel helpers against two carousel layout managers, each shown as a
 * RecyclerView of ten 100 by 100 px items in a new activity. The first test checks that animator
 * frames set the jackandphantom manager's offset. The snap tests check that CarouselSnapListener
 * snaps the azoft manager to the nearest item after a drag, in both orientations and only under a
 * carousel. The last test checks that SavedState survives a round trip through a parcel.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel2.CarouselSnapListener;
import app.carousel2.SavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {

    /** Ten items of 100 by 100 px. */
    private static final class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            // The fixed size keeps the item spacing at 100 px, which the expected offsets depend
            // on.
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 10;
        }
    }

    /** A RecyclerView with the layout manager, shown in an activity and laid out. */
    private static RecyclerView shown(RecyclerView.LayoutManager layoutManager) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new Items());
        activity.setContentView(recyclerView);
        // Idling runs the pending layout pass, so items are attached before a test scrolls.
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    private static void idle() {
        // Two seconds lets any pending smooth scroll or animator finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void animationFramesSetTheOffset() {
        com.jackandphantom.carouselrecyclerview.CarouselLayoutManager layoutManager =
                new com.jackandphantom.carouselrecyclerview.CarouselLayoutManager();
        shown(layoutManager);
        // The expected offset of 8 shows that the final value 7.6 is not cut down to 7.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 7.6f);
        animator.addUpdateListener(new CarouselAnimationListener(layoutManager, 0));
        animator.start();
        idle();

        assertEquals(8, layoutManager.mOffsetAll);
    }

    /** Drags the carousel by distance along its axis, then lets it settle. */
    private static void dragAndSettle(RecyclerView recyclerView, CarouselSnapListener listener, int distance, int orientation) {
        // Orientation 0 scrolls along x and orientation 1 along y.
        recyclerView.scrollBy(orientation == 0 ? distance : 0, orientation == 0 ? 0 : distance);
        // State 1 is dragging and state 0 is idle, the values of
        // RecyclerView.SCROLL_STATE_DRAGGING and SCROLL_STATE_IDLE. The snap test below shows that
        // a snap needs a drag before the idle.
        listener.onScrollStateChanged(recyclerView, 1);
        listener.onScrollStateChanged(recyclerView, 0);
        idle();
    }

    @Test
    public void snapsToTheNearestItemAlongItsAxis() {
        for (int orientation = 0; orientation <= 1; orientation++) {
            com.azoft.carousellayoutmanager.CarouselLayoutManager layoutManager =
                    new com.azoft.carousellayoutmanager.CarouselLayoutManager(orientation);
            RecyclerView recyclerView = shown(layoutManager);
            CarouselSnapListener listener = new CarouselSnapListener();

            // 130 px is 1.3 items, so the carousel snaps back to item 1 at offset 100.
            dragAndSettle(recyclerView, listener, 130, orientation);
            assertEquals(100, layoutManager.scrollState.offset);
            // From 100, another 60 reaches 160, past half an item, so it snaps forward to 200.
            dragAndSettle(recyclerView, listener, 60, orientation);
            assertEquals(200, layoutManager.scrollState.offset);
            // Cross-axis scrolls move nothing.
            recyclerView.scrollBy(orientation == 0 ? 0 : 30, orientation == 0 ? 30 : 0);
            assertEquals(200, layoutManager.scrollState.offset);
        }
    }

    @Test
    public void snapsOnlyAfterADragUnderACarousel() {
        com.azoft.carousellayoutmanager.CarouselLayoutManager layoutManager =
                new com.azoft.carousellayoutmanager.CarouselLayoutManager(0);
        RecyclerView recyclerView = shown(layoutManager);
        CarouselSnapListener listener = new CarouselSnapListener();
        // The listener sees idle without a drag first, so the offset stays at 130.
        recyclerView.scrollBy(130, 0);
        listener.onScrollStateChanged(recyclerView, 0);
        idle();
        assertEquals(130, layoutManager.scrollState.offset);

        // The same listener over a non-carousel manager: the list does not snap even on idle.
        RecyclerView linear = shown(new LinearLayoutManager(recyclerView.getContext()));
        linear.scrollBy(0, 130);
        // Cleared first; the assert below shows that the idle state sets it back to true.
        listener.snapEnabled = false;
        listener.onScrollStateChanged(linear, 0);
        idle();
        assertEquals(130, linear.computeVerticalScrollOffset());
        assertTrue(listener.snapEnabled);
    }

    @Test
    public void savedStateSurvivesAParcel() {
        SavedState savedState = new SavedState();
        savedState.position = 5;
        // Written and then rewound to 0, so createFromParcel reads from the start.
        Parcel parcel = Parcel.obtain();
        savedState.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        assertEquals(5, SavedState.CREATOR.createFromParcel(parcel).position);
        // newArray only sizes the array and fills nothing in.
        assertEquals(3, SavedState.CREATOR.newArray(3).length);
    }
}
