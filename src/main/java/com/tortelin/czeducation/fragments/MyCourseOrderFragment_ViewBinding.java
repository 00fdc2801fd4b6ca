/*
 * Binds the order fragment's list and refresh layout fields with Butter Knife by finding each
 * required view by id in the source view and casting it. unbind nulls both fields and throws if it
 * is called a second time.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseOrderFragment_ViewBinding<T extends MyCourseOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCourseOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_my_course_order_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.fragment_my_course_order_smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled right after this check, so a null value means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smartrefreshlayout = null;
  }
}
