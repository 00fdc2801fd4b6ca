/*
 * Shows a list backed by ResumeCheckAdapter, where tapping any row opens MyResumeActivity with
 * mark set to 1. onCreate binds the views and sets up the toolbar. initEvent then attaches the
 * click listener before initView attaches the adapter, an order that works because neither step
 * depends on the other.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.ResumeCheckAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class ResumeCheckActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.lv)
    ListView lv;
    private ResumeCheckAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_check);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "简历查阅", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
        initView();
    }

    private void initView() {


        mAdapter = new ResumeCheckAdapter(this);
        lv.setAdapter(mAdapter);

    }

    @Override
    protected void initEvent() {
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position and id are not passed on, so every row opens the same screen.
        Intent intent = new Intent(this, MyResumeActivity.class);
        intent.putExtra("mark", 1);
        startActivity(intent);
    }
}
