/*
 * Binds StudyingShareActivity's four view fields from a root view and clears them on unbind. The
 * target is nulled last, so a second unbind is refused.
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

public class StudyingShareActivity_ViewBinding<T extends StudyingShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StudyingShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // naming the field. A layout missing any of these four views fails here, during binding.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_studying_share_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_layout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_statefulLayout, "field 'statefulLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared so the activity stops holding these views after unbinding.
    target.headerLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.statefulLayout = null;

    // Dropped after the fields, so the guard above detects later calls.
    this.target = null;
  }
}
