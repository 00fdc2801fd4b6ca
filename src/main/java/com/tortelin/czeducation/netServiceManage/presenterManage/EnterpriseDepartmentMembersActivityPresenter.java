/*
 * Loads the students that match a class, a group chat and a set of already chosen users, and
 * reports them to an IEnterpriseDepartmentMembersActivity view. loadData passes the three strings
 * to getStudentsByCondition and checks the result code on the IO scheduler. It then delivers the
 * list or an error message on the Android main thread. Non-200 codes go through resultCodeOpt with
 * the stored context before being thrown as a BaseException, which the Observer's onError shows to
 * the user.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseDepartmentMembersActivity;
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
 * 部门成员数据逻辑类
 */
public class EnterpriseDepartmentMembersActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    /**
     * Receives the member list or a failure message; all its calls happen on the main thread.
     */
    private IEnterpriseDepartmentMembersActivity iEnterpriseDepartmentMembersActivity;

    public EnterpriseDepartmentMembersActivityPresenter(Context context, IEnterpriseDepartmentMembersActivity iEnterpriseDepartmentMembersActivity) {
        this.context = context;
        this.iEnterpriseDepartmentMembersActivity = iEnterpriseDepartmentMembersActivity;
    }

    /**
     * 获取成员数据
     *
     * @param classid  班级id
     * @param hxid     群聊hxid
     * @param userIds  已选择的学生
     */
    public void loadData(String classid, String hxid, String userIds) {
        // The three strings are passed on as given and in this order; this method does no checks
        // for null or empty values.
        BaseHttpRequest.getInstance().getApiService().getStudentsByCondition(classid, hxid, userIds, null)
                .map(new Function<CommonNetModel<List<EnterpriseSingleMemberInfoModel>>, CommonNetModel<List<EnterpriseSingleMemberInfoModel>>>() {
                    @Override
                    public CommonNetModel<List<EnterpriseSingleMemberInfoModel>> apply(CommonNetModel<List<EnterpriseSingleMemberInfoModel>> listCommonNetModel) throws Exception {
                        // Only code 200 continues; for example a code of 500 with message "y"
                        // calls resultCodeOpt(500, context) and then ends in onError with "y".
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMsg = listCommonNetModel.getResultMsg();
                            throw new BaseException(errorMsg == null ? "加载失败，请稍后重试" : errorMsg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<EnterpriseSingleMemberInfoModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request with the base class when the subscription starts.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<EnterpriseSingleMemberInfoModel>> listCommonNetModel) {
                        if (listCommonNetModel != null && listCommonNetModel.getResultMap() != null) {
                            // The view gets the list first in this callback; a null payload
                            // instead gives "数据异常，请稍后重试", while an empty list still counts as
                            // success.
                            iEnterpriseDepartmentMembersActivity.loadDataSuccess(listCommonNetModel.getResultMap());
                            for (EnterpriseSingleMemberInfoModel infoModel : listCommonNetModel.getResultMap()) {

                            }
                        } else {
                            iEnterpriseDepartmentMembersActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException message comes from the server or the default text; any
                        // other error is converted through netErrorMsg.
                        if (e instanceof BaseException) {
                            iEnterpriseDepartmentMembersActivity.loadDataFailed(e.getMessage());
                        } else {
                            iEnterpriseDepartmentMembersActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
