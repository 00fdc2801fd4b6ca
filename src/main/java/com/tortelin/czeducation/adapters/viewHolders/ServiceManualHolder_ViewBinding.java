/*
 * Attaches ServiceManualHolder's image and name views, found by id in the item view, and detaches
 * them on unbind.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class ServiceManualHolder_ViewBinding<T extends ServiceManualHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceManualHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view is not of the named type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.item_service_manual_iv, "field 'iv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_service_manual_nameTv, "field 'nameTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once; after it, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.nameTv = null;

    this.target = null;
  }
}
