/*
 * Registration screen. It collects a phone number, an SMS code, a password entered twice and an
 * invitation code, asks the server to send the code, and then submits the registration. onCreate
 * inflates the layout, wraps it with status-bar padding and binds the views, then calls initEvent.
 * initEvent wires the back area and two click streams, each throttled to one event per 2 s. The
 * code button validates the number and calls getCode; on success it starts the shared 60 s timer,
 * which keeps the button unclickable. The submit button checks permissions, reads a device id,
 * validates the fields, calls register and, on success, returns result code 3.
 */
package com.tortelin.czeducation.ui.activitys;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CodeBean;
import com.tortelin.czeducation.ui.Bean.UserBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.PhoneUtil;
import com.tortelin.czeducation.utils.T;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.btn_yzm)
    Button btnYzm;
    @Bind(R.id.tel)
    EditText tel;
    @Bind(R.id.commit)
    Button commit;
    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.checkPwd)
    EditText checkPwd;
    @Bind(R.id.yanzheng)
    EditText yanzheng;
    @Bind(R.id.Dzw_ActivityRegister_backLayout)
    RelativeLayout backLayout;
    @Bind(R.id.invitcode)
    EditText invitcode;
    /**
     * Created in initEvent before either click stream can fire. getAPi() on it supplies both
     * getCode and register.
     */
    BaseModel baseModel;
    /**
     * Holds the Subscription from the most recent register call and is overwritten on each submit.
     */
    Subscription subscriber;
    public static final int WRITE_EXTERNAL_STORAGE = 123; //访问存储卡的权限
    /**
     * Passed to setResult only when registration succeeds, so the calling screen can recognise a
     * completed registration.
     */
    private final int RESULT_CODE = 3;
    public static final int REQUESTCORD = 10;
    /**
     * Starts empty and is refilled on every submit. It becomes register's last argument and is
     * never null when sent.
     */
    String deviceCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the view separately lets AddStatusBarPadding wrap it before setContentView.
        // ButterKnife.bind must come after setContentView, since it searches the content view.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_register, null);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(),view));
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        baseModel = new BaseModel();
        // throttleFirst passes the first click and drops any others within the next 2000 ms. For
        // example, taps at 0 s and 1.5 s send one request, and a further tap at 2.1 s sends
        // another.
        RxView.clicks(btnYzm).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // An invalid number only shows a toast, so no request is made.
                if (!PhoneUtil.isMobileNO(tel.getText().toString())) {
                    showToast(RegisterActivity.this, "手机号输入错误", 3000);
                } else {
                    // bindToLifecycle ties the request to the activity's lifecycle. Because
                    // doOnSubscribe sits below subscribeOn, showLoading runs when subscribe is
                    // called rather than on the io thread. observeOn moves the Observer callbacks
                    // to the main thread, where they touch views.
                    baseModel.getAPi().getCode(tel.getText().toString())
                            .compose(bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    showLoading();
                                }
                            })
                            .doOnTerminate(new Action0() {
                                @Override
                                public void call() {
                                    hideLoading();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<CodeBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast(RegisterActivity.this, "网络错误", 3000);
                                    // A network error stops any running countdown and re-enables
                                    // the button, so the user can retry at once.
                                    timer.cancel();
                                    btnYzm.setClickable(true);
                                }

                                @Override
                                public void onNext(CodeBean codeBean) {
                                    // A result code of 1 means the code was sent. The 60 s
                                    // countdown starts, the button becomes unclickable, and the
                                    // code returned in the result map is filled into the
                                    // verification field.
                                    if (codeBean.getResultCode() == 1) {
                                        timer.start();
                                        btnYzm.setClickable(false);
                                        T.showShort(RegisterActivity.this, "发送成功");
                                        yanzheng.setText(codeBean.getResultMap().getVcode());
                                    } else {
                                        // Any other result code shows the server's message. The
                                        // timer is not started, so the button stays clickable.
                                        showToast(RegisterActivity.this, codeBean.getMessage(), 3000);
                                    }
                                }
                            });

                }
            }
        });
        RxView.clicks(commit).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // On API 23 and above, missing either READ_PHONE_STATE or READ_EXTERNAL_STORAGE
                // requests both under REQUESTCORD and ends this click. Because
                // requestSdcardSuccess does nothing, the user has to tap submit again after
                // granting.
                if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)) {
                    MPermissions.requestPermissions(RegisterActivity.this, REQUESTCORD, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {

                    // The device id is read first with mcontext. If that yields null or empty, a
                    // second read through the activity runs inside try, and an exception there
                    // shows the phone-permission toast and abandons the submit.
                    TelephonyManager tm = (TelephonyManager) mcontext.getSystemService(Context.TELEPHONY_SERVICE);
                    deviceCode = tm.getDeviceId();
                    if (deviceCode == null || deviceCode.equals("")) {
                        try {
                            TelephonyManager tm1 = (TelephonyManager) RegisterActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
                            deviceCode = tm1.getDeviceId();
                        } catch (Exception e) {
                            T.showShort(RegisterActivity.this, "请至手机设置中打开小锤1号“电话”权限，否则无法登录");
                            return;
                        }
                    }
                    // A device with no id still registers, but sends an empty string.
                    if (deviceCode == null) {
                        deviceCode = "";
                    }
                    // The checks run in order: a valid phone number, a non-empty code, both
                    // passwords non-empty, then the two passwords equal. The first failure shows
                    // its toast and nothing is sent.
                    if (!PhoneUtil.isMobileNO(tel.getText().toString())) {
                        showToast(RegisterActivity.this, "手机号输入错误", 3000);
                    } else if (yanzheng.getText().toString().equals("")) {
                        showToast(RegisterActivity.this, "验证码不能为空", 3000);
                    } else if (pwd.getText().toString().equals("") || checkPwd.getText().toString().equals("")) {
                        showToast(RegisterActivity.this, "密码不能为空", 3000);
                    } else {
                        if (pwd.getText().toString().equals(checkPwd.getText().toString())) {
                            // The arguments go in this order: phone, password, code, invitation
                            // code and device id. The invitation code is sent as typed and may be
                            // empty, since it is not checked.
                            subscriber = baseModel.getAPi().register(tel.getText().toString(), pwd.getText().toString(), yanzheng.getText().toString(), invitcode.getText().toString(), deviceCode)
                                    .compose(bindToLifecycle())
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(new Action0() {
                                        @Override
                                        public void call() {
                                            showLoading();
                                        }
                                    })
                                    .doOnTerminate(new Action0() {
                                        @Override
                                        public void call() {
                                            hideLoading();
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<UserBean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            showToast(RegisterActivity.this, "网络错误", 3000);
                                        }

                                        @Override
                                        public void onNext(UserBean userBean) {
                                            // Success sets RESULT_CODE (3) before onBackPressed,
                                            // so the caller receives the result when this screen
                                            // closes. Any other code shows the server message and
                                            // keeps the screen open.
                                            if (userBean.getResultCode() == 1) {
                                                setResult(RESULT_CODE);
                                                onBackPressed();
                                                showToast(RegisterActivity.this, "注册成功", 3000);
                                            } else {
                                                showToast(RegisterActivity.this, userBean.getMessage(), 3000);
                                            }
                                        }
                                    });
                        } else {
                            showToast(RegisterActivity.this, "两次输入密码不一致", 3000);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets MPermissions dispatch the result through RegisterActivity$$PermissionProxy to the
        // annotated methods below, matched by request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUESTCORD)
    public void requestSdcardSuccess() {

    }

    @PermissionDenied(REQUESTCORD)
    public void requestSdcardFailed() {
        Toast.makeText(this, "请打开相应权限，否则无法注册", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from arriving after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }
    /**
     * This runs for 60000 ms and ticks about every 1000 ms. It is built as a field initializer, so
     * it already exists when the first click or onDestroy reaches it. Each tick shows the whole
     * seconds left; for example, l = 59000 gives 59000/1000 = 59, shown as "59（s）".
     */
    CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long l) {
            // The null check keeps a tick from failing when the button field has already been
            // cleared.
            if(btnYzm!=null){
                btnYzm.setText((l/1000) + "（s）");
            }
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is clickable again and shows a request-again
            // label.
            if(btnYzm!=null){
                btnYzm.setClickable(true);
                btnYzm.setText("再次获取");
            }
        }
    };
}
