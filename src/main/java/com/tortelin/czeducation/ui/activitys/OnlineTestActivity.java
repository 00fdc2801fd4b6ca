/*
 * Shows the online preliminary test screen: onCreate inflates activity_online_test, sets up a
 * toolbar titled 在线初试 whose back icon calls onBackPressed, and then calls initEvent, which is
 * empty, so no further setup happens.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 线上初试
 */
public class OnlineTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_test);
        ToolbarHelper.setup(this, "在线初试", R.mipmap.icon_back_gray, new View.OnClickListener() {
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
