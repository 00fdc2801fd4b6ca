/*
 * Shows the discussion-group member screen. onCreate sets the layout, binds the views and then
 * runs initEvent, which sets the toolbar title with a back button that calls onBackPressed.
 * initEvent also fills the name list with seven student labels.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.MemberGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论组成员
 */
public class GroupMemberActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv)
    NoScrollGridView gv;
    MemberGvAdapter adapter;
    List<String> name=new ArrayList<>();
    /**
     * Number for the next label; it starts at 0 and is advanced only in initEvent.
     */
    int studentIndex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        initEvent();

    }

    @Override
    protected void initEvent() {
        ToolbarHelper.setup(this, "讨论组成员", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The post-increment uses the current value first, so the seven calls add 学生0 through 学生6
        // and leave studentIndex at 7.
        name.add("学生"+(studentIndex++));
        name.add("学生"+(studentIndex++));
        name.add("学生"+(studentIndex++));
        name.add("学生"+(studentIndex++));
        name.add("学生"+(studentIndex++));
        name.add("学生"+(studentIndex++));
        name.add("学生"+(studentIndex++));


    }
}
