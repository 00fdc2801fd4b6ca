/*
 * Connects a BEKindInner2Holder to its layout. The constructor finds the image and text views by
 * their Item_BEInner2 ids and writes them into the holder, and unbind nulls them and the target.
 * Calling unbind twice on one instance throws IllegalStateException.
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

public class BEKindInner2Holder_ViewBinding<T extends BEKindInner2Holder> implements Unbinder {
  protected T target;

  @UiThread
  public BEKindInner2Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.ItemBEInner2Iv = Utils.findRequiredViewAsType(source, R.id.Item_BEInner2_iv, "field 'ItemBEInner2Iv'", ImageView.class);
    target.ItemBEInner2Tv = Utils.findRequiredViewAsType(source, R.id.Item_BEInner2_tv, "field 'ItemBEInner2Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ItemBEInner2Iv = null;
    target.ItemBEInner2Tv = null;

    // Clearing target makes a repeated unbind hit the check above.
    this.target = null;
  }
}
