/*
 * Binds etBankNum, btnYzm and btnConfirm of BankCardConfirmActivity with required lookups. Each
 * view is cast to its field's declared type, so a missing id or a view of another class fails
 * inside bind. unbind sets all three fields back to null. The field names match the ones in the
 * activity class.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class BankCardConfirmActivity$$ViewBinder<T extends BankCardConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bank_num, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_bank_num, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm'");
    target.btnYzm = finder.castView(view, R.id.btn_yzm, "field 'btnYzm'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  @Override public void unbind(T target) {
    target.etBankNum = null;
    target.btnYzm = null;
    target.btnConfirm = null;
  }
}
