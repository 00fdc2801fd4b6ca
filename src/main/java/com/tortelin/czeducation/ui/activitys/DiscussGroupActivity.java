/*
 * Shows a discussion-group screen with fixed placeholder text and a link that opens the group
 * member list; nothing is fetched.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 讨论组：说明文字，“讨论组成员”打开成员列表（本版本这个界面没有接口）
 */
public class DiscussGroupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_group);
        ToolbarHelper.setup(this, "讨论组", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    /**
     * Runs from onCreate after setContentView, so tv_content and tv_group_member both exist in the
     * inflated layout when they are looked up.
     */
    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_content)).setText("暂无讨论内容");
        findViewById(R.id.tv_group_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the member screen without extras, so no group identifier is passed from
                // here.
                startActivity(new Intent(DiscussGroupActivity.this, GroupMemberActivity.class));
            }
        });
    }
}
