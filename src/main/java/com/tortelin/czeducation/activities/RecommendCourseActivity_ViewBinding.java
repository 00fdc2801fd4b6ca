/*
 * Fills the view fields of a RecommendCourseActivity from a root view and clears them again: the
 * constructor looks up each view by id and casts it to the field's type, and unbind nulls the same
 * four fields and drops the target.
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

public class RecommendCourseActivity_ViewBinding<T extends RecommendCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // layout or the view has another type.
    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_recommend_course_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recommend_course_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.activity_recommend_course_stateful_layout, "field 'statefulLayout'", StatefulLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_recommend_course_smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.recyclerView = null;
    target.statefulLayout = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
