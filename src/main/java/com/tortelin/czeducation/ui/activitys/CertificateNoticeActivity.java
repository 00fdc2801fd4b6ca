/*
 * Shows a certificate-renewal notice as fixed text under a toolbar whose back icon acts like the
 * system back key; nothing is loaded from the network.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 证书公告（本版本这个界面没有接口，显示固定的说明）
 */
public class CertificateNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initEvent, which casts tv_content from this layout and
        // sets its text; done earlier, that lookup would return null.
        setContentView(R.layout.activity_certificate_notice);
        ToolbarHelper.setup(this, "证书公告", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_content)).setText("关于2017年度建筑施工企业“三类人员”安全生产考核合格证书延续的公告：证书有效期满需要延续的，请在有效期满前3个月内提出申请。");
    }
}
