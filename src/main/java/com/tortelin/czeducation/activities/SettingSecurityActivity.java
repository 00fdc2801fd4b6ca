/*
 * Security settings screen with two rows, one opening gesture-lock setup and one opening password
 * change. The password row is shown only when SP holds a non-empty telephone. That check runs in
 * onResume, so it is redone every time the screen returns to the foreground. Clicks on both rows
 * go through one handler that branches on the view id.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.utils.SP;

public class SettingSecurityActivity extends BaseActivity {

    @BindView(R.id.activity_settings_security_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_settings_security_setup_gesture_layout)
    RelativeLayout setupGestureLayout;
    @BindView(R.id.activity_settings_security_reset_password_layout)
    RelativeLayout resetPasswordLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_security);
        // Binding must precede initHeaderLayout, which uses defaultHeaderLayout.
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("安全设置");
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A null or empty stored telephone hides the password row. Because this runs on each
        // resume, a telephone saved while another screen was open makes the row appear on return.
        if (SP.getUserTelephone(this) == null || SP.getUserTelephone(this).isEmpty()) {
            resetPasswordLayout.setVisibility(View.GONE);
        } else {
            resetPasswordLayout.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.activity_settings_security_setup_gesture_layout, R.id.activity_settings_security_reset_password_layout})
    public void onViewClicked(View view) {
        Intent intent;
        // Only the two ids listed in @OnClick reach this switch, so there is no default case.
        switch (view.getId()) {
            case R.id.activity_settings_security_setup_gesture_layout:
                intent = new Intent(this, LockSetupActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_settings_security_reset_password_layout:
                intent = new Intent(this, ModifyPasswordActivity.class);
                // Sends isLogined=true, the same extra that SettingsActivity sends when it opens
                // this screen.
                intent.putExtra("isLogined",true);
                startActivity(intent);
                break;
        }
    }
}
