/*
 * Connects CourseCenterScreen1Rv2_3Holder's nameTv and outterLayout to the row's views, and clears
 * them in unbind(). Construction throws if either id is absent. A second unbind() throws because
 * the target is already null.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class CourseCenterScreen1Rv2_3Holder_ViewBinding<T extends CourseCenterScreen1Rv2_3Holder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCenterScreen1Rv2_3Holder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the view is missing or of
    // another type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen1_rv2_name, "field 'nameTv'", TextView.class);
    target.outterLayout = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen1_rv2_outterLayout, "field 'outterLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so the fields are not touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTv = null;
    target.outterLayout = null;

    this.target = null;
  }
}
