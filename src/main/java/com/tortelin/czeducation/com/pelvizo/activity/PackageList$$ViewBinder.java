/*
 * Connects the PackageList screen's layout views to its fields. bind looks up each of five view
 * ids in the given source, casts the view to the field's type and assigns it. unbind clears the
 * same five fields. bind must run after the layout is set so the ids can be found, and the string
 * passed with each id names the field in error messages.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class PackageList$$ViewBinder<T extends PackageList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on an absent id rather than returning null, so every field is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.Dzw_Activity_PackageList_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.Dzw_Activity_PackageList_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_PackageList_scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.Dzw_Activity_PackageList_scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_PackageList_backLayout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.Dzw_Activity_PackageList_backLayout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_PackageList_noDataLayout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.Dzw_Activity_PackageList_noDataLayout, "field 'noDataLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_PackageList_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.Dzw_Activity_PackageList_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    // Dropping these references lets the views be released together with their layout.
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.backLayout = null;
    target.noDataLayout = null;
    target.listView = null;
  }
}
