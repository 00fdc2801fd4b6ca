/*
 * Loads the user's error items of a given type and passes the list, or a failure message, to a
 * generic callback. The response is converted by HttpResultFunction on the IO thread. Results
 * arrive on the main thread, and the subscription is registered with addDisposable so the base
 * presenter holds it.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.ErrorListModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MistakeListActivityPresenter extends BasePresenterNullMethod {

    /**
     * Gets loadDataSucceed with the list, or loadDataFailed with the server message, the fixed
     * fallback text, or netErrorMsg output.
     */
    private ICommonCallback<List<ErrorListModel>> iCommonCallback;
    /**
     * Passed only to HttpResultFunction, never used directly in this class.
     */
    private Context context;

    public MistakeListActivityPresenter(Context context, ICommonCallback<List<ErrorListModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * type is forwarded unchanged as the first argument of getMyErrorItem. An exception thrown
     * while HttpResultFunction converts the response arrives in onError, not onNext.
     */
    public void getMyErrorItem(int type) {
        BaseHttpRequest.getInstance().getApiService().getMyErrorItem(type, null)
                .map(new HttpResultFunction<List<ErrorListModel>>(context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ErrorListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<ErrorListModel> value) {
                        if (value != null) {
                            iCommonCallback.loadDataSucceed(value);
                        } else {
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException text is passed on as is; any other throwable, such as a
                        // network failure, goes through netErrorMsg first.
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
