/*
 * Connects CourseCenterHolder's four @BindView fields to the views of a course card. The
 * constructor looks up the image, name, count and price views by id and type. unbind() clears
 * those fields and then the target, so it can run only once per binding.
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

public class CourseCenterHolder_ViewBinding<T extends CourseCenterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCenterHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException, naming the field from the quoted description,
    // if the id is missing from source. A view of another type also fails.
    target.courseIv = Utils.findRequiredViewAsType(source, R.id.item_activity_course_center_iv, "field 'courseIv'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.item_activity_course_center_name, "field 'courseName'", TextView.class);
    target.courseCount = Utils.findRequiredViewAsType(source, R.id.item_activity_course_center_count, "field 'courseCount'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.item_activity_course_center_price, "field 'coursePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling the fields lets the holder release its views. The target is cleared last, so a
    // repeat call hits the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseIv = null;
    target.courseName = null;
    target.courseCount = null;
    target.coursePrice = null;

    this.target = null;
  }
}
