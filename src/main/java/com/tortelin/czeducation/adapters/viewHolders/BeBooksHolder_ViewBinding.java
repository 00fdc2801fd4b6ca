/*
 * Wires BeBooksHolder's two TextView fields to views in the row by resource id, and clears them
 * again in unbind. findRequiredViewAsType throws if a view is missing or has another type, so the
 * layout must contain both ids as TextViews.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class BeBooksHolder_ViewBinding<T extends BeBooksHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BeBooksHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.item_be_books_bookTitle, "field 'bookTitle'", TextView.class);
    target.bookId = Utils.findRequiredViewAsType(source, R.id.item_be_books_bookId, "field 'bookId'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bookTitle = null;
    target.bookId = null;

    this.target = null;
  }
}
