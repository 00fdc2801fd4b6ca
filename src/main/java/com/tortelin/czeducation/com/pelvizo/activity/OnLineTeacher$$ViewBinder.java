/*
 * Connects OnLineTeacher's three view fields to views in its inflated layout by resource id, and
 * clears them again on unbind; ButterKnife.bind in the activity reaches bind through this class.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;

public class OnLineTeacher$$ViewBinder<T extends OnLineTeacher> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view and then cast to the field's declared type; the
   * quoted field name only labels the error raised when an id is missing or the view has another
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Dzw_Activity_onlineTeacher_scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.Dzw_Activity_onlineTeacher_scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_onlineTeacher_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.Dzw_Activity_onlineTeacher_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_onlineTeacher_backLayout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.Dzw_Activity_onlineTeacher_backLayout, "field 'backLayout'");
  }

  @Override public void unbind(T target) {
    target.scrollView = null;
    target.gridView = null;
    target.backLayout = null;
  }
}
