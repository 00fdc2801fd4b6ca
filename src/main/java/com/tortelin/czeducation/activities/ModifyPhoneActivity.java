/*
 * Lets the user bind or change the account phone number using a verify code sent to the new
 * number. A click on the get-code text validates the number, disables that text and asks the
 * presenter for a code. A click on submit sends number, device ID and code once READ_PHONE_STATE
 * is granted, otherwise only after the permission result arrives. The presenter answers through
 * loadDataSucceed and loadDataFailed, and the fields newPhone and verifyCode carry the input
 * across the permission round trip.
 */
package com.tortelin.czeducation.activities;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.ModifyPhoneActivityPresenter;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.utils.CommonUtils;
import com.pelvizo.mainlibrary.utils.SP;

/**
 * 类名 ModifyPhoneActivity <p> 功能描述 修改手机号
 * <p>
 */
public class ModifyPhoneActivity extends BaseActivity implements ICommonCallback<String> {

    @BindView(R.id.activity_modify_phone_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_modify_phone_current_phone_tv)
    TextView currentPhoneText;
    @BindView(R.id.activity_modify_phone_new_phone_et)
    EditText newPhoneEdit;
    @BindView(R.id.activity_modify_phone_validation_code_et)
    EditText validationCodeEdit;
    @BindView(R.id.activity_modify_phone_get_validation_code_tv)
    TextView getValidationCodeText;
    @BindView(R.id.activity_modify_phone_submit_btn)
    Button submitButton;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int READ_PHONE_STATE_PERMISSION = 1;
    private ModifyPhoneActivityPresenter presenter;
    /**
     * Kept as fields, not locals, because onRequestPermissionsResult resubmits with the values
     * read at the last submit click.
     */
    private String newPhone;
    private String verifyCode;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        // When the stored telephone equals 10000000000 the title reads 绑定手机号, otherwise 更换手机号;
        // initEvent tests the same value to show 未设置.
        if ("10000000000".equals(SP.getUserTelephone(this))) {
            defaultHeaderLayout.setTitle("绑定手机号");
        } else {
            defaultHeaderLayout.setTitle("更换手机号");
        }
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
        presenter = new ModifyPhoneActivityPresenter(this, this);
        // SP.getUserTelephone is read twice here, once for the builder and once for the
        // comparison.
        StringBuilder phoneBuilder = new StringBuilder(SP.getUserTelephone(this));
        if (phoneBuilder.length() > 0 && !"10000000000".equals(SP.getUserTelephone(this))) {
            // Masks the middle digits: 13812345678 has characters 3 to 6 replaced, giving
            // 138****5678.
            phoneBuilder.replace(3, 7, "****");
            currentPhoneText.setText(phoneBuilder);
        } else {
            currentPhoneText.setText("未设置");
        }
    }

    @OnClick({R.id.activity_modify_phone_get_validation_code_tv, R.id.activity_modify_phone_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_modify_phone_get_validation_code_tv:
                newPhone = newPhoneEdit.getText().toString().trim();
                if (!CommonUtils.isValidPhoneNumber(newPhone)) {
                    toastError(getString(R.string.not_valid_phone_number));
                    return;
                }
                showLoading(false);
                // Blocks repeat requests until loadDataFailed or the countdown's onFinish makes
                // the text clickable again.
                getValidationCodeText.setClickable(false);
                presenter.getVerifyCode(newPhone);
                break;
            case R.id.activity_modify_phone_submit_btn:
                newPhone = newPhoneEdit.getText().toString().trim();
                verifyCode = validationCodeEdit.getText().toString().trim();
                if (!CommonUtils.isValidPhoneNumber(newPhone)) {
                    toastError(getString(R.string.not_valid_phone_number));
                    return;
                }
                // The device ID is read only after this check, so the presenter call happens here
                // or in onRequestPermissionsResult, never in both for one click.
                if (checkPermission(Manifest.permission.READ_PHONE_STATE)) {
                    showLoading(false);
                    presenter.modifyPhone(newPhone, CommonUtils.getDeviceID(this), verifyCode);
                } else {
                    // Asks for the two storage permissions too, so the result path needs every one
                    // of the three granted before it submits.
                    requestPermissions(READ_PHONE_STATE_PERMISSION, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_PHONE_STATE_PERMISSION) {
            // If any requested permission is refused, the user is sent to the app settings screen
            // instead of submitting.
            if (checkAllPermissionGranted(grantResults)) {
                //所有权限都已经打开
                showLoading(false);
                presenter.modifyPhone(newPhone, CommonUtils.getDeviceID(this), verifyCode);
            } else {
                toastError(getString(R.string.please_open_permission_read_phone_state_to_login));
                startAppDetailsSettingActivity();
            }
        }
    }

    @Override
    public void loadDataSucceed(String data) {
        hideLoading();
        // A null result is handled as the reply to a verify-code request and any non-null result
        // as a finished phone change.
        if (data == null) {
            //获取验证码
            if (timer != null) {
                // Cancelling an earlier timer keeps two countdowns from writing to the same text.
                timer.cancel();
            }
            timer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds by integer division: 59500 ms left shows "59 S".
                    getValidationCodeText.setText((millisUntilFinished / 1000) + " S");
                }

                @Override
                public void onFinish() {
                    getValidationCodeText.setClickable(true);
                    getValidationCodeText.setText(R.string.get_validation_code);
                }
            };
            timer.start();
            toastSuccess(getString(R.string.validation_code_has_sent));
        } else {
            //更换手机号
            SP.saveUserTelephone(this, newPhone);
            toastSuccess(getString(R.string.change_phone_succeed));
            finish();
        }
    }

    @Override
    public void loadDataFailed(String message) {
        // Re-enabled on any failure, including a failed submit, since both requests report here.
        getValidationCodeText.setClickable(true);
        hideLoading();
        toastError(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
        // Stops the countdown so onTick and onFinish no longer touch the views after destruction.
        if (timer != null) {
            timer.cancel();
        }
    }
}
