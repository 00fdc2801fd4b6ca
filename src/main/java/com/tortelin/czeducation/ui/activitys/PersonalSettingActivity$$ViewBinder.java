/*
 * Fills the settings screen's seven fields (its rows, exit button, title and toolbar) from the
 * source view tree and clears them on unbind. Each lookup is required and type-checked, so a
 * missing id or a view of another class ends binding with an error naming the field.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class PersonalSettingActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.PersonalSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is independent of the others, so their order does not matter. The shared view
    // variable only carries the found view into the cast.
    view = (View) finder.findRequiredView(source, R.id.tr_my_data, "field 'trMyData'");
    target.trMyData = (TableRow) finder.castView(view, R.id.tr_my_data, "field 'trMyData'");
    view = (View) finder.findRequiredView(source, R.id.tr_consult_back, "field 'trConsultBack'");
    target.trConsultBack = (TableRow) finder.castView(view, R.id.tr_consult_back, "field 'trConsultBack'");
    view = (View) finder.findRequiredView(source, R.id.tr_function, "field 'trFunction'");
    target.trFunction = (TableRow) finder.castView(view, R.id.tr_function, "field 'trFunction'");
    view = (View) finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = (Button) finder.castView(view, R.id.btn_exit, "field 'btnExit'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.tr_remove, "field 'trRemove'");
    target.trRemove = (TableRow) finder.castView(view, R.id.tr_remove, "field 'trRemove'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind set, so the two lists must stay in step whenever a binding is
    // added.
    target.trMyData = null;
    target.trConsultBack = null;
    target.trFunction = null;
    target.btnExit = null;
    target.title = null;
    target.toolbar = null;
    target.trRemove = null;
  }
}
