/*
 * Looks up the four views the classification screen needs by id in the given source, stores them
 * on the target activity's fields, and clears those fields again on unbind. bind must run before
 * the activity touches any of these fields. Each lookup fails with the quoted field name in its
 * message if the view is not found.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class DzwClassificationActivity$$ViewBinder<T extends com.tortelin.czeducation.com.pelvizo.activity.DzwClassificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView finds the view by id, and castView narrows it to the field's declared type,
    // here ListView.
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Classification_FirstListView_a, "field 'firstListView'");
    target.firstListView = finder.castView(view, R.id.Dzw_Activity_Classification_FirstListView_a, "field 'firstListView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Classification_SecondListView_a, "field 'secondListView'");
    target.secondListView = finder.castView(view, R.id.Dzw_Activity_Classification_SecondListView_a, "field 'secondListView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Classification_ThiredListView_a, "field 'thirdListView'");
    target.thirdListView = finder.castView(view, R.id.Dzw_Activity_Classification_ThiredListView_a, "field 'thirdListView'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Classification_backLayout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.Dzw_Activity_Classification_backLayout, "field 'backLayout'");
  }

  /**
   * Nulling all four fields drops the activity's references to its view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.firstListView = null;
    target.secondListView = null;
    target.thirdListView = null;
    target.backLayout = null;
  }
}
