/*
 * Requests a verification code for a phone change and then submits the new number, reporting each
 * outcome to one ICommonCallback<String>. Both methods check the raw CommonNetModel on the main
 * thread, and a 200 code counts as success. Any other code goes to resultCodeOpt before a
 * BaseException is passed to the observer's own onError. The two successes are told apart only by
 * their value: null after the code request, and a fixed message after the number change.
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

public class ModifyPhoneActivityPresenter extends BasePresenterNullMethod {

    /**
     * Needed by resultCodeOpt in both methods when the server returns a code other than 200.
     */
    private Context context;

    /**
     * loadDataFailed receives the server message, the fixed fallback text, or netErrorMsg output.
     */
    ICommonCallback<String> iCommonCallback;

    public ModifyPhoneActivityPresenter(Context context, ICommonCallback<String> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * Uses 3 as the first argument of getVerifyCode, where the password presenter uses 2 for the
     * same call.
     */
    public void getVerifyCode(String phone) {
        BaseHttpRequest.getInstance().getApiService().getVerifyCode(3, phone, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        Log.i("sysout", "getVerifyCode  onNext.." + value);

                        if (value.getResultCode() == 200) {
                            // Success carries null, so the callback cannot rely on a non-null
                            // value from this request.
                            iCommonCallback.loadDataSucceed(null);
                        } else {
                            resultCodeOpt(value.getResultCode(), context);
                            String errorMessage = value.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            // Calls this observer's onError directly. The stream is not ended by
                            // it, and the empty onComplete that may follow adds nothing.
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
     * Submits mobile, deviceId and dcode as given. This method runs no checks on them, so empty
     * values reach the API call unchanged.
     */
    public void modifyPhone(String mobile, String deviceId, String dcode) {
        BaseHttpRequest.getInstance().getApiService().modifyPhone(mobile, deviceId, dcode, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        Log.i("sysout", "modifyPhone  onNext.." + value);
                        if (value.getResultCode() == 200) {
                            // The success value is a fixed message, not data from the response.
                            iCommonCallback.loadDataSucceed("更换号码成功");
                        } else {
                            resultCodeOpt(value.getResultCode(), context);
                            String errorMessage = value.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            onError(new BaseException(errorMessage));
                        }
                    }

                    // Called by the stream for transport failures and directly from onNext for
                    // non-200 codes; only the first kind goes through netErrorMsg.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("sysout", "modifyPhone  onError.." + e.getMessage());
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
