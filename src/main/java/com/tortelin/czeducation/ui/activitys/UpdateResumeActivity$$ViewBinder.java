/*
 * Connects the thirteen views of the resume-editing layout to the fields of UpdateResumeActivity.
 * bind looks each view up by id in the source and casts it to the declared type of its field.
 * unbind sets those same fields to null, so the activity drops its view references. The activity
 * calls bind right after setting its layout and before it registers any listeners.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class UpdateResumeActivity$$ViewBinder<T extends UpdateResumeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required. A missing view, or one that cannot be cast to the field's type, raises an
   * error naming the field given in the quoted text, so the layout must contain all thirteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.btn_sex, "field 'btnSex'");
    target.btnSex = finder.castView(view, R.id.btn_sex, "field 'btnSex'");
    // Here et_birthday is cast to EditText and et_education to TextView, following the field types
    // declared in the activity.
    view = finder.findRequiredView(source, R.id.et_birthday, "field 'etBirthday'");
    target.etBirthday = finder.castView(view, R.id.et_birthday, "field 'etBirthday'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tv_marry, "field 'tvMarry'");
    target.tvMarry = finder.castView(view, R.id.tv_marry, "field 'tvMarry'");
    view = finder.findRequiredView(source, R.id.btn_marry, "field 'btnMarry'");
    target.btnMarry = finder.castView(view, R.id.btn_marry, "field 'btnMarry'");
    view = finder.findRequiredView(source, R.id.et_hobby, "field 'etHobby'");
    target.etHobby = finder.castView(view, R.id.et_hobby, "field 'etHobby'");
    view = finder.findRequiredView(source, R.id.et_school, "field 'etSchool'");
    target.etSchool = finder.castView(view, R.id.et_school, "field 'etSchool'");
    view = finder.findRequiredView(source, R.id.et_education, "field 'etEducation'");
    target.etEducation = finder.castView(view, R.id.et_education, "field 'etEducation'");
    view = finder.findRequiredView(source, R.id.btn_education, "field 'btnEducation'");
    target.btnEducation = finder.castView(view, R.id.btn_education, "field 'btnEducation'");
    view = finder.findRequiredView(source, R.id.et_intro, "field 'etIntro'");
    target.etIntro = finder.castView(view, R.id.et_intro, "field 'etIntro'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  /**
   * Clears exactly the fields set in bind.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.tvSex = null;
    target.btnSex = null;
    target.etBirthday = null;
    target.etTel = null;
    target.tvMarry = null;
    target.btnMarry = null;
    target.etHobby = null;
    target.etSchool = null;
    target.etEducation = null;
    target.btnEducation = null;
    target.etIntro = null;
    target.btnSave = null;
  }
}
