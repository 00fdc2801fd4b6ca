/*
 * Connects CourseCategoryFragment's two RecyclerViews and its StatefulLayout to views looked up by
 * id in the source view, and sets those fields back to null on unbind.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class CourseCategoryFragment_ViewBinding<T extends CourseCategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_course_category_left_recycler_view, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_course_category_right_recycler_view, "field 'rightRecyclerView'", RecyclerView.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.fragment_course_category_stateful_layout, "field 'statefulLayout'", StatefulLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.leftRecyclerView = null;
    target.rightRecyclerView = null;
    target.statefulLayout = null;

    // Dropping the reference means this binding no longer holds the fragment.
    this.target = null;
  }
}
