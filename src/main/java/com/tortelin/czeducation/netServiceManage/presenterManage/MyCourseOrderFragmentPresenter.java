/*
 * Fetches the user's course-order list once per call and delivers the outcome to an
 * ICommonCallback on the Android main thread. The request is subscribed on the IO scheduler and
 * HttpResultFunction reduces the response to the bare list. The anonymous Observer then calls
 * loadDataSucceed for a non-null list, or loadDataFailed for a null list or any error.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.CourseOrderModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyCourseOrderFragmentPresenter extends BasePresenterNullMethod {

    private Context context;
    private ICommonCallback<List<CourseOrderModel>> iCommonCallback;
    public MyCourseOrderFragmentPresenter(Context context, ICommonCallback<List<CourseOrderModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    public void getMyCourseOrder(){
        // The endpoint's only argument is passed as null. The Disposable received in onSubscribe
        // goes to the base class through addDisposable.
        BaseHttpRequest.getInstance().getApiService().getMyCourseOrder( null)
                .map(new HttpResultFunction<List<CourseOrderModel>>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseOrderModel> value) {
                        // A null list becomes a failure with a fixed fallback message, so
                        // loadDataSucceed is never called with null from here.
                        if(value!=null)
                            iCommonCallback.loadDataSucceed(value);
                        else
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException's message reaches the callback unchanged; any other
                        // throwable's message is first passed through netErrorMsg.
                        if(e instanceof BaseException)
                            iCommonCallback.loadDataFailed(e.getMessage());
                        else
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // Completion follows the single onNext, so the list has already reached
                        // the callback before the base-class dispose() runs.
                        dispose();
                    }
                });
    }
}
