/*
 * Shows the survey screen with a fixed no-active-survey message under a toolbar whose back icon
 * acts like the back key.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 问卷调查（本版本这个界面没有接口，显示固定的说明）
 */
public class QuestionSurveyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initEvent, because initEvent looks up tv_content here and would
        // get null before it exists.
        setContentView(R.layout.activity_question_survey);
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
        ((TextView) findViewById(R.id.tv_content)).setText("暂无进行中的问卷调查");
    }
}
