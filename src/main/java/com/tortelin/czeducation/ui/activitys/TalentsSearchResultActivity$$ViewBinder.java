/*
 * Fills the activity's lvSearchResult list view from the layout by id and resets it to null on
 * unbind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class TalentsSearchResultActivity$$ViewBinder<T extends TalentsSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails, naming the field, if the id is missing or the view is not a ListView.
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lvSearchResult'");
    target.lvSearchResult = finder.castView(view, R.id.lv_search_result, "field 'lvSearchResult'");
  }

  @Override public void unbind(T target) {
    target.lvSearchResult = null;
  }
}
