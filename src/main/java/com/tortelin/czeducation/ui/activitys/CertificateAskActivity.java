/*
 * Shows a certificate consultation screen with a list filled by ConsultBackAdapter and a button
 * that opens CertificateAskApplyActivity. onCreate binds views, sets the toolbar title and back
 * action, then calls initView and initEvent in that order.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.ConsultBackAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class CertificateAskActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.btn_enter_ask)
    Button btnEnterAsk;
    ConsultBackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_ask);
        ButterKnife.bind(this);
        // The navigation click calls onBackPressed, so the toolbar back icon behaves like the
        // system back key.
        ToolbarHelper.setup(this, "证书办理咨询", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
        initEvent();
    }

    private void initView() {
        // The adapter is built from the context alone; no data is handed to it here.
        adapter = new ConsultBackAdapter(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        // The activity handles the click itself and dispatches by view id in onClick.
        btnEnterAsk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_enter_ask is matched; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.btn_enter_ask:
                startActivity(new Intent(this, CertificateAskApplyActivity.class));
                break;
        }
    }
}
