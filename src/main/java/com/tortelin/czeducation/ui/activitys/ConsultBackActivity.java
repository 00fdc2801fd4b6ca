/*
 * Shows a list screen with a back-button toolbar. onCreate inflates the layout, binds lv, sets up
 * the toolbar and then attaches a ConsultBackAdapter built with this activity to the list.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.ConsultBackAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class ConsultBackActivity extends BaseActivity {

    @Bind(R.id.lv)
    ListView lv;
    private ConsultBackAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_train);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "咨询反馈", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initEvent does nothing here, so calling it before initView has no effect on the list.
        initEvent();
        initView();
    }


    /**
     * Runs after ButterKnife.bind, so lv is already set when the adapter is attached.
     */
    private void initView() {
        mAdapter = new ConsultBackAdapter(this);
        lv.setAdapter(mAdapter);

    }

    @Override
    protected void initEvent() {

    }

}
