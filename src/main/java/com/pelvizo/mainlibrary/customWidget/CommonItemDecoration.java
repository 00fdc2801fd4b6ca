/*
 * Item decoration that adds a space gap below every item and, in grids, splits the same space
 * between columns so all cells keep equal width. getItemOffsets reserves the gaps, and onDraw
 * paints the reserved left, right and bottom areas of each visible child with the given color.
 */
package com.pelvizo.mainlibrary.customWidget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 通用间隔：item 之间留出 space 像素并填上颜色。
 * 列表（LinearLayoutManager）：每个 item 下方留间隔；
 * 网格（GridLayoutManager）：各列之间平均分配间隔，每行下方留间隔。
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    /**
     * @param space 间隔（px）
     * @param color 间隔的颜色
     */
    public CommonItemDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = params.getSpanIndex();
            int spanSize = params.getSpanSize();
            // Items spanning every column, or with an unknown span index (-1), get no side
            // offsets.
            if (spanSize < spanCount && spanIndex >= 0) {
                // 例如两列、间隔 30：左列右侧 15，右列左侧 15
                outRect.left = space * spanIndex / spanCount;
                outRect.right = space - space * (spanIndex + spanSize) / spanCount;
            }
        }
        // Every item gets the bottom gap, including the last one.
        outRect.bottom = space;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the offsets set in getItemOffsets, so anything outside
            // the child's own rectangle is gap area.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Translation is added so the painted gaps follow items while they animate.
            int left = child.getLeft() + Math.round(child.getTranslationX());
            int top = child.getTop() + Math.round(child.getTranslationY());
            int right = child.getRight() + Math.round(child.getTranslationX());
            int bottom = child.getBottom() + Math.round(child.getTranslationY());
            // 左、右、下三边的间隔区域
            if (left > bounds.left) {
                c.drawRect(bounds.left, bounds.top, left, bounds.bottom, paint);
            }
            if (bounds.right > right) {
                c.drawRect(right, bounds.top, bounds.right, bounds.bottom, paint);
            }
            if (bounds.bottom > bottom) {
                // The bottom strip spans only the child's width; the side strips already cover the
                // full decorated height.
                c.drawRect(left, bottom, right, bounds.bottom, paint);
            }
        }
    }
}
