/*
 * Wires the hot-course holder's five annotated fields to views inside source by id, and clears
 * them on unbind. Every lookup must succeed: findRequiredViewAsType throws when an id is missing
 * or the found view is not the declared type, naming the field in the message.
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

public class InstituteHotCourseHolder_ViewBinding<T extends InstituteHotCourseHolder> implements Unbinder {
    protected T target;

    @UiThread
    public InstituteHotCourseHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.hotCourseIv = Utils.findRequiredViewAsType(source, R.id.item_main_2nd_hot_course_iv, "field 'hotCourseIv'", ImageView.class);
        target.hotCourseTitle = Utils.findRequiredViewAsType(source, R.id.item_main_2nd_hot_course_title, "field 'hotCourseTitle'", TextView.class);
        // The old-price view must be a TextView, because the holder reads its Paint to add the
        // strike-through flag.
        target.hotCourseOldPrice = Utils.findRequiredViewAsType(source, R.id.item_main_2nd_hot_course_old_price, "field 'hotCourseOldPrice'", TextView.class);
        target.hotCoursePrice = Utils.findRequiredViewAsType(source, R.id.item_main_2nd_hot_course_price, "field 'hotCoursePrice'", TextView.class);
        target.hotCourseSaleLogo = Utils.findRequiredViewAsType(source, R.id.item_main_2nd_hot_course_sale_logo, "field 'hotCourseSaleLogo'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because target is cleared at the end of the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.hotCourseIv = null;
        target.hotCourseTitle = null;
        target.hotCourseOldPrice = null;
        target.hotCoursePrice = null;
        target.hotCourseSaleLogo = null;
        this.target = null;
    }
}
