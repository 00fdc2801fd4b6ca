/*
 * Shows the questionnaire screen, with a toolbar titled for a survey whose back icon calls
 * onBackPressed. The toolbar is set up directly in onCreate, and the initEvent it then calls has
 * an empty body, so no other views are wired.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class CreateQuestionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_questionnaire);
        ToolbarHelper.setup(this, "问卷调查", R.mipmap.icon_back_gray, new View.OnClickListener() {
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
