/*
 * Shows the legal case screen. onCreate sets the layout and calls initEvent, which only sets up a
 * toolbar titled for legal cases with a back icon that calls onBackPressed. No other views are
 * bound or wired here.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 确定案例
 */
public class DefiniteCaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_definite_case);
        initEvent();
    }

    @Override
    protected void initEvent() {
        ToolbarHelper.setup(this, "法律案例", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
