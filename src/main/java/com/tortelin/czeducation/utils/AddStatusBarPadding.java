/*
 * Wraps a content view in a vertical LinearLayout whose top padding equals the status bar height,
 * read through the inherited getStatusBarHight, so content laid out under a translucent status bar
 * starts below it.
 */
package com.tortelin.czeducation.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 旧版界面（沉浸式状态栏）用：把布局包一层，顶部留出状态栏的高度。
 * 状态栏高度等取自 com.pelvizo.mainlibrary.utils.AddStatusBarPadding
 */
public class AddStatusBarPadding extends com.pelvizo.mainlibrary.utils.AddStatusBarPadding {

    /**
     * @return 包着 view 的布局（顶部内边距为状态栏高度，背景与 view 相同），直接交给 setContentView
     */
    public static View getViewGroup(Context context, View view) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(0, getStatusBarHight(context), 0, 0);
        Drawable background = view.getBackground();
        // A new drawable is made from the constant state so the wrapper and the child do not share
        // one Drawable instance; a background without a constant state is left off the wrapper.
        if (background != null && background.getConstantState() != null) {
            layout.setBackground(background.getConstantState().newDrawable());
        }
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
