/*
 * Shows the layout for joining a discussion group with a toolbar titled 加入讨论组 whose back icon
 * calls onBackPressed. The toolbar setup runs in initEvent after setContentView.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class AddtoGroupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addto_group);
        initEvent();
    }


    @Override
    protected void initEvent() {
        ToolbarHelper.setup(this, "加入讨论组", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
