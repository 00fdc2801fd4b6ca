/*
 * Shows a vertical list of text rows in a ScrollView where the middle row of a window of
 * offset*2+1 rows is the selection, marked by two lines painted in draw. setItems pads the list
 * with offset blank rows at each end so the first and last real items can reach the middle row.
 * The first row's measured height becomes itemHeight, which every position calculation divides by.
 * onScrollChanged recolours rows as the view moves. After a touch is released, scrollerTask polls
 * the scroll position until it stops, snaps to the nearest row and reports the choice through
 * onSelectedCallBack, and setSeletion scrolls directly and reports the same way.
 */
package com.tortelin.czeducation.customWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动的文字列表，中间一行为选中项（上下两条线标出）。
 * <p>
 * 列表前后各补 offset 个空行，使第一项和最后一项也能滚到中间，所以回调的 selectedIndex 含这 offset 个空行，
 * 即 selectedIndex - offset 才是 setItems 所给列表中的下标；setSeletion 的参数则是列表中的下标。
 * 滚动停止、或调用 setSeletion 后，会回调 OnwheelviewListener.onSelected。
 */
public class BEWheelView extends ScrollView {

    /**
     * 选中回调
     */
    public static class OnwheelviewListener {
        /**
         * @param selectedIndex 选中项的下标（含前面的 offset 个空行）
         * @param item          选中项的文字
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private static final int DEFAULT_OFFSET = 1;
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#bbbbbb");
    private static final int LINE_COLOR = Color.parseColor("#66cccc");
    /**
     * 滚动是否停止的检查间隔
     */
    private static final int CHECK_DELAY = 50;

    private LinearLayout itemsLayout;
    /**
     * 含前后空行的全部文字
     */
    private List<String> items = new ArrayList<>();
    /**
     * Padding rows at each end and rows shown above and below the middle; only setItems reads it,
     * so changing it later leaves the current rows padded with the old count.
     */
    private int offset = DEFAULT_OFFSET;
    /**
     * Index into items with the padding counted; with offset 1 the first real item is 1.
     */
    private int selectedIndex = DEFAULT_OFFSET;
    /**
     * Set from the first row measured in createView and 0 until then; every method that divides by
     * it returns early while it is 0.
     */
    private int itemHeight = 0;
    /**
     * Last scroll position sampled by scrollerTask; getting the same value twice in a row means
     * the scroll has stopped.
     */
    private int initialY;
    private OnwheelviewListener onWheelViewListener;
    private final Paint linePaint = new Paint();

    /**
     * Runs every CHECK_DELAY ms after a touch ends. Example with itemHeight 40 and offset 1:
     * stopping at 130 gives divided 3 and remainder 10, which is not above 20, so it scrolls to
     * 120 and selects 4. Stopping at 150 gives remainder 30, so it scrolls to 160 and selects 5.
     * An exact multiple selects without scrolling.
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            if (itemHeight == 0) {
                return;
            }
            int newY = getScrollY();
            if (initialY != newY) {
                // 还在滚动，稍后再检查
                initialY = newY;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            // 停止后对齐到最近的一项
            final int remainder = initialY % itemHeight;
            final int divided = initialY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
                onSelectedCallBack();
            } else if (remainder > itemHeight / 2) {
                // The snap is posted to run after this check; selectedIndex and the callback are
                // set as the smooth scroll starts, not when it ends.
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(0, initialY - remainder + itemHeight);
                        selectedIndex = divided + offset + 1;
                        onSelectedCallBack();
                    }
                });
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(0, initialY - remainder);
                        selectedIndex = divided + offset;
                        onSelectedCallBack();
                    }
                });
            }
        }
    };

    public BEWheelView(Context context) {
        this(context, null);
    }

    public BEWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BEWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The single child holds one TextView per row, since a ScrollView takes only one direct
        // child.
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(dp2px(1));
    }

    /**
     * 选中项上下各显示几行（也是列表前后补的空行数），须在 setItems 之前设置
     */
    public void setOffset(int offset) {
        // Negative values become 0, which shows one row and adds no padding.
        this.offset = Math.max(0, offset);
    }

    /**
     * 设置显示的文字列表（会复制一份）
     */
    public void setItems(List<String> list) {
        // Builds a new list, so later changes to the caller's list do not reach the wheel.
        items = new ArrayList<>();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < offset; i++) {
            items.add("");
        }

        itemsLayout.removeAllViews();
        for (String item : items) {
            itemsLayout.addView(createView(item));
        }
        // 高度为 offset * 2 + 1 行
        int displayItemCount = offset * 2 + 1;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = itemHeight * displayItemCount;
            setLayoutParams(params);
        }
        // Resets to the first real item at scroll 0 without calling the listener.
        selectedIndex = offset;
        scrollTo(0, 0);
        refreshItemView(0);
    }

    /**
     * 选中列表中的第 position 项（不含空行的下标），滚动到该项后回调 onSelected
     */
    public void setSeletion(int position) {
        // Clamps to the real items: with 5 items and offset 1, items.size() is 7, so p ranges 0 to
        // 4. selectedIndex is set now and the scroll happens later.
        final int p = Math.max(0, Math.min(position, items.size() - offset * 2 - 1));
        selectedIndex = p + offset;
        // The scroll and callback are posted, so they run after the caller's current code, such as
        // a listener set right after this call.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, p * itemHeight);
                refreshItemView(p * itemHeight);
                onSelectedCallBack();
            }
        });
    }

    public void setOnwheelviewListener(OnwheelviewListener listener) {
        this.onWheelViewListener = listener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = dp2px(12);
        tv.setPadding(padding, padding, padding, padding);
        // Every row uses the same text size, padding and single line, so the first row's height
        // stands for all rows.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    /**
     * 中间一行用深色，其他行用浅色
     */
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Maps scroll y to the child row in the middle, rounding to the nearer row: with
        // itemHeight 40 and offset 1, y 130 gives row 4 and y 150 gives row 5.
        int position = y / itemHeight + offset;
        int remainder = y % itemHeight;
        if (remainder > itemHeight / 2) {
            position = y / itemHeight + offset + 1;
        }
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }

    private void onSelectedCallBack() {
        // An empty list leaves only padding rows, so the reported item can be an empty string.
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps the colours in step with every scroll, including the smooth scrolls started by
        // scrollerTask.
        refreshItemView(t);
    }

    @Override
    public void fling(int velocityY) {
        // 减慢惯性滚动
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A touch release starts the polling; removing any pending task first keeps only one
            // polling chain running.
            initialY = getScrollY();
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (itemHeight == 0) {
            return;
        }
        // 选中行的上下两条线（画布随滚动平移，所以加上 scrollY）
        float top = getScrollY() + itemHeight * offset;
        float bottom = getScrollY() + itemHeight * (offset + 1);
        // The lines stay offset rows and offset+1 rows below the top of the visible area, bounding
        // the middle row.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    private int dp2px(float dp) {
        // Truncates toward zero, so 1 dp at density 1.5 gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
