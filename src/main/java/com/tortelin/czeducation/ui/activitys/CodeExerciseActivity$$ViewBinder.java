/*
 * Connects CodeExerciseActivity's four view fields to views in the given source. bind looks each
 * id up as a required view and casts it to the field's type, and unbind sets the same four fields
 * back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class CodeExerciseActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.CodeExerciseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and a required view that is missing stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
    target.tl = finder.castView(view, R.id.tl, "field 'tl'");
  }

  /**
   * After this, the activity holds no references to these views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.viewPager = null;
    target.tl = null;
  }
}
