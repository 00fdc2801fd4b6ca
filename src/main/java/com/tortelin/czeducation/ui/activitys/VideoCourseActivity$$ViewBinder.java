/*
 * Connects the seven view fields of VideoCourseActivity to views in its layout. bind looks up each
 * id in source through the ButterKnife Finder, casts the view to the field's type and stores it on
 * target. unbind sets the same seven fields back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;

import me.xdj.view.MultiStateView;

public class VideoCourseActivity$$ViewBinder<T extends VideoCourseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is passed with a text naming its field, so a failed lookup or cast can report which
   * field it was meant for. findRequiredView is the required variant, so a missing id fails here
   * instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.gv_recent_learn, "field 'gvRecentLearn'");
    target.gvRecentLearn = finder.castView(view, R.id.gv_recent_learn, "field 'gvRecentLearn'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.multi_state_view1, "field 'multiStateView1'");
    target.multiStateView1 = finder.castView(view, R.id.multi_state_view1, "field 'multiStateView1'");
    view = finder.findRequiredView(source, R.id.tv_recent, "field 'tvRecent'");
    target.tvRecent = finder.castView(view, R.id.tv_recent, "field 'tvRecent'");
  }

  /**
   * After unbind the activity's view fields are null, so the activity must not use them until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.gv = null;
    target.gvRecentLearn = null;
    target.multiStateView = null;
    target.multiStateView1 = null;
    target.tvRecent = null;
  }
}
