/*
 * Attaches and detaches the four view fields of a CourseSearchResultHolder. The constructor
 * resolves each view by id in the row and stores it in the holder; unbind reverses that and
 * forgets the holder, and must not be called twice.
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

public class CourseSearchResultHolder_ViewBinding<T extends CourseSearchResultHolder> implements Unbinder {

    protected T target;

    @UiThread
    public CourseSearchResultHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the row lacks this id or the view is not the stated class; the quoted field
        // name appears in that error.
        target.courseIv = Utils.findRequiredViewAsType(source, R.id.item_activity_course_center_iv, "field 'courseIv'", ImageView.class);
        target.courseName = Utils.findRequiredViewAsType(source, R.id.item_activity_course_center_name, "field 'courseName'", TextView.class);
        target.courseCount = Utils.findRequiredViewAsType(source, R.id.item_activity_course_center_count, "field 'courseCount'", TextView.class);
        target.coursePrice = Utils.findRequiredViewAsType(source, R.id.item_activity_course_center_price, "field 'coursePrice'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.courseIv = null;
        target.courseName = null;
        target.courseCount = null;
        target.coursePrice = null;

        // Nulling the target last turns any later unbind into the IllegalStateException above.
        this.target = null;
    }
}
