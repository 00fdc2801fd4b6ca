/*
 * Fills and clears the three annotated view fields of a MyQuestionCollectionHolder. The
 * constructor looks each id up in the item view. unbind sets the fields and the target to null so
 * the holder keeps no view references, and calling unbind twice throws.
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

public class MyQuestionCollectionHolder_ViewBinding<T extends MyQuestionCollectionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyQuestionCollectionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException, quoting the field name, when the id is missing from source or
    // the view is not a TextView.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_my_question_collection_name, "field 'nameText'", TextView.class);
    target.errorNumText = Utils.findRequiredViewAsType(source, R.id.item_my_question_collection_error_num, "field 'errorNumText'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.item_my_question_collection_main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameText = null;
    target.errorNumText = null;
    target.mainLayout = null;

    this.target = null;
  }
}
