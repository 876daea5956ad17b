/*
 * Holds an item's view, the transform it had before a change (prev) and the one it should end at
 * (target). ItemTransition.animate reads both sets.
 */
package animated;

import android.view.View;

import items.ItemHolder;

/**
 * An item that moves to its target values, from the prev values recorded before they were applied.
 */
public class AnimatedItem extends ItemHolder {

    public float prevTranslationX;
    public float prevTranslationY;
    public float prevScaleX;
    public float prevScaleY;
    public float prevAlpha;
    public float prevRotation;

    /**
     * There is no target Y or rotation, because the animation always returns those to 0.
     */
    public float targetTranslationX;
    public float targetScaleX = 1f;
    public float targetScaleY = 1f;
    public float targetAlpha = 1f;

    public AnimatedItem(View itemView) {
        super(itemView);
    }
}
