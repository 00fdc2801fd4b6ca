/*
 * Connects ModifyPhoneActivity's annotated fields to views found in the layout, and routes clicks
 * on the get-code text and the submit button to onViewClicked. It keeps both clickable views so
 * unbind can detach their listeners and clear the activity's fields. unbind may run only once per
 * binding.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

public class ModifyPhoneActivity_ViewBinding<T extends ModifyPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View getValidationCodeView;
  private View submitView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing view or a view of another type fails here rather than
    // as a later null.
    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_modify_phone_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.currentPhoneText = Utils.findRequiredViewAsType(source, R.id.activity_modify_phone_current_phone_tv, "field 'currentPhoneText'", TextView.class);
    target.newPhoneEdit = Utils.findRequiredViewAsType(source, R.id.activity_modify_phone_new_phone_et, "field 'newPhoneEdit'", EditText.class);
    target.validationCodeEdit = Utils.findRequiredViewAsType(source, R.id.activity_modify_phone_validation_code_et, "field 'validationCodeEdit'", EditText.class);
    // One lookup serves both the field and the click handler, hence the combined description.
    view = Utils.findRequiredView(source, R.id.activity_modify_phone_get_validation_code_tv, "field 'getValidationCodeText' and method 'onViewClicked'");
    target.getValidationCodeText = Utils.castView(view, R.id.activity_modify_phone_get_validation_code_tv, "field 'getValidationCodeText'", TextView.class);
    getValidationCodeView = view;
    // DebouncingOnClickListener drops a quick second tap, and both views share onViewClicked,
    // which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_modify_phone_submit_btn, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.activity_modify_phone_submit_btn, "field 'submitButton'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.currentPhoneText = null;
    target.newPhoneEdit = null;
    target.validationCodeEdit = null;
    target.getValidationCodeText = null;
    target.submitButton = null;

    // Listeners are removed so the views no longer hold this binding or the activity.
    getValidationCodeView.setOnClickListener(null);
    getValidationCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
