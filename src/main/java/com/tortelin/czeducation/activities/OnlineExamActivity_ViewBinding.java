/*
 * Connects OnlineExamActivity's three bound view fields to views found by id under a source view,
 * and clears them again on unbind.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

public class OnlineExamActivity_ViewBinding<T extends OnlineExamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineExamActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type; the quoted text is that name.
    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_online_exam_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.activity_online_exam_tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.activity_online_exam_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.tablayout = null;
    target.viewpager = null;

    this.target = null;
  }
}
