/*
 * Lets the user turn three message options on or off: receiving new messages, the alert tone and
 * vibration. initEvent gets the shared model from the ChatUIHelper instance and copies its three
 * flags into the checkboxes before attaching the listeners. Each later toggle is written straight
 * back to that model through onCheckedChanged.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.chatui.ChatUIHelper;
import com.tortelin.chatui.ChatUIModel;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.ShowLog;

/**
 * 消息接受的设置页面
 */
public class MsgNotifySetting extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.Dzw_Activity_MsgNotifySetting_backLayout)
    RelativeLayout backLayout;

    @Bind(R.id.Dzw_receiveNewMessage_checkbox)
    CheckBox receiveNewMsgCB;
    @Bind(R.id.Dzw_ActivityMsgNotify_toneCheckBox)
    CheckBox toneCB;
    @Bind(R.id.Dzw_ActivityMsgNotify_vibrateCheckBox)
    CheckBox vitrateCB;

    /**
     * This is the model returned by ChatUIHelper.getInstance().getModel(), and it is assigned once
     * in initEvent. Changes are written to it directly, with no separate save step.
     */
    private ChatUIModel settingModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AddStatusBarPadding
                .getViewGroup(
                        getApplicationContext(),
                        LayoutInflater.from(getApplicationContext()).inflate(
                                R.layout.dzw_activity_msgnotifysetting, null)));
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        settingModel = ChatUIHelper.getInstance().getModel();
        ShowLog.E("model", "------ " + settingModel.getSettingMsgNotification());
        // The boxes are filled before the listeners are attached, so loading the stored values
        // does not trigger writes back to the model.
        receiveNewMsgCB.setChecked(settingModel.getSettingMsgNotification());
        toneCB.setChecked(settingModel.getSettingMsgSound());
        vitrateCB.setChecked(settingModel.getSettingMsgVibrate());

        receiveNewMsgCB.setOnCheckedChangeListener(this);
        toneCB.setOnCheckedChangeListener(this);
        vitrateCB.setOnCheckedChangeListener(this);
        // The back layout goes through onBackPressed, so it behaves the same as the system back
        // key.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The buttons are matched by identity against the bound fields; a button that is none of
        // the three is ignored.
        if (buttonView == receiveNewMsgCB) {
            settingModel.setSettingMsgNotification(isChecked);
        } else if (buttonView == toneCB) {
            settingModel.setSettingMsgSound(isChecked);
        } else if (buttonView == vitrateCB) {
            settingModel.setSettingMsgVibrate(isChecked);
        }
    }
}
