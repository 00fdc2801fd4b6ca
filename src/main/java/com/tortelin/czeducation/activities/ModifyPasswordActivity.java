/*
 * Resets a password using a phone number and an SMS verification code. A logged-in user's number
 * comes from SP and is shown masked, while a logged-out user types it in. onViewClicked validates
 * the input and calls ModifyPasswordActivityPresenter either to request a code or to reset the
 * password. Both replies return through loadDataSucceed as an Integer: 0 starts a 60-second
 * countdown on the get-code text, and 1 closes the screen. Failures arrive in loadDataFailed, and
 * the loading indicator shown for each request is hidden in both callbacks.
 */
package com.tortelin.czeducation.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.ModifyPasswordActivityPresenter;
import com.tortelin.czeducation.observer.SmsContentObserver;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.utils.CommonUtils;
import com.pelvizo.mainlibrary.utils.SP;

public class ModifyPasswordActivity extends BaseActivity implements ICommonCallback<Integer> {

    @BindView(R.id.activity_modify_password_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_modify_password_username_et)
    EditText usernameEdit;
    @BindView(R.id.activity_modify_password_validation_code_et)
    EditText validationCodeEdit;
    @BindView(R.id.activity_modify_password_get_validation_code_tv)
    TextView getValidationCodeText;
    @BindView(R.id.activity_modify_password_new_password_et)
    EditText newPasswordEdit;
    @BindView(R.id.activity_modify_password_submit_btn)
    Button submitButton;
    @BindView(R.id.activity_modify_password_current_phone_tv)
    TextView currentPhoneText;
    @BindView(R.id.activity_modify_password_current_phone_layout)
    LinearLayout currentPhoneLayout;

    private ModifyPasswordActivityPresenter presenter;
    /**
     * The last values sent to the presenter, captured at click time.
     */
    private String telephone;
    private String verifyCode;
    private String newPassword;
    /**
     * Countdown started after a code is sent; kept so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Set from the intent extra "isLogined" in onResume; onViewClicked reads it to choose where
     * the phone number comes from.
     */
    private boolean isLogined;

    private SmsContentObserver smsContentObserver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("重置密码");
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        presenter = new ModifyPasswordActivityPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the visible fields always follow the intent's current extra.
        isLogined = getIntent().getBooleanExtra("isLogined", false);
        //是否已登陆
        if (isLogined) {
            usernameEdit.setVisibility(View.GONE);
            currentPhoneLayout.setVisibility(View.VISIBLE);
            // Masks the middle digits, e.g. "12345678901" becomes "123****8901". For 4 to 6
            // characters the end is clamped, so "12345" becomes "123****", while a 1- or
            // 2-character value makes replace throw StringIndexOutOfBoundsException.
            StringBuilder phoneBuilder = new StringBuilder(SP.getUserTelephone(this));
            if (phoneBuilder.length() > 0) {
                phoneBuilder.replace(3, 7, "****");
                currentPhoneText.setText(phoneBuilder);
            } else {
                currentPhoneText.setText("未设置");
            }
        } else {
            usernameEdit.setVisibility(View.VISIBLE);
            currentPhoneLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onTick from writing to the text view after the activity is gone;
        // the presenter is released before the superclass tears down.
        if (timer != null)
            timer.cancel();
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }

    @OnClick({R.id.activity_modify_password_get_validation_code_tv, R.id.activity_modify_password_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_modify_password_get_validation_code_tv:
                // Logged-in users send their stored number without a format check. Others must
                // pass isValidPhoneNumber, and on failure break leaves the switch with no request
                // made.
                if (isLogined)
                    telephone = SP.getUserTelephone(this);
                else {
                    telephone = usernameEdit.getText().toString().trim();
                    if (!CommonUtils.isValidPhoneNumber(telephone)) {
                        toastError(getString(R.string.not_valid_phone_number));
                        break;
                    }
                }
                presenter.getVerifyCode(telephone);
                showLoading(false);
                break;
            case R.id.activity_modify_password_submit_btn:
                if (isLogined)
                    telephone = SP.getUserTelephone(this);
                else {
                    telephone = usernameEdit.getText().toString().trim();
                    if (!CommonUtils.isValidPhoneNumber(telephone)) {
                        toastError(getString(R.string.not_valid_phone_number));
                        break;
                    }
                }
                // Checks run in the order phone, code, password; the first failure shows its error
                // toast and stops before any request.
                verifyCode = validationCodeEdit.getText().toString().trim();
                if (!CommonUtils.isValidVerifyCode(verifyCode)) {
                    toastError(getString(R.string.not_valid_verify_code));
                    break;
                }
                newPassword = newPasswordEdit.getText().toString().trim();
                if (!CommonUtils.isValidPassword(newPassword)) {
                    toastError(getString(R.string.not_valid_password));
                    break;
                }
                showLoading(false);
                presenter.resetPwd(telephone, newPassword, verifyCode);
                break;
        }
    }

    @Override
    public void loadDataSucceed(Integer data) {
        hideLoading();
        //获取验证码
        if (data == 0) {
            // 60 000 ms in 1 000 ms ticks, where integer division gives whole seconds, e.g. 42 500
            // ms left shows "42 S". The text stays unclickable until onFinish restores the label
            // and clickability.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getValidationCodeText.setText(millisUntilFinished / 1000 + " S");
                }

                @Override
                public void onFinish() {
                    getValidationCodeText.setClickable(true);
                    getValidationCodeText.setText(R.string.get_validation_code);
                }
            };
            timer.start();
            getValidationCodeText.setClickable(false);
            toastSuccess(getString(R.string.validation_code_has_sent));
        }
        //重置密码
        else if (data == 1) {
            if (getIntent().getBooleanExtra("isLogined ", false)) {
            }
            toastSuccess(getString(R.string.password_has_reset));
            // Closes the screen once the reset succeeds; a code other than 0 or 1 only hides the
            // loading indicator.
            finish();
        }
    }

    @Override
    public void loadDataFailed(String message) {
        // Clears the loading indicator shown before either request so the form can be used again.
        hideLoading();
        toastError(message);
    }

    private void registerSmsContentObservers() {
        Uri smsUri = Uri.parse("content://sms/");
        getContentResolver().registerContentObserver(smsUri, true,
                smsContentObserver);
    }

    private void unRegisterSmsContentObservers() {
        if (smsContentObserver != null) {
            getContentResolver().unregisterContentObserver(smsContentObserver);
        }
    }
}
