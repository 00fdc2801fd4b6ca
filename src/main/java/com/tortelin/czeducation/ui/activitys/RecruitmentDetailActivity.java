/*
 * Opens the recruitment detail screen that RecruitmentInfoActivity starts from any grid cell. It
 * inflates its layout and sets the toolbar title and a back icon that calls onBackPressed. It then
 * runs an empty initEvent, so it never reads extras from its starting intent.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class RecruitmentDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_detail);

        ToolbarHelper.setup(this, "招聘详情", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {

    }
}
