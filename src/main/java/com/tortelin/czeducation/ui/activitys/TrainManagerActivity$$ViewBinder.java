/*
 * Fills the activity's three view fields, the search EditText, the gvTalents grid and the
 * btnBaoming button, from the layout by id, and nulls all three on unbind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.view.CustomGridView;

public class TrainManagerActivity$$ViewBinder<T extends TrainManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the field, if its id is absent or the view cannot be cast to the
    // field's type.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.gv_talents, "field 'gvTalents'");
    target.gvTalents = finder.castView(view, R.id.gv_talents, "field 'gvTalents'");
    view = finder.findRequiredView(source, R.id.btn_baoming, "field 'btnBaoming'");
    target.btnBaoming = finder.castView(view, R.id.btn_baoming, "field 'btnBaoming'");
  }

  @Override public void unbind(T target) {
    target.etSearch = null;
    target.gvTalents = null;
    target.btnBaoming = null;
  }
}
