/*
 * Binds StudyTaskActivity's four view fields from a root view and clears them on unbind. The
 * target reference is dropped last, so any later unbind is rejected.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class StudyTaskActivity_ViewBinding<T extends StudyTaskActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StudyTaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, and the message
    // names the field. A layout lacking one of these four views therefore fails during binding,
    // not at first use.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_study_task_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_layout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_statefulLayout, "field 'statefulLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are set to null so the activity no longer holds these views after unbinding.
    target.headerLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.statefulLayout = null;

    // Cleared after the fields, so the null check above catches repeated calls.
    this.target = null;
  }
}
