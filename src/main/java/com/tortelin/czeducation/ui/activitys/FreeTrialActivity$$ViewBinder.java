/*
 * Binds the free-trial screen's title, toolbar, list and swipe-refresh layout to the activity's
 * fields by resource id, casting each to the field type. unbind sets all four fields back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class FreeTrialActivity$$ViewBinder<T extends FreeTrialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups happen in field order, so a missing id stops binding at the first absent view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.gv = null;
    target.sr = null;
  }
}
