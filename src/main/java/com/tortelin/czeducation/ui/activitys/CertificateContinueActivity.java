/*
 * Shows a certificate reminder screen: a grid of notices from CertificateNoticeAdapter under a
 * toolbar with a back action. onCreate inflates the layout, binds views, sets up the toolbar and
 * then attaches the adapter; no click handling is registered.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.CertificateNoticeAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class CertificateContinueActivity extends BaseActivity{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.certif_notice)
    GridView certifNotice;
    CertificateNoticeAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_continue);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "证书提醒", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
    }

    private void initView() {
        // The adapter receives only the context, so whatever the grid lists comes from the adapter
        // itself.
        adapter = new CertificateNoticeAdapter(this);
        certifNotice.setAdapter(adapter);
    }

    /**
     * Overrides BaseActivity's initEvent with no body; onCreate here never calls it.
     */
    @Override
    protected void initEvent() {

    }

}
