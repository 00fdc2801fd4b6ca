/*
 * Fetches a list of QuestionListModel from getMyQuestionList with a fixed first argument and
 * reports it to an ICommonCallback on the main thread. The request runs on the IO scheduler, and
 * HttpResultFunction unwraps the response into the list. The Observer maps a non-null list to
 * loadDataSucceed and a null list or error to loadDataFailed.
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

public class MyExamFragmentPresenter extends BasePresenterNullMethod {

    private Context context;
    private ICommonCallback<List<QuestionListModel>> iCommonCallback;

    public MyExamFragmentPresenter(Context context, ICommonCallback<List<QuestionListModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    //获取试卷列表
    public void getOnlineExam(){
        // The first argument is fixed at 2, whereas MyQuestionFragmentPresenter passes a
        // caller-supplied type to the same endpoint.
        BaseHttpRequest.getInstance().getApiService().getMyQuestionList(2, null)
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
                        // A null list is turned into a failure with the fixed fallback message
                        // instead of being passed to loadDataSucceed.
                        if(value!=null)
                            iCommonCallback.loadDataSucceed(value);
                        else
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages are shown as they are; other throwables are
                        // turned into a message by netErrorMsg.
                        if(e instanceof  BaseException)
                            iCommonCallback.loadDataFailed(e.getMessage());
                        else
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // dispose() is called from the base class only on normal completion. After
                        // an error, onComplete is not invoked, so the error path does not call it.
                        dispose();
                    }
                });
    }
}
