/*
 * Fetches every department of the enterprise and hands the list, or an error message, to an
 * IEnterpriseAllGroupActivity view. loadData builds one RxJava chain, and the getDepartments call
 * and the result-code check run on the IO scheduler. A non-200 code is passed to resultCodeOpt and
 * then thrown as a BaseException, and the Observer reports to the view on the Android main thread.
 * The context field exists only for that resultCodeOpt call.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseAllGroupActivity;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseAllGroupModel;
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
 * 我的企业用户全部部门逻辑类
 */
public class EnterpriseAllGroupActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    /**
     * Gets loadDataSuccess or loadDataFailed from onNext, or loadDataFailed from onError.
     */
    private IEnterpriseAllGroupActivity iEnterpriseAllGroupActivity;

    public EnterpriseAllGroupActivityPresenter(Context context, IEnterpriseAllGroupActivity iEnterpriseAllGroupActivity) {
        this.context = context;
        this.iEnterpriseAllGroupActivity = iEnterpriseAllGroupActivity;
    }

    /**
     * 获取企业下全部部门
     */
    public void loadData() {
        // Each call subscribes a new Observer, so overlapping calls each report to the view
        // separately.
        BaseHttpRequest.getInstance().getApiService().getDepartments(null)
                .map(new Function<CommonNetModel<List<EnterpriseAllGroupModel>>, CommonNetModel<List<EnterpriseAllGroupModel>>>() {
                    @Override
                    public CommonNetModel<List<EnterpriseAllGroupModel>> apply(CommonNetModel<List<EnterpriseAllGroupModel>> listCommonNetModel) throws Exception {
                        // Non-200 example: code 403 with a null message throws
                        // BaseException("加载失败，请稍后重试") and skips onNext.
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
                .subscribe(new Observer<CommonNetModel<List<EnterpriseAllGroupModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request with the base class as soon as the subscription
                        // starts.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<EnterpriseAllGroupModel>> listCommonNetModel) {
                        // A null payload on a 200 response is reported as "数据异常，请稍后重试"; an empty
                        // list is passed on as success.
                        if (listCommonNetModel != null && listCommonNetModel.getResultMap() != null) {
                            iEnterpriseAllGroupActivity.loadDataSuccess(listCommonNetModel.getResultMap());
                        } else {
                            iEnterpriseAllGroupActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Messages from the map step are shown as they are; network and other
                        // errors are converted by netErrorMsg.
                        if (e instanceof BaseException) {
                            iEnterpriseAllGroupActivity.loadDataFailed(e.getMessage());
                        } else {
                            iEnterpriseAllGroupActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
