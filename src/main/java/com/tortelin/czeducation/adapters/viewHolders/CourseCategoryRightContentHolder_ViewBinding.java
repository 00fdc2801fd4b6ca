/*
 * Fills and clears the two @BindView fields of CourseCategoryRightContentHolder. The constructor
 * looks up each view in the row by id and type. unbind() nulls the same fields and then drops the
 * target, so a second unbind() throws.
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

public class CourseCategoryRightContentHolder_ViewBinding<T extends CourseCategoryRightContentHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCategoryRightContentHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent from source,
    // and the quoted field name goes into that message.
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.item_category_image, "field 'categoryImage'", ImageView.class);
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.item_category_text, "field 'categoryText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run, and a repeat call is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryImage = null;
    target.categoryText = null;

    this.target = null;
  }
}
