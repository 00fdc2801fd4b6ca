/*
 * Shows the all-inquiry layout and uses the "key" string extra of the launching intent as the
 * toolbar title, with a back icon that calls onBackPressed.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class AllInquiryActivity extends BaseActivity {
    String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_inquiry);
        initEvent();
    }


    @Override
    protected void initEvent() {
        // If the launcher omitted "key", this is null and the null value is passed to
        // ToolbarHelper as the title.
        key = getIntent().getStringExtra("key");
        ToolbarHelper.setup(this, key, R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
