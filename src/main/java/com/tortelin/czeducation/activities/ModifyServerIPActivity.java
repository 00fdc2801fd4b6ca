/*
 * Shows the current base server address and lets the user replace it at run time. initEvent writes
 * UrlSet.BASE_URL into both the label and the edit field, so the field starts with the current
 * value. Submitting assigns the trimmed input to that static field, refreshes the label and calls
 * clearRetrofit on the shared BaseHttpRequest instance.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.UrlSet;

public class ModifyServerIPActivity extends BaseActivity {

    @BindView(R.id.activity_modify_server_ip_default_header_layout)
    DefaultHeaderLayout activityModifyServerIpDefaultHeaderLayout;
    @BindView(R.id.activity_modify_server_ip_current_server_ip_tv)
    TextView activityModifyServerIpCurrentServerIpTv;
    @BindView(R.id.activity_modify_server_ip_new_server_ip_et)
    EditText activityModifyServerIpNewServerIpEt;
    @BindView(R.id.activity_modify_server_ip_submit_btn)
    Button activityModifyServerIpSubmitBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_server_ip);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        activityModifyServerIpDefaultHeaderLayout.setTitle("修改服务器地址");
        activityModifyServerIpDefaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        activityModifyServerIpCurrentServerIpTv.setText(UrlSet.BASE_URL);
        activityModifyServerIpNewServerIpEt.setText(UrlSet.BASE_URL);
    }

    @OnClick(R.id.activity_modify_server_ip_submit_btn)
    public void onViewClicked() {
        // No format check is made, so any trimmed text, even an empty string, becomes the new
        // address.
        String newIP = activityModifyServerIpNewServerIpEt.getText().toString().trim();
        // BASE_URL is static, so the new value applies to every reader in the process, not only
        // this screen.
        UrlSet.BASE_URL = newIP;
        activityModifyServerIpCurrentServerIpTv.setText(UrlSet.BASE_URL);
        // Called after BASE_URL is assigned, so the new value is already in place when
        // clearRetrofit runs.
        BaseHttpRequest.getInstance().clearRetrofit();
        toastSuccess("保存成功");
    }
}
