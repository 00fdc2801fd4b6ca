/*
 * Assigns SingleTaskHolderHeader's two text views from the item view by id, and clears them on
 * unbind.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class SingleTaskHolderHeader_ViewBinding<T extends SingleTaskHolderHeader> implements Unbinder {
  protected T target;

  @UiThread
  public SingleTaskHolderHeader_ViewBinding(T target, View source) {
    this.target = target;

    // The holder's constructor sets text on these views right after binding, so a missing id fails
    // here first, with the field name in the message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.item_single_task_header_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.item_single_task_header_tv2, "field 'tv2'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;

    this.target = null;
  }
}
