/*
 * Shows a toolbar with a back button and two clickable rows, each opening another screen: the
 * resume-check row starts ResumeCheckActivity and the blacklist row starts BlacklistActivity. The
 * activity itself is the click listener for both rows, and its onClick picks the target by the
 * clicked view's id.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class TalentsActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.ll_check_resume)
    LinearLayout llCheckResume;
    @Bind(R.id.ll_blacklist)
    LinearLayout llBlacklist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talents);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "企业人才库", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs after ButterKnife.bind because initEvent dereferences the bound rows, which would
        // still be null before binding.
        initEvent();
    }

    @Override
    protected void initEvent() {
        llCheckResume.setOnClickListener(this);
        llBlacklist.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()){
            case R.id.ll_check_resume:
                    startActivity(new Intent(this,ResumeCheckActivity.class));
                    break;
            case R.id.ll_blacklist:
                    startActivity(new Intent(this,BlacklistActivity.class));
                    break;
        }
    }
}
