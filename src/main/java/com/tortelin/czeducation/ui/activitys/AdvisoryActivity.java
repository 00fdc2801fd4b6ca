/*
 * Shows the popular-questions layout with a toolbar titled 热门咨询 whose back icon calls
 * onBackPressed. ButterKnife.bind runs on this activity even though it declares no bound fields.
 * The onClick it implements has an empty body.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class AdvisoryActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory);
        ButterKnife.bind(this);
        initEvent();
    }


    @Override
    protected void initEvent() {
        ToolbarHelper.setup(this, "热门咨询", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
