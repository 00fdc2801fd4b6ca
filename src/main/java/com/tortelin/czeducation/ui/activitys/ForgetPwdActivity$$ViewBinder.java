/*
 * Wires the password-reset screen's seven widgets into the activity's fields. bind looks each one
 * up by resource id in the source and casts it to the field's type. unbind sets every field back
 * to null, so the activity holds no view references afterward.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id is what the finder reports when a view is missing
   * or has the wrong type. A layout lacking any of these ids makes binding fail at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.yanzheng, "field 'yanzheng'");
    target.yanzheng = finder.castView(view, R.id.yanzheng, "field 'yanzheng'");
    view = finder.findRequiredView(source, R.id.verificationCode_bt, "field 'verificationCodeBt'");
    target.verificationCodeBt = finder.castView(view, R.id.verificationCode_bt, "field 'verificationCodeBt'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.checkPwd, "field 'checkPwd'");
    target.checkPwd = finder.castView(view, R.id.checkPwd, "field 'checkPwd'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.Dzw_ActivityForgetPWD_backLayout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.Dzw_ActivityForgetPWD_backLayout, "field 'backLayout'");
  }

  /**
   * Clears the same seven fields that bind set; after this call, any code reading them must expect
   * null.
   */
  @Override public void unbind(T target) {
    target.tel = null;
    target.yanzheng = null;
    target.verificationCodeBt = null;
    target.pwd = null;
    target.checkPwd = null;
    target.commit = null;
    target.backLayout = null;
  }
}
