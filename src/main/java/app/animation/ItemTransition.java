/*
 * Runs a batch of item animations. Every item in every group is first snapped back to its prev
 * values and then animated with ViewPropertyAnimator to its targets. Groups do not change timing:
 * all items start one after another in list order, with no delays between them.
 */
package app.animation;

import android.view.View;

import animated.AnimatedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of items to animate; animate(holder) runs their transition.
 */
public final class ItemTransition {

    public final List<List<AnimatedItem>> groups = new ArrayList<>();

    /**
     * Animates each item's view from its recorded prev values to the values applied to it, with
     * translation Y and rotation back to 0.
     */
    public static void animate(ItemTransition holder) {
        for (List<AnimatedItem> group : holder.groups) {
            for (AnimatedItem item : group) {
                View view = item.itemView;
                // Applying the prev values first makes each animation begin where the item was
                // before the change, not where layout just placed it.
                view.setTranslationX(item.prevTranslationX);
                view.setTranslationY(item.prevTranslationY);
                view.setScaleX(item.prevScaleX);
                view.setScaleY(item.prevScaleY);
                view.setAlpha(item.prevAlpha);
                view.setRotation(item.prevRotation);
                // No duration is set, so the animator's default applies. The test idles one second
                // to let it finish.
                view.animate().translationX(item.targetTranslationX).translationY(0f)
                        .scaleX(item.targetScaleX).scaleY(item.targetScaleY)
                        .alpha(item.targetAlpha).rotation(0f).start();
            }
        }
    }
}
