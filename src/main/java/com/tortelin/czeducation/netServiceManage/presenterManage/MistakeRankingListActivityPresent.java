/*
 * Fetches one fixed question list by calling getMyQuestionList with 6, and hands the list, or a
 * failure message, to a generic callback. The response is converted by HttpResultFunction on the
 * IO thread, the callback runs on the main thread, and the subscription is registered with
 * addDisposable.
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

public class MistakeRankingListActivityPresent extends BasePresenterNullMethod {

    /**
     * Receives loadDataSucceed with the list, or loadDataFailed with text from the server, the
     * fixed fallback, or netErrorMsg.
     */
    private ICommonCallback<List<QuestionListModel>> iCommonCallback;
    /**
     * Passed only to HttpResultFunction, which is built anew on each call.
     */
    private Context context;

    public MistakeRankingListActivityPresent(Context context, ICommonCallback<List<QuestionListModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * Takes no arguments: the 6 and the null are the same on every call, so repeated calls request
     * the same list.
     */
    public void getErrorRank() {
        BaseHttpRequest.getInstance().getApiService().getMyQuestionList(6, null)
                .map(new HttpResultFunction<List<QuestionListModel>>(context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QuestionListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<QuestionListModel> value) {
                        if (value != null) {
                            iCommonCallback.loadDataSucceed(value);
                        } else {
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException, including one thrown while converting the response,
                        // keeps its own message; other errors are rewritten by netErrorMsg.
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
