/*
 * Shows a certificate screen with one action for generating and one for printing. onCreate binds
 * the views with ButterKnife before calling initEvent, which needs tvPrint and tvProd to be set.
 * The activity itself is the click listener for both, and onClick tells them apart by view id.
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
import com.tortelin.czeducation.utils.DialogHelper;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 证书生成1
 */
public class CredProduct1Activity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_prod)
    TextView tvProd;
    @Bind(R.id.tv_print)
    TextView tvPrint;
    @Bind(R.id.ll)
    LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cred_product1);
        ButterKnife.bind(this);

        ToolbarHelper.setup(this, "证书生成", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        tvPrint.setOnClickListener(this);
        tvProd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing. A new clickable view needs both a listener in initEvent
        // and a case here.
        switch (v.getId()) {
            case R.id.tv_prod:
                // The generate action only shows DialogHelper.saveOk's dialog and stays on this
                // screen.
                DialogHelper.saveOk(this);
                break;
            case R.id.tv_print:
                startActivity(new Intent(this, CredPrintActivity.class));
                break;
        }
    }
}
