/*
 * Binds the header and switch views of a SettingOthersActivity and routes clicks on the row with
 * id rl_switch_sound to its onViewClicked. The row view is kept in a field so unbind can detach
 * its click listener. Unbind also nulls the activity's fields, and throws if run twice.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

public class SettingOthersActivity_ViewBinding<T extends SettingOthersActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener it installed.
   */
  private View rlSwitchSoundView;

  @UiThread
  public SettingOthersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_setting_others_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.switchVoiceHelper = Utils.findRequiredViewAsType(source, R.id.switch_voice_helper, "field 'switchVoiceHelper'", SwitchCompat.class);
    View view = Utils.findRequiredView(source, R.id.rl_switch_sound, "method 'onViewClicked'");
    rlSwitchSoundView = view;
    // DebouncingOnClickListener passes a click to doClick and filters repeated clicks in quick
    // succession before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.switchVoiceHelper = null;

    // Detaching the listener stops the view from holding the anonymous class, which references the
    // target.
    rlSwitchSoundView.setOnClickListener(null);
    rlSwitchSoundView = null;

    this.target = null;
  }
}
