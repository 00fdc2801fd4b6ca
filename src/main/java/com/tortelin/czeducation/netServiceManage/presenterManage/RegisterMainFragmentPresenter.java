/*
 * Sends the two registration requests, one for a verification code for a phone number and one for
 * the account registration itself, and reports both to a single ICommonCallback of Integer. Both
 * chains run on the io scheduler, deliver on the main thread and check resultCode inside onNext,
 * since there is no map step. A success passes GET_VERIFY_CODE or USER_REGISTER to loadDataSucceed
 * so the one callback can tell the two requests apart. Any failure, whether from the server code
 * or the transport, ends in loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;
import android.util.Log;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterMainFragmentPresenter extends BasePresenterNullMethod {
    private Context context;
    private ICommonCallback<Integer> iCommonCallback;

    public RegisterMainFragmentPresenter(Context context, ICommonCallback<Integer> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * Tags passed to loadDataSucceed: 0 marks a sent verification code and 1 a finished
     * registration; they are static, so every instance shares them.
     */
    public static int GET_VERIFY_CODE = 0;
    public static int USER_REGISTER = 1;

    /**
     * 获取验证码
     *
     * @param telephone 手机号码
     */
    public void getVerifyCode(String telephone) {
        // The phone number is sent with a leading 0 and a trailing null argument.
        BaseHttpRequest.getInstance()
                .getApiService()
                .getVerifyCode(0,telephone,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        // A non-200 code counts as failure: resultCodeOpt sees the code, then the
                        // server message, or the fallback text when it is null, is wrapped in a
                        // BaseException and handed to this observer's own onError, so both kinds
                        // of failure share one path.
                        if (value.getResultCode() == 200) {
                            iCommonCallback.loadDataSucceed(GET_VERIFY_CODE);
                        } else {
                            resultCodeOpt(value.getResultCode(), context);
                            String errorMsg = value.getResultMsg();
                            if (null == errorMsg) {
                                errorMsg = "加载失败，请稍后重试";
                            }
                            onError(new BaseException(errorMsg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is logged first; a BaseException's message then goes to the
                        // view unchanged, and any other error's message goes through netErrorMsg.
                        Log.i("sysout", "getVerifyCode  onError.." + e.getMessage());
                        if (e instanceof BaseException) {
                            iCommonCallback.loadDataFailed(e.getMessage());
                        } else {

                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 用户注册
     */
    public void userRegister(String telephone, String pwd, String deviceCode, String code, String inviteCode) {
        BaseHttpRequest.getInstance()
                             .getApiService()
                             .userRegister(telephone,pwd,deviceCode,code,inviteCode,null)
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        // Unlike getVerifyCode, a non-200 code here is not passed to
                        // resultCodeOpt; only the message reaches the view through onError.
                        if (value.getResultCode() == 200) {
                            iCommonCallback.loadDataSucceed(USER_REGISTER);
                        } else {
                            String errorMsg = value.getResultMsg();
                            if (null == errorMsg) {
                                errorMsg = "加载失败，请稍后重试";
                            }
                            onError(new BaseException(errorMsg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("sysout", "userRegister  onError.." + e.getMessage());
                        if (e instanceof BaseException) {
                            iCommonCallback.loadDataFailed(e.getMessage());
                        } else {
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
