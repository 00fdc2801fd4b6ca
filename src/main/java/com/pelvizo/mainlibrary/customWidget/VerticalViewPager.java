/*
 * Turns a ViewPager into one that pages vertically. swapXY remaps each touch so that an up/down
 * drag looks like a left/right drag to the base class. The page transformer cancels each page's
 * horizontal slide and moves the page vertically instead. Over-scroll effects are turned off.
 */
package com.pelvizo.mainlibrary.customWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的 ViewPager（首页滚动消息）：页面纵向排列，手指上下滑动翻页。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 把横向滑动的页面摆到纵向位置
     */
    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page away are hidden. A visible page is shifted back by its
            // horizontal offset and moved down by the same fraction of its height, so position 1
            // sits one full page height below and position -1 one page height above.
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }

    /**
     * 交换触摸事件的 x、y 坐标，让纵向滑动变成 ViewPager 能识别的横向滑动
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) {
            return ev;
        }
        // Maps the point proportionally instead of simply swapping x and y. In a 400x800 pager,
        // the point (100, 400) becomes (200, 200).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Because the mapping is proportional, applying it twice returns the original point. The
        // same event object goes on to child views, so it must be put back after interception has
        // been decided.
        swapXY(ev); // 还原坐标交给子 View
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
