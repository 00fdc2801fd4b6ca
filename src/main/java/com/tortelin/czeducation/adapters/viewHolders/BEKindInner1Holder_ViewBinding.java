/*
 * Connects a BEKindInner1Holder to its layout. The constructor finds the image and text views by
 * their Item_BEInner1 ids and stores them in the holder, and unbind clears them and the target. A
 * second unbind on the same instance throws IllegalStateException.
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

public class BEKindInner1Holder_ViewBinding<T extends BEKindInner1Holder> implements Unbinder {
  protected T target;

  @UiThread
  public BEKindInner1Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.ItemBEInner1Iv = Utils.findRequiredViewAsType(source, R.id.Item_BEInner1_iv, "field 'ItemBEInner1Iv'", ImageView.class);
    target.ItemBEInner1Tv = Utils.findRequiredViewAsType(source, R.id.Item_BEInner1_tv, "field 'ItemBEInner1Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ItemBEInner1Iv = null;
    target.ItemBEInner1Tv = null;

    // Clearing target makes a repeated unbind hit the check above.
    this.target = null;
  }
}
