/*
 * Loads recommended courses ten at a time for a category and pushes each page to a
 * refresh/load-more callback. The single method starts a request on the shared PagingCursor and
 * sends the cursor's current value as the page position. On a code-200 reply it moves the cursor
 * to the reply's minId before emitting the course list. Whether the list is reported as a fresh
 * load or as an appended page depends only on the isRefresh flag of that call.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.PagingCursor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecommendCourseActivityPresenter extends BasePresenterNullMethod {
    /**
     * This is the paging cursor. A value of 0 requests the first page. It only advances after a
     * code-200 response to a request made since the last refresh.
     */
    private final PagingCursor minId = new PagingCursor();
    private Context context;
    private ICommonRefreshLoadMoreCallback<List<CourseInfoModel>> iCommonRefreshLoadMoreCallback;

    public RecommendCourseActivityPresenter(Context context, ICommonRefreshLoadMoreCallback<List<CourseInfoModel>> iCommonRefreshLoadMoreCallback) {
        this.context = context;
        this.iCommonRefreshLoadMoreCallback = iCommonRefreshLoadMoreCallback;
    }

    public void loadMoreRecommendCourse(boolean isRefresh, int categoryId) {
        // The ticket from start is handed to moveTo in the map step, tying the reply to this call
        // so the cursor can tell whether it was issued since the last refresh.
        final int ticket = minId.start(isRefresh);
        // The cursor value and the page size 10 are sent as strings; the cursor is read after
        // start, so the request uses the position that start left behind.
        BaseHttpRequest.getInstance()
                .getApiService()
                .taoCourse(categoryId,minId.get() + "","10","")
                .map(new Function<CommonNetModel<List<CourseInfoModel>>, List<CourseInfoModel>>() {
                    @Override
                    public List<CourseInfoModel> apply(CommonNetModel<List<CourseInfoModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            // Runs on the io thread before the list is emitted, so a later call to
                            // loadMoreRecommendCourse sees the new position; non-200 replies never
                            // reach this line and leave the cursor where it was.
                            minId.moveTo(ticket, listCommonNetModel.getMinId());
                            return listCommonNetModel.getResultMap();

                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (null == errorMessage) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseInfoModel> value) {
                        // isRefresh is the flag captured from this call, so two overlapping calls
                        // each report through the callback method that matches their own flag.
                        if (isRefresh) {
                            iCommonRefreshLoadMoreCallback.loadDataSuccess(value);
                        } else {
                            iCommonRefreshLoadMoreCallback.loadMoreDataSuccess(value);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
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
