/*
 * Binds ConsultBackActivity's lv field to the required view with that id in the given source, and
 * unbind clears it back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class ConsultBackActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.ConsultBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
