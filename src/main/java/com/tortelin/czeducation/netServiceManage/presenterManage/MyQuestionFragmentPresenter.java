/*
 * Fetches the user's question list for a caller-chosen type and reports it to an ICommonCallback.
 * The request is subscribed on the IO scheduler, unwrapped by HttpResultFunction, and observed on
 * the main thread. A non-null list goes to loadDataSucceed; a null list or any error goes to
 * loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.QuestionListModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyQuestionFragmentPresenter extends BasePresenterNullMethod {

    private Context context;
    private ICommonCallback<List<QuestionListModel>> iCommonCallback;
    public MyQuestionFragmentPresenter(Context context, ICommonCallback<List<QuestionListModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    public void getMyQuestionList(int type){
        // The type is passed through unchanged as the first argument, with null as the second.
        // MyExamFragmentPresenter calls the same endpoint with the type fixed at 2.
        BaseHttpRequest.getInstance().getApiService().getMyQuestionList(type, null)
                .map(new HttpResultFunction<List<QuestionListModel>>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QuestionListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<QuestionListModel> value) {
                        // A null list is reported as a failure with the fixed fallback message,
                        // never as an empty success.
                        if(value!=null)
                            iCommonCallback.loadDataSucceed(value);
                        else
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException's message reaches the callback unchanged; other
                        // throwables are described by netErrorMsg.
                        if(e instanceof  BaseException)
                            iCommonCallback.loadDataFailed(e.getMessage());
                        else
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    // Nothing happens on completion, because the result has already been delivered
                    // in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
