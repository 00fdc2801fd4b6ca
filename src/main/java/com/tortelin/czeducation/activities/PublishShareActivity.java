/*
 * Displays the activity_publish_share layout with no data, listeners or view bindings; onCreate
 * only calls the base class and sets that layout.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

public class PublishShareActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_share);
    }
}
