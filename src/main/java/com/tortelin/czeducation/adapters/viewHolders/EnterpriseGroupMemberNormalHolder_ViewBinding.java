/*
 * ButterKnife binder for EnterpriseGroupMemberNormalHolder. The constructor looks up the icon,
 * name and remark views in the item view by id and stores them in the holder's fields, and
 * unbind() releases them.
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

public class EnterpriseGroupMemberNormalHolder_ViewBinding<T extends EnterpriseGroupMemberNormalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EnterpriseGroupMemberNormalHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has another type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.item_linkman_icon, "field 'iv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_linkman_name, "field 'nameTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.item_linkman_remark, "field 'remarkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first call nulls the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.nameTv = null;
    target.remarkTv = null;

    this.target = null;
  }
}
