/*
 * Binds the nine views of MyDataActivity by resource id and later clears them. ButterKnife calls
 * bind when the activity binds itself, and unbind when it releases its views.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

/**
 * Typed on T extends MyDataActivity so one binder also serves subclasses, which inherit the same
 * package-visible fields.
 */
public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a missing id fails at once instead of leaving
   * a null field. castView then assigns it to the field's declared type, TextView or Button. The
   * quoted field name labels any resulting error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
  }

  /**
   * Nulls every field set in bind, so a target released afterwards keeps no view references.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvTel = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvEmail = null;
    target.tvSex = null;
    target.tvCity = null;
    target.tvBirthday = null;
    target.btnUpdate = null;
  }
}
