/*
 * Fetches data for an enterprise group details screen and sends two edits, each method building
 * its own RxJava chain from the shared BaseHttpRequest API service and reporting back through the
 * IEnterpriseGroupDetailsActivity callbacks. Every request runs on the io scheduler and delivers
 * its result on the Android main thread, so the view callbacks can touch the UI directly. Three of
 * the four methods pass the response through a map step that lets only result code 200 through and
 * turns any other code into a BaseException; quitClass makes the same check inside onNext. The
 * methods share no request state and can be called in any order.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseGroupDetailsActivity;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.GroupInfoModel;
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
 * 企业版群详情Presenter
 */

public class EnterpriseGroupDetailsActivityPresenter extends BasePresenterNullMethod {

    /**
     * Used only as the argument to resultCodeOpt when a response carries a code other than 200.
     */
    private Context context;
    /**
     * Receives every success and failure callback; every failure in this class, whatever the
     * request, is reported through loadDataFailed.
     */
    private IEnterpriseGroupDetailsActivity iEnterpriseGroupDetailsActivity;

    public EnterpriseGroupDetailsActivityPresenter(Context context, IEnterpriseGroupDetailsActivity iEnterpriseGroupDetailsActivity) {
        this.context = context;
        this.iEnterpriseGroupDetailsActivity = iEnterpriseGroupDetailsActivity;
    }

    /**
     * 加载群成员数据
     */
    public void loadMembersData(String classid, String hxid, String userIds) {
        // Asks getStudentsByCondition for the members matching classid, hxid and userIds; the
        // trailing null argument is passed as given.
        BaseHttpRequest.getInstance()
                .getApiService()
                .getStudentsByCondition(classid, hxid, userIds, null)
                .map(new Function<CommonNetModel<List<EnterpriseSingleMemberInfoModel>>, CommonNetModel<List<EnterpriseSingleMemberInfoModel>>>() {
                    @Override
                    public CommonNetModel<List<EnterpriseSingleMemberInfoModel>> apply(CommonNetModel<List<EnterpriseSingleMemberInfoModel>> listCommonNetModel) throws Exception {
                        // Only code 200 continues to onNext. For example, code 500 with a null
                        // resultMsg is passed with the context to resultCodeOpt, then thrown as a
                        // BaseException carrying the fallback text, which RxJava routes to onError
                        // instead of onNext.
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
                        // The Disposable is handed to addDisposable from the base class as soon as
                        // the subscription starts, before any result arrives.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<EnterpriseSingleMemberInfoModel>> value) {
                        // A 200 response whose resultMap is null is still treated as a failure and
                        // reaches the view as a data-error message; an empty list is non-null and
                        // goes to loadMembersSuccess.
                        if (value != null && value.getResultMap() != null) {
                            iEnterpriseGroupDetailsActivity.loadMembersSuccess(value.getResultMap());
                            for (EnterpriseSingleMemberInfoModel model : value.getResultMap()) {
                            }
                        } else {
                            iEnterpriseGroupDetailsActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages come from the server's resultMsg or the fallback
                        // text and are shown as they are; any other throwable, such as one raised
                        // by the request itself, has its message passed through netErrorMsg first.
                        if (e instanceof BaseException) {
                            iEnterpriseGroupDetailsActivity.loadDataFailed(e.getMessage());
                        } else {
                            iEnterpriseGroupDetailsActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    // Nothing runs on completion; every outcome is already handled in onNext or
                    // onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载群信息
     */
    public void loadGroupInfoData(String classid, String hxid) {
        // Fetches a single GroupInfoModel for classid and hxid, with the same 200 check and error
        // routing as loadMembersData.
        BaseHttpRequest.getInstance()
                .getApiService()
                .getClassInfo(classid, hxid, null)
                .map(new Function<CommonNetModel<GroupInfoModel>, CommonNetModel<GroupInfoModel>>() {
                    @Override
                    public CommonNetModel<GroupInfoModel> apply(CommonNetModel<GroupInfoModel> listCommonNetModel) throws Exception {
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
                .subscribe(new Observer<CommonNetModel<GroupInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<GroupInfoModel> value) {
                        // A null resultMap on a 200 response is reported through loadDataFailed,
                        // so loadGroupInfoSuccess never receives null.
                        if (value != null && value.getResultMap() != null) {
                            iEnterpriseGroupDetailsActivity.loadGroupInfoSuccess(value.getResultMap());
                        } else {
                            iEnterpriseGroupDetailsActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iEnterpriseGroupDetailsActivity.loadDataFailed(e.getMessage());
                        } else {
                            iEnterpriseGroupDetailsActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 修改学生姓名
     */
    public void updataStudentName(String classid, String newName, int classType) {
        // classType is sent as its decimal string; for example, 2 becomes "2".
        BaseHttpRequest.getInstance()
                .getApiService()
                .updataStudentName(classid, newName, String.valueOf(classType), null)
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> listCommonNetModel) throws Exception {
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
                .subscribe(new Observer<CommonNetModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<String> value) {
                        // Because the map step throws on every code except 200, the code handed to
                        // updateStudentNameSuccess here is always 200; resultMap is not read.
                        if (value != null) {
                            iEnterpriseGroupDetailsActivity.updateStudentNameSuccess(value.getResultCode());
                        } else {
                            iEnterpriseGroupDetailsActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rename failures use the same loadDataFailed callback as the load
                        // requests, so the callback alone does not tell the view which request
                        // failed.
                        if (e instanceof BaseException) {
                            iEnterpriseGroupDetailsActivity.loadDataFailed(e.getMessage());
                        } else {
                            iEnterpriseGroupDetailsActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 退群
     */
    public void quitClass(String hxid, int classType) {
        // Sends the quit request for hxid with classType as a string. There is no map step, so the
        // result code is checked in onNext instead.
        BaseHttpRequest.getInstance()
                .getApiService()
                .quitClass(hxid, String.valueOf(classType), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        // Code 200 calls quitClassSuccess. Any other code builds a BaseException
                        // from resultMsg, or from the fallback text, and calls this observer's own
                        // onError directly, so it reaches loadDataFailed on the main thread like
                        // the other failures. resultCodeOpt is not called on this path.
                        if (value.getResultCode() == 200) {
                            iEnterpriseGroupDetailsActivity.quitClassSuccess();
                        } else {
                            String errorMessage = value.getResultMsg();
                            if (errorMessage == null) errorMessage = "加载失败，请稍后重试";
                            onError(new BaseException(errorMessage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iEnterpriseGroupDetailsActivity.loadDataFailed(e.getMessage());
                        } else {
                            iEnterpriseGroupDetailsActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
