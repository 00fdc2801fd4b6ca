/*
 * Connects the twelve view fields of ShoppingCartActivity to views in its layout and releases them
 * again. bind looks up each view by resource id through the Finder, requiring it to be present,
 * and casts it to the field's declared type. unbind sets every one of those fields back to null.
 * The activity reads these fields only after its onCreate has called ButterKnife.bind, which runs
 * this binder.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

/**
 * Generic over T so a subclass of the activity is bound by the same assignments; the fields it
 * writes have no access modifier in the activity, so the binder has to sit in the same package.
 */
public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; for an activity bound with
   * ButterKnife.bind(this) that is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these ids stops binding at that point; castView then checks the view against
    // the field type.
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_backLayout, "field 'backLayout'");
    target.backLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_backLayout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_edit, "field 'editTv'");
    target.editTv = (TextView) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_edit, "field 'editTv'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (VerticalSwipeRefreshLayout) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_ScrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_ScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_ListView, "field 'listView'");
    target.listView = (ListViewForScrollView) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_ListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_checkBodx, "field 'selectAll'");
    target.selectAll = (CheckBox) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_checkBodx, "field 'selectAll'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_heji, "field 'HeJiTv'");
    target.HeJiTv = (TextView) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_heji, "field 'HeJiTv'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_zonge, "field 'ZongETv'");
    target.ZongETv = (TextView) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_zonge, "field 'ZongETv'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_settleAccount_settleNum, "field 'settleNum'");
    target.settleNum = (TextView) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_settleAccount_settleNum, "field 'settleNum'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_deleteAccount_tv2, "field 'deleteCountTv'");
    target.deleteCountTv = (TextView) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_deleteAccount_tv2, "field 'deleteCountTv'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_deleteAccount, "field 'deleteAccount'");
    target.deleteAccount = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_deleteAccount, "field 'deleteAccount'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ShoppingCart_settleAccount, "field 'settleAccount'");
    target.settleAccount = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_ShoppingCart_settleAccount, "field 'settleAccount'");
  }

  /**
   * After this call every one of the twelve fields is null, so the activity must not touch its
   * views afterwards.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.editTv = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.listView = null;
    target.selectAll = null;
    target.HeJiTv = null;
    target.ZongETv = null;
    target.settleNum = null;
    target.deleteCountTv = null;
    target.deleteAccount = null;
    target.settleAccount = null;
  }
}
