/*
 * Wires a MyCollectActivity's list view and swipe-refresh layout into its fields by resource id.
 * It fails with the field name if either view is missing, and sets both fields back to null on
 * unbind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class MyCollectActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.swipeRefresh = null;
  }
}
