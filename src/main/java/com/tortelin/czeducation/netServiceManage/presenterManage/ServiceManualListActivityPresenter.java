/*
 * Fetches the service manual list in one request and hands it to a refresh/load-more callback,
 * using only its loadDataSuccess and loadDataFailed methods because there is no paging. The map
 * step on the io thread sorts replies by resultCode, and the main-thread observer delivers either
 * the list or a failure message.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.pelvizo.mainlibrary.dataModelSet.models.ServiceManualModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ServiceManualListActivityPresenter extends BasePresenterNullMethod {

    private Context context;
    private ICommonRefreshLoadMoreCallback<List<ServiceManualModel>> iCommonRefreshLoadMoreCallback;

    public ServiceManualListActivityPresenter(Context context, ICommonRefreshLoadMoreCallback<List<ServiceManualModel>> iCommonRefreshLoadMoreCallback) {
        this.context = context;
        this.iCommonRefreshLoadMoreCallback = iCommonRefreshLoadMoreCallback;
    }

    /**
     * serviceManual takes a single null argument; the list arrives inside the CommonNetModel
     * wrapper, which map keeps whole.
     */
    public void getServiceList() {
        BaseHttpRequest.getInstance()
                .getApiService()
                .serviceManual(null)
                .map(new Function<CommonNetModel<List<ServiceManualModel>>, CommonNetModel<List<ServiceManualModel>>>() {
                    @Override
                    public CommonNetModel<List<ServiceManualModel>> apply(CommonNetModel<List<ServiceManualModel>> listCommonNetModel) throws Exception {
                        // Codes 200 and 101 both pass through; any other code goes to
                        // resultCodeOpt and becomes a BaseException with the server message or the
                        // fallback text, which reaches onError.
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else if (listCommonNetModel.getResultCode() == 101) {
                            return listCommonNetModel;
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (null == errorMessage) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<ServiceManualModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<ServiceManualModel>> value) {
                        // An exception thrown while delivering, including one from the view's
                        // loadDataSuccess, is caught here and turned into the generic data error
                        // message.
                        try {
                            // Only a 200 reply with a non-null list is delivered, so a 101 reply,
                            // or a 200 reply whose list is null, passes map yet triggers neither
                            // success nor failure on the callback.
                            if (value != null && value.getResultCode() == 200 && value.getResultMap() != null) {
                                iCommonRefreshLoadMoreCallback.loadDataSuccess(value.getResultMap());
                            }
                        } catch (Exception e) {
                            iCommonRefreshLoadMoreCallback.loadDataFailed("数据异常，请稍后重试");
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException from the map step reaches the view with its message
                        // unchanged; any other error goes through netErrorMsg.
                        if (e instanceof BaseException) {
                            iCommonRefreshLoadMoreCallback.loadDataFailed(e.getMessage());
                        } else {
                            iCommonRefreshLoadMoreCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
