/*
 * Binds the single gvTalents field of RecruitmentInfoActivity to the view with id gv_talents,
 * casting it to CustomGridView. Binding fails when that view is missing, and unbind sets the field
 * back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.view.CustomGridView;

public class RecruitmentInfoActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.RecruitmentInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_talents, "field 'gvTalents'");
    target.gvTalents = (CustomGridView) finder.castView(view, R.id.gv_talents, "field 'gvTalents'");
  }

  @Override
  public void unbind(T target) {
    target.gvTalents = null;
  }
}
