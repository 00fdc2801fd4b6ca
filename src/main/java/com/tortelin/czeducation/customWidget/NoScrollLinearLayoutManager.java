/*
 * Linear layout manager that reports it cannot scroll on either axis, so the RecyclerView using it
 * never scrolls its own content, and the orientation only decides how items are stacked.
 */
package com.tortelin.czeducation.customWidget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不能滚动的 LinearLayoutManager：列表放在 ScrollView 等可滚动布局中，由外层滚动。
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
