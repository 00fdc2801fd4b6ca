/*
 * Looks up the three category ListViews by id in the given source view and writes them into the
 * target fragment's package-visible fields, then sets the same fields back to null on unbind.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class DzwClassification$$ViewBinder<T extends DzwClassification> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is not found, and castView
   * converts the found view to the field's ListView type, so a layout without any of these ids
   * stops binding with a named error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Classification_FirstListView, "field 'firstListView'");
    target.firstListView = finder.castView(view, R.id.Dzw_Activity_Classification_FirstListView, "field 'firstListView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Classification_SecondListView, "field 'secondListView'");
    target.secondListView = finder.castView(view, R.id.Dzw_Activity_Classification_SecondListView, "field 'secondListView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Classification_ThiredListView, "field 'thirdListView'");
    target.thirdListView = finder.castView(view, R.id.Dzw_Activity_Classification_ThiredListView, "field 'thirdListView'");
  }

  /**
   * Nulls all three fields so the fragment no longer holds references to the views.
   */
  @Override
  public void unbind(T target) {
    target.firstListView = null;
    target.secondListView = null;
    target.thirdListView = null;
  }
}
