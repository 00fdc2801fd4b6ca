/*
 * Binds ModifyPasswordActivity's eight view fields and routes clicks on the get-code text and the
 * submit button to its onViewClicked. The constructor looks each id up in source, casts the view
 * and stores it in the target. The two clickable views are also kept here so unbind can remove
 * their listeners. unbind nulls every field, detaches both listeners and drops the target; a
 * second call throws IllegalStateException.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the listener set on this view, independent of the target's
   * field, which unbind nulls first.
   */
  private View getValidationCodeView;

  private View submitView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_modify_password_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.activity_modify_password_username_et, "field 'usernameEdit'", EditText.class);
    target.validationCodeEdit = Utils.findRequiredViewAsType(source, R.id.activity_modify_password_validation_code_et, "field 'validationCodeEdit'", EditText.class);
    // findRequiredView followed by castView is used because this view needs both a field and a
    // click listener; either call throws if the id is missing or the type does not match.
    View view = Utils.findRequiredView(source, R.id.activity_modify_password_get_validation_code_tv, "field 'getValidationCodeText' and method 'onViewClicked'");
    target.getValidationCodeText = Utils.castView(view, R.id.activity_modify_password_get_validation_code_tv, "field 'getValidationCodeText'", TextView.class);
    getValidationCodeView = view;
    // DebouncingOnClickListener drops a click that comes before clicks are re-enabled after the
    // previous one, so a quick double tap does not fire twice. doClick passes the view on, and
    // onViewClicked picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPasswordEdit = Utils.findRequiredViewAsType(source, R.id.activity_modify_password_new_password_et, "field 'newPasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_modify_password_submit_btn, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.activity_modify_password_submit_btn, "field 'submitButton'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentPhoneText = Utils.findRequiredViewAsType(source, R.id.activity_modify_password_current_phone_tv, "field 'currentPhoneText'", TextView.class);
    target.currentPhoneLayout = Utils.findRequiredViewAsType(source, R.id.activity_modify_password_current_phone_layout, "field 'currentPhoneLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.usernameEdit = null;
    target.validationCodeEdit = null;
    target.getValidationCodeText = null;
    target.newPasswordEdit = null;
    target.submitButton = null;
    target.currentPhoneText = null;
    target.currentPhoneLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the final target.
    getValidationCodeView.setOnClickListener(null);
    getValidationCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
