/*
 * Pads half-width home recommendation cards in a GridLayoutManager with mirrored side gaps by
 * column plus a bottom gap, so a pair of cards is evenly inset. Other layouts, items without grid
 * params and full-row titles or buttons are left unpadded.
 */
package com.tortelin.czeducation.adapters.itemDecorations;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 首页“为你推荐”网格的间距：占半行的课程卡片两两一行，左卡片左右留 15dp / 5dp，右卡片留 5dp / 15dp，
 * 卡片下方留 10dp；占满一行的标题、按钮不加间距。
 */
public class MainRecommendDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets need both a GridLayoutManager and its LayoutParams; anything else is skipped.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Negative span index means the position is unknown, so nothing is added.
        if (params.getSpanSize() >= spanCount || params.getSpanIndex() < 0) {
            return;
        }
        int outer = dp2px(parent, 15);
        int inner = dp2px(parent, 5);
        // Index 0 is the left card, any other index the right. At density 3 the right card gets 15
        // px left, 45 px right, 30 px bottom.
        if (params.getSpanIndex() == 0) {
            outRect.set(outer, 0, inner, dp2px(parent, 10));
        } else {
            outRect.set(inner, 0, outer, dp2px(parent, 10));
        }
    }

    private static int dp2px(View view, float dp) {
        // Truncating cast: 15 dp at density 1.5 gives 22 px, not 22.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }
}
