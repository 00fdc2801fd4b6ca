/*
 * Connects SettingMessageActivity to its layout: the constructor looks up the header, four
 * EaseSwitchButton switches and the four RelativeLayout rows that hold them, and writes each into
 * the activity's fields. It also gives every row a click listener that passes the clicked row to
 * onViewClicked. unbind reverses this by clearing the fields and detaching the listeners, and it
 * may be called only once per binding.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.hyphenate.easeui.widget.EaseSwitchButton;

public class SettingMessageActivity_ViewBinding<T extends SettingMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Row views are kept here, apart from the activity's fields, so unbind can still detach their
   * listeners after it has nulled the target's references.
   */
  private View rlSwitchNotificationView;

  private View rlSwitchSoundView;

  private View rlSwitchVibrateView;

  private View rlSwitchSpeakerView;

  @UiThread
  public SettingMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // description names the field in that error.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_message_settings_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switchNotification'", EaseSwitchButton.class);
    // The row view is looked up once through the local view variable, then both cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_switch_notification, "field 'rlSwitchNotification' and method 'onViewClicked'");
    target.rlSwitchNotification = Utils.castView(view, R.id.rl_switch_notification, "field 'rlSwitchNotification'", RelativeLayout.class);
    rlSwitchNotificationView = view;
    // The debouncing listener filters rapid repeat clicks; all four rows share onViewClicked,
    // which receives the row itself as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchSound = Utils.findRequiredViewAsType(source, R.id.switch_sound, "field 'switchSound'", EaseSwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_switch_sound, "field 'rlSwitchSound' and method 'onViewClicked'");
    target.rlSwitchSound = Utils.castView(view, R.id.rl_switch_sound, "field 'rlSwitchSound'", RelativeLayout.class);
    rlSwitchSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchVibrate = Utils.findRequiredViewAsType(source, R.id.switch_vibrate, "field 'switchVibrate'", EaseSwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_switch_vibrate, "field 'rlSwitchVibrate' and method 'onViewClicked'");
    target.rlSwitchVibrate = Utils.castView(view, R.id.rl_switch_vibrate, "field 'rlSwitchVibrate'", RelativeLayout.class);
    rlSwitchVibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchSpeaker = Utils.findRequiredViewAsType(source, R.id.switch_speaker, "field 'switchSpeaker'", EaseSwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_switch_speaker, "field 'rlSwitchSpeaker' and method 'onViewClicked'");
    target.rlSwitchSpeaker = Utils.castView(view, R.id.rl_switch_speaker, "field 'rlSwitchSpeaker'", RelativeLayout.class);
    rlSwitchSpeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.headerLayout = null;
    target.switchNotification = null;
    target.rlSwitchNotification = null;
    target.switchSound = null;
    target.rlSwitchSound = null;
    target.switchVibrate = null;
    target.rlSwitchVibrate = null;
    target.switchSpeaker = null;
    target.rlSwitchSpeaker = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the rows no
    // longer reach it after unbinding.
    rlSwitchNotificationView.setOnClickListener(null);
    rlSwitchNotificationView = null;
    rlSwitchSoundView.setOnClickListener(null);
    rlSwitchSoundView = null;
    rlSwitchVibrateView.setOnClickListener(null);
    rlSwitchVibrateView = null;
    rlSwitchSpeakerView.setOnClickListener(null);
    rlSwitchSpeakerView = null;

    this.target = null;
  }
}
