/*
 * Offers a skill training menu whose video and exercise rows open CodeVideoActivity and
 * CodeExerciseActivity. onCreate binds the views, sets up the toolbar, then calls initEvent, which
 * sets tag and registers this activity as the click listener for those two rows. onClick switches
 * on the clicked view's id. It sends a tag made of tag, "###" and the row label, and also sends
 * the label on its own as key.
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

public class SkillTrainActivity extends BaseActivity implements View.OnClickListener {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_train_next);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        ToolbarHelper.setup(this, "技能培训", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkillTrainActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initEvent() {
        // tag must be set before any click, since onClick concatenates it. Because initEvent runs
        // from onCreate, that is always true. For example, the video row sends tag "技能培训###视频课件"
        // and key "视频课件".
        tag = "技能培训";
        llExercise.setOnClickListener(this);
        llVideoCourse.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Views with any other id match no case, so nothing happens for them.
        switch (v.getId()) {
            case R.id.ll_video_course:
                Intent intent = new Intent(mcontext, CodeVideoActivity.class);
                intent.putExtra("tag", tag + "###视频课件");
                intent.putExtra("key", "视频课件");
                startActivity(intent);

                break;
            case R.id.ll_exercise:

                Intent intent1 = new Intent(mcontext, CodeExerciseActivity.class);
                intent1.putExtra("tag", tag + "###习题练习");
                intent1.putExtra("key", "习题练习");
                startActivity(intent1);
                break;
        }
    }
}
