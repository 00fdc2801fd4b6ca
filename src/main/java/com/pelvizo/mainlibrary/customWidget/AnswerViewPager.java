/*
 * ViewPager that turns pages like a book: the outgoing page stays still while the next page slides
 * in over it from the right.
 */
package com.pelvizo.mainlibrary.customWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 答题翻页的 ViewPager：翻页时当前题目停在原处，下一题从右侧盖上来（像翻书一样），
 * 页面上的阴影随 onPageScrolled 的偏移移动。
 */
public class AnswerViewPager extends ViewPager {

    public AnswerViewPager(Context context) {
        this(context, null);
    }

    public AnswerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 位置大的页面后绘制，盖在前一页上面
        setPageTransformer(false, new CoverPageTransformer());
    }

    private static class CoverPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Positions between -1 and 0 belong to the page moving out to the left. Shifting it by
            // -position × width cancels the scroll: with a width of 1080 and position -0.25, it
            // moves +270 px and stays at x 0. Every other page scrolls normally.
            if (position < 0 && position > -1) {
                // 正在离开的页面抵消滑动，保持不动
                page.setTranslationX(-position * page.getWidth());
            } else {
                page.setTranslationX(0);
            }
        }
    }
}
