/*
 * Shows a grid titled 黑名单 whose back icon calls onBackPressed. After ButterKnife.bind, initView
 * sets a new BlackListAdapter built with this activity as its context on the grid.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.BlackListAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class BlacklistActivity extends BaseActivity {
    @Bind(R.id.gv)
    GridView gv;
    private BlackListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "黑名单", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
        // This runs after binding because gv stays null until ButterKnife.bind assigns it.
        // initEvent before it does nothing.
        initView();
    }

    private void initView() {
        mAdapter = new BlackListAdapter(this);
        gv.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {

    }


}
