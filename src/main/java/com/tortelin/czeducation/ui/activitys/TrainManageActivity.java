/*
 * Presents five training rows and starts a new screen for whichever one is tapped. onCreate binds
 * the views, sets up the toolbar, then lets initEvent register this activity as the click listener
 * for all five rows. onClick switches on the view id. Four rows go through setNext, which opens
 * CodeVideoActivity with tag and key extras. The share row starts ShareSoapActivity directly.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class TrainManageActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_new_staff)
    RelativeLayout rlNewStaff;
    @Bind(R.id.rl_manage_course)
    RelativeLayout rlManageCourse;
    @Bind(R.id.rl_law_course)
    RelativeLayout rlLawCourse;
    @Bind(R.id.rl_case_analysis)
    RelativeLayout rlCaseAnalysis;
    @Bind(R.id.rl_share_soap)
    RelativeLayout rlShareSoap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_manage);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }


    private void initView() {
        ToolbarHelper.setup(this, "管理培训  ", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainManageActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initEvent() {
        // These fields are filled by ButterKnife.bind in onCreate, which runs before this method,
        // so they are not null here.
        rlCaseAnalysis.setOnClickListener(this);
        rlLawCourse.setOnClickListener(this);
        rlManageCourse.setOnClickListener(this);
        rlNewStaff.setOnClickListener(this);
        rlShareSoap.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatch depends only on the clicked view's id. An id with no case does nothing.
        switch (v.getId()) {
            case R.id.rl_new_staff:
                setNext("新员工培训");
                break;

            case R.id.rl_manage_course:
                setNext("新员工培训");
                break;
            case R.id.rl_law_course:
                setNext("新员工培训");
                break;
            case R.id.rl_case_analysis:
                setNext("新员工培训");
                break;
            case R.id.rl_share_soap:
                // Opened with no extras, unlike the setNext rows.
                startActivity(new Intent(this, ShareSoapActivity.class));

                break;
        }
    }

    /**
     * tag and key receive the same string, with no "###" suffix, unlike the tag the skill screens
     * build.
     */
    private void setNext(String key) {
        Intent intent = new Intent(mcontext, CodeVideoActivity.class);
        intent.putExtra("tag", key);
        intent.putExtra("key", key);
        startActivity(intent);

    }
}
