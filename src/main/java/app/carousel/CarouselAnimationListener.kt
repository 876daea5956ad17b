package app.carousel

import android.animation.ValueAnimator
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import kotlin.math.roundToInt

/**
 * Drives a CarouselLayoutManager's scroll offset from a float ValueAnimator.
 */
class CarouselAnimationListener(
    private val layoutManager: CarouselLayoutManager,
    index: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast fails with ClassCastException unless the animator produces Float values.
        val animatedValue = animator.animatedValue as Float
        val offset = animatedValue.roundToInt()

        // roundToInt rounds halves up, so 12.5 becomes offset 13.
        layoutManager.mOffsetAll = offset
        // Reads the layout manager's lateinit recycler property
        layoutManager.recycler
    }
}
