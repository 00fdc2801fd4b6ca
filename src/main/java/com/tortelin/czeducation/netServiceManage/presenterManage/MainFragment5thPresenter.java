/*
 * Serves a screen with two requests. getBackFunc loads a list of Main1FastFun entries from
 * getStudyCenterFunc and reports it to a generic ICommonCallback, and channelSendMsg posts to the
 * service channel without reporting anything. Both use the shared chain of HttpResultFunction
 * mapping, the request on the IO thread and delivery on the main thread, and both register their
 * subscription through addDisposable. The two share only the context, so they can run in any order
 * or at the same time.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainFragment5thPresenter extends BasePresenterNullMethod {

    private Context context;
    /**
     * Typed to the exact list getBackFunc delivers, so loadDataSucceed receives it without casts.
     */
    private ICommonCallback<List<Main1FastFun>> iCommonCallback;

    public MainFragment5thPresenter(Context context, ICommonCallback<List<Main1FastFun>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    public void getBackFunc() {
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .getStudyCenterFunc("")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Main1FastFun>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<Main1FastFun> value) {
                        // A null list goes to loadDataFailed with the fixed message rather than to
                        // loadDataSucceed.
                        if(value!=null){
                            iCommonCallback.loadDataSucceed(value);
                        }else{
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages are shown unchanged, and any other error is
                        // converted by netErrorMsg.
                        if(e instanceof BaseException){
                            iCommonCallback.loadDataFailed(e.getMessage());
                        }else {
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //向服务渠道发送消息，结果不做处理
    public void channelSendMsg(){
        // The map step still runs, so the response passes through HttpResultFunction with the
        // context even though the String result is dropped in onNext.
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .channelSendMsg("service_channel",null)
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String value) {

                    }

                    // Failures are swallowed too, so the caller gets no callback whether the
                    // request succeeds or fails.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
