/*
 * ButterKnife binder that fills the swipe-refresh layout, scroll view and list view fields of
 * FriendCircle_contacts from a view tree, and clears them again on unbind.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class FriendCircle_contacts$$ViewBinder<T extends FriendCircle_contacts> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view by id and casts it to the field's type; the quoted field name only
   * appears in the exception message when the id is missing or the type differs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.Dzw_Activity_FriendCircle_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_ScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.Dzw_Activity_FriendCircle_ScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_ListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.Dzw_Activity_FriendCircle_ListView, "field 'listView'");
  }

  /**
   * Nulls the three references so the target stops holding views from a destroyed tree.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.listView = null;
  }
}
