/*
 * Offers four query entries that all open AllInquiryActivity and differ only in the label passed
 * along. onCreate binds the layout and wires the rows to onClick. onClick maps each row id to its
 * label and hands it to setNext.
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

public class NetWorkSearchActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_score)
    LinearLayout llScore;
    @Bind(R.id.ll_cred)
    LinearLayout llCred;
    @Bind(R.id.ll_test)
    LinearLayout llTest;
    @Bind(R.id.ll_train)
    LinearLayout llTrain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_search);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        llCred.setOnClickListener(this);
        llScore.setOnClickListener(this);
        llTest.setOnClickListener(this);
        llTrain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_score:
                // Each label string is also the key the next screen receives, so changing one here
                // changes what AllInquiryActivity gets.
                setNext("成绩查询");
                break;
            case R.id.ll_cred:
                setNext("证书查询");
                break;
            case R.id.ll_test:
                setNext("考试查询");
                break;
            case R.id.ll_train:
                setNext("培训查询");
                break;
        }
    }

    /**
     * Puts the label under the extra name key and starts AllInquiryActivity; no result comes back
     * to this screen.
     */
    private void setNext(String key) {
        Intent intent;
        intent = new Intent(this, AllInquiryActivity.class);
        intent.putExtra("key", key);
        startActivity(intent);
    }
}
