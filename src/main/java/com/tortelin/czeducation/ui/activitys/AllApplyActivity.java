/*
 * Shows a grid for group sign-up under a toolbar titled 整体报名 whose back icon calls onBackPressed.
 * After binding, initView gives the grid a new AllApplyAdapter built with this activity as its
 * context.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.AllApplyAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.view.CustomGridView;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class AllApplyActivity extends BaseActivity {
    @Bind(R.id.gv)
    CustomGridView gv;
    private AllApplyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_baoming);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "整体报名", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
        // This must come after ButterKnife.bind, because it calls setAdapter on gv, which is null
        // until binding runs.
        initView();
    }

    private void initView() {
        mAdapter = new AllApplyAdapter(this);
        gv.setAdapter(mAdapter);
    }


    @Override
    protected void initEvent() {
    }
}
