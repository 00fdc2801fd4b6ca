/*
 * Shows a tools menu. onCreate sets the layout and header, and ButterKnife routes clicks on two
 * tool rows to onViewClicked, which opens a different activity for each row.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

/**
 * desc  : ${学习工具}
 */

public class StudyUtilsActivity extends BaseActivityT {
    @BindView(R.id.activity_study_utils_headerLayout)
    DefaultHeaderLayout headerLayout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_utils);
        // Binding also attaches the @OnClick handler below, so it has to follow setContentView, or
        // the two row ids would not yet exist.
        bindbutterknife();
        initHeaderLayout(headerLayout, "学习工具");
    }


    @OnClick({R.id.activity_study_utils_tool1Layout, R.id.activity_study_utils_tool2Layout})
    public void onViewClicked(View view) {
        // Dispatches on the clicked row's id: the first row opens FormulaAnalyticActivity and the
        // second opens BookListeningActivity, each on top of this screen.
        switch (view.getId()) {
            case R.id.activity_study_utils_tool1Layout:
                startActivity(new Intent(this, FormulaAnalyticActivity.class));
                break;
            case R.id.activity_study_utils_tool2Layout:
                startActivity(new Intent(this, BookListeningActivity.class));
                break;
        }
    }
}
