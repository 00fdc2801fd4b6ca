/*
 * Second step of adding a bank card. It shows the number passed from AddBankCardActivity in an
 * editable field, with the cursor placed at its end. The toolbar is titled 添加银行卡 and its back icon
 * calls onBackPressed. iniView must run after ButterKnife.bind because it writes to etBankNum.
 * initEvent then attaches this activity as the confirm button's listener, whose onClick has an
 * empty body.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class BankCardConfirmActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_bank_num)
    EditText etBankNum;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.btn_yzm)
    Button btnYzm;
    private String bankNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_confirm);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "添加银行卡", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iniView();
        initEvent();
    }

    /**
     * Reads the "bankNum" extra. A null or empty value leaves the field's text unchanged. For
     * example, "6222" fills the field and puts the cursor at position 4.
     */
    private void iniView() {
        bankNum = getIntent().getStringExtra("bankNum");
        if (!TextUtils.isEmpty(bankNum)) {
            etBankNum.setText(bankNum);
        }
        // Moves the cursor after the last character. This reads bankNum.length(); with a missing
        // "bankNum" extra or "" the cursor goes to 0.
        etBankNum.setSelection(bankNum == null ? 0 : bankNum.length());
    }


    @Override
    protected void initEvent() {
        // Only btnConfirm receives this listener, so btnYzm gets no click handling from this
        // class.
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
