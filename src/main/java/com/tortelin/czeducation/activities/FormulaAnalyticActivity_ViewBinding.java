/*
 * Binds FormulaAnalyticActivity's four view fields to views found by id in the given source view,
 * and clears them again on unbind.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class FormulaAnalyticActivity_ViewBinding<T extends FormulaAnalyticActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FormulaAnalyticActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view to the given class; the quoted
    // field name only labels the exception thrown when the view is missing or has the wrong type.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_formula_analytic_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_layout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.satefulLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_statefulLayout, "field 'satefulLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.satefulLayout = null;

    // Nulling target marks the binding as cleared.
    this.target = null;
  }
}
