/*
 * Binds the four views that CoursePassedActivity declares with BindView: the header, the recycler
 * view, the refresh layout and the stateful layout. Each uses a required typed lookup, which
 * throws if the id is missing or the view has another class. No listeners are set, so unbind only
 * nulls the fields and drops the target.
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

public class CoursePassedActivity_ViewBinding<T extends CoursePassedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoursePassedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_course_passed_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_layout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_statefulLayout, "field 'statefulLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.statefulLayout = null;

    this.target = null;
  }
}
