/*
 * Shows a certificate generation screen whose post action leads to CredProduct1Activity. onCreate
 * sets the layout, binds the views with ButterKnife and sets up a toolbar whose back icon calls
 * onBackPressed. It then calls initEvent, which needs tvPost to be bound already.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 证书生成
 */
public class CredProductActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_post)
    TextView tvPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cred_product);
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
        // Each tap starts a new CredProduct1Activity. This screen stays on the back stack, so
        // pressing back there returns here.
        tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(CredProductActivity.this,CredProduct1Activity.class));


            }
        });

    }
}
