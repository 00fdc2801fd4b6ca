/*
 * Binds QuestionsListHolder's three view fields to views looked up by id in the item view, and
 * clears them again on unbind.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class QuestionsListHolder_ViewBinding<T extends QuestionsListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionsListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the declared widget type and throws if the id is absent from source, so
    // the layout must contain all three ids.
    target.questionText = Utils.findRequiredViewAsType(source, R.id.item_question_list_question_tv, "field 'questionText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.item_question_list_price_tv, "field 'priceText'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.item_question_list_rl, "field 'relativeLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionText = null;
    target.priceText = null;
    target.relativeLayout = null;

    this.target = null;
  }
}
