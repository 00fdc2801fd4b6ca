/*
 * Connects a BECollectHolder to its layout. The constructor looks up the title and id text views
 * by id and stores them in the holder, and unbind clears them along with the target. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class BECollectHolder_ViewBinding<T extends BECollectHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BECollectHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.item_be_books_bookTitle, "field 'bookTitle'", TextView.class);
    target.bookId = Utils.findRequiredViewAsType(source, R.id.item_be_books_bookId, "field 'bookId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bookTitle = null;
    target.bookId = null;

    // Clearing target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
