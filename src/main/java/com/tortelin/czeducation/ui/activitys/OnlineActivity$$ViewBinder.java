/*
 * Connects OnlineActivity's annotated view fields to its inflated layout. bind handles the five
 * ids one after another. For each one, the finder looks up the view in source, casts it to the
 * field's type and stores it on target. If the view is absent, it fails with the quoted field
 * description. unbind nulls the same five fields, so the activity no longer references those
 * views.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class OnlineActivity$$ViewBinder<T extends OnlineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multtateView'");
    target.multtateView = finder.castView(view, R.id.multi_state_view, "field 'multtateView'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.gv = null;
    target.multtateView = null;
    target.sr = null;
  }
}
