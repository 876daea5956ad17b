/*
 * Runs once, just before the next frame draws. For every item in every group of the
 * ItemTransition, it saves the item view's current translation, scale, alpha and rotation into the
 * AnimatedItem's prev fields. It then sets translationX, scaleX, scaleY and alpha to the item's
 * targets, and translationY and rotation to 0. A static flag decides whether each value goes
 * through PropertyAnimatorHelper or straight to the View. Only after every item is updated is the
 * holder handed to ItemTransition.animate.
 */
package app.animation;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Iterator;
import java.util.List;

import proxy.PropertyAnimatorHelper;
import items.ItemHolder;
import animated.AnimatedItem;

/**
 * On the first pre-draw, records each item's current transform, applies its target values and then hands the
 * holder on to ItemTransition.animate.
 */
public final class PreDrawAnimator implements ViewTreeObserver.OnPreDrawListener {

	/**
	 * onPreDraw unregisters itself through this view's observer, so it should be the view this
	 * listener was added to.
	 */
	public final View view;

	public final ItemTransition holder;

	public PreDrawAnimator(ItemTransition holder, View view) {
		this.holder = holder;
		this.view = view;
	}

	@Override
	public final boolean onPreDraw() {

		// Removing the listener first makes it fire once; otherwise every later frame would reset
		// the items again and restart the transition.
		view.getViewTreeObserver().removeOnPreDrawListener(this);

		// holder.groups is read as a list of lists of ItemHolder. Every item must be an AnimatedItem,
		// or the cast throws ClassCastException.
		Iterator iterator = holder.groups.iterator();
		while (iterator.hasNext()) {
			for (ItemHolder itemHolder : (List<ItemHolder>) iterator.next()) {
				View itemView = itemHolder.itemView;
				AnimatedItem animatedItem = (AnimatedItem) itemHolder;

				boolean usePropertyAnimator = PropertyAnimatorHelper.usePropertyAnimator;
				// The prev value is read before the target is written, so it keeps the value from
				// before this pass; with the helper it comes from the helper's stored field, not
				// from the View.
				animatedItem.prevTranslationX = usePropertyAnimator ? PropertyAnimatorHelper.of(itemView).translationX : itemView.getTranslationX();
				float targetTranslationX = animatedItem.targetTranslationX;
				if (usePropertyAnimator) {
					PropertyAnimatorHelper helper = PropertyAnimatorHelper.of(itemView);
					// cancel and start run only when the value really changes, e.g. a stored 1.0
					// with a target of 1.0 skips both calls.
					if (helper.translationX != targetTranslationX) {
						helper.cancel();
						helper.translationX = targetTranslationX;
						helper.start();
					}
				} else {
					itemView.setTranslationX(targetTranslationX);
				}

				animatedItem.prevTranslationY = usePropertyAnimator ? PropertyAnimatorHelper.of(itemView).translationY : itemView.getTranslationY();
				if (usePropertyAnimator) {
					PropertyAnimatorHelper helper = PropertyAnimatorHelper.of(itemView);
					// translationY and rotation have no target field here; both are always reset
					// to 0.
					if (helper.translationY != 0f) {
						helper.cancel();
						helper.translationY = 0f;
						helper.start();
					}
				} else {
					itemView.setTranslationY(0f);
				}

				animatedItem.prevScaleX = usePropertyAnimator ? PropertyAnimatorHelper.of(itemView).scaleX : itemView.getScaleX();
				float targetScaleX = animatedItem.targetScaleX;
				if (usePropertyAnimator) {
					PropertyAnimatorHelper helper = PropertyAnimatorHelper.of(itemView);
					if (helper.scaleX != targetScaleX) {
						helper.cancel();
						helper.scaleX = targetScaleX;
						helper.start();
					}
				} else {
					itemView.setScaleX(targetScaleX);
				}

				animatedItem.prevScaleY = usePropertyAnimator ? PropertyAnimatorHelper.of(itemView).scaleY : itemView.getScaleY();
				float targetScaleY = animatedItem.targetScaleY;
				if (usePropertyAnimator) {
					PropertyAnimatorHelper helper = PropertyAnimatorHelper.of(itemView);
					if (helper.scaleY != targetScaleY) {
						helper.cancel();
						helper.scaleY = targetScaleY;
						helper.start();
					}
				} else {
					itemView.setScaleY(targetScaleY);
				}

				animatedItem.prevAlpha = usePropertyAnimator ? PropertyAnimatorHelper.of(itemView).alpha : itemView.getAlpha();
				float targetAlpha = animatedItem.targetAlpha;
				if (usePropertyAnimator) {
					PropertyAnimatorHelper helper = PropertyAnimatorHelper.of(itemView);
					// Unlike the other properties, alpha skips cancel and start: the field is set
					// and the view from viewRef is invalidated, if that reference still returns
					// one.
					if (helper.alpha != targetAlpha) {
						helper.alpha = targetAlpha;
						View view = helper.viewRef.get();
						if (view != null) {
							view.invalidate();
						}
					}
				} else {
					itemView.setAlpha(targetAlpha);
				}

				animatedItem.prevRotation = usePropertyAnimator ? PropertyAnimatorHelper.of(itemView).rotation : itemView.getRotation();
				if (usePropertyAnimator) {
					PropertyAnimatorHelper helper = PropertyAnimatorHelper.of(itemView);
					if (helper.rotation != 0f) {
						helper.cancel();
						helper.rotation = 0f;
						helper.start();
					}
				} else {
					itemView.setRotation(0f);
				}
			}
		}

		// Reached only after every item has both its prev fields and its new values set.
		ItemTransition.animate(holder);

		// Returning true lets the current frame go on to draw.
		return true;
	}
}
