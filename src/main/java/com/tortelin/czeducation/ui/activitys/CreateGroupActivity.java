/*
 * Shows a screen whose layout is set in onCreate. initEvent then only sets up a toolbar titled for
 * creating a discussion group, with a back icon that calls onBackPressed. No other view on the
 * screen is wired up here.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class CreateGroupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        initEvent();
    }

    @Override
    protected void initEvent() {
        ToolbarHelper.setup(this, "创建讨论组", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
