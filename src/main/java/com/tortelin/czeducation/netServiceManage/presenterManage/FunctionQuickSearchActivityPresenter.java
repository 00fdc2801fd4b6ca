/*
 * Sends a search tag to the skipFunction endpoint and passes the resulting Main1FastFun to an
 * ICommonCallback. HttpResultFunction unwraps the response using the context. The request runs on
 * an io thread and the callback runs on the main thread.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.utils.ShowLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FunctionQuickSearchActivityPresenter extends BasePresenterNullMethod {
    private ICommonCallback<Main1FastFun> iCommonCallback;
    private Context context;

    public FunctionQuickSearchActivityPresenter(Context context,ICommonCallback<Main1FastFun> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * Each call starts a new request, and its result arrives on the main thread through either
     * loadDataSucceed or loadDataFailed.
     */
    public void skipFunction(String searchTag) {
        BaseHttpRequest.getInstance().getApiService().skipFunction(searchTag,null)
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Main1FastFun>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Main1FastFun value) {
                        ShowLog.I("sysout","");
                        iCommonCallback.loadDataSucceed(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error passes its raw message straight to the callback without
                        // netErrorMsg. Throwable.getMessage can return null, so the callback may
                        // receive null.
                        iCommonCallback.loadDataFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // On completion this calls the base class's dispose, after the single
                        // result has been delivered.
                        dispose();
                    }
                });
    }
}
