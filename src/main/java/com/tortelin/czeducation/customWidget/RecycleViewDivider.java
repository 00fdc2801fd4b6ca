/*
 * Item decoration that reserves dividerHeight px after each item and paints it in one colour:
 * below items in a vertical list, and to their right in a horizontal one. getItemOffsets makes the
 * gap, and onDraw fills it for each visible child, spanning the list between its paddings across
 * the other axis.
 */
package com.tortelin.czeducation.customWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：指定粗细和颜色，纵向列表画在 item 下方，横向列表画在 item 右侧。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    /**
     * @param orientation   列表方向 LinearLayoutManager.VERTICAL / HORIZONTAL
     * @param dividerHeight 分割线粗细（px）
     * @param dividerColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Any other orientation value is rejected at construction, so later code only checks for
        // VERTICAL.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The same gap follows every item, the last one included.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bounds include the gap, so the far edge minus dividerHeight gives the strip,
                // and the translation keeps the strip with its item during animations. Example:
                // bounds.bottom 300 and dividerHeight 2 fill y 298 to 300.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), bottom - dividerHeight, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                c.drawRect(right - dividerHeight, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
