/*
 * Shows a member's score screen. onCreate inflates activity_member_score, binds its views and
 * calls initEvent, which must come after binding because it uses the bound list views. initEvent
 * sets the toolbar title to 成绩管理 with a back action, then attaches one TestLvAdapter to both the
 * recent-test and all-test lists.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.TestLvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollListView;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * Description  成员管理--成绩信息
 */
public class MemberScoreActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.lv_recent_test)
    NoScrollListView lvRecentTest;
    @Bind(R.id.lv_all_test)
    NoScrollListView lvAllTest;


    TestLvAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_score);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        ToolbarHelper.setup(this, "成绩管理", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A single adapter instance backs both lists, so they show the same rows. This activity
        // gives it only the context.
        adapter = new TestLvAdapter(this);
        lvRecentTest.setAdapter(adapter);
        lvAllTest.setAdapter(adapter);

    }
}
