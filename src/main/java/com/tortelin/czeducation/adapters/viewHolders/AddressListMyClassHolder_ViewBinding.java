/*
 * Connects an AddressListMyClassHolder to its layout. The constructor looks up the icon, name and
 * count views by id in the source view and stores them in the holder's fields. unbind clears those
 * fields and the target. unbind may run only once per instance; a second call throws
 * IllegalStateException.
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

public class AddressListMyClassHolder_ViewBinding<T extends AddressListMyClassHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressListMyClassHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is the description passed along with each lookup.
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_address_list_class_icon, "field 'icon'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_address_list_class_name, "field 'nameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.item_address_list_class_num, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.nameTv = null;
    target.numTv = null;

    // Clearing target makes any later unbind call fail the check above.
    this.target = null;
  }
}
