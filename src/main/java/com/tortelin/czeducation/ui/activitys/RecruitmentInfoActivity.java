/*
 * Shows a recruitment grid and opens the detail screen when any cell is tapped. onCreate binds
 * gvTalents and sets up the toolbar with a back icon. initEvent then registers this activity as
 * the grid's click listener, and initView fills the grid through a TrainManagerAdapter.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.TrainManagerAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.view.CustomGridView;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class RecruitmentInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TrainManagerAdapter mAdapter;

    @Bind(R.id.gv_talents)
    CustomGridView gvTalents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_info);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "招聘信息", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
        initView();
    }

    private void initView() {
        // The adapter gets only this context and the number 2, so no row data is passed to it from
        // this activity.
        mAdapter = new TrainManagerAdapter(this, 2);
        gvTalents.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        gvTalents.setOnItemClickListener(this);
    }

    /**
     * Every cell opens the same detail screen. position and id are not put on the intent, so the
     * detail screen cannot tell which cell was tapped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, RecruitmentDetailActivity.class));
    }
}
