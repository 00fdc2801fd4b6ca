/*
 * Utils.findRequiredViewAsType throws when an id is missing from the row layout or names a view of
 * another type, so such a layout fails as soon as the holder is built. The holder's fields are
 * package-private, so this class must share its package to write them.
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
 * Looks up the four views of PelviZoSecretaryHolder by id, assigns them to its fields, and clears
 * them again in unbind.
 */
public class PelviZoSecretaryHolder_ViewBinding<T extends PelviZoSecretaryHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; afterwards a second unbind throws.
   */
  protected T target;

  @UiThread
  public PelviZoSecretaryHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception thrown when the lookup fails.
    target.newsTimeTv = Utils.findRequiredViewAsType(source, R.id.item_pelvizo_secretary_newsTime, "field 'newsTimeTv'", TextView.class);
    target.newsTitleTv = Utils.findRequiredViewAsType(source, R.id.item_pelvizo_secretary_title, "field 'newsTitleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_pelvizo_secretary_time, "field 'timeTv'", TextView.class);
    target.newsImgIv = Utils.findRequiredViewAsType(source, R.id.item_pelvizo_secretary_photo, "field 'newsImgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsTimeTv = null;
    target.newsTitleTv = null;
    target.timeTv = null;
    target.newsImgIv = null;

    // Cleared after the fields, so a repeated unbind stops at the null check above.
    this.target = null;
  }
}
