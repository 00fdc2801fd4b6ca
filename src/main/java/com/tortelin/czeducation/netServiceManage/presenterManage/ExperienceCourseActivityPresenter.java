/*
 * Fetches experience courses 10 per request, either as a fresh first load or as the next page, and
 * reports them to an IExperienceCourseActivity. The shared PagingCursor is started with a ticket
 * before each request and advanced inside the mapper on a 200 reply. That mapper runs on the io
 * thread. Result code 101 triggers noHobbySelected and then fails the chain. Other non-200 codes
 * go through resultCodeOpt and fail with the server message or a fallback text.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IExperienceCourseActivity;
import com.pelvizo.mainlibrary.dataModelSet.models.ExperienceCourseModel;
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

/*
* 体验课程
* */
public class ExperienceCourseActivityPresenter extends BasePresenterNullMethod {
    private IExperienceCourseActivity iExperienceCourseActivity;
    /**
     * Used only to pass to resultCodeOpt for result codes other than 200 and 101.
     */
    private Context context;
    /**
     * Paging cursor. 0 asks for the first page; after that it holds the minId from the last
     * successful response whose request came after the last refresh.
     */
    private final PagingCursor minId = new PagingCursor();

    public ExperienceCourseActivityPresenter(Context context, IExperienceCourseActivity iExperienceCourseActivity) {
        this.context = context;
        this.iExperienceCourseActivity = iExperienceCourseActivity;
    }


    /**
     * 获取课程数据
     *
     * @param isLoadMore 是否是上拉加载
     */
    public void getCourses(final boolean isLoadMore) {
        // A call that is not a load-more counts as a refresh, so start receives the negation:
        // getCourses(false) starts a refresh and getCourses(true) continues from the stored minId.
        final int ticket = minId.start(!isLoadMore);
        // Page size is fixed at 10, and the minId is read after start so this request carries the
        // cursor value for this ticket.
        BaseHttpRequest.getInstance().getApiService().getExperienceCourses(minId.get(), 10, null)
                .map(new Function<CommonNetModel<List<ExperienceCourseModel>>, CommonNetModel<List<ExperienceCourseModel>>>() {
                    @Override
                    public CommonNetModel<List<ExperienceCourseModel>> apply(CommonNetModel<List<ExperienceCourseModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            // The cursor advances here, on the io thread and before onNext runs.
                            // It advances even when the result list turns out null and onNext then
                            // reports a failure.
                            minId.moveTo(ticket, listCommonNetModel.getMinId());
                            return listCommonNetModel;
                        }
                        // Code 101 calls noHobbySelected from inside the mapper, on the io thread,
                        // and skips resultCodeOpt. The thrown BaseException then reaches onError,
                        // so the view also receives loadDataFailed("noHobby").
                        if (listCommonNetModel.getResultCode() == 101) {
                            iExperienceCourseActivity.noHobbySelected();
                            throw new BaseException("noHobby");
                        }
                        resultCodeOpt(listCommonNetModel.getResultCode(), context);
                        String errorMessage = listCommonNetModel.getResultMsg();
                        if (errorMessage == null) {
                            errorMessage = "加载失败，请稍后重试";
                        }
                        // For any other non-200 code, the server's message is thrown, or the
                        // fallback text when that message is null, and it arrives unchanged in
                        // onError.
                        throw new BaseException(errorMessage);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<ExperienceCourseModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<ExperienceCourseModel>> value) {
                        // A 200 response with a null result list is reported through the
                        // failure callback.
                        if (value != null && value.getResultMap() != null) {
                            // The flag chooses the callback: a load-more page is appended through
                            // loadMoreDataSuccess, while a refresh replaces the data through
                            // loadDataSuccess.
                            if (isLoadMore) {
                                iExperienceCourseActivity.loadMoreDataSuccess(value.getResultMap());
                            } else {
                                iExperienceCourseActivity.loadDataSuccess(value.getResultMap());
                            }
                        } else {
                            iExperienceCourseActivity.loadDataFailed("加载失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to loadDataFailed for both kinds of request. BaseException
                        // messages, including "noHobby", are shown as is, and other throwables go
                        // through netErrorMsg.
                        if (e instanceof BaseException) {
                            iExperienceCourseActivity.loadDataFailed(e.getMessage());
                        } else {
                            iExperienceCourseActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
