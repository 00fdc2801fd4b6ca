/*
 * Registration form that checks the phone number, password, password confirmation and verification
 * code, then asks the presenter to send a code or to register. Results come back through
 * ICommonCallback<Integer>, where the integer says which request succeeded. A sent code starts a
 * 60-second countdown on the get-code text, and a successful registration closes the activity.
 * Registration needs three runtime permissions; if any is missing it requests them, and
 * onRequestPermissionsResult continues with doRegiest. The telephone, password and verifyCode
 * fields are filled at click time and read later by doRegiest, so they must be set before it runs.
 */
package com.tortelin.czeducation.fragments;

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
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.RegisterMainFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.utils.CommonUtils;
import com.pelvizo.mainlibrary.utils.StringUtil;

public class RegisterMainFragment extends BaseFragment implements ICommonCallback<Integer> {
    private RegisterMainFragmentPresenter presenter;

    @BindView(R.id.fragment_register_main_username_et)
    EditText usernameEdit;
    @BindView(R.id.fragment_register_main_password_et)
    EditText passwordEdit;
    @BindView(R.id.fragment_register_main_confirm_password_et)
    EditText confirmPasswordEdit;
    @BindView(R.id.fragment_register_main_validation_code_et)
    EditText validationCodeEdit;
    @BindView(R.id.fragment_register_main_get_validation_code_tv)
    TextView getValidationCodeText;
    @BindView(R.id.fragment_register_main_invitation_et)
    TextView invitationText;
    @BindView(R.id.fragment_register_main_register_btn)
    Button registerButtton;
    @BindView(R.id.fragment_register_main_login_tv)
    TextView loginText;

    /**
     * Created anew for each successful code request and cancelled in onDestroyView.
     */
    private CountDownTimer timer;
    /**
     * These fields keep the values from the last register click, so doRegiest uses them even when
     * it runs later, after the permission dialog.
     */
    private String telephone;//手机号码
    private String password;//密码
    private String confirmPwd;//确认密码
    private String verifyCode;//验证码

    /**
     * onRequestPermissionsResult uses this to pick out the result of this fragment's own request.
     */
    private static final int PERMISSION_REQUEST_CODE = 10;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_register_main;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // The fragment passes itself as the callback, so results arrive in loadDataSucceed or
        // loadDataFailed.
        presenter = new RegisterMainFragmentPresenter(getContext(), this);

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.fragment_register_main_get_validation_code_tv,R.id.fragment_register_main_register_btn,R.id.fragment_register_main_login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The loading indicator is shown only when a request is actually sent. An invalid
            // number only shows an error.
            case R.id.fragment_register_main_get_validation_code_tv://获取验证码
                telephone = usernameEdit.getText().toString().trim();
                if(!CommonUtils.isValidPhoneNumber(telephone)) {
                    toastError(getString(R.string.not_valid_phone_number));
                } else {
                    presenter.getVerifyCode(telephone);
                    showLoading(false);
                }
                break;
            // Checks run in order: phone number, password format, the two passwords matching, then
            // the code. The first failure shows its message and stops the rest.
            case R.id.fragment_register_main_register_btn://注册
                telephone = usernameEdit.getText().toString().trim();
                if(!CommonUtils.isValidPhoneNumber(telephone)) {
                    toastError(getString(R.string.not_valid_phone_number));
                } else {
                    password = passwordEdit.getText().toString().trim();
                    confirmPwd = confirmPasswordEdit.getText().toString().trim();
                    if(!CommonUtils.isValidPassword(password)) {
                        toastError(getString(R.string.not_valid_password));
                    } else if(!password.equals(confirmPwd)) {
                        toastError(getString(R.string.password_not_equal));
                    } else {
                        verifyCode = validationCodeEdit.getText().toString().trim();//验证码
                        if(!CommonUtils.isValidVerifyCode(verifyCode)) {
                            toastError(getString(R.string.not_valid_verify_code));
                        } else {
                            //检查权限
                            if(checkPermission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // All three permissions are already granted, so registration goes
                                // ahead at once.
                                doRegiest();
                            } else {
                                // Registration waits for the user's answer, which arrives in
                                // onRequestPermissionsResult.
                                requestPermissions(PERMISSION_REQUEST_CODE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                    }
                }
                break;
            case R.id.fragment_register_main_login_tv:
                UIManager.jump2Login(getActivity(),false);
                break;
        }
    }

    @Override
    public void loadDataSucceed(Integer data) {
        hideLoading();
        // The integer is compared with the presenter's constants to tell a code request from a
        // registration.
        if(data == RegisterMainFragmentPresenter.GET_VERIFY_CODE) {//申请验证码成功
            toastSuccess(getString(R.string.verify_code_has_sent));
            // Runs for 60000 ms and ticks every 1000 ms. onTick shows whole seconds left, for
            // example 42500 ms shows "42 S".
            timer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getValidationCodeText.setText((millisUntilFinished / 1000) + " S");
                }

                @Override
                public void onFinish() {
                    getValidationCodeText.setClickable(true);
                    getValidationCodeText.setText(R.string.get_validation_code);//恢复显示
                }
            };
            timer.start();
            // Stays unclickable until onFinish, so a user cannot ask for another code during the
            // countdown.
            getValidationCodeText.setClickable(false);
        } else if (data == RegisterMainFragmentPresenter.USER_REGISTER) {
            // Closing the activity leaves the registration screen once sign-up succeeds.
            getActivity().finish();
            toastSuccess(getString(R.string.sign_up_succeed));
        }

    }

    @Override
    public void loadDataFailed(String message) {
        // Handles failure of either request. The get-code text stays clickable because the
        // countdown starts only on success.
        hideLoading();
        toastError(message);
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops onTick from writing to views after they are destroyed. The
        // presenter is disposed before super runs.
        if(timer != null) {
            timer.cancel();
        }
        if(presenter != null) {
            presenter.dispose();
        }
        super.onDestroyView();
    }

    public void doRegiest() {
        showLoading(false);
        String inviteCode = invitationText.getText().toString();
        // An empty invitation code is sent as null, which makes it optional.
        if(StringUtil.isEmpty(inviteCode))
            inviteCode = null;
        presenter.userRegister(telephone, password, CommonUtils.getDeviceID(getActivity()), verifyCode, inviteCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this fragment's own request code is handled here.
        if(requestCode == PERMISSION_REQUEST_CODE) {
            if(checkAllPermissionGranted(grantResults)) {
                doRegiest();
            } else {
                // If any permission is denied, it shows a hint and opens the app's settings page.
                // Registration is not retried automatically.
                toastNormal("请打开 读取手机状态 权限，否则无法登录");
                startAppDetailsSettingActivity();
            }
        }
    }
}
