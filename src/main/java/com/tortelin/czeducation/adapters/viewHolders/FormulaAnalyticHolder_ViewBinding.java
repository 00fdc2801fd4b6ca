/*
 * ButterKnife binder for FormulaAnalyticHolder. The constructor assigns the two TextViews found by
 * id to the holder, and unbind() nulls them and its target. A second unbind() throws
 * IllegalStateException.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class FormulaAnalyticHolder_ViewBinding<T extends FormulaAnalyticHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FormulaAnalyticHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws if the id is missing from the layout or the view there is not a TextView.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.item_formula_analytic_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.item_formula_analytic_tv2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;

    this.target = null;
  }
}
