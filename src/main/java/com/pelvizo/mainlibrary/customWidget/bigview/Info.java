/*
 * Stores two rectangles in screen coordinates, the widget's bounds and the area its image covers,
 * as plain floats so the object can be serialized. Each getter builds a new RectF, so a caller can
 * offset or change the result without touching the stored values.
 */
package com.pelvizo.mainlibrary.customWidget.bigview;

import android.graphics.RectF;

import java.io.Serializable;

/**
 * PhotoView 在屏幕上的位置信息：控件的区域和图片实际显示的区域（屏幕坐标）。
 * 用于从小图跳转到大图时做放大动画（PhotoView.getInfo / PhotoView.animaFrom），可放进 Intent 传递。
 */
public class Info implements Serializable {

    private static final long serialVersionUID = 1L;

    // 控件区域
    private float widgetLeft, widgetTop, widgetRight, widgetBottom;
    // 图片显示区域
    private float imageLeft, imageTop, imageRight, imageBottom;

    public Info(RectF widgetRect, RectF imageRect) {
        widgetLeft = widgetRect.left;
        widgetTop = widgetRect.top;
        widgetRight = widgetRect.right;
        widgetBottom = widgetRect.bottom;
        imageLeft = imageRect.left;
        imageTop = imageRect.top;
        imageRight = imageRect.right;
        imageBottom = imageRect.bottom;
    }

    public RectF getWidgetRect() {
        return new RectF(widgetLeft, widgetTop, widgetRight, widgetBottom);
    }

    public RectF getImageRect() {
        return new RectF(imageLeft, imageTop, imageRight, imageBottom);
    }
}
