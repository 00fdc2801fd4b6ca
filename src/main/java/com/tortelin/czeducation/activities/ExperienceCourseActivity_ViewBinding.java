/*
 * Binds the five views of the experience-course screen into the activity's fields and sends clicks
 * on the go-hobby button and the header background image to the activity's onViewClicked(View).
 * unbind nulls the fields, removes both listeners and drops the target. It may run only once,
 * because a second call finds the target null and throws.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class ExperienceCourseActivity_ViewBinding<T extends ExperienceCourseActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields keep the click-target views so unbind can detach their listeners; neither
   * view is stored on the activity.
   */
  private View view2131296668;

  private View view2131296669;

  @UiThread
  public ExperienceCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_experience_course_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_layout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_statefulLayout, "field 'statefulLayout'", StatefulLayout.class);
    target.noHobbyLayout = Utils.findRequiredViewAsType(source, R.id.activity_experience_course_noHobbyLayout, "field 'noHobbyLayout'", LinearLayout.class);
    // Click targets that are not fields are looked up as plain Views, and the message names the
    // method so a missing id points to it.
    view = Utils.findRequiredView(source, R.id.activity_experience_course_goHobby, "method 'onViewClicked'");
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity's switch can tell the two targets
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_experience_course_headBgIv, "method 'onViewClicked'");
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.statefulLayout = null;
    target.noHobbyLayout = null;

    // Detaching the listeners removes the views' references to the activity, which the anonymous
    // listeners capture.
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;

    this.target = null;
  }
}
