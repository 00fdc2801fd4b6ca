/*
 * Connects the views of the profile-editing layout to the fields of UpdateMyDataActivity. bind
 * looks up each view by its id in the source and casts it to the type of its field, and unbind
 * sets the same ten fields back to null. bind must run after the layout is set, because every
 * lookup here is required.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class UpdateMyDataActivity$$ViewBinder<T extends UpdateMyDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view and then casts it. The quoted text names the field in the
   * error raised when the view is missing or has the wrong type, so a layout without one of these
   * ids stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.btn_sex, "field 'btnSex'");
    target.btnSex = finder.castView(view, R.id.btn_sex, "field 'btnSex'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.et_birthday, "field 'etBirthday'");
    target.etBirthday = finder.castView(view, R.id.et_birthday, "field 'etBirthday'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
  }

  /**
   * Clears every field bound above so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etTel = null;
    target.etName = null;
    target.etCompany = null;
    target.etEmail = null;
    target.tvSex = null;
    target.btnSex = null;
    target.etCity = null;
    target.etBirthday = null;
    target.btnUpdate = null;
  }
}
