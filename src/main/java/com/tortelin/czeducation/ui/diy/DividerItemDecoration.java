/*
 * Draws a divider between RecyclerView items using the theme's listDivider drawable, or a solid
 * ColorDrawable when the theme has none. getItemOffsets reserves room after each item, below it
 * for VERTICAL_LIST and to its right for HORIZONTAL_LIST, and onDraw paints the drawable into that
 * room. Both use dividerSize, so the reserved gap and the drawn divider always have the same
 * thickness.
 */
package com.tortelin.czeducation.ui.diy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 列表的分割线（系统 listDivider），orientation 为 VERTICAL_LIST（1）时画在每行下面，
 * HORIZONTAL_LIST（0）时画在每列右边
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    /**
     * Single-attribute array, so the drawable is read at index 0 of the styled attributes.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Reads listDivider from the context's theme; recycle returns the TypedArray once the
        // drawable has been taken.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // A ColorDrawable has no intrinsic size, so with this fallback dividerSize gives 1 pixel.
        if (mDivider == null) {
            mDivider = new ColorDrawable(0xFFE5E5E5);
        }
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted; any other value throws, so mOrientation can only hold one of
        // the two constants.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    private int dividerSize() {
        // Thickness is the drawable's height for vertical lists and its width for horizontal ones.
        // Example: a divider 2 px high gives 2, while a size of -1 or 0 gives 1, so a divider is
        // always at least one pixel.
        int size = mOrientation == VERTICAL_LIST ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL_LIST draws columns, which after setOrientation can only be
        // HORIZONTAL_LIST.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the width inside the RecyclerView's left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, in the gap getItemOffsets reserved. Example:
            // a child bottom at 200 with bottomMargin 8 and a 1 px divider fills rows 208 to 209.
            final int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + dividerSize());
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Each column divider runs the height inside the top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts right of the child's right margin, in the gap reserved by getItemOffsets.
            final int left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, left + dividerSize(), bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            // Reserves dividerSize below every item, the last one included, so each item gets a
            // divider after it.
            outRect.set(0, 0, 0, dividerSize());
        } else {
            // For horizontal lists the same space is reserved on each item's right side instead.
            outRect.set(0, 0, dividerSize(), 0);
        }
    }
}
