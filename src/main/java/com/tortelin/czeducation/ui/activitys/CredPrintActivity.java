/*
 * Shows the certificate printing screen that CredProduct1Activity's print action opens. onCreate
 * sets the layout and a toolbar whose back icon calls onBackPressed. initEvent is empty and is not
 * called from onCreate.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 证书打印
 */
public class CredPrintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cred_print);

        ToolbarHelper.setup(this, "证书生成", R.mipmap.icon_back_gray, new View.OnClickListener() {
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
