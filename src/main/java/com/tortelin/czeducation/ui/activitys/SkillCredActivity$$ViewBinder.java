/*
 * Wires four views of SkillCredActivity's layout into its fields and clears them again. bind looks
 * up each id in source through the finder and then casts the view to the field's type. unbind
 * nulls the same four fields, so the activity no longer holds those views.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;

import me.xdj.view.MultiStateView;

public class SkillCredActivity$$ViewBinder<T extends SkillCredActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field, so the finder's error message says
   * which field had a missing or wrongly typed view. Fields are filled one after another, and the
   * first failure stops the rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.<NoScrollGridView>castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.<MultiStateView>castView(view, R.id.multi_state_view, "field 'multiStateView'");
  }

  /**
   * Clears exactly the four fields that bind set, so the two methods must be kept in step when a
   * field is added or removed.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.gv = null;
    target.multiStateView = null;
  }
}
