package app.carousel2;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

/**
 * After the scroll ends, smooth scrolls so that the nearest item is centered.
 */
public final class CarouselSnapListener extends RecyclerView.OnScrollListener {

    /**
     * Set while idle; cleared when a drag or settle starts, so that the next idle state snaps.
     */
    public boolean snapEnabled = true;

    /**
     * Snaps only on idle (0) after a drag (1) or settle (2) has cleared snapEnabled.
     */
    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers never snap; the flag is reset so a later swap starts from idle.
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            snapEnabled = true;
            return;
        }
        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) layoutManager;
        if (!snapEnabled && newState == 0) {
            // Distance from the current scroll offset to the rounded item position
            final int targetPosition = Math.round(carouselLayoutManager.I0());
            final int smoothScrollBy = carouselLayoutManager.K0() * targetPosition - carouselLayoutManager.v.b;
            // s of 0 sends the distance along x, otherwise along y.
            if (carouselLayoutManager.s == 0) {
                recyclerView.smoothScrollBy(smoothScrollBy, 0);
            } else {
                recyclerView.smoothScrollBy(0, smoothScrollBy);
            }
            snapEnabled = true;
        }
        if (1 == newState || 2 == newState) {
            snapEnabled = false;
        }
    }
}
