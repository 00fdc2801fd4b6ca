/*
 * Shows the online attendance screen: onCreate inflates its layout and sets up a toolbar titled
 * 在线考勤 whose back icon calls onBackPressed. initEvent is empty and onCreate does not call it, so
 * the screen has no other behavior here.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 在线考勤
 */
public class OnlineCheckActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_check);
        ToolbarHelper.setup(this, "在线考勤", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initEvent() {

    }
}
