/*
 * Shows the consultation entry layout under a toolbar with the same title as the consultation list
 * screen and a back action; initView and initEvent have no body, so the screen only displays its
 * layout.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class CertificateAskApplyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_enterask);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "证书办理咨询", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initView has no body, so this call leaves the inflated views as they are.
        initView();
    }

    private void initView() {

    }

    @Override
    protected void initEvent() {

    }
}
