/*
 * Connects OnlineQaActivity's four view fields to its layout. bind looks up each id through the
 * finder, casts the view to the field's type and assigns it to target. If a view is missing, the
 * finder fails with the quoted field description. unbind sets the same four fields back to null,
 * so the activity stops holding the views.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class OnlineQaActivity$$ViewBinder<T extends OnlineQaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gv_online_teacher, "field 'gvOnlineTeacher'");
    target.gvOnlineTeacher = finder.castView(view, R.id.gv_online_teacher, "field 'gvOnlineTeacher'");
    view = finder.findRequiredView(source, R.id.gv_popular_teacher, "field 'gvPopularTeacher'");
    target.gvPopularTeacher = finder.castView(view, R.id.gv_popular_teacher, "field 'gvPopularTeacher'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.gvOnlineTeacher = null;
    target.gvPopularTeacher = null;
  }
}
