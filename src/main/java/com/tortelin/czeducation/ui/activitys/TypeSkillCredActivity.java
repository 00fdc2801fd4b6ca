/*
 * A special operations certificate screen that opens video, exercise or live class pages. initView
 * reads "tag" from the launching intent. onClick appends "###" and the row label to it for
 * CodeVideoActivity or CodeExerciseActivity, and starts LiveClassActivity with no extras. All
 * three rows get this activity as their click listener in initEvent.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 下一步的专业培训  包含 视频，习题 和直播
 */
public class TypeSkillCredActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_video_course)
    LinearLayout llVideoCourse;
    @Bind(R.id.ll_exercise)
    LinearLayout llExercise;
    @Bind(R.id.ll_live_class)
    LinearLayout llLiveClass;
    String tag;
    String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_cred_next);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        ToolbarHelper.setup(this, "特种作业证书", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TypeSkillCredActivity.this.onBackPressed();
            }
        });
        // If the intent has no "tag" extra, this is null, and the concatenation in onClick
        // produces "null###视频课件".
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    protected void initEvent() {
        llVideoCourse.setOnClickListener(this);
        llLiveClass.setOnClickListener(this);
        llExercise.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // For example, with tag "X" the exercise row sends key "习题练习" and tag "X###习题练习".
        switch (v.getId()) {
            case R.id.ll_video_course:
                Intent intent = new Intent(this, CodeVideoActivity.class);
                intent.putExtra("key", "视频课件");
                intent.putExtra("tag", tag + "###视频课件");
                startActivity(intent);
                break;
            case R.id.ll_exercise:
                Intent intent1 = new Intent(this, CodeExerciseActivity.class);
                intent1.putExtra("key", "习题练习");
                intent1.putExtra("tag", tag + "###习题练习");
                startActivity(intent1);

                break;
            case R.id.ll_live_class:
                startActivity(new Intent(this,LiveClassActivity.class));
                break;
        }
    }
}
