/*
 * Draws sticky group headers over a RecyclerView. getItemOffsets reserves headerHeight pixels
 * above every item that starts a group, and onDrawOver paints a band into those gaps plus one
 * pinned band at the top for the first visible item that has a title. Both passes rely on
 * isFirstInGroup, which compares callback.getGroupId for neighbouring positions, so items of one
 * group must be contiguous in adapter order. The paints and sizes are fixed in the constructor and
 * shared by every draw.
 */
package com.tortelin.czeducation.adapters.itemDecorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.tortelin.czeducation.interfaceSet.DecorationCallback;

/**
 * 分组标题（吸顶）：每组第一个 item 上方留出标题栏，显示 callback.getGroupFirstLine；
 * 列表顶部始终显示当前组的标题，下一组标题上来时把它顶上去。
 * 同组判断：相邻两个位置的 callback.getGroupId 相同即为同一组（先取前一个位置，再取当前位置）。
 */
public class PinnedSectionDecoration extends RecyclerView.ItemDecoration {

    private final DecorationCallback callback;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int headerHeight;
    private final int textLeft;

    public PinnedSectionDecoration(Context context, DecorationCallback callback) {
        this.callback = callback;
        // 32dp converted to pixels for the current density, e.g. 64px at density 2.0; the same
        // value is the reserved gap and the drawn band height, so the two always match.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        textLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        backgroundPaint.setColor(Color.parseColor("#f5f5f5"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    /**
     * position 是否为一组的第一个
     */
    private boolean isFirstInGroup(int position) {
        // Position 0 has no predecessor, so it always opens a group and always gets a header gap.
        if (position == 0) {
            return true;
        }
        long previousGroupId = callback.getGroupId(position - 1);
        long groupId = callback.getGroupId(position);
        return previousGroupId != groupId;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound reports NO_POSITION; its outRect is left
        // untouched, so it gets no header gap.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (isFirstInGroup(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // The adapter item count, not the child count, bounds the look-ahead at position + 1
        // below, so the last visible child can still see that a next group exists off screen.
        int itemCount = state.getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        boolean pinnedDrawn = false;

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String text = callback.getGroupFirstLine(position);
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            // Only the first child with a non-empty title gets the pinned band; later children get
            // a band only if they start a group.
            if (!pinnedDrawn) {
                // 顶部的吸顶标题：若本组最后一项正在离开，标题跟着往上移
                pinnedDrawn = true;
                // The pinned band normally sits at the very top (0..headerHeight), but follows the
                // child's own header gap when that is lower, e.g. child top 80 with headerHeight
                // 64 draws it at 16..80.
                int bottom = Math.max(headerHeight, child.getTop());
                // When the next item opens a new group and this child's bottom has scrolled above
                // the band's bottom, the band is pushed up with it: child bottom 40 and
                // headerHeight 64 draw it at -24..40, handing the top over to the next header.
                if (position + 1 < itemCount && isFirstInGroup(position + 1) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                drawHeader(c, left, bottom - headerHeight, right, bottom, text);
            } else if (isFirstInGroup(position)) {
                // Fills exactly the gap reserved by getItemOffsets directly above the child.
                int top = child.getTop() - headerHeight;
                drawHeader(c, left, top, right, child.getTop(), text);
            }
        }
    }

    private void drawHeader(Canvas c, int left, int top, int right, int bottom, String text) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so subtracting half of ascent + descent
        // moves the baseline below the band's midpoint, e.g. midpoint 32, ascent -12, descent 3
        // gives baseline 36.5.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2;
        c.drawText(text, left + textLeft, baseline, textPaint);
    }
}
