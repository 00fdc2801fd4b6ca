/*
 * Fills the form fields of an AddAddressManageActivity by finding each resource id in the given
 * source and casting the view to the field's type, and sets them back to null on unbind. The
 * activity's ButterKnife.bind call leads here, and it must come before any code that reads these
 * fields.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class AddAddressManageActivity$$ViewBinder<T extends AddAddressManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so all nine
   * ids must exist in the inflated layout. The cast must also fit each field's declared type, for
   * example cb as a CheckBox.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_youbian, "field 'etYoubian'");
    target.etYoubian = finder.castView(view, R.id.et_youbian, "field 'etYoubian'");
    view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet'");
    target.llSet = finder.castView(view, R.id.ll_set, "field 'llSet'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
  }

  /**
   * Clears the same nine fields; a field added to bind also needs to be nulled here, or the
   * activity keeps a reference to its view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.tvSave = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etYoubian = null;
    target.llSet = null;
    target.cb = null;
  }
}
