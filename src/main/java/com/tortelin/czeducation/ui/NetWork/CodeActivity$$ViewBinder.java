/*
 * Wires CodeActivity's title, toolbar, gv and multiStateView fields to views found by id in
 * source, casting each to the field's declared type. unbind resets the same four fields to null.
 * Every lookup is required, so a layout lacking any of these ids makes bind fail.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class CodeActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.NetWork.CodeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // castView converts gv to the field's NoScrollGridView type, so the layout's gv view must be
    // of that type.
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.gv = null;
    target.multiStateView = null;
  }
}
