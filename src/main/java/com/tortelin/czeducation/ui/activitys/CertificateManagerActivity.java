/*
 * Acts as a certificate management menu whose four rows open the continuation, notice,
 * consultation and standard screens. onCreate binds views, sets the toolbar title and back action,
 * and calls initEvent, which registers this activity as the click listener of each row; onClick
 * then routes by view id.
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

public class CertificateManagerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_notices)
    LinearLayout llNotices;
    @Bind(R.id.ll_yanxu)
    LinearLayout llYanxu;
    @Bind(R.id.ll_ask)
    LinearLayout llAsk;
    @Bind(R.id.ll_biaozun)
    LinearLayout llBiaozun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_manager);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "证书管理", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        // All four rows share one listener, so adding a row means binding it, registering it here
        // and adding a case in onClick.
        llAsk.setOnClickListener(this);
        llBiaozun.setOnClickListener(this);
        llNotices.setOnClickListener(this);
        llYanxu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case starts the target activity with a plain intent and no extras; an unmatched id
        // does nothing.
        switch (v.getId()) {
            case R.id.ll_yanxu:
                startActivity(new Intent(this, CertificateContinueActivity.class));
                break;
            case R.id.ll_notices:
                startActivity(new Intent(this, CertificateNoticeActivity.class));
                break;

            case R.id.ll_ask:
                startActivity(new Intent(this, CertificateAskActivity.class));
                break;
            case R.id.ll_biaozun:
                startActivity(new Intent(this, CertificateStandardActivity.class));
                break;
        }
    }

}
