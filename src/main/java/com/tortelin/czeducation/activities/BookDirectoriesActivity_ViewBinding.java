/*
 * Assigns BookDirectoriesActivity's three @BindView fields from the inflated layout by id and
 * type, with no click handlers. unbind nulls them and throws if called a second time.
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

public class BookDirectoriesActivity_ViewBinding<T extends BookDirectoriesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BookDirectoriesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent from source or the view is not of the requested class,
    // and names the field in the error.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_be_directories_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_be_directories_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_be_directories_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Nulling target is what makes a repeated unbind hit the IllegalStateException check.
    this.target = null;
  }
}
