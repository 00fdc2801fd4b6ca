/*
 * Fetches live course info for one course id and delivers the LiveInfoModel to an ICommonCallback.
 * The request goes through getLivingInfo with an empty string as the second argument.
 * HttpResultFunction unwraps the response using the context. The request runs on an io thread,
 * results are handed over on the main thread, and the subscription is registered through
 * addDisposable.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.LiveInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LiveDetailsActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    private ICommonCallback<LiveInfoModel> iCommonCallback;

    public LiveDetailsActivityPresenter(Context context, ICommonCallback<LiveInfoModel> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * Every call issues a fresh request with nothing to merge repeats, so calling twice gives two
     * separate callbacks.
     */
    public void getLivingInfo(String courseId) {
        BaseHttpRequest.getInstance().getApiService().getLivingInfo(courseId,"")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(LiveInfoModel value) {
                        if (value != null) {
                            iCommonCallback.loadDataSucceed(value);
                        } else {
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException keeps its own message, while any other throwable is
                        // turned into a message by netErrorMsg before loadDataFailed is called.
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
