/*
 * Displays the function-description screen. onCreate sets its layout and a toolbar whose back icon
 * returns to the previous screen, and the screen has no other interaction.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class FunctionDeclarationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_declaration);
        ToolbarHelper.setup(this, "功能说明", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Left empty, and onCreate does not call it, unlike the other activities.
     */
    @Override
    protected void initEvent() {

    }
}
