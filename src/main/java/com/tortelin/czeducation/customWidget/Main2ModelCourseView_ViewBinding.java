/*
 * Does the work of ButterKnife.bind for Main2ModelCourseView: it finds each required child view by
 * id in the source view and writes it into the target's package-visible fields. unbind clears
 * those fields and drops the target, so a binding can be cleared only once.
 */
package com.tortelin.czeducation.customWidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class Main2ModelCourseView_ViewBinding<T extends Main2ModelCourseView> implements Unbinder {
  protected T target;

  @UiThread
  public Main2ModelCourseView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has a different type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.view_main2_model_course_title, "field 'titleTv'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.view_main2_model_course_toMoreLayout, "field 'moreLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_main2_model_course_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.moreLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
