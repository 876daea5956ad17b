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
        if (!snapEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Distance from the current scroll offset to the rounded item position
            final int targetPosition = Math.round(carouselLayoutManager.getCurrentPosition());
            final int smoothScrollBy = carouselLayoutManager.getScrollItemSize() * targetPosition - carouselLayoutManager.scrollState.offset;
            // A horizontal carousel sends the distance along x, a vertical one along y.
            if (carouselLayoutManager.orientation == RecyclerView.HORIZONTAL) {
                recyclerView.smoothScrollBy(smoothScrollBy, 0);
            } else {
                recyclerView.smoothScrollBy(0, smoothScrollBy);
            }
            snapEnabled = true;
        }
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState) {
            snapEnabled = false;
        }
    }
}
