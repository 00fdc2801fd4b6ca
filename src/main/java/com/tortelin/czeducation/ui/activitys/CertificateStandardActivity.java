/*
 * Shows the certificate application standard as fixed text under a toolbar whose back icon acts
 * like the system back key; no request is made.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 证书标准（本版本这个界面没有接口，显示固定的说明）
 */
public class CertificateStandardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the layout first, because initEvent looks up tv_content in it, and before
        // setContentView that lookup would return null.
        setContentView(R.layout.activity_certificate_standard);
        ToolbarHelper.setup(this, "证书标准", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_content)).setText("岗位证书申领标准：具有相应专业中专及以上学历，从事本岗位工作满一年，参加岗位培训并考试合格。");
    }
}
