/*
 * Lays out every adapter item at once with no scrolling: position 0 is centred in the padded area
 * and the rest sit at equal angles on a circle around it. onLayoutChildren scraps all views,
 * measures them first to size the ring, then places them in a second pass; the views array carries
 * the measured views from the first pass to the second.
 */
package com.tortelin.czeducation.adapters.layoutManager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 兴趣标签的环形布局：第 0 个 item（分类名）放在中间，其余 item 均匀排在它周围的圆环上，
 * 从正上方开始顺时针排列。标签不滚动，全部显示。
 */
public class MyInterestLayoutManager extends RecyclerView.LayoutManager {

    public MyInterestLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false leaves measuring to the default onMeasure, so the RecyclerView's own
        // size, not its children, decides the area the ring must fit in.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // Pre-layout adds nothing, so only the real layout pass places views; with no items the
        // scrapped views are left to the recycler.
        if (itemCount == 0 || state.isPreLayout()) {
            return;
        }

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int centerX = getPaddingLeft() + width / 2;
        int centerY = getPaddingTop() + height / 2;

        // 先量出所有标签（每个最宽为可用宽度的 1/3），圆环半径取“可用空间的一半 - 最大标签的一半”
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, width / 3), View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View[] views = new View[itemCount];
        int maxChildWidth = 0;
        int maxChildHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(widthSpec, heightSpec);
            views[i] = view;
            // The centre item is left out of the maxima because only ring items have to fit
            // between the ring and the edge.
            if (i > 0) {
                maxChildWidth = Math.max(maxChildWidth, getDecoratedMeasuredWidth(view));
                maxChildHeight = Math.max(maxChildHeight, getDecoratedMeasuredHeight(view));
            }
        }
        // The radius keeps the widest and tallest ring item inside the area: width 600 with a
        // largest item 120 wide gives radiusX 240. Taking the smaller of radiusX and radiusY keeps
        // the ring circular.
        float radiusX = Math.max(0, width / 2f - maxChildWidth / 2f);
        float radiusY = Math.max(0, height / 2f - maxChildHeight / 2f);
        float radius = Math.min(radiusX, radiusY);

        for (int i = 0; i < itemCount; i++) {
            View view = views[i];
            int childWidth = getDecoratedMeasuredWidth(view);
            int childHeight = getDecoratedMeasuredHeight(view);
            int cx = centerX;
            int cy = centerY;
            if (i > 0) {
                // The angle starts at -90 degrees (top) and steps by 360/(itemCount - 1); with 5
                // items the four ring items go top, right, bottom, left, which is clockwise
                // because screen y grows downward. This is reached only when itemCount is at least
                // 2, so the divisor is never zero.
                double angle = 2 * Math.PI * (i - 1) / (itemCount - 1) - Math.PI / 2;
                cx = centerX + (int) Math.round(radius * Math.cos(angle));
                cy = centerY + (int) Math.round(radius * Math.sin(angle));
            }
            // Centres each view on (cx, cy); right and bottom are written as left plus size so odd
            // widths and heights keep their full size.
            layoutDecoratedWithMargins(view, cx - childWidth / 2, cy - childHeight / 2,
                    cx - childWidth / 2 + childWidth, cy - childHeight / 2 + childHeight);
        }
    }
}
