/*
 * Requests a verification code and resets the password for a phone number, reporting each outcome
 * to one ICommonCallback<Integer>. Success passes GET_VERIFY_CODE or RESET_PWD to loadDataSucceed,
 * so a single callback can tell which request finished. No map step is used: each observer reads
 * the raw CommonNetModel on the main thread. A non-200 code is turned into a BaseException that is
 * handed straight to the observer's own onError, and every failure ends in loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;
import android.util.Log;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ModifyPasswordActivityPresenter extends BasePresenterNullMethod {

    /**
     * Tag passed to loadDataSucceed when the code request returns 200.
     */
    public static final int GET_VERIFY_CODE = 0;
    /**
     * Tag passed to loadDataSucceed when the reset returns 200.
     */
    public static final int RESET_PWD = 1;

    /**
     * Used only by resultCodeOpt in getVerifyCode.
     */
    private Context context;
    ICommonCallback<Integer> iCommonCallback;

    public ModifyPasswordActivityPresenter(Context context, ICommonCallback<Integer> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * The first argument, 2, is fixed for this presenter; the phone-change presenter sends 3
     * through the same API call.
     */
    public void getVerifyCode(String phone) {

        BaseHttpRequest.getInstance().getApiService().getVerifyCode(2, phone, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        if (value.getResultCode() == 200) {
                            // Logs the resultMap for debugging; the success callback itself
                            // carries only the GET_VERIFY_CODE tag, not the response data.
                            Log.i("sysout", "getVerifyCode  onNext.." + value.getResultMap());
                            iCommonCallback.loadDataSucceed(GET_VERIFY_CODE);

                        } else {
                            resultCodeOpt(value.getResultCode(), context);
                            String errorMessage = value.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            // This is a plain method call, not a stream signal. The Observable
                            // goes on and may still call onComplete, which is empty here, so the
                            // callback sees just one failure.
                            onError(new BaseException(errorMessage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Sends telephone, the new password and the received code in that order; RESET_PWD is reported
     * only for result code 200.
     */
    public void resetPwd(String telephone, String passwold, String code) {
        BaseHttpRequest.getInstance().getApiService().resetPwd(telephone, passwold, code, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        ShowLog.I("sysout", "resetPwd..onNext=" + value.getResultCode());
                        if (value.getResultCode() == 200) {
                            iCommonCallback.loadDataSucceed(RESET_PWD);
                        } else {
                            // Unlike getVerifyCode, this method does not pass a non-200 code to
                            // resultCodeOpt; only the message or the fallback text is reported.
                            String errorMessage = value.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            onError(new BaseException(errorMessage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs for transport errors and for the BaseException built in onNext, so
                        // the log covers both kinds of failure.
                        ShowLog.E("sysout", "resetPwd..." + e.getMessage());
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
