/*
 * Login screen that signs a user in by phone number with a password, by phone number with a
 * verification code, or through WeChat authorization, and hands each request to
 * LoginActivityPresenter. The presenter answers through loadDataSucceed with one of the four int
 * constants, or through loadDataFailed with a message. A successful phone login saves the number,
 * plus the password for password login, to the local table that also fills the username drop-down;
 * then MainActivity opens unless the screen was started with the invalidLogin flag, an event is
 * posted and the screen finishes. Every login path first checks phone-state and storage
 * permissions; when they are missing it requests them with a request code, and
 * onRequestPermissionsResult resumes the same path. A mode toggle switches the second field
 * between password and code input, and a 60-second countdown blocks repeated code requests.
 */
package com.tortelin.czeducation.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.tortelin.czeducation.MainActivity;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.LoginActivityPresenter;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.BaseEventModel;
import com.pelvizo.mainlibrary.dataModelSet.models.LoginedUserModel;
import com.pelvizo.mainlibrary.utils.CommonUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;
import com.pelvizo.mainlibrary.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements ICommonCallback<Integer> {

    /**
     * Tag for the WeChat log lines below.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * These values serve as the result codes passed to loadDataSucceed, and the first two also as
     * the loginMode values.
     */
    public static final int SIGN_IN_BY_PASSWORD = 0;
    public static final int SIGN_IN_BY_VALIDATION_CODE = 1;
    public static final int GET_VERIFY_CODE = 2;
    public static final int SIGN_IN_BY_WECHAT = 3;

    @BindView(R.id.activity_login_username_et)
    AppCompatAutoCompleteTextView usernameEdit;
    @BindView(R.id.activity_login_password_et)
    EditText passwordEdit;
    @BindView(R.id.activity_login_get_validation_code_tv)
    TextView getValidationCodeText;
    @BindView(R.id.activity_login_forgot_password_tv)
    TextView forgotPasswordText;
    @BindView(R.id.activity_login_sign_in_by_password_layout)
    RelativeLayout signInByPasswordLayout;
    @BindView(R.id.activity_login_sign_in_btn)
    Button signInButton;
    @BindView(R.id.activity_login_register_tv)
    TextView registerText;
    @BindView(R.id.activity_login_login_mode_tv)
    TextView loginModeText;

    /**
     * Captured when a button is clicked, so that doLogin can reuse them after a permission prompt
     * and loadDataSucceed can save the account.
     */
    private String telephone;
    private String password;
    private String verifyCode;

    private LoginActivityPresenter presenter;
    private ArrayAdapter<String> usernameAdapter;

    /**
     * The two request codes tell onRequestPermissionsResult whether to resume the phone login or
     * the WeChat login.
     */
    private final int PERMISSION_REQUEST_CODE = 10;
    private final int PERMISSION_REQUEST_CODE_BY_WFCHAT = 11;

    /**
     * Changed only through refreshUI when the mode text is tapped; the sign-in button reads it to
     * choose password or code login.
     */
    private int loginMode = SIGN_IN_BY_PASSWORD;
    /**
     * Time of the last back press that showed the exit toast; 0 means the next press only shows
     * the toast.
     */
    private long exitTime = 0;

    /**
     * Non-null only while a code countdown runs; loadDataFailed uses this to decide whether to
     * re-enable the code button.
     */
    private CountDownTimer timer;
    private boolean invalidLogin = false;  //账号登录失效标志位

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedAddBar(false);
        // setContentView must come before bindbutterknife and initEvent, because initEvent uses
        // the bound usernameEdit and passwordEdit.
        setContentView(R.layout.activity_login);
        setSwipeBackEnable(false);
        // The translucent status bar and the fullscreen layout flags let the login layout draw
        // behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Defaults to false when the starting intent has no such extra, which is the normal
        // launch.
        invalidLogin = getIntent().getBooleanExtra("invalidLogin", false);

        presenter = new LoginActivityPresenter(this, this);
        // Every saved account supplies its phone number to the drop-down; the list stays empty on
        // first use.
        List<LoginedUserModel> loginedUserModels = DataSupport.findAll(LoginedUserModel.class);

        final List<String> userNameList = new ArrayList<>();
        if (loginedUserModels != null && !loginedUserModels.isEmpty()) {
            for (LoginedUserModel userModel : loginedUserModels) {
                userNameList.add(userModel.getTelephone());
            }
        }
        usernameAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, userNameList);
        usernameEdit.setAdapter(usernameAdapter);
        // Picking a suggestion looks up the saved row by phone number and fills in its password,
        // but only in password mode and only when a non-empty password was stored.
        usernameEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoginedUserModel model = DataSupport.where("telephone =?", (String) parent.getItemAtPosition(position))
                                                    .findFirst(LoginedUserModel.class);
                if (model != null && !StringUtil.isEmpty(model.getPassword())
                        && loginMode == SIGN_IN_BY_PASSWORD) {
                    passwordEdit.setText(model.getPassword());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.activity_login_get_validation_code_tv, R.id.activity_login_forgot_password_tv,
            R.id.activity_login_register_tv, R.id.activity_login_sign_in_btn,
            R.id.activity_login_login_mode_tv, R.id.activity_login_sign_in_wechat_ib, R.id
                    .activity_login_username_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_login_username_et:
                // Tapping the field opens the full suggestion list without the user having to type
                // first.
                usernameEdit.showDropDown();
                break;
            case R.id.activity_login_get_validation_code_tv:
                telephone = usernameEdit.getText()
                                        .toString()
                                        .trim();
                if (!CommonUtils.isValidPhoneNumber(telephone)) {
                    toastError(getString(R.string.not_valid_phone_number));
                } else {
                    // Disabled so a second request cannot start while one is pending; the
                    // countdown's onFinish or loadDataFailed turns it back on.
                    getValidationCodeText.setClickable(false);
                    presenter.getVerifyCode(telephone);
                }
                break;
            case R.id.activity_login_forgot_password_tv:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.activity_login_register_tv:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_login_sign_in_btn:
                telephone = usernameEdit.getText()
                                        .toString()
                                        .trim();
                // Checks run in order: phone number, then password or code format, then
                // permissions; the first failure stops the click with a toast.
                if (!CommonUtils.isValidPhoneNumber(telephone)) {
                    toastError(getString(R.string.not_valid_phone_number));
                } else if (loginMode == SIGN_IN_BY_PASSWORD) {
                    password = passwordEdit.getText()
                                           .toString()
                                           .trim();
                    if (!CommonUtils.isValidPassword(password)) {
                        toastError(getString(R.string.not_valid_password));
                    } else if (checkPermission(new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,})) {
                        showLoading(false);
                        presenter.userLoginByPassword(telephone, password, CommonUtils.getDeviceID(LoginActivity.this));
                    } else {
                        // Login is not started here; once the user grants the permissions,
                        // onRequestPermissionsResult calls doLogin with the telephone and password
                        // already stored.
                        requestPermissions(PERMISSION_REQUEST_CODE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else if (loginMode == SIGN_IN_BY_VALIDATION_CODE) {
                    verifyCode = passwordEdit.getText().toString().trim();
                    if (!CommonUtils.isValidVerifyCode(verifyCode)) {
                        toastError(getString(R.string.not_valid_verify_code));
                    } else if (checkPermission(new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,})) {
                        showLoading(false);
                        presenter.userLoginByVerifyCode(telephone, verifyCode, CommonUtils.getDeviceID(LoginActivity.this));
                    } else {
                        requestPermissions(PERMISSION_REQUEST_CODE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
                break;
            case R.id.activity_login_sign_in_wechat_ib:
                if (checkPermission(new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,})) {
                    loginByWechat();
                } else {
                    requestPermissions(PERMISSION_REQUEST_CODE_BY_WFCHAT,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.activity_login_login_mode_tv:
                // refreshUI returns the new mode, so the field only changes through this
                // assignment.
                loginMode = refreshUI(loginMode);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field; it switches between the two modes and returns the other
     * one, for example 0 gives 1 with the code UI, and any other value comes back unchanged.
     */
    private int refreshUI(int loginMode) {
        // Cleared so that text typed in one mode is not sent as the other, for example a password
        // sent as a code.
        passwordEdit.getText().clear();
        if (loginMode == SIGN_IN_BY_PASSWORD) {
            loginMode = SIGN_IN_BY_VALIDATION_CODE;
            getValidationCodeText.setVisibility(View.VISIBLE);
            loginModeText.setText(R.string.sign_in_by_password);
            passwordEdit.setHint(R.string.validation_code);
            forgotPasswordText.setVisibility(View.INVISIBLE);
            // Codes are limited to 6 characters, and input type 2 is InputType.TYPE_CLASS_NUMBER,
            // which brings up a numeric keyboard.
            passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            passwordEdit.setInputType(2);
        } else if (loginMode == SIGN_IN_BY_VALIDATION_CODE) {
            loginMode = SIGN_IN_BY_PASSWORD;
            getValidationCodeText.setVisibility(View.GONE);
            forgotPasswordText.setVisibility(View.VISIBLE);
            loginModeText.setText(R.string.sign_in_by_validation_code);
            passwordEdit.setHint(R.string.password);
            signInByPasswordLayout.setVisibility(View.VISIBLE);
            // Switching back allows 20 characters again and masks the text as a password.
            passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return loginMode;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not touch views after destroy, and lets the
        // presenter release its pending work.
        if (timer != null) timer.cancel();
        if (presenter != null) presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void loadDataSucceed(Integer data) {
        hideLoading();
        // The two phone logins save the account and then fall through into the WeChat case, so all
        // three share the success steps.
        switch (data) {
            case SIGN_IN_BY_PASSWORD:
            case SIGN_IN_BY_VALIDATION_CODE:
                // An existing row is updated rather than duplicated; a new row is created only for
                // a number seen for the first time.
                LoginedUserModel model = DataSupport.where("telephone =?", telephone).findFirst(LoginedUserModel.class);
                if (model == null) {
                    model = new LoginedUserModel();
                    model.setTelephone(telephone);
                }
                // Only a password login stores a password; a code login keeps whatever password an
                // earlier login saved.
                if (data == SIGN_IN_BY_PASSWORD && password != null) {
                    model.setPassword(password);
                }
                model.save();
            case SIGN_IN_BY_WECHAT:
                toastSuccess(getString(R.string.sign_in_succeed));
                // With invalidLogin set, the screen only finishes and MainActivity is not started
                // again.
                if (!invalidLogin) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                // Posted before finish so that subscribers elsewhere learn that a login completed.
                EventBus.getDefault().post(new BaseEventModel(4, null, null));
                finish();

                break;

            case GET_VERIFY_CODE:
                // Counts 60 s in 1 s steps; integer division shows 59,400 ms left as "59 S".
                this.timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        getValidationCodeText.setText((millisUntilFinished / 1000) + " S");
                    }

                    @Override
                    public void onFinish() {
                        // Nulling the timer tells loadDataFailed that no countdown is running any
                        // more.
                        timer = null;
                        getValidationCodeText.setClickable(true);
                        getValidationCodeText.setText(R.string.get_validation_code);
                    }
                };
                timer.start();
                toastSuccess(getString(R.string.validation_code_has_sent));
                break;
        }
    }

    @Override
    public void loadDataFailed(String message) {
        // While a countdown runs, the code button stays disabled even on failure; otherwise any
        // failure, including a failed login, re-enables it.
        if (timer == null) getValidationCodeText.setClickable(true);
        hideLoading();
        toastError(message);
    }

    /**
     * Called after permissions are granted; it reuses the values checked at click time without
     * reading the fields again.
     */
    public void doLogin() {
        showLoading(false);
        if (loginMode == SIGN_IN_BY_PASSWORD) {
            presenter.userLoginByPassword(telephone, password, CommonUtils.getDeviceID(this));
        } else if (loginMode == SIGN_IN_BY_VALIDATION_CODE) {
            presenter.userLoginByVerifyCode(telephone, verifyCode, CommonUtils.getDeviceID(this));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is intercepted unless invalidLogin is set; every back event is consumed, but only
        // the first key-down acts, so a held key or the key-up does not count as a second press.
        if (!invalidLogin && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitFirst();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void exitFirst() {
        // Two presses within 2000 ms close the screen: presses at t and t+1500 finish, while t and
        // t+2500 show the toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            toastNormal("再按一次退出系统");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Any denied permission stops the login and opens the app's settings page so the
                // user can grant it.
                if (checkAllPermissionGranted(grantResults)) {
                    doLogin();
                } else {
                    toastError(getString(R.string.please_open_permission_read_phone_state_to_login));
                    startAppDetailsSettingActivity();
                }
                break;
            case PERMISSION_REQUEST_CODE_BY_WFCHAT:
                if (checkAllPermissionGranted(grantResults)) {
                    loginByWechat();
                } else {
                    toastError(getString(R.string.please_open_permission_read_phone_state_to_login));
                    startAppDetailsSettingActivity();
                }
                break;
            default:
                break;
        }
    }

    private void loginByWechat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Without the WeChat app installed, only a toast is shown and no request is made.
        if (!wechat.isClientValid()) {
            toastNormal("请安装微信客户端");
        } else {
            if (wechat.isAuthValid()) {
                String openid = null;
                String access_token = null;
                try {
                    // Already authorized: openid and token come from the platform's stored data;
                    // if parsing throws, both stay null and are passed on as null.
                    JSONObject resultJson = new JSONObject(wechat.getDb().exportData());
                    // optString returns an empty string when the key is missing, rather than
                    // throwing.
                    openid = resultJson.optString("openid");
                    access_token = resultJson.optString("token");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                ShowLog.I(TAG, "wechat ...openid= " + openid);
                showLoading(false);
                presenter.userLoginByWechat(access_token, openid, CommonUtils.getDeviceID(LoginActivity.this));
            } else {
                //尚未授权，发起微信授权
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
                        ShowLog.I(TAG, "wechat onComplete...");
                        String openid;
                        String access_token;
                        try {
                            JSONObject resultJson = new JSONObject(platform.getDb().exportData());
                            openid = resultJson.optString("openid");
                            access_token = resultJson.optString("token");
                            // The Thread object is used only as a Runnable, so run executes on the
                            // UI thread where showLoading may touch views, and super.run does
                            // nothing.
                            LoginActivity.this.runOnUiThread(new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    showLoading(false);
                                    presenter.userLoginByWechat(access_token, openid, CommonUtils.getDeviceID(LoginActivity.this));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                        // Errors and cancellation are only logged; no loading was shown, so the
                        // screen stays as it was.
                        throwable.printStackTrace();
                        ShowLog.I(TAG, "wechat onError...openid= " + action + "   " + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        ShowLog.I(TAG, "wechat onCancel...openid= " + action);
                    }
                });

                wechat.SSOSetting(false);
                wechat.authorize();
                wechat.showUser(null);
            }
        }
    }
}
