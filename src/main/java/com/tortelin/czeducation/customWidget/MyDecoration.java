/*
 * Draws a 1 px light grey line under each visible RecyclerView item. getItemOffsets adds a 1 px
 * gap below each item, and onDraw fills that gap from the list's left padding to its right
 * padding.
 */
package com.tortelin.czeducation.customWidget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向课程列表的分割线：每个 item 下方一条 1px 的浅灰线，左右与列表内边距对齐。
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 1;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    public MyDecoration() {
        paint.setColor(0xffe5e5e5);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the items, so the strip must be reserved or the item would hide
        // the line.
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The bounds include the gap, so their bottom is the gap's bottom. Adding translationY
            // keeps the line with its item while it animates.
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            c.drawRect(left, bottom - DIVIDER_HEIGHT, right, bottom, paint);
        }
    }
}
