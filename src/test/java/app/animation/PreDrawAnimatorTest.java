/*
 * Robolectric tests for the pre-draw animation and for ResolverHolder. The first test builds three
 * items in two groups with known current transforms and targets, then fires one pre-draw. It
 * checks that prev values were recorded from the views and that the views were reset to them. It
 * then checks that one second of main-looper time brings the last item to its targets, and that
 * the listener does not run a second time. The second test checks that ResolverHolder keeps the
 * very list it is given.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import animated.AnimatedItem;

import app.provider.ResolverHolder;
import app.provider.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import resource.ResourceSource;

@RunWith(RobolectricTestRunner.class)
public class PreDrawAnimatorTest {

    /**
     * The view's current transform is what the listener should record. Only translationX and
     * target X differ per item, so the items can be told apart.
     */
    private static AnimatedItem item(FrameLayout parent, float translationX, float targetTranslationX) {
        View view = new View(parent.getContext());
        // Added to parent so the view sits in the tree whose pre-draw is fired.
        parent.addView(view, 50, 50);
        view.setTranslationX(translationX);
        view.setTranslationY(5f);
        view.setScaleX(0.5f);
        view.setScaleY(0.6f);
        view.setAlpha(0.7f);
        view.setRotation(30f);
        AnimatedItem item = new AnimatedItem(view);
        item.targetTranslationX = targetTranslationX;
        item.targetScaleX = 1.5f;
        item.targetScaleY = 2f;
        item.targetAlpha = 0.9f;
        return item;
    }

    @Test
    public void animatesItemsFromTheirRecordedTransformsToTheTargets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ItemTransition transition = new ItemTransition();
        transition.groups.add(Arrays.asList(item(container, 10f, 40f), item(container, 20f, 60f)));
        transition.groups.add(Collections.singletonList(item(container, 30f, 80f)));
        // dispatchOnPreDraw calls the listener directly, without a real frame being drawn.
        container.getViewTreeObserver().addOnPreDrawListener(new PreDrawAnimator(transition, container));
        container.getViewTreeObserver().dispatchOnPreDraw();

        for (int i = 0; i < 3; i++) {
            // Indexes 0 and 1 are group 0 and index 2 is group 1, so item i started with
            // translationX 10*(i+1): 10, 20 and 30.
            AnimatedItem item = i < 2 ? transition.groups.get(0).get(i) : transition.groups.get(1).get(0);
            assertEquals(10f * (i + 1), item.prevTranslationX, 0.001f);
            assertEquals(5f, item.prevTranslationY, 0.001f);
            assertEquals(0.5f, item.prevScaleX, 0.001f);
            assertEquals(0.6f, item.prevScaleY, 0.001f);
            assertEquals(0.7f, item.prevAlpha, 0.001f);
            assertEquals(30f, item.prevRotation, 0.001f);
            // The transition starts from the recorded values.
            assertEquals(10f * (i + 1), item.itemView.getTranslationX(), 0.001f);
        }

        // Runs the queued animation frames through to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AnimatedItem item = transition.groups.get(1).get(0);
        View view = item.itemView;
        // Only the last item is checked; its target X was 80.
        assertEquals(80f, view.getTranslationX(), 0.001f);
        assertEquals(0f, view.getTranslationY(), 0.001f);
        assertEquals(1.5f, view.getScaleX(), 0.001f);
        assertEquals(2f, view.getScaleY(), 0.001f);
        assertEquals(0.9f, view.getAlpha(), 0.001f);
        assertEquals(0f, view.getRotation(), 0.001f);

        // The listener is gone: a later pre-draw records nothing.
        view.setTranslationX(99f);
        container.getViewTreeObserver().dispatchOnPreDraw();
        // Still 30, the value recorded at the first pre-draw, not 99.
        assertEquals(30f, item.prevTranslationX, 0.001f);
    }

    @Test
    public void resolverHolderKeepsTheCallersList() {
        ArrayList<String> entries = new ArrayList<>();
        ResolverHolder holder = new ResolverHolder(entries, new SettingsStore(), new ResourceSource(),
                Robolectric.buildActivity(Activity.class).get().getContentResolver());
        // Added after construction and still seen through holder, because the reference is kept
        // rather than copied.
        entries.add("later");

        assertSame(entries, holder.entries);
        assertEquals(1, holder.entries.size());
    }
}
