/*
 * Connects a QuestionBankScreen1Holder to its item layout. It finds the name text, icon, flag and
 * background layout by id and stores them in the holder's fields. unbind nulls these and the
 * target.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class QuestionBankScreen1Holder_ViewBinding<T extends QuestionBankScreen1Holder> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionBankScreen1Holder_ViewBinding(T target, View source) {
        this.target = target;

        // Each field is written directly, so it must be non-private in the holder. A missing id or
        // mismatched view class throws an exception naming the field.
        target.screen2Tv = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen2_tv, "field 'screen2Tv'", TextView.class);
        target.screen2Iv = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen2_iv, "field 'screen2Iv'", ImageView.class);
        target.screen2flag = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen2_flag, "field 'screen2flag'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen2_layout, "field 'layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind, after the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.screen2Tv = null;
        target.screen2Iv = null;
        target.screen2flag = null;
        target.layout = null;

        this.target = null;
    }
}
