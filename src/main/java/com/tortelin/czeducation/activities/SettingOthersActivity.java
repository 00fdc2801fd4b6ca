/*
 * Screen for one on/off preference, the voice helper flag, kept in SP. onCreate sets the layout
 * and binds the views before touching them, because the bound fields are null until
 * bindbutterknife runs. The switch's listener writes each change to SP. The surrounding row only
 * flips the switch, so all changes from the row also reach SP through onCheckedChanged.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.utils.SP;

public class SettingOthersActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.activity_setting_others_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.switch_voice_helper)
    SwitchCompat switchVoiceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_others);
        // Must come before initHeaderLayout and initEvent, which dereference the bound fields.
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("其他设置");
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // The listener is attached before the stored value is applied. When SP holds true,
        // setChecked(true) changes the state and fires onCheckedChanged, which writes the same
        // true back. When SP holds false, the state is unchanged and nothing fires.
        switchVoiceHelper.setOnCheckedChangeListener(this);
        if (SP.getVoiceHelperEnable(this)) {
            switchVoiceHelper.setChecked(true);
        } else {
            switchVoiceHelper.setChecked(false);
        }
    }

    @OnClick(R.id.rl_switch_sound)
    public void onViewClicked() {

        if (switchVoiceHelper.isChecked()) {
            switchVoiceHelper.setChecked(false);
        } else {
            switchVoiceHelper.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SP.setVoiceHelperEnable(this, true);
        } else {
            SP.setVoiceHelperEnable(this, false);
        }
    }

}
