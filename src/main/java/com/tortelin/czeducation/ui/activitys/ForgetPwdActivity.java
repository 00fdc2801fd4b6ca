/*
 * Lets a user reset a password by phone. The code button checks the number and requests an SMS
 * code, starting a 60-second countdown on success. The commit button checks all four inputs, then
 * sends phone, new password and code. Both requests share one BaseModel created in initEvent, run
 * on the io scheduler with a loading indicator around them, and deliver results on the main
 * thread. onCreate must bind the views before initEvent, because the listeners read them.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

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

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends BaseActivity {

    @Bind(R.id.tel)
    EditText tel;
    @Bind(R.id.yanzheng)
    EditText yanzheng;
    @Bind(R.id.verificationCode_bt)
    Button verificationCodeBt;
    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.checkPwd)
    EditText checkPwd;
    @Bind(R.id.commit)
    Button commit;
    @Bind(R.id.Dzw_ActivityForgetPWD_backLayout)
    RelativeLayout backLayout;

    /**
     * Created in initEvent, so both request methods rely on initEvent having run first.
     */
    private BaseModel baseModel;
    /**
     * Handed to the caller through setResult when a reset succeeds, so the launching screen can
     * tell a completed reset from a plain back press.
     */
    private final int RESULT_CODE = 3;

    /**
     * Counts down 60 seconds in 1-second ticks. onTick shows the whole seconds left (59000 ms
     * shows "59（s）"), and onFinish makes the button clickable again. The null checks keep a tick
     * from touching a button field that is not set.
     */
    CountDownTimer timer = new CountDownTimer(60*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if(verificationCodeBt!=null){
                verificationCodeBt.setText(millisUntilFinished/1000+"（s）");
            }

        }

        @Override
        public void onFinish() {
            if(verificationCodeBt!=null){
                verificationCodeBt.setClickable(true);
                verificationCodeBt.setText("再次获取");
            }

        }
    };

    /**
     * Cancelling the timer stops further ticks from reaching the button once the activity is being
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout is wrapped by AddStatusBarPadding and then set as the content view.
        // ButterKnife.bind must follow this so the ids can be found.
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_forgetpwd,null)));
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        baseModel = new BaseModel();
        // throttleFirst passes only the first click in each 2000 ms window, so rapid taps send one
        // code request. A number rejected by PhoneUtil.isMobileNO shows a toast instead.
        RxView.clicks(verificationCodeBt).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(!PhoneUtil.isMobileNO(tel.getText().toString())){
                    showToast(ForgetPwdActivity.this,"手机号输入错误",3000);
                }else {
                    sendCodeRequest();
                }
            }
        });

        // Checks run in order and stop at the first failure: phone format, empty code, either
        // password empty, then mismatch. Only input that passes all four reaches resetPwdRequest,
        // and clicks are throttled to one per 2 seconds.
        RxView.clicks(commit).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(!PhoneUtil.isMobileNO(tel.getText().toString())){
                    showToast(ForgetPwdActivity.this,"手机号输入错误",3000);
                }else if(yanzheng.getText().toString().equals("")){
                    showToast(ForgetPwdActivity.this,"验证码不能为空",3000);
                }else if(pwd.getText().toString().equals("")||checkPwd.getText().toString().equals("")){
                    showToast(ForgetPwdActivity.this,"密码不能为空",3000);
                }else if(!pwd.getText().toString().equals(checkPwd.getText().toString())){
                    showToast(ForgetPwdActivity.this,"两次输入密码不一致",3000);
                }else {
                    resetPwdRequest();
                }
            }
        });


    }

    /**
     * Sends phone, new password and code in that argument order. doOnSubscribe and doOnTerminate
     * show and hide the loading indicator around the call.
     */
    private void resetPwdRequest(){
        baseModel.getAPi()
                .resetPwd(tel.getText().toString(),pwd.getText().toString(),yanzheng.getText().toString())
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
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean userBean) {
                        // A result code of 1 counts as success and takes its message from the
                        // result map. Any other code shows the bean's own message.
                        if(userBean.getResultCode()==1){
                            showToast(mcontext,userBean.getResultMap().getMessage(),3000);

                            // The result is set before onBackPressed so it is in place when the
                            // activity closes.
                            setResult(RESULT_CODE);
                            onBackPressed();
                        }else {
                            showToast(mcontext,userBean.getMessage(),3000);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every error reaching this callback gets the same fixed toast, whatever
                        // its cause.
                        showToast(mcontext,"网络错误",3000);
                    }
                });
    }

    /**
     * Follows the same scheduling and loading handling as resetPwdRequest but sends only the phone
     * number.
     */
    private void sendCodeRequest() {
        baseModel.getAPi()
                .sendCode(tel.getText().toString())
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
                .subscribe(new Action1<CodeBean>() {
                    @Override
                    public void call(CodeBean codeBean) {
                        if(codeBean.getResultCode()==1){
                            // On success the button stays unclickable until the countdown's
                            // onFinish restores it, which blocks repeat requests for 60 seconds.
                            timer.start();
                            verificationCodeBt.setClickable(false);
                            T.showShort(ForgetPwdActivity.this,"发送成功");
                        }else {
                            showToast(ForgetPwdActivity.this,codeBean.getMessage(),3000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(ForgetPwdActivity.this,"网络错误",3000);
                        // On error the countdown is cancelled and the button re-enabled, so the
                        // user can retry at once.
                        timer.cancel();
                        verificationCodeBt.setClickable(true);
                    }
                });
    }
}
