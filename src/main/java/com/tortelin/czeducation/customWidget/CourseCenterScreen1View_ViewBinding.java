/*
 * Connects CourseCenterScreen1View to its inflated layout: the constructor finds seven views by id
 * in source and writes them into the view's package-visible fields, and unbind sets them back to
 * null. Every lookup is required, so a layout that lacks one of the ids, or holds a view of
 * another type under it, throws during binding. CourseCenterScreen1View binds from its
 * constructors, so such a layout fails when the view is created. After unbind the target is null,
 * and a second unbind throws IllegalStateException.
 */
package com.tortelin.czeducation.customWidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class CourseCenterScreen1View_ViewBinding<T extends CourseCenterScreen1View> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  @UiThread
  public CourseCenterScreen1View_ViewBinding(T target, View source) {
    this.target = target;

    // The third argument only names the field in the exception thrown when the lookup fails.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.view_course_center_screen1_rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.view_course_center_screen1_rv2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.view_course_center_screen1_rv3, "field 'rv3'", RecyclerView.class);
    target.viewCourseCenterScreen1Layout1 = Utils.findRequiredViewAsType(source, R.id.view_course_center_screen1_layout1, "field 'viewCourseCenterScreen1Layout1'", LinearLayout.class);
    target.viewCourseCenterScreen1Line = Utils.findRequiredViewAsType(source, R.id.view_course_center_screen1_line, "field 'viewCourseCenterScreen1Line'", ImageView.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.view_course_center_screen1_closeLayout, "field 'closeLayout'", LinearLayout.class);
    // The field named bottomLayout holds an ImageView found under the bottomIv id, so match fields
    // by id and type, not by name.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.view_course_center_screen1_bottomIv, "field 'bottomLayout'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.viewCourseCenterScreen1Layout1 = null;
    target.viewCourseCenterScreen1Line = null;
    target.closeLayout = null;
    target.bottomLayout = null;

    // Cleared after the fields, so a repeated unbind stops at the null check above.
    this.target = null;
  }
}
