/*
 * Binds the five views of MyExamActivity by resource id, including the toolbar, list,
 * swipe-refresh container and multi-state container, and clears them again on unbind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

import me.xdj.view.MultiStateView;

/**
 * Typed on T extends MyExamActivity so subclasses reuse the same binding of the inherited fields.
 */
public class MyExamActivity$$ViewBinder<T extends MyExamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails fast if the id is missing from the layout. The explicit type argument
    // on castView names the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.<ListView>castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.<SwipeRefreshLayout>castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.<MultiStateView>castView(view, R.id.multi_state_view, "field 'multiStateView'");
  }

  /**
   * Drops every reference set in bind, so no views are held after the activity releases them.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.lv = null;
    target.sr = null;
    target.multiStateView = null;
  }
}
