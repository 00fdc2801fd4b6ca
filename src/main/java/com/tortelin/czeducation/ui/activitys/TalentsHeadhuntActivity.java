/*
 * Shows a toolbar with a back button, a grid filled by a TrainManagerAdapter and a search button
 * that opens TalentsSearchResultActivity. onCreate binds the views first, then wires the button,
 * then attaches the adapter. The last two steps do not depend on each other, but both need the
 * bound fields.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.TrainManagerAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.view.CustomGridView;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class TalentsHeadhuntActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.gv_talents)
    CustomGridView gvTalents;
    @Bind(R.id.btn_search)
    Button btnSearch;
    private TrainManagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talents_headhunting);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "人才猎头", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
        initView();
    }

    private void initView() {
        // Passes 3 as the second argument, while TrainManagerActivity passes 1 to the same adapter
        // class.
        mAdapter = new TrainManagerAdapter(this,3);
        gvTalents.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the search button is registered with this listener, so it is the only id handled.
        switch (v.getId()){
            case R.id.btn_search:
                    startActivity(new Intent(this,TalentsSearchResultActivity.class));
                    break;
        }
    }
}
