/*
 * Binds the four views of the passed-exercise screen into the activity's fields and clears them
 * again on unbind. No click listeners are attached, so unbind only nulls the fields and the
 * target. A second unbind throws because the target is already null.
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

public class ExercisePassedActivity_ViewBinding<T extends ExercisePassedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExercisePassedActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a mismatched view type makes the lookup throw with the quoted field name in
    // its message, so the layout must define all four ids.
    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_exercise_passed_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_layout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_statefulLayout, "field 'statefulLayout'", StatefulLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbind; they must not be used
    // afterwards.
    target.defaultHeaderLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.statefulLayout = null;

    this.target = null;
  }
}
