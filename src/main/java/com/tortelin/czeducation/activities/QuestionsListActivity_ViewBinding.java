/*
 * Attaches the RecyclerView and the header layout of QuestionsListActivity, found by ID in the
 * given root view, to the activity's fields, and clears both on unbind.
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

public class QuestionsListActivity_ViewBinding<T extends QuestionsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong class throws here, naming the field that could not be
    // bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.acitvity_questions_list_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_questions_list_defaultHeaderLayout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.defaultHeaderLayout = null;

    this.target = null;
  }
}
