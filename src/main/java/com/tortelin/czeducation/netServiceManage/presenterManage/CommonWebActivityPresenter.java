/*
 * Sends a share-success request for the web screen and reports the result to the
 * ICommonWebActivity view. The request runs on the io scheduler and the observer runs on the
 * Android main thread. A 200 response with a result map goes to doShareSuccess. A 200 response
 * without a map, a non-200 response or a stream error all end in loadDataFailed with a message.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonWebActivity;
import com.pelvizo.mainlibrary.dataModelSet.models.ShareSucceedModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommonWebActivityPresenter extends BasePresenterNullMethod {

    private Context context;
    private ICommonWebActivity iCommonWebActivity;

    public CommonWebActivityPresenter(Context context, ICommonWebActivity iCommonWebActivity) {
        this.context = context;
        this.iCommonWebActivity = iCommonWebActivity;
    }

    /**
     * Returns as soon as the request is subscribed; the view only hears the outcome later, through
     * its callbacks on the main thread, so callers must not expect it to be updated when this
     * method returns.
     */
    public void shareSucceed(){
        BaseHttpRequest.getInstance().getApiService()
                .shareSucceed(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<ShareSucceedModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the Disposable to addDisposable gives the base class hold of
                        // this subscription while the request is in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<ShareSucceedModel> value) {
                        // Only a result code of 200 counts as success; any other code goes through
                        // resultCodeOpt with the context and is then reported as a failure. A 200
                        // without a result map is reported as abnormal data.
                        if (value.getResultCode() == 200){
                            if (value.getResultMap() != null) {
                                iCommonWebActivity.doShareSuccess(value.getResultMap());
                            } else {
                                iCommonWebActivity.loadDataFailed("数据异常，请稍后重试");
                            }
                        }else {
                            resultCodeOpt(value.getResultCode(),context);

                            // When the server sends no message, the fixed load-failed text is
                            // used, so this branch never passes a null message on.
                            String errorMessage = value.getResultMsg();
                            if (errorMessage == null) errorMessage = "加载失败，请稍后重试";
                            // Calls this observer's own onError directly instead of throwing, so a
                            // non-200 response takes the BaseException path and the view gets the
                            // server's text as is, not netErrorMsg's version.
                            onError(new BaseException(errorMessage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException already carries a message built in onNext and is shown
                        // unchanged; any other Throwable from the stream has its message passed
                        // through netErrorMsg first.
                        if (e instanceof BaseException) {
                            iCommonWebActivity.loadDataFailed(e.getMessage());
                        }else {
                            iCommonWebActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Once the stream completes, the base class's dispose() runs here, unlike
                        // the other presenters, whose onComplete is empty.
                        dispose();
                    }
                });
    }
}
