/*
 * Wires five views of TypeSkillCredActivity's layout into its fields and clears them again. bind
 * finds each id in source through the finder and casts it to the field's type. unbind nulls those
 * same fields.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class TypeSkillCredActivity$$ViewBinder<T extends TypeSkillCredActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field, so a failed lookup or cast reports that field.
   * Assignments run in order, and a failure leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_video_course, "field 'llVideoCourse'");
    target.llVideoCourse = finder.<LinearLayout>castView(view, R.id.ll_video_course, "field 'llVideoCourse'");
    view = finder.findRequiredView(source, R.id.ll_exercise, "field 'llExercise'");
    target.llExercise = finder.<LinearLayout>castView(view, R.id.ll_exercise, "field 'llExercise'");
    view = finder.findRequiredView(source, R.id.ll_live_class, "field 'llLiveClass'");
    target.llLiveClass = finder.<LinearLayout>castView(view, R.id.ll_live_class, "field 'llLiveClass'");
  }

  /**
   * Clears the same five fields that bind set, so both methods change together.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.llVideoCourse = null;
    target.llExercise = null;
    target.llLiveClass = null;
  }
}
