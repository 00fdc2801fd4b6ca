/*
 * Shows the layout for personnel notices with a toolbar titled 人事信息通知 whose back icon calls
 * onBackPressed. Here the toolbar is set up in onCreate, and initEvent does nothing.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class AddInformActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inform);
        ToolbarHelper.setup(this, "人事信息通知", R.mipmap.icon_back_gray, new View.OnClickListener() {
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
