/*
 * Shows a screen for entering a bank card number. When the next button is tapped, it passes the
 * typed text, as entered, to BankCardConfirmActivity as the "bankNum" extra. ButterKnife.bind has
 * to follow setContentView so the ids resolve. It must also run before initEvent, which uses
 * btnNext to attach this activity as the button's listener.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_bank_num)
    EditText etBankNum;
    @Bind(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "添加银行卡", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }


    @Override
    protected void initEvent() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btnNext is given this listener, so v is not checked. An empty field sends "" as the
        // extra.
        Intent intent = new Intent(this, BankCardConfirmActivity.class);
        intent.putExtra("bankNum", etBankNum.getText().toString());
        startActivity(intent);
    }
}
