/* Stand-in for the com.library.flowlayout widget library (not served by Maven Central): only the
   members this app calls. Lays items out left to right in rows, starting a new row when an item
   no longer fits the width; scrolls vertically. */
package com.library.flowlayout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /** Each item's frame (margins included) relative to the top-left of the content. */
    private final List<Rect> frames = new ArrayList<>();
    private int contentHeight;
    private int scrollOffset;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        frames.clear();
        contentHeight = 0;
        if (state.getItemCount() == 0) {
            scrollOffset = 0;
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            frames.add(new Rect(x, y, x + w, y + h));
            x += w;
            rowHeight = Math.max(rowHeight, h);
            detachAndScrapView(view, recycler);
        }
        contentHeight = y + rowHeight;
        scrollOffset = Math.min(scrollOffset, maxScroll());
        addVisible(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxScroll(), scrollOffset + dy));
        int consumed = target - scrollOffset;
        if (consumed == 0) {
            return 0;
        }
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedBottom(child) < getPaddingTop() || getDecoratedTop(child) > getHeight() - getPaddingBottom()) {
                removeAndRecycleView(child, recycler);
            }
        }
        addVisible(recycler);
        return consumed;
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /** Adds and lays out every item inside the visible window that is not attached yet. */
    private void addVisible(RecyclerView.Recycler recycler) {
        Set<Integer> attached = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            attached.add(getPosition(getChildAt(i)));
        }
        int windowTop = scrollOffset;
        // While a wrap_content RecyclerView is measured without a height limit, lay out everything.
        int windowBottom = getHeightMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : scrollOffset + getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < frames.size(); i++) {
            Rect frame = frames.get(i);
            if (attached.contains(i) || frame.bottom < windowTop || frame.top > windowBottom) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = getPaddingLeft() + frame.left;
            int top = getPaddingTop() + frame.top - scrollOffset;
            layoutDecoratedWithMargins(view, left, top, left + frame.width(), top + frame.height());
        }
    }
}
