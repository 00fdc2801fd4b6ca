/*
 * Fills and clears the two view fields of a ScanActivity: the constructor finds the container and
 * header by id and casts them, and unbind nulls both fields and the target, throwing if called a
 * second time.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or mistyped view raises an exception that names the quoted field.
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.activity_scan_container, "field 'scanContainer'", FrameLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.activity_scan_headLayout, "field 'headLayout'", DefaultHeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scanContainer = null;
    target.headLayout = null;

    this.target = null;
  }
}
