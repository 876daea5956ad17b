// Stand-in for the azoft carousel layout manager: lays items out in a row (s 0) or a column (s 1)
// and scrolls along that axis only, keeping the scroll offset in v.b.
package com.azoft.carousellayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The scroll state: b is the offset in pixels along the carousel's axis.
     */
    public static final class ScrollState {
        public int b;
    }

    /** 0 horizontal, 1 vertical. */
    public final int s;

    public final ScrollState v = new ScrollState();

    public CarouselLayoutManager(int orientation) {
        s = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return s == 0;
    }

    @Override
    public boolean canScrollVertically() {
        return s == 1;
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
            int start = position * (s == 0 ? width : height) - v.b;
            if (s == 0) {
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
        v.b += distance;
        onLayoutChildren(recycler, state);
        return distance;
    }

    /** The size of one item along the scroll axis. */
    public int K0() {
        View child = getChildAt(0);
        if (child == null) {
            return 0;
        }
        return s == 0 ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
    }

    /** The current position in items. */
    public float I0() {
        int itemSize = K0();
        return itemSize == 0 ? 0f : (float) v.b / itemSize;
    }
}
