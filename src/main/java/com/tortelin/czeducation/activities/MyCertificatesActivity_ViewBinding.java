/*
 * Copies the certificate screen's header, list and refresh views from a source view into
 * MyCertificatesActivity's fields, and clears them in unbind. Those fields stay null until this
 * constructor runs. unbind can run only once; after that the target is gone and any later call
 * throws.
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

public class MyCertificatesActivity_ViewBinding<T extends MyCertificatesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCertificatesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has another type, so a
    // bad layout fails at binding time rather than on first use.
    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_my_certificates_defaultHeaderLayout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.acitvity_my_certificates_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_my_certificates_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Dropping the target is what makes a second unbind throw.
    this.target = null;
  }
}
