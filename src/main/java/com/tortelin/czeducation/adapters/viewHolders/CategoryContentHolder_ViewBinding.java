/*
 * Assigns CategoryContentHolder's image and text fields from the row layout by id, and sets them
 * to null in unbind. findRequiredViewAsType fails fast when either id is absent or holds a
 * different view type. unbind may run only once per instance.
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

public class CategoryContentHolder_ViewBinding<T extends CategoryContentHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryContentHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.item_category_image, "field 'categoryImage'", ImageView.class);
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.item_category_text, "field 'categoryText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the holder's references to its views, so bindHolder must
    // not run after this.
    target.categoryImage = null;
    target.categoryText = null;

    this.target = null;
  }
}
