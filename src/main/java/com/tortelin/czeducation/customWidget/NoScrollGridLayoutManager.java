/*
 * Grid layout manager that refuses scrolling on both axes, so a RecyclerView using it never
 * scrolls its own content.
 */
package com.tortelin.czeducation.customWidget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 不能滚动的 GridLayoutManager：网格放在 ScrollView 等可滚动布局中，由外层滚动。
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NoScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false on both axes stops the RecyclerView from scrolling by touch or fling; the
     * grid layout itself is unchanged.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
