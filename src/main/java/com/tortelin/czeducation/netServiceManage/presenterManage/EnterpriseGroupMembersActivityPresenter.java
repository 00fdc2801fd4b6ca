/*
 * Loads the member list for an enterprise group and reports it to an
 * IEnterpriseGroupMembersActivity view. A single RxJava chain fetches the list from the shared API
 * service on the io scheduler. Its map step lets only result code 200 through, and the outcome is
 * delivered on the Android main thread as either loadDataSuccess or loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseGroupMembersActivity;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseGroupMembersModel;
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
 * 企业版群员管理Presenter
 */

public class EnterpriseGroupMembersActivityPresenter extends BasePresenterNullMethod {

    /**
     * Used only as the argument to resultCodeOpt when the response code is not 200.
     */
    private Context context;
    private IEnterpriseGroupMembersActivity iEnterpriseGroupMembersActivity;

    public EnterpriseGroupMembersActivityPresenter(Context context, IEnterpriseGroupMembersActivity iEnterpriseGroupMembersActivity) {
        this.context = context;
        this.iEnterpriseGroupMembersActivity = iEnterpriseGroupMembersActivity;
    }

    /**
     * 加载数据
     */
    public void loadData(String classid, String hxid, String userIds) {
        // Calls getGroupStudents with classid, hxid and userIds; each call to loadData starts a
        // new request and a new subscription.
        BaseHttpRequest.getInstance()
                .getApiService()
                .getGroupStudents(classid, hxid, userIds, null)
                .map(new Function<CommonNetModel<List<EnterpriseGroupMembersModel>>, CommonNetModel<List<EnterpriseGroupMembersModel>>>() {
                    @Override
                    public CommonNetModel<List<EnterpriseGroupMembersModel>> apply(CommonNetModel<List<EnterpriseGroupMembersModel>> listCommonNetModel) throws Exception {
                        // A code other than 200, for example 401, is passed with the context to
                        // resultCodeOpt and then thrown as a BaseException. The exception carries
                        // resultMsg, or the fallback text when resultMsg is null. RxJava then
                        // calls onError, and onNext is skipped.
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
                .subscribe(new Observer<CommonNetModel<List<EnterpriseGroupMembersModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription's Disposable goes to addDisposable from the base class
                        // before any result arrives.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<EnterpriseGroupMembersModel>> value) {
                        // A null resultMap is reported as a data error; an empty list is non-null
                        // and is still passed to loadDataSuccess.
                        if (value != null && value.getResultMap() != null) {
                            iEnterpriseGroupMembersActivity.loadDataSuccess(value.getResultMap());
                            for (EnterpriseGroupMembersModel model : value.getResultMap()) {
                            }
                        } else {
                            iEnterpriseGroupMembersActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Server messages wrapped in BaseException are shown as they are, while
                        // any other throwable has its message passed through netErrorMsg.
                        if (e instanceof BaseException) {
                            iEnterpriseGroupMembersActivity.loadDataFailed(e.getMessage());
                        } else {
                            iEnterpriseGroupMembersActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
