/*
 * Connects ModifyServerIPActivity's four annotated fields to views found in the layout and routes
 * submit button clicks to the no-argument onViewClicked. Only the submit view is kept, because it
 * is the only one with a listener that unbind must remove. unbind nulls the activity's fields and
 * throws if it is called a second time.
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

public class ModifyServerIPActivity_ViewBinding<T extends ModifyServerIPActivity> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public ModifyServerIPActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails here if the view is missing or of another type, instead of
    // leaving a null field.
    target.activityModifyServerIpDefaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_modify_server_ip_default_header_layout, "field 'activityModifyServerIpDefaultHeaderLayout'", DefaultHeaderLayout.class);
    target.activityModifyServerIpCurrentServerIpTv = Utils.findRequiredViewAsType(source, R.id.activity_modify_server_ip_current_server_ip_tv, "field 'activityModifyServerIpCurrentServerIpTv'", TextView.class);
    target.activityModifyServerIpNewServerIpEt = Utils.findRequiredViewAsType(source, R.id.activity_modify_server_ip_new_server_ip_et, "field 'activityModifyServerIpNewServerIpEt'", EditText.class);
    // One lookup serves both the button field and its click handler.
    view = Utils.findRequiredView(source, R.id.activity_modify_server_ip_submit_btn, "field 'activityModifyServerIpSubmitBtn' and method 'onViewClicked'");
    target.activityModifyServerIpSubmitBtn = Utils.castView(view, R.id.activity_modify_server_ip_submit_btn, "field 'activityModifyServerIpSubmitBtn'", Button.class);
    submitView = view;
    // The debouncing listener ignores a second tap that arrives too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityModifyServerIpDefaultHeaderLayout = null;
    target.activityModifyServerIpCurrentServerIpTv = null;
    target.activityModifyServerIpNewServerIpEt = null;
    target.activityModifyServerIpSubmitBtn = null;

    // The listener is removed before the reference is dropped so the button stops holding the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
