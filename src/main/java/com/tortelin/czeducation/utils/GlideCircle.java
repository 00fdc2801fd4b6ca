/*
 * Makes the library's circular Glide transformation available in this package; the constructor
 * only passes the context to the parent.
 */
package com.tortelin.czeducation.utils;

import android.content.Context;

/**
 * Glide 圆形图片变换，即 com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideCircle
 */
public class GlideCircle extends com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideCircle {

    public GlideCircle(Context context) {
        super(context);
    }
}
