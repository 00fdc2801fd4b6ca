/*
 * Loads the full list of question bank categories and reports it to an ICommonCallback. The
 * response is unwrapped by HttpResultFunction, built with the context, instead of an inline map
 * function, and the list is delivered on the main thread. Unlike the paged presenters it keeps no
 * cursor, and it calls dispose() when the stream completes.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoryActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    private ICommonCallback<List<QuestionBankTypeModel>> iCommonCallback;

    public CategoryActivityPresenter(Context context,
                                     ICommonCallback<List<QuestionBankTypeModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * Each call starts a new request and registers its subscription with addDisposable; nothing
     * here stops two calls from overlapping.
     */
    public void getAllCategory() {
        BaseHttpRequest.getInstance()
                .getApiService()
                .questionBankType("0", null, "")
                .map(new HttpResultFunction<List<QuestionBankTypeModel>>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QuestionBankTypeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<QuestionBankTypeModel> questionBankTypeModels) {
                        if(null != questionBankTypeModels)
                            iCommonCallback.loadDataSucceed(questionBankTypeModels);
                        else
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages are shown as they are; any other error, such as a
                        // network failure, passes through netErrorMsg.
                        if(e instanceof BaseException)
                            iCommonCallback.loadDataFailed(e.getMessage());
                        else
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // Only reached on success; the onError path does not call the base class's
                        // dispose() from here.
                        dispose();
                    }
                });
    }
}
