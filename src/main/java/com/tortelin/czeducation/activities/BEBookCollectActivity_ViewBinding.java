/*
 * Connects the collect activity's three view fields to views found by id in the source layout.
 * unbind sets them back to null and clears its own target, so a second unbind throws.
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

public class BEBookCollectActivity_ViewBinding<T extends BEBookCollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BEBookCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted string names the field in that error.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_be_book_collect_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.activity_be_book_collect_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_be_book_collect_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
