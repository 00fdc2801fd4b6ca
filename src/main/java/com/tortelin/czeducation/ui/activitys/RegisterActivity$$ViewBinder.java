/*
 * Looks up eight required views by id in the given source and casts them into RegisterActivity's
 * fields: two Buttons, five EditTexts and one RelativeLayout. unbind nulls the same eight fields.
 * Each cast must agree with the field's declared type, and each id must exist in the bound layout,
 * or the required lookup fails.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class RegisterActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm'");
    target.btnYzm = (Button) finder.castView(view, R.id.btn_yzm, "field 'btnYzm'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = (EditText) finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = (Button) finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = (EditText) finder.castView(view, R.id.pwd, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.checkPwd, "field 'checkPwd'");
    target.checkPwd = (EditText) finder.castView(view, R.id.checkPwd, "field 'checkPwd'");
    view = finder.findRequiredView(source, R.id.yanzheng, "field 'yanzheng'");
    target.yanzheng = (EditText) finder.castView(view, R.id.yanzheng, "field 'yanzheng'");
    // The layout id Dzw_ActivityRegister_backLayout is stored in the field named backLayout, so
    // the two names do not mirror each other.
    view = finder.findRequiredView(source, R.id.Dzw_ActivityRegister_backLayout, "field 'backLayout'");
    target.backLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_ActivityRegister_backLayout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.invitcode, "field 'invitcode'");
    target.invitcode = (EditText) finder.castView(view, R.id.invitcode, "field 'invitcode'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields that bind sets. Code running after unbind, such as the countdown
    // callbacks, must check for null.
    target.btnYzm = null;
    target.tel = null;
    target.commit = null;
    target.pwd = null;
    target.checkPwd = null;
    target.yanzheng = null;
    target.backLayout = null;
    target.invitcode = null;
  }
}
