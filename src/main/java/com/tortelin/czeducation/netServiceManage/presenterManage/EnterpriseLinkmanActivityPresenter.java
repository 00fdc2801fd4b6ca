/*
 * Loads the enterprise contact list without parameters and reports it to an
 * IEnterpriseLinkmanActivity view. The request runs on the io scheduler, and a map step lets only
 * result code 200 through, turning other codes into a BaseException. The view is called back on
 * the Android main thread with either loadDataSuccess or loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseLinkmanActivity;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;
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

/**
 * 企业版联系人
 */

public class EnterpriseLinkmanActivityPresenter extends BasePresenterNullMethod {

    /**
     * Needed only when resultCodeOpt is called for a non-200 response.
     */
    private Context context;
    private IEnterpriseLinkmanActivity iEnterpriseLinkmanActivity;

    public EnterpriseLinkmanActivityPresenter(Context context, IEnterpriseLinkmanActivity iEnterpriseLinkmanActivity) {
        this.context = context;
        this.iEnterpriseLinkmanActivity = iEnterpriseLinkmanActivity;
    }

    /**
     * Each call issues a fresh getStudentsByMerchantid request whose only argument is null, so the
     * caller supplies no filter.
     */
    public void loadData() {
        BaseHttpRequest.getInstance()
                .getApiService()
                .getStudentsByMerchantid(null)
                .map(new Function<CommonNetModel<List<EnterpriseSingleMemberInfoModel>>, CommonNetModel<List<EnterpriseSingleMemberInfoModel>>>() {
                    @Override
                    public CommonNetModel<List<EnterpriseSingleMemberInfoModel>> apply(CommonNetModel<List<EnterpriseSingleMemberInfoModel>> listCommonNetModel) throws Exception {
                        // For code 200 the model passes on unchanged. Otherwise, for example with
                        // code 500 and resultMsg "x", resultCodeOpt runs with the context and
                        // BaseException("x") reaches onError.
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null) errorMessage = "加载失败，请稍后重试";
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<EnterpriseSingleMemberInfoModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed to addDisposable from the base class at
                        // subscription time.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<EnterpriseSingleMemberInfoModel>> value) {
                        // A null resultMap produces the data-error message instead of a success
                        // call, so loadDataSuccess is never given null; an empty list still counts
                        // as success.
                        if (value != null && value.getResultMap() != null) {
                            iEnterpriseLinkmanActivity.loadDataSuccess(value.getResultMap());
                            for (EnterpriseSingleMemberInfoModel model : value.getResultMap()) {
                            }
                        } else {
                            iEnterpriseLinkmanActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages are passed straight to the view, while any other
                        // throwable's message goes through netErrorMsg first.
                        if (e instanceof BaseException) {
                            iEnterpriseLinkmanActivity.loadDataFailed(e.getMessage());
                        } else {
                            iEnterpriseLinkmanActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
