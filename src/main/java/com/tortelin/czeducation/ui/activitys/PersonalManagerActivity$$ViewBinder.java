/*
 * Fills the four menu-row fields of the personnel manager screen from the source view tree and
 * nulls them again on unbind. Every lookup is required, so a missing id or a view that is not a
 * LinearLayout stops binding with an error naming the field.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class PersonalManagerActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.PersonalManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_person_data_mng, "field 'llPersonDataMng'");
    target.llPersonDataMng = (LinearLayout) finder.castView(view, R.id.ll_person_data_mng, "field 'llPersonDataMng'");
    view = (View) finder.findRequiredView(source, R.id.ll_location_check, "field 'llLocationCheck'");
    target.llLocationCheck = (LinearLayout) finder.castView(view, R.id.ll_location_check, "field 'llLocationCheck'");
    view = (View) finder.findRequiredView(source, R.id.ll_train_mng, "field 'llTrainMng'");
    target.llTrainMng = (LinearLayout) finder.castView(view, R.id.ll_train_mng, "field 'llTrainMng'");
    view = (View) finder.findRequiredView(source, R.id.ll_inform, "field 'llInform'");
    target.llInform = (LinearLayout) finder.castView(view, R.id.ll_inform, "field 'llInform'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the screen is torn down. bind has
    // to run again before these fields are used.
    target.llPersonDataMng = null;
    target.llLocationCheck = null;
    target.llTrainMng = null;
    target.llInform = null;
  }
}
