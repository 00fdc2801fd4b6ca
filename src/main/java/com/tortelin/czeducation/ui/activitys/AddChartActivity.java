/*
 * Shows the layout for leaving a message under a toolbar titled 留言. The back icon of that toolbar
 * calls onBackPressed. initEvent does this setup after setContentView, so ToolbarHelper works on
 * an activity whose content is already set.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class AddChartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chart);
        initEvent();
    }


    @Override
    protected void initEvent() {
        ToolbarHelper.setup(this, "留言", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
