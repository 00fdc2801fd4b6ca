/*
 * Shows a toolbar with a back button over a list whose adapter, TalentsSearchResultAdapter, is
 * built from the context alone; no search term or data is passed in.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.TalentsSearchResultAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class TalentsSearchResultActivity extends BaseActivity{

    @Bind(R.id.lv_search_result)
    ListView lvSearchResult;
    private TalentsSearchResultAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talents_search_result);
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

    /**
     * Runs after ButterKnife.bind in onCreate, which sets lvSearchResult; calling it earlier would
     * hit a null field.
     */
    private void initView() {
        mAdapter = new TalentsSearchResultAdapter(this);
        lvSearchResult.setAdapter(mAdapter);
    }

    /**
     * Overrides the base hook without adding any listeners, so the list has no item click
     * handling.
     */
    @Override
    protected void initEvent() {

    }
}
