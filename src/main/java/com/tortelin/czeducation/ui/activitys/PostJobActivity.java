/*
 * Opens the post-job screen. It inflates its layout and uses ToolbarHelper to set the toolbar
 * title and a back icon that calls onBackPressed. initEvent has an empty body, so the screen
 * registers no further listeners.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class PostJobActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_job);
        ToolbarHelper.setup(this, "发布招聘", R.mipmap.icon_back_gray, new View.OnClickListener() {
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
