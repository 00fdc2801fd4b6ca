/*
 * Loads exam lists page by page for a refresh-and-load-more screen, either all exams of a type or
 * those of one company, and reports them to a single ICommonRefreshLoadMoreCallback. Both loaders
 * share one minId cursor: a refresh resets it to 0, each successful page stores the server's
 * minId, and a load-more request sends the stored value. The map step passes the whole
 * CommonNetModel through, not just the list, because onNext needs getMinId as well as
 * getResultMap. A code other than 200 becomes a BaseException; requests run on the io scheduler
 * with results on the main thread.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.pelvizo.mainlibrary.dataModelSet.ExamInfoModel;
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

public class OnlineExamFragmentPresenter extends BasePresenterNullMethod {
    private Context context;
    private ICommonRefreshLoadMoreCallback<List<ExamInfoModel>> iCommonRefreshCallback;
    /**
     * Paging cursor shared by loadExams and loadCompanyExams, so a load-more call in one continues
     * from the last page received by either. Example: a refresh gets a response with minId 42, so
     * the next load-more sends 42 instead of 0.
     */
    private int minId = 0;


    public OnlineExamFragmentPresenter(Context context, ICommonRefreshLoadMoreCallback<List<ExamInfoModel>> iCommonRefreshCallback) {
        this.context = context;
        this.iCommonRefreshCallback = iCommonRefreshCallback;
    }

    /**
     * isLoadMore is final because the observer reads it later to choose between
     * loadMoreDataSuccess and loadDataSuccess.
     */
    public void loadExams(final boolean isLoadMore, Integer type) {
        if (!isLoadMore) {
            // Reset before the request is built, so a refresh always sends 0 in the cursor slot.
            minId = 0;
        }
        // Every page request sends 10 beside the current minId.
        BaseHttpRequest.getInstance().getApiService().getExamInfo(type, 10, minId, null)
                .map(new Function<CommonNetModel<List<ExamInfoModel>>, CommonNetModel<List<ExamInfoModel>>>() {
                    @Override
                    public CommonNetModel<List<ExamInfoModel>> apply(CommonNetModel<List<ExamInfoModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
                            // resultCodeOpt gets the failing code first; the thrown message is the
                            // server's, or a fixed text if that is null.
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String msg = listCommonNetModel.getResultMsg() == null ? "加载失败，请稍后重试" : listCommonNetModel.getResultMsg();
                            throw new BaseException(msg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<ExamInfoModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<ExamInfoModel>> examInfoModelList) {
                        if (examInfoModelList != null) {
                            // The cursor is updated on the main thread only after a successful
                            // response; errors leave it unchanged, so the next load-more sends the
                            // same position again.
                            minId = examInfoModelList.getMinId();
                            // The callback is chosen by the flag captured when the request was
                            // made, not by the current cursor.
                            if (isLoadMore) {
                                iCommonRefreshCallback.loadMoreDataSuccess(examInfoModelList.getResultMap());
                            } else {
                                iCommonRefreshCallback.loadDataSuccess(examInfoModelList.getResultMap());
                            }
                        } else {
                            iCommonRefreshCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of refresh and load-more alike go to loadDataFailed; only
                        // BaseException messages skip netErrorMsg.
                        if (e instanceof BaseException) {
                            iCommonRefreshCallback.loadDataFailed(e.getMessage());
                        } else {
                            iCommonRefreshCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * Same flow as loadExams, but the request also carries companyId, and it moves the same minId
     * cursor.
     */
    public void loadCompanyExams(final boolean isLoadMore, Integer type, int companyId) {
        if (!isLoadMore) {
            minId = 0;
        }
        BaseHttpRequest.getInstance().getApiService().getCompanyExam(type, companyId, 10, minId, null)
                .map(new Function<CommonNetModel<List<ExamInfoModel>>, CommonNetModel<List<ExamInfoModel>>>() {
                    @Override
                    public CommonNetModel<List<ExamInfoModel>> apply(CommonNetModel<List<ExamInfoModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String msg = listCommonNetModel.getResultMsg() == null ? "加载失败，请稍后重试" : listCommonNetModel.getResultMsg();
                            throw new BaseException(msg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<ExamInfoModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<ExamInfoModel>> examInfoModelList) {
                        if (examInfoModelList != null) {
                            // Writes the shared cursor, so a following loadExams load-more would
                            // continue from this company page's minId.
                            minId = examInfoModelList.getMinId();
                            if (isLoadMore) {
                                iCommonRefreshCallback.loadMoreDataSuccess(examInfoModelList.getResultMap());
                            } else {
                                iCommonRefreshCallback.loadDataSuccess(examInfoModelList.getResultMap());
                            }
                        } else {
                            iCommonRefreshCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iCommonRefreshCallback.loadDataFailed(e.getMessage());
                        } else {
                            iCommonRefreshCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }
}
