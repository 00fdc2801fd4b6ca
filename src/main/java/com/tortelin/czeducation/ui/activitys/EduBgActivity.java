/*
 * Shows the education-background menu and opens CommonKzActivity for whichever of four rows is
 * tapped. onCreate inflates the layout, binds the views, sets up the toolbar and then registers
 * this activity as the click listener of each row. onClick maps the row id to a category key, and
 * setText builds the launch intent from that key.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 学历教育页面对应的activity
 */
public class EduBgActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_self)
    LinearLayout llSelf;
    @Bind(R.id.ll_remote)
    LinearLayout llRemote;
    @Bind(R.id.ll_yeda)
    LinearLayout llYeda;
    @Bind(R.id.ll_totest)
    LinearLayout llTotest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_bg);
        // Binding has to happen before initEvent, since the row fields are null until then and
        // setOnClickListener would fail on them.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        ToolbarHelper.setup(this, "学历教育", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initEvent() {

        llRemote.setOnClickListener(this);
        llSelf.setOnClickListener(this);
        llTotest.setOnClickListener(this);
        llYeda.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id outside the four rows falls through the switch and starts nothing.
        switch (v.getId()) {
            case R.id.ll_self:
                setText("自考");
                break;
            case R.id.ll_remote:
                setText("远程");
                break;
            case R.id.ll_yeda:
                setText("夜大");
                break;
            case R.id.ll_totest:
                setText("成考");
                break;
        }
    }

    private void setText(String key) {

        Intent i = new Intent(mcontext, CommonKzActivity.class);
        i.putExtra("key", key);
        // The tag is the screen title joined to the key with three hashes, so tapping the remote
        // row sends key "远程" and tag "学历教育###远程".
        i.putExtra("tag", "学历教育###" + key);
        startActivity(i);

    }

}
