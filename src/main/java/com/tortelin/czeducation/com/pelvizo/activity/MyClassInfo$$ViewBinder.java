/*
 * Wires the five view fields of a MyClassInfo target to the views found in the given source, and
 * clears them again on unbind. bind looks up each view by its resource id as a required view, then
 * casts it to the field's declared type, passing a field label for error text. unbind sets the
 * same five fields back to null.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class MyClassInfo$$ViewBinder<T extends com.tortelin.czeducation.com.pelvizo.activity.MyClassInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails inside the finder instead
   * of leaving a field null, and a view of the wrong type fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_topIv, "field 'topIv'");
    target.topIv = (ImageView) finder.castView(view, R.id.Dzw_Activity_ClassInfo_topIv, "field 'topIv'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (VerticalSwipeRefreshLayout) finder.castView(view, R.id.Dzw_Activity_ClassInfo_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.Dzw_Activity_ClassInfo_scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_GridView, "field 'gridView'");
    target.gridView = (NoScrollGridView) finder.castView(view, R.id.Dzw_Activity_ClassInfo_GridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_backLayout, "field 'backLayout'");
    target.backLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_ClassInfo_backLayout, "field 'backLayout'");
  }

  /**
   * Nulls exactly the fields bind sets, so the target no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.topIv = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.gridView = null;
    target.backLayout = null;
  }
}
