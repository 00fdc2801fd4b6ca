/*
 * Attaches the six views that MyVideo uses to its fields: bind finds each by resource id inside
 * source with the finder, casts it to the type of the receiving field and stores it, while unbind
 * nulls those six fields again. The activity may only use the fields after bind has run.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class MyVideo$$ViewBinder<T extends MyVideo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched and cast with the same id; the field description passed along lets a
    // failed lookup or cast name the field involved.
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Orders_titleLayout_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.Dzw_Activity_Orders_titleLayout_title, "field 'titleTv'");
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
   * Releases the activity's hold on the bound views; reading these fields afterwards yields null.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.listView = null;
    target.backLayout = null;
    target.noDataIv = null;
  }
}
