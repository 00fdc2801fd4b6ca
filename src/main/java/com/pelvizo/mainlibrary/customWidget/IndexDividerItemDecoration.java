/*
 * Draws a divider between the items of a linear RecyclerView and reserves a gap after every item
 * except the adapter's last. getItemOffsets and onDraw both ask isLast, so an item with no gap
 * also gets no line. The gap is `height` pixels below each item in vertical mode, or to its right
 * in horizontal mode. onDraw paints the Drawable into the last `height` pixels of that gap.
 */
package com.pelvizo.mainlibrary.customWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 通讯录（带字母索引）列表的分割线：用给定的 Drawable 在 item 之间画线，线宽由 setHeight 设置，
 * 最后一个 item 后面不画。可以和索引标题的 ItemDecoration 一起使用。
 */
public class IndexDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private final int orientation;
    private final Drawable divider;
    /**
     * Thickness in pixels, defaulting to 1. It is used both for the reserved gap and for the drawn
     * bounds.
     */
    private int height = 1;
    /**
     * Scratch rect reused for every child, so onDraw does not allocate per item.
     */
    private final Rect bounds = new Rect();

    /**
     * @param orientation 列表方向，LinearLayoutManager.VERTICAL（1）或 HORIZONTAL（0）
     * @param divider     分割线（ColorDrawable 等）
     */
    public IndexDividerItemDecoration(Context context, int orientation, Drawable divider) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("orientation 只能是 HORIZONTAL 或 VERTICAL");
        }
        this.orientation = orientation;
        this.divider = divider;
    }

    /**
     * 分割线的粗细（px）
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns true for the adapter's final position, and also whenever no adapter is set, so no
     * gap or line is produced in that case. A child whose adapter position is NO_POSITION (-1)
     * does not count as last.
     */
    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // The decorated bounds include the gap from getItemOffsets, so bounds.bottom is the
            // gap's bottom edge. The translation term keeps the line attached to an item that is
            // animating. With height 2 and a decorated bottom of 100, the line covers y 98 to 100.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == VERTICAL) {
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                // In horizontal mode the line spans the parent's height minus its top and bottom
                // padding.
                divider.setBounds(right - height, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
