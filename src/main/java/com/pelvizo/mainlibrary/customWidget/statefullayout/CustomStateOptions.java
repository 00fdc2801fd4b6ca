/*
 * Collects the optional parts of a custom state for StatefulLayout.showCustom through chained
 * setters that each return the same object. Fields left unset keep their defaults, image 0 and
 * null text or listener, and showState hides each of those parts. The button appears only when a
 * click listener is set, and it shows the retry text if no button text was given.
 */
package com.pelvizo.mainlibrary.customWidget.statefullayout;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * StatefulLayout.showCustom 的显示内容：图片、提示文字、按钮文字和按钮点击事件，链式设置。
 * 没有设置的项不显示。
 */
public class CustomStateOptions {

    /**
     * Zero means no image; it is the default when image() is never called.
     */
    @DrawableRes
    private int imageRes;
    private String message;
    private String buttonText;
    private View.OnClickListener buttonClickListener;

    public CustomStateOptions image(@DrawableRes int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public CustomStateOptions message(String message) {
        this.message = message;
        return this;
    }

    public CustomStateOptions buttonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public CustomStateOptions buttonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        return this;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public View.OnClickListener getButtonClickListener() {
        return buttonClickListener;
    }
}
