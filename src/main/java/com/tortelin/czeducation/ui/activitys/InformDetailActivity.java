/*
 * Shows a notice-detail screen that sets its layout, binds views and configures a toolbar whose
 * back icon calls onBackPressed. initView and initEvent are empty, so no other content is loaded
 * or wired.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class InformDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform_detail);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "通知详情", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Called in the same order as IndustryNewsActivity; both methods currently do nothing.
        initEvent();
        initView();
    }

    private void initView() {
    }

    @Override
    protected void initEvent() {

    }
}
