/*
 * Provides per-view transform properties on old Android versions. A zero-length Animation with
 * fill-after keeps applying a matrix and an alpha built from its six fields each time the view
 * draws. of returns one helper per view, cached in a weak map. Callers set the fields, then call
 * cancel or start; both only invalidate the view so the new values get drawn.
 */
package proxy;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * A view's transform for SDKs whose views lack their own transform setters (before API 11): an
 * Animation that never ends draws the view with the six values.
 */
public final class PropertyAnimatorHelper extends Animation {

    /**
     * True below API 11, where View has no setTranslationX or the similar setters.
     */
    public static final boolean usePropertyAnimator = Build.VERSION.SDK_INT < 11;

    /**
     * Weak keys let a view and its helper be collected. The helper holds its view only weakly; a
     * strong reference in the value would keep the key alive forever.
     */
    private static final WeakHashMap<View, PropertyAnimatorHelper> helpers = new WeakHashMap<>();

    public final WeakReference<View> viewRef;

    public float translationX;
    public float translationY;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float alpha = 1f;
    public float rotation;

    private PropertyAnimatorHelper(View view) {
        viewRef = new WeakReference<>(view);
        // Zero duration plus fill-after keep the final transformation in force after the animation
        // ends, so applyTransformation goes on supplying the current field values.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
    }

    /**
     * The view's one helper, made on first use.
     */
    public static PropertyAnimatorHelper of(View view) {
        PropertyAnimatorHelper helper = helpers.get(view);
        if (helper == null) {
            helper = new PropertyAnimatorHelper(view);
            helpers.put(view, helper);
        }
        return helper;
    }

    /**
     * Before a change: redraws the view where it was.
     */
    @Override
    public final void cancel() {
        invalidate();
    }

    /**
     * After a change: redraws the view where it is now.
     */
    @Override
    public final void start() {
        invalidate();
    }

    private void invalidate() {
        View view = viewRef.get();
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        View view = viewRef.get();
        // Once the view is collected, the transformation is left untouched.
        if (view == null) {
            return;
        }
        // Scale and rotation pivot on the view's centre; a 100 by 50 view, for example, pivots at
        // (50, 25).
        float pivotX = view.getWidth() / 2f;
        float pivotY = view.getHeight() / 2f;
        t.setAlpha(alpha);
        Matrix matrix = t.getMatrix();
        // The order matters: scale about the centre, then rotate about it, then translate, so the
        // translation itself is neither scaled nor rotated.
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        matrix.postRotate(rotation, pivotX, pivotY);
        matrix.postTranslate(translationX, translationY);
    }
}
