/*
 * Loads a list of ExamTipsModel for a screen with refresh and load-more, and reports it through
 * ICommonRefreshLoadMoreCallback. getCourses sends one request on the IO scheduler and turns any
 * code other than 200 into a BaseException in its map step. That step also records the response's
 * minId. The list is delivered on the main thread to the refresh or the load-more callback, chosen
 * by the caller's flag.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.pelvizo.mainlibrary.dataModelSet.models.ExamTipsModel;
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

public class ExamTipsActivityPresenter extends BasePresenterNullMethod {

    private Context context;
    private ICommonRefreshLoadMoreCallback<List<ExamTipsModel>> iCommonRefreshLoadMoreCallback;
    /**
     * Reset to 0 on every refresh and overwritten by the minId of each successful response. It is
     * written inside the map step, so on the IO thread.
     */
    private int minId = 0;

    public ExamTipsActivityPresenter(Context context, ICommonRefreshLoadMoreCallback<List<ExamTipsModel>> iCommonRefreshLoadMoreCallback) {
        this.context = context;
        this.iCommonRefreshLoadMoreCallback = iCommonRefreshLoadMoreCallback;
    }

    /**
     * isLoadMore only chooses which callback receives the list and whether minId is reset. The
     * request itself is identical in both modes, with arguments 10 and null.
     */
    public void getCourses(final boolean isLoadMore) {
        if (!isLoadMore) {
            minId = 0;
        }
        BaseHttpRequest.getInstance()
                .getApiService()
                .getExamTips(10, null)
                .map(new Function<CommonNetModel<List<ExamTipsModel>>, CommonNetModel<List<ExamTipsModel>>>() {
                    @Override
                    public CommonNetModel<List<ExamTipsModel>> apply(CommonNetModel<List<ExamTipsModel>> listCommonNetModel) throws Exception {
                        // A code other than 200 calls resultCodeOpt and throws, falling back to a
                        // fixed retry-later text when the server message is null.
                        if (listCommonNetModel.getResultCode() != 200) {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                        // Assigned only after the 200 check, so a failed response leaves minId at
                        // its previous value, or at 0 after a refresh reset.
                        minId = listCommonNetModel.getMinId();
                        return listCommonNetModel;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<ExamTipsModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<ExamTipsModel>> value) {
                        // When the body or its list is null, neither callback fires, so the view
                        // receives neither success nor failure.
                        if (value != null && value.getResultMap() != null) {
                            if (isLoadMore) {
                                iCommonRefreshLoadMoreCallback.loadMoreDataSuccess(value.getResultMap());
                            } else {
                                iCommonRefreshLoadMoreCallback.loadDataSuccess(value.getResultMap());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages from the map step are shown as they are. Other
                        // errors are passed through netErrorMsg before loadDataFailed.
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
