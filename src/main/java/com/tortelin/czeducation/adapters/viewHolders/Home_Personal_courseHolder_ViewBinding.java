/*
 * Connects the course holder's four annotated fields to views in the row layout, and clears them
 * again on unbind. The constructor looks up each id under source and casts the view to the field's
 * type. Utils.findRequiredViewAsType throws if a view is missing or has another type, and uses the
 * quoted field description in its message. unbind nulls the same fields and drops target.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class Home_Personal_courseHolder_ViewBinding<T extends Home_Personal_courseHolder> implements Unbinder {
    protected T target;

    @UiThread
    public Home_Personal_courseHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.contentImage = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_image, "field 'contentImage'", ImageView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_text, "field 'contentText'", TextView.class);
        target.contentPrice = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_price, "field 'contentPrice'", TextView.class);
        target.contentDuration = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_duration, "field 'contentDuration'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.contentImage = null;
        target.contentText = null;
        target.contentPrice = null;
        target.contentDuration = null;
        this.target = null;
    }
}
