/*
 * Shows the teacher layout with a toolbar whose back icon calls onBackPressed; it binds no views.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class TeacherActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        initEvent();
    }

    /**
     * Holds the toolbar setup, which onCreate runs only after setContentView has installed the
     * layout.
     */
    @Override
    protected void initEvent() {
        ToolbarHelper.setup(this, "老师", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
