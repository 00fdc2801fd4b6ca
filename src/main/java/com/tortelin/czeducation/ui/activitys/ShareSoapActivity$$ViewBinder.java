/*
 * Fills the activity's two grid fields, gvMyGroup and gvPopularGroup, from the layout by id, and
 * nulls both on unbind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;

public class ShareSoapActivity$$ViewBinder<T extends ShareSoapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the field, if the id is absent or the view cannot be cast to the
    // field's type.
    view = finder.findRequiredView(source, R.id.gv_my_group, "field 'gvMyGroup'");
    target.gvMyGroup = finder.castView(view, R.id.gv_my_group, "field 'gvMyGroup'");
    view = finder.findRequiredView(source, R.id.gv_popular_group, "field 'gvPopularGroup'");
    target.gvPopularGroup = finder.castView(view, R.id.gv_popular_group, "field 'gvPopularGroup'");
  }

  @Override public void unbind(T target) {
    target.gvMyGroup = null;
    target.gvPopularGroup = null;
  }
}
