/*
 * Connects BookListeningHolder's title TextView and action ImageView to the row layout by id, and
 * releases them in unbind. Both views are required, so a missing id or a wrong view type makes the
 * constructor throw.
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

/**
 * 描述: 录音机书-Holder
 */

public class BookListeningHolder_ViewBinding<T extends BookListeningHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BookListeningHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_book_listening_title, "field 'title'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.item_book_listening_action, "field 'action'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.action = null;

    // Clearing target marks this binding as spent, and a later unbind call hits the
    // IllegalStateException above.
    this.target = null;
  }
}
