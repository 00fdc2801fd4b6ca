/*
 * Shows the live-class screen with a fixed no-courses message under a toolbar whose back icon acts
 * like the back key.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 直播课程（本版本这个界面没有接口，显示固定的说明）
 */
public class LiveClassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first because initEvent finds tv_content in it and would get null
        // otherwise.
        setContentView(R.layout.activity_live_class);
        ToolbarHelper.setup(this, "直播课程", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_content)).setText("暂无直播课程");
    }
}
