/*
 * Binds MyBalanceActivity's header and balance text views from a source view into the activity's
 * fields, and clears them again in unbind. After the first unbind the target is gone, so a second
 * call throws IllegalStateException.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

public class MyBalanceActivity_ViewBinding<T extends MyBalanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // keep both ids and types.
    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_balance_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.balanceNumberText = Utils.findRequiredViewAsType(source, R.id.activity_my_balance_number_tv, "field 'balanceNumberText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.balanceNumberText = null;

    this.target = null;
  }
}
