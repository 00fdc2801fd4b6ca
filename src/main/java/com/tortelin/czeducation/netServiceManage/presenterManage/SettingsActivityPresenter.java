/*
 * Runs three settings requests, an update check plus binding and unbinding a WeChat account, and
 * reports them to an ISettingsActivity typed on the update reply. None of the chains throws from a
 * map step. checkUpdate passes the whole reply model to the view, while the two WeChat calls judge
 * resultCode in onNext and route failures into their own onError. All three requests run on the io
 * scheduler, deliver on the main thread and register their subscription through addDisposable;
 * they share only the context and the view.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ISettingsActivity;
import com.pelvizo.mainlibrary.dataModelSet.UpdateModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SettingsActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    /**
     * Typed on the full CommonNetModel of UpdateModel because checkUpdate hands the view the
     * wrapper, not just the update data.
     */
    private ISettingsActivity<CommonNetModel<UpdateModel>> iCommonCallback;

    public SettingsActivityPresenter(Context context, ISettingsActivity<CommonNetModel<UpdateModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // The map step returns its input unchanged, so every reply, whatever its resultCode,
        // reaches onNext; reading the code and the update fields is left to the view.
        BaseHttpRequest.getInstance()
                .getApiService()
                .checkUpdata("")
                .map(new Function<CommonNetModel<UpdateModel>, CommonNetModel<UpdateModel>>() {
                    @Override
                    public CommonNetModel<UpdateModel> apply(CommonNetModel<UpdateModel> stringCommonNetModel) throws Exception {
                        return stringCommonNetModel;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<UpdateModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<UpdateModel> value) {
                        // Only a null model is reported as a failure here; a non-200 model still
                        // goes to loadDataSucceed.
                        if (value != null) {
                            iCommonCallback.loadDataSucceed(value);
                        } else {
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Sends the access token and openid with a trailing null argument; on success it calls
     * bindWechatSucceed, which takes no payload.
     */
    public void bindWechat(String accessToken,String openid) {
        BaseHttpRequest.getInstance()
                .getApiService()
                .bindWechat(accessToken,openid,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        // The failure message is chosen by resultMap, not by resultMsg. A code
                        // such as 500 with a null resultMap shows the generic data error even if
                        // the server sent text, while a non-null resultMap passes resultMsg on as
                        // it is, null included.
                        if (200 == value.getResultCode()) {
                            iCommonCallback.bindWechatSucceed();
                        } else if(value.getResultMap() == null){
                            onError(new BaseException("数据异常，请稍后重试"));
                        }else{
                            onError(new BaseException(value.getResultMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            // BaseException messages, including those built in onNext, reach the
                            // view unchanged; transport errors go through netErrorMsg.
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
     * Sends a single null argument and follows the same rules as bindWechat, calling
     * unbindWechatSucceed on code 200 and loadDataFailed otherwise.
     */
    public void unbindWechat() {
        BaseHttpRequest.getInstance()
                .getApiService()
                .unbindWechat(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        if (200 == value.getResultCode()) {
                            iCommonCallback.unbindWechatSucceed();
                        } else if(value.getResultMap() == null){
                            onError(new BaseException("数据异常，请稍后重试"));
                        }else{
                            onError(new BaseException(value.getResultMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
