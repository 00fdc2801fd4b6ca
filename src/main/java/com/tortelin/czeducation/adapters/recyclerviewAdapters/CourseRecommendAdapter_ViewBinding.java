/*
 * Fills the adapter's five ButterKnife view fields from a source view and clears them again on
 * unbind. The constructor looks up each view by id as a required view of the given type. unbind
 * sets the fields and the stored target to null, so a second unbind throws.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class CourseRecommendAdapter_ViewBinding<T extends CourseRecommendAdapter> implements Unbinder {
    protected T target;

    @UiThread
    public CourseRecommendAdapter_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted field name appears in that error.
        target.itemMainHomeContentImage = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_image, "field 'itemMainHomeContentImage'", ImageView.class);
        target.itemMainHomeContentText = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_text, "field 'itemMainHomeContentText'", TextView.class);
        target.itemMainHomeContentPrice = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_price, "field 'itemMainHomeContentPrice'", TextView.class);
        target.itemMainHomeContentDuration = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_duration, "field 'itemMainHomeContentDuration'", TextView.class);
        target.itemMainHomeContentDurationDes = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_duration_des, "field 'itemMainHomeContentDurationDes'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is set to null at the end of the first unbind, so calling unbind twice ends
        // up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemMainHomeContentImage = null;
        target.itemMainHomeContentText = null;
        target.itemMainHomeContentPrice = null;
        target.itemMainHomeContentDuration = null;
        target.itemMainHomeContentDurationDes = null;

        // Dropping the reference marks this binding as cleared and stops it from holding the
        // adapter.
        this.target = null;
    }
}
