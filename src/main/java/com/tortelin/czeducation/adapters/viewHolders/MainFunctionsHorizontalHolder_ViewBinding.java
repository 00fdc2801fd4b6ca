/*
 * Connects MainFunctionsHorizontalHolder's image and text fields to their views and disconnects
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

public class MainFunctionsHorizontalHolder_ViewBinding<T extends MainFunctionsHorizontalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainFunctionsHorizontalHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view's class does not match, so a mismatch
    // between layout and holder shows up as soon as the holder is built.
    target.horizontalImage = Utils.findRequiredViewAsType(source, R.id.item_function_horizontal_image, "field 'horizontalImage'", ImageView.class);
    target.horizontalText = Utils.findRequiredViewAsType(source, R.id.item_function_horizontal_text, "field 'horizontalText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared by a first unbind, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.horizontalImage = null;
    target.horizontalText = null;

    this.target = null;
  }
}
