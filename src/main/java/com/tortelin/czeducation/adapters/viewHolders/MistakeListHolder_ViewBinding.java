/*
 * Connects MistakeListHolder's question text, count text and clickable layout to their views and
 * clears all three on unbind.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MistakeListHolder_ViewBinding<T extends MistakeListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MistakeListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.questionText = Utils.findRequiredViewAsType(source, R.id.item_mistake_list_question_tv, "field 'questionText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.item_mistake_list_number_tv, "field 'numberText'", TextView.class);
    // Each lookup throws if its id is missing from source or the view has another class, and the
    // error names the field.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.item_mistake_list_main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so a repeated call throws rather than
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionText = null;
    target.numberText = null;
    target.mainLayout = null;

    this.target = null;
  }
}
