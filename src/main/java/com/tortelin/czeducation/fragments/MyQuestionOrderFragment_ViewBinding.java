/*
 * Connects the order fragment's two view fields to views in its layout and later detaches them.
 * The constructor looks up each view by id in the given root, and unbind sets both fields and the
 * stored target to null.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyQuestionOrderFragment_ViewBinding<T extends MyQuestionOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyQuestionOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is not in the layout or the view is not of
    // the given class.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_my_question_order_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.fragment_my_question_order_smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.smartrefreshlayout = null;

    this.target = null;
  }
}
