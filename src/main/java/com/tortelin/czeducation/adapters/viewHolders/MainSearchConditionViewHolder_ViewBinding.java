/*
 * Connects MainSearchConditionViewHolder's name text and clickable layout to their views and
 * clears both on unbind.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MainSearchConditionViewHolder_ViewBinding<T extends MainSearchConditionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainSearchConditionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_subject_classification_child_name_tv, "field 'nameText'", TextView.class);
    // mainLayout must be a RelativeLayout in the item layout; otherwise this lookup throws, naming
    // the field in its message.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.item_subject_classification_child_main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameText = null;
    target.mainLayout = null;

    this.target = null;
  }
}
