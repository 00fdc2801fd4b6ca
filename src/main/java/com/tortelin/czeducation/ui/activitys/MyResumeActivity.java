/*
 * Shows a resume screen with a certificate grid and one button whose role depends on the launching
 * intent. onCreate inflates and binds the layout and sets up the toolbar with a back action.
 * initEvent then wires the button, and initView fills the grid and reads the mark extra. The
 * button click checks the same mark to decide whether to open UpdateResumeActivity.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.MyCertificateBean;
import com.tortelin.czeducation.ui.adapter.MyCertificateAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.view.CustomGridView;
import com.tortelin.czeducation.utils.T;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class MyResumeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.gv_talents)
    CustomGridView gvTalents;
    @Bind(R.id.btn_edit)
    Button btnEdit;
    private List<MyCertificateBean.ResultMapEntity.DataListEntity> mData;
    private MyCertificateAdapter mAdapter;
    private int mMark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_resume);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "我的简历", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initEvent can run before initView because it only needs btnEdit, which ButterKnife.bind
        // has already set.
        initEvent();
        initView();
    }

    private void initView() {
        mData = new ArrayList<>();
        gvTalents.setFocusable(false);
        // The adapter is built with mData, which is empty at this point.
        mAdapter = new MyCertificateAdapter(this, mData);
        gvTalents.setAdapter(mAdapter);
        // A missing extra gives -1. Only 1 changes the button label, so every other value keeps
        // the text from the layout.
        mMark=getIntent().getIntExtra("mark",-1);
        if(mMark==1){
            btnEdit.setText("发起在线面试");
        }
    }

    @Override
    protected void initEvent() {
        btnEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
               //编辑简历

                if (mMark==1){
                    T.showShort(this,"发起在线面试");
                }else {
                    startActivity(new Intent(this, UpdateResumeActivity.class));
                }
                break;
        }
    }
}
