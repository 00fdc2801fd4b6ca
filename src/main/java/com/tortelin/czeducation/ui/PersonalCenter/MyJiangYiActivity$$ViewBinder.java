/*
 * Copies the list view and the swipe-refresh layout of a MyJiangYiActivity out of the inflated
 * layout into its fields, and clears both fields again on unbind.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class MyJiangYiActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.PersonalCenter.MyJiangYiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and the message string names the field, so the
    // error points at the field.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.swipeRefresh = null;
  }
}
