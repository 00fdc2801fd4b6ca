/*
 * Connects PersonInfoInformActivity's list and add button to its layout. bind looks up each
 * required id through the finder, casts the view and assigns it to target. unbind clears both
 * fields, so the activity drops the views.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class PersonInfoInformActivity$$ViewBinder<T extends PersonInfoInformActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.btn_add_inform, "field 'btnAddInform'");
    target.btnAddInform = finder.castView(view, R.id.btn_add_inform, "field 'btnAddInform'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.btnAddInform = null;
  }
}
