package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.view.CustomGridView;

/**
 * Binds the grid and search button by id; findRequiredView fails if either is absent, and unbind
 * nulls both.
 */
public class TalentsHeadhuntActivity$$ViewBinder<T extends TalentsHeadhuntActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_talents, "field 'gvTalents'");
    target.gvTalents = finder.castView(view, R.id.gv_talents, "field 'gvTalents'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
  }

  @Override public void unbind(T target) {
    target.gvTalents = null;
    target.btnSearch = null;
  }
}
