package com.hyphenate.easeui.utils;

import android.content.Context;

/**
 * Glide 圆形图片（聊天模块用的名字）：与 mainlibrary 的 GlideCircle 是同一个变换，直接继承它。
 */
public class GlideCircle extends com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideCircle {

    public GlideCircle(Context context) {
        super(context);
    }
}
