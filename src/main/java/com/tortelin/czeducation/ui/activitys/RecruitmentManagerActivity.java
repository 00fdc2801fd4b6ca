/*
 * Shows a menu of six recruitment-management entries and opens a separate activity for whichever
 * entry is tapped. onCreate sets the layout and binds the six entry layouts through ButterKnife.
 * It then adds a toolbar with a title, whose back icon calls onBackPressed, and finally calls
 * initEvent. initEvent registers the activity itself as the single click listener on every entry,
 * and onClick picks the target screen from the tapped view's id. initEvent depends on the fields
 * that ButterKnife.bind fills, so it must stay after that call.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class RecruitmentManagerActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.ll_post_job)
    LinearLayout llPostJob;  //发布职位
    @Bind(R.id.ll_question_survey)
    LinearLayout llQuestionSurvey;  //问卷调查
    @Bind(R.id.ll_online_check)
    LinearLayout llOnlineCheck;   //在线面试
    @Bind(R.id.ll_telants)
    LinearLayout llTelants;   //发布人才信息
    @Bind(R.id.ll_ahaopin_info)
    LinearLayout llZhaopinInfo;  //招聘信息
    @Bind(R.id.ll_headhunting)
    LinearLayout llHeadhunting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_manager);
        // Binding finds the views inside the content view, so it has to follow setContentView.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "招聘管理", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        // One shared listener serves all six entries. A new entry therefore needs both a listener
        // here and a matching case in onClick.
        llPostJob.setOnClickListener(this);
        llQuestionSurvey.setOnClickListener(this);
        llOnlineCheck.setOnClickListener(this);
        llTelants.setOnClickListener(this);
        llZhaopinInfo.setOnClickListener(this);
        llHeadhunting.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Dispatches on the view id. An id with no case falls through the switch and does nothing.
        switch (view.getId()){
            case R.id.ll_post_job:
                startActivity(new Intent(this,PostJobActivity.class));
                break;
            case R.id.ll_question_survey:
                startActivity(new Intent(this,QuestionSurveyActivity.class));
                break;
            case R.id.ll_online_check:
                startActivity(new Intent(this,OnlineInterviewActivity.class));
                break;
            case R.id.ll_telants:
                startActivity(new Intent(this,TalentsActivity.class));
                break;
            // The entry bound to ll_ahaopin_info, which is the llZhaopinInfo field, opens
            // RecruitmentInfoActivity.
            case R.id.ll_ahaopin_info:
                startActivity(new Intent(this,RecruitmentInfoActivity.class));
                break;
            case R.id.ll_headhunting:
                startActivity(new Intent(this,TalentsHeadhuntActivity.class));
                break;
        }
    }
}
