// Stand-in for the azoft carousel layout manager: lays items out in a row or a column
// and scrolls along that axis only, keeping the scroll offset in scrollState.offset.
package com.azoft.carousellayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The scroll state: the offset in pixels along the carousel's axis.
     */
    public static final class ScrollState {
        public int offset;
    }

    /** RecyclerView.HORIZONTAL or RecyclerView.VERTICAL. */
    public final int orientation;

    public final ScrollState scrollState = new ScrollState();

    public CarouselLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        for (int position = 0; position < state.getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int start = position * (orientation == RecyclerView.HORIZONTAL ? width : height) - scrollState.offset;
            if (orientation == RecyclerView.HORIZONTAL) {
                layoutDecorated(child, start, 0, start + width, height);
            } else {
                layoutDecorated(child, 0, start, width, start + height);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int distance, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Unlike the azoft library, which in its non-circular mode clamps the offset between the
        // first and last item, this stub adds any distance and reports all of it as consumed, so
        // the offset can go negative or past the end.
        scrollState.offset += distance;
        onLayoutChildren(recycler, state);
        return distance;
    }

    /** The size of one item along the scroll axis. */
    public int getScrollItemSize() {
        View child = getChildAt(0);
        if (child == null) {
            return 0;
        }
        return orientation == RecyclerView.HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
    }

    /** The current position in items. */
    public float getCurrentPosition() {
        int itemSize = getScrollItemSize();
        return itemSize == 0 ? 0f : (float) scrollState.offset / itemSize;
    }
}
