/*
 * Requests the list of QuestionOrderModel records from the shared API service and reports the
 * outcome to one ICommonCallback. The call is subscribed on the RxJava io scheduler,
 * HttpResultFunction turns the response into the list, and the observer runs on the Android main
 * thread. A non-null list reaches loadDataSucceed; a null list or any error reaches loadDataFailed
 * as a message. Each request registers its Disposable with the base presenter, and completion
 * calls dispose().
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.QuestionOrderModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyQuestionOrderFragmentPresenter extends BasePresenterNullMethod {

    private Context context;
    /**
     * Receives every outcome of getMyQuestionOrder, success or failure, on the main thread because
     * of observeOn.
     */
    private ICommonCallback<List<QuestionOrderModel>> iCommonCallback;

    public MyQuestionOrderFragmentPresenter(Context context, ICommonCallback<List<QuestionOrderModel>> iCommonCallback) {

        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }


    /**
     * Takes no input, so repeated calls issue the same request and each reports to the same
     * callback.
     */
    public void getMyQuestionOrder() {
        BaseHttpRequest.getInstance().getApiService().getMyQuestionOrder(null)
                .map(new HttpResultFunction<List<QuestionOrderModel>>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QuestionOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<QuestionOrderModel> listCommonNetModel) {
                        if (listCommonNetModel != null) {
                            iCommonCallback.loadDataSucceed(listCommonNetModel);
                        } else {
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages are shown as they are; any other Throwable is
                        // first turned into a message by netErrorMsg.
                        if (e instanceof BaseException) {
                            iCommonCallback.loadDataFailed(e.getMessage());
                        } else {
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dispose();

                    }
                });
    }
}
