/*
 * Shows four switches for chat message settings (notification, sound, vibrate, speaker) and keeps
 * them in step with the chat UI's shared settings model. initEvent reads each setting from
 * ChatUIHelper's model and opens or closes the matching switch; onViewClicked flips a switch when
 * its row is tapped and writes the new value back to the model at once. When notifications are
 * off, the sound and vibrate rows are hidden, both at start and when that switch is turned off,
 * and they reappear when it is turned on.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.chatui.ChatUIHelper;
import com.tortelin.chatui.ChatUIModel;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

/**
 * 消息设置界面
 */
public class SettingMessageActivity extends BaseActivity {

    @BindView(R.id.activity_message_settings_headerLayout)
    DefaultHeaderLayout headerLayout;

    @BindView(R.id.switch_notification)
    EaseSwitchButton switchNotification;
    @BindView(R.id.rl_switch_notification)
    RelativeLayout rlSwitchNotification;
    @BindView(R.id.switch_sound)
    EaseSwitchButton switchSound;
    @BindView(R.id.rl_switch_sound)
    RelativeLayout rlSwitchSound;
    @BindView(R.id.switch_vibrate)
    EaseSwitchButton switchVibrate;
    @BindView(R.id.rl_switch_vibrate)
    RelativeLayout rlSwitchVibrate;
    @BindView(R.id.switch_speaker)
    EaseSwitchButton switchSpeaker;
    @BindView(R.id.rl_switch_speaker)
    RelativeLayout rlSwitchSpeaker;

    /**
     * Shared settings model from ChatUIHelper; every switch takes its start state from it, and
     * each tap writes the new value back to it.
     */
    private ChatUIModel settingsModel;
    private EMOptions chatOptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_settings);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout.setTitle("消息设置");
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        settingsModel = ChatUIHelper.getInstance().getModel();
        chatOptions = EMClient.getInstance().getOptions();

        // Only the notification setting hides rows; the sound and vibrate switches still get their
        // stored state, so they are correct when the rows reappear.
        if (settingsModel.getSettingMsgNotification()) {
            switchNotification.openSwitch();
        } else {
            switchNotification.closeSwitch();
            rlSwitchSound.setVisibility(View.GONE);
            rlSwitchVibrate.setVisibility(View.GONE);
        }

        if (settingsModel.getSettingMsgSound()) {
            switchSound.openSwitch();
        } else {
            switchSound.closeSwitch();
        }

        if (settingsModel.getSettingMsgVibrate()) {
            switchVibrate.openSwitch();
        } else {
            switchVibrate.closeSwitch();
        }

        if (settingsModel.getSettingMsgSpeaker()) {
            switchSpeaker.openSwitch();
        } else {
            switchSpeaker.closeSwitch();
        }
    }

    /**
     * Clicks are bound to the four row layouts; each case reads its switch's current state to
     * decide the new one.
     */
    @OnClick({R.id.rl_switch_notification, R.id.rl_switch_sound, R.id.rl_switch_speaker, R.id.rl_switch_vibrate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_switch_notification:
                // The current state decides the new value. For example, an open notification
                // switch closes, the sound and vibrate rows hide, and the model stores false.
                if (switchNotification.isSwitchOpen()) {
                    switchNotification.closeSwitch();
                    // Hiding these rows leaves the stored sound and vibrate values unchanged.
                    rlSwitchSound.setVisibility(View.GONE);
                    rlSwitchVibrate.setVisibility(View.GONE);
                    settingsModel.setSettingMsgNotification(false);
                } else {
                    switchNotification.openSwitch();
                    rlSwitchSound.setVisibility(View.VISIBLE);
                    rlSwitchVibrate.setVisibility(View.VISIBLE);
                    settingsModel.setSettingMsgNotification(true);
                }
                break;
            case R.id.rl_switch_sound:
                if (switchSound.isSwitchOpen()) {
                    switchSound.closeSwitch();
                    settingsModel.setSettingMsgSound(false);
                } else {
                    switchSound.openSwitch();
                    settingsModel.setSettingMsgSound(true);
                }
                break;
            // The speaker row stays visible whatever the notification setting is.
            case R.id.rl_switch_speaker:
                if (switchSpeaker.isSwitchOpen()) {
                    switchSpeaker.closeSwitch();
                    settingsModel.setSettingMsgSpeaker(false);
                } else {
                    switchSpeaker.openSwitch();
                    settingsModel.setSettingMsgSpeaker(true);
                }
                break;
            case R.id.rl_switch_vibrate:
                // Same pattern as the other rows: close if open, else open, then store the
                // matching value.
                if (switchVibrate.isSwitchOpen()) {
                    switchVibrate.closeSwitch();
                    settingsModel.setSettingMsgVibrate(false);
                } else {
                    switchVibrate.openSwitch();
                    settingsModel.setSettingMsgVibrate(true);
                }
                break;
            default:break;
        }
    }
}
