/*
 * Connects BEBooksActivity's view fields to views found by id and attaches click listeners that
 * call the activity's onViewClicked methods. The constructor keeps the two clickable views so
 * unbind can detach their listeners. unbind nulls every field, drops the target and throws if
 * called again.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BEBooksActivity_ViewBinding<T extends BEBooksActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View headSelectCityView;
  private View backLayoutView;

  @UiThread
  public BEBooksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.headOutterLayout = Utils.findRequiredViewAsType(source, R.id.activity_be_books_headOutterLayout, "field 'headOutterLayout'", RelativeLayout.class);
    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.activity_be_books_titleLayout_title, "field 'titleLayoutTitle'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.activity_be_books_headLayout, "field 'headLayout'", RelativeLayout.class);
    target.headBackGroundIv = Utils.findRequiredViewAsType(source, R.id.activity_be_books_head_backIv, "field 'headBackGroundIv'", ImageView.class);
    target.headBookName = Utils.findRequiredViewAsType(source, R.id.activity_be_books_head_bookName, "field 'headBookName'", TextView.class);
    // One lookup serves the field and both click methods, so the description names all three for
    // the missing-view error.
    View view = Utils.findRequiredView(source, R.id.activity_be_books_head_selectCity, "field 'headSelectCity', method 'onViewClicked', and method 'onViewClicked'");
    target.headSelectCity = Utils.castView(view, R.id.activity_be_books_head_selectCity, "field 'headSelectCity'", ImageView.class);
    headSelectCityView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run, so a fast double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on the city button runs both overloads: first the switch branch that opens the
        // picker, then the no-argument method, whose body is empty.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.activityBeBooksHeadInnerLayout1Layout1 = Utils.findRequiredViewAsType(source, R.id.activity_be_books_head_innerLayout1_layout1, "field 'activityBeBooksHeadInnerLayout1Layout1'", RelativeLayout.class);
    target.headBookCount = Utils.findRequiredViewAsType(source, R.id.activity_be_books_bookCount, "field 'headBookCount'", TextView.class);
    target.activityBeBooksHeadInnerLayout1 = Utils.findRequiredViewAsType(source, R.id.activity_be_books_head_innerLayout1, "field 'activityBeBooksHeadInnerLayout1'", RelativeLayout.class);
    target.activityBeBooksBGLayout = Utils.findRequiredViewAsType(source, R.id.activity_be_books_BGLayout, "field 'activityBeBooksBGLayout'", RelativeLayout.class);
    target.backLayoutOutterLayout = Utils.findRequiredViewAsType(source, R.id.activity_be_books_backLayout_outterLayout, "field 'backLayoutOutterLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_be_books_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_be_books_scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_be_books_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back layout has no field, only a click handler that goes through the same switch and
    // ends in onBackPressed.
    view = Utils.findRequiredView(source, R.id.activity_be_books_backLayout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headOutterLayout = null;
    target.titleLayoutTitle = null;
    target.headLayout = null;
    target.headBackGroundIv = null;
    target.headBookName = null;
    target.headSelectCity = null;
    target.activityBeBooksHeadInnerLayout1Layout1 = null;
    target.headBookCount = null;
    target.activityBeBooksHeadInnerLayout1 = null;
    target.activityBeBooksBGLayout = null;
    target.backLayoutOutterLayout = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    headSelectCityView.setOnClickListener(null);
    headSelectCityView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
