/*
 * Binds the fragment's scroll view and grid view fields to the views in its inflated layout, and
 * clears them on unbind. bind finds each required view by resource id, then casts it to the
 * field's type. unbind nulls both fields so the fragment keeps no view references.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;

public class DzwOnlineQuestion$$ViewBinder<T extends com.tortelin.czeducation.com.pelvizo.fragment.DzwOnlineQuestion> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field and is used in the error thrown when the view
    // is missing.
    view = finder.findRequiredView(source, R.id.Dzw_Activity_OnlineQuestion_scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.Dzw_Activity_OnlineQuestion_scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_OnlineQuestion_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.Dzw_Activity_OnlineQuestion_gridview, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.gridView = null;
  }
}
