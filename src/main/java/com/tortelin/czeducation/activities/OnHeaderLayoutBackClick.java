/*
 * Click listener for a header back button that finds the Activity behind the clicked view and
 * calls its onBackPressed.
 */
package com.tortelin.czeducation.activities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * 标题栏返回按钮的点击：返回（关闭）按钮所在的页面
 */
public class OnHeaderLayoutBackClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // 视图的 context 可能是包装过的（如主题包装），向里找到页面本身
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If the context chain holds no Activity, the click does nothing.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
