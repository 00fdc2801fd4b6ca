/*
 * Binds CoinRecordHolder's title, time and action TextViews to the row layout by id, and releases
 * them in unbind. Each lookup is required, so a missing or mistyped view makes the constructor
 * throw. After unbind the target reference is gone, and a second unbind throws
 * IllegalStateException.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

/**
 * 描述: 金币记录-Holder
 */
public class CoinRecordHolder_ViewBinding<T extends CoinRecordHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CoinRecordHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_coin_record_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_coin_record_time, "field 'time'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.item_coin_record_action, "field 'action'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is reset here, so the holder keeps no reference to
    // any of its views.
    target.title = null;
    target.time = null;
    target.action = null;

    this.target = null;
  }
}
