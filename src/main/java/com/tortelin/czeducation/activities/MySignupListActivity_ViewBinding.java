/*
 * Binds MySignupListActivity's header, list and refresh layout fields to views found by id, and
 * clears them in unbind. No click listeners are attached, so unbind only nulls the three fields
 * and target. A second call throws IllegalStateException.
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

public class MySignupListActivity_ViewBinding<T extends MySignupListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MySignupListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or holds a view of another type.
    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_signup_list_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.activity_my_signup_list_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_signup_list_smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.recyclerview = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
