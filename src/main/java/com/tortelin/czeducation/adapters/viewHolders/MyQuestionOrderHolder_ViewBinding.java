/*
 * Fills and clears the six annotated view fields of a MyQuestionOrderHolder. The constructor runs
 * when the holder calls ButterKnife.bind; it looks each id up in the item view and casts it to the
 * field's type. unbind sets all six fields and then the target reference to null, so the holder
 * keeps no views and a second unbind throws.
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

public class MyQuestionOrderHolder_ViewBinding<T extends MyQuestionOrderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyQuestionOrderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws IllegalStateException, quoting the field name, if its id is missing from
    // source or the view is of another type.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.item_my_question_order_time, "field 'timeText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_my_question_order_name, "field 'nameText'", TextView.class);
    target.originalPriceText = Utils.findRequiredViewAsType(source, R.id.item_my_question_order_original_price, "field 'originalPriceText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.item_my_question_order_number, "field 'numberText'", TextView.class);
    target.paidPriceText = Utils.findRequiredViewAsType(source, R.id.item_my_question_order_paid_price, "field 'paidPriceText'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.item_my_question_order_main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeText = null;
    target.nameText = null;
    target.originalPriceText = null;
    target.numberText = null;
    target.paidPriceText = null;
    target.mainLayout = null;

    this.target = null;
  }
}
