/*
 * Wires the refresh layout, list view and scroll view of a MyClassFragment_haoyou layout into the
 * fragment's fields by resource id, and releases those references again on unbind.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class MyClassFragment_haoyou$$ViewBinder<T extends MyClassFragment_haoyou> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source with findRequiredView, which fails with the quoted field name
   * if the id is absent, and is then cast to the field's declared type, so a layout missing any of
   * the three ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Dzw_MyClassInfoFragment_Haoyou_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.Dzw_MyClassInfoFragment_Haoyou_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_MyClassInfoFragment_Haoyou_ListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.Dzw_MyClassInfoFragment_Haoyou_ListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.Dzw_MyClassInfoFragment_ScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.Dzw_MyClassInfoFragment_ScrollView, "field 'scrollView'");
  }

  /**
   * Sets all three fields to null so the fragment no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.listView = null;
    target.scrollView = null;
  }
}
