/*
 * Binds MyGradeActivity's list view and swipe-refresh container by resource id and nulls both on
 * unbind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

/**
 * Typed on T extends MyGradeActivity so subclasses share the same binding of the inherited fields.
 */
public class MyGradeActivity$$ViewBinder<T extends MyGradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.<ListView>castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.<SwipeRefreshLayout>castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
  }

  /**
   * Clears both references set in bind.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.swipeRefresh = null;
  }
}
