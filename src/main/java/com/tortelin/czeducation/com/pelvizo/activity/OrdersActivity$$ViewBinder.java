/*
 * Binds OrdersActivity's five view fields to views in its layout by resource id when bind runs,
 * and sets all five back to null on unbind so the activity no longer references those views.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class OrdersActivity$$ViewBinder<T extends OrdersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the quoted field if the id is absent from the
   * layout, and castView fails if the view is not assignable to the field's type, so the layout
   * and the field types must agree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Orders_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.Dzw_Activity_Orders_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Orders_scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.Dzw_Activity_Orders_scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Orders_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.Dzw_Activity_Orders_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Orders_backLayout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.Dzw_Activity_Orders_backLayout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Orders_noDataLayout_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.Dzw_Activity_Orders_noDataLayout_iv, "field 'noDataIv'");
  }

  /**
   * Clears the same five fields that bind assigns; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.listView = null;
    target.backLayout = null;
    target.noDataIv = null;
  }
}
