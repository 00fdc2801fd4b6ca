/*
 * Shows two teacher grids, online and popular, under a 在线答疑 toolbar, and opens TeacherActivity
 * when a teacher in either grid is tapped. onCreate binds the views before calling initEvent.
 * initEvent attaches the two adapter fields and routes item clicks from both grids to this
 * activity.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.TeacherGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class OnlineQaActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv_online_teacher)
    NoScrollGridView gvOnlineTeacher;
    @Bind(R.id.gv_popular_teacher)
    NoScrollGridView gvPopularTeacher;
    TeacherGvAdapter onlineAdapter;
    TeacherGvAdapter popularAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_qa);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        ToolbarHelper.setup(this, "在线答疑", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each grid gets its own adapter, but clicks from both come back to the single onItemClick
        // below.
        gvOnlineTeacher.setAdapter(onlineAdapter);
        gvPopularTeacher.setAdapter(popularAdapter);
        gvOnlineTeacher.setOnItemClickListener(this);
        gvPopularTeacher.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent check tells the two grids apart, but both branches start TeacherActivity with
        // no extras, so the tapped position is not passed on.
        if (parent == gvOnlineTeacher) {
            startActivity(new Intent(this, TeacherActivity.class));
        } else {
            startActivity(new Intent(this, TeacherActivity.class));
        }
    }
}
