// Stand-in for the carousel layout-manager library: holds the scroll offset mOffsetAll and the
// recycler it is handed when the RecyclerView lays it out; it places no children itself.
package com.jackandphantom.carouselrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public int mOffsetAll;

    public RecyclerView.Recycler recycler;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The library lays out and scales the visible items here; this stub only keeps the
        // recycler.
        this.recycler = recycler;
    }
}
