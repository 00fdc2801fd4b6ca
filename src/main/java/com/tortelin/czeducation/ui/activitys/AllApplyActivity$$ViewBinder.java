/*
 * Binds the gv field of AllApplyActivity to the view with id gv and casts it to CustomGridView.
 * unbind sets that field back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.view.CustomGridView;

public class AllApplyActivity$$ViewBinder<T extends AllApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = (CustomGridView) finder.castView(view, R.id.gv, "field 'gv'");
  }

  @Override public void unbind(T target) {
    target.gv = null;
  }
}
