/*
 * Binds StudyRankActivity's three view fields. The constructor looks each one up in the given root
 * view and stores it on the target, and unbind sets them back to null.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.NoScrollExpandableListView;

public class StudyRankActivity_ViewBinding<T extends StudyRankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StudyRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the stated class, and the quoted field name appears in that error.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_study_rank_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_study_rank_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.activity_study_rank_expandableListView, "field 'expandableListView'", NoScrollExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.refreshLayout = null;
    target.expandableListView = null;

    // The target is cleared only after its fields, so the check above rejects any later call.
    this.target = null;
  }
}
