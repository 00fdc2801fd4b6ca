/*
 * Attaches the four views that QuestionSortListActivity uses, found by ID in the given root view,
 * to the activity's fields, and clears them again on unbind. Each lookup is required and checked
 * against its type, so a missing or mismatched view fails at bind time instead of later.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionSortListActivity_ViewBinding<T extends QuestionSortListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionSortListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view has the wrong class, and the
    // quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_sort_list_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.headerBackground = Utils.findRequiredViewAsType(source, R.id.acitvity_question_sort_list_background_iv, "field 'headerBackground'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_question_sort_list_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.acitvity_question_sort_list_back_iv, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind, target is null, so a second call throws instead of silently doing
    // nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to views of a layout that is going
    // away.
    target.recyclerView = null;
    target.headerBackground = null;
    target.smartRefreshLayout = null;
    target.back = null;

    this.target = null;
  }
}
