/*
 * Fills and clears the four annotated view fields of a NewsListBodyHolder. The constructor looks
 * each id up in the item view and casts it to the field's type. unbind sets the fields and then
 * the target to null, so the holder keeps no view references and can be unbound only once.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class NewsListBodyHolder_ViewBinding<T extends NewsListBodyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsListBodyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException, quoting the field name, when the id is missing from source or
    // the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_news_list_body_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_news_list_body_time, "field 'time'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_news_list_body_iv, "field 'imageView'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.item_news_list_body_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.time = null;
    target.imageView = null;
    target.relativeLayout = null;

    this.target = null;
  }
}
