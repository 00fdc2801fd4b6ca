/*
 * Connects the views of the layout that PelviZoSecretary sets as its content to that activity's
 * package-private fields, so the activity can use them from initEvent onward. ButterKnife runs
 * bind after setContentView: each id is looked up with findRequiredView and the result is cast
 * with castView to the field's declared type. unbind sets the same fields to null, so the target
 * stops holding its views.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

/**
 * Fills the five view fields of PelviZoSecretary by id, and clears them again in unbind.
 */
public class PelviZoSecretary$$ViewBinder<T extends PelviZoSecretary> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, and each result is assigned to its field
    // straight away.
    View view;
    // The quoted description names the field, so a lookup or cast that fails for this id can say
    // which field it was meant for.
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_Orders_titleLayout_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.Dzw_Activity_Orders_titleLayout_title, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_Orders_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (VerticalSwipeRefreshLayout) finder.castView(view, R.id.Dzw_Activity_Orders_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_Orders_scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.Dzw_Activity_Orders_scrollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_Orders_listview, "field 'listView'");
    target.listView = (ListViewForScrollView) finder.castView(view, R.id.Dzw_Activity_Orders_listview, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_Orders_backLayout, "field 'backLayout'");
    target.backLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_Orders_backLayout, "field 'backLayout'");
  }

  @Override
  public void unbind(T target) {
    // These are the same five fields, in the same order, that bind assigns.
    target.titleTv = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.listView = null;
    target.backLayout = null;
  }
}
