package androidx.appcompat.widget;

import android.view.View;

import animated.AnimatedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of items to animate; a(holder) runs their transition.
 */
public final class e0_2 {

    public final List<List<AnimatedItem>> b = new ArrayList<>();

    /**
     * Animates each item's view from its recorded prev values to the values applied to it, with
     * translation Y and rotation back to 0.
     */
    public static void a(e0_2 holder) {
        for (List<AnimatedItem> group : holder.b) {
            for (AnimatedItem item : group) {
                View view = item.itemView;
                view.setTranslationX(item.prevTranslationX);
                view.setTranslationY(item.prevTranslationY);
                view.setScaleX(item.prevScaleX);
                view.setScaleY(item.prevScaleY);
                view.setAlpha(item.prevAlpha);
                view.setRotation(item.prevRotation);
                view.animate().translationX(item.targetTranslationX).translationY(0f)
                        .scaleX(item.targetScaleX).scaleY(item.targetScaleY)
                        .alpha(item.targetAlpha).rotation(0f).start();
            }
        }
    }
}
