/*
 * Loads pages of courses for a type and label and reports them through an
 * ICommonRefreshLoadMoreCallback, using the refresh or load-more callback according to the
 * caller's flag. Each call takes a ticket from the minId PagingCursor and sends the current cursor
 * value. The map step on the io scheduler only records the server's new minId. The cursor is moved
 * on the main thread in onNext, and only after the ticket is confirmed current. Non-200 responses
 * and stream errors both end in loadDataFailed.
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

public class CourseCenterFragmentPresenter extends BasePresenterNullMethod {

    private Context context;
    private ICommonRefreshLoadMoreCallback<List<CourseInfoModel>> iCourseCenterActivity;

    // Paging cursor returned by the server, reset on refresh
    private final PagingCursor minId = new PagingCursor();

    public CourseCenterFragmentPresenter(Context context, ICommonRefreshLoadMoreCallback<List<CourseInfoModel>> iCourseCenterActivity) {
        this.context = context;
        this.iCourseCenterActivity = iCourseCenterActivity;
    }

    public void screenData(final boolean isLoadMore,String type,String label){
        // Passing !isLoadMore means a refresh starts the cursor again, while a load-more continues
        // from the stored position. The ticket marks this particular request.
        final int ticket = minId.start(!isLoadMore);
        // A one-element array lets the anonymous map function pass the server's minId to onNext,
        // because a plain local variable could not be assigned from inside the inner class.
        final int[] newMinId = new int[1];

        BaseHttpRequest.getInstance().getApiService()
                .searchCourse(type,label,stringMinId(minId.get()),"10","")
                .map(new Function<CommonNetModel<List<CourseInfoModel>>, List<CourseInfoModel>>() {
                    @Override
                    public List<CourseInfoModel> apply(CommonNetModel<List<CourseInfoModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200){
                            // The value is only stored on the io thread here, not applied. onNext,
                            // which runs afterwards on the main thread, reads it from the same
                            // array slot.
                            newMinId[0] = listCommonNetModel.getMinId();
                            return listCommonNetModel.getResultMap();
                        }else {
                            // Non-200 path: resultCodeOpt runs first. Then the server message, or
                            // the fixed load-failed text when it is null, becomes a BaseException,
                            // which onError shows unchanged.
                            resultCodeOpt(listCommonNetModel.getResultCode(),context);

                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null) errorMessage = "加载失败，请稍后重试";
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseInfoModel> value) {
                        if (!minId.isCurrent(ticket)) return;
                        // The cursor moves only after the ticket check has passed. A superseded
                        // response therefore changes neither the value the next load-more sends
                        // nor the list the view shows.
                        minId.moveTo(ticket, newMinId[0]);
                        // isLoadMore, captured as final, routes the page either to loadDataSuccess
                        // for a refresh or to loadMoreDataSuccess for an appended page.
                        if (!isLoadMore){
                            iCourseCenterActivity.loadDataSuccess(value);
                        }else {
                            iCourseCenterActivity.loadMoreDataSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are not filtered by ticket, so a superseded request can still
                        // report loadDataFailed.
                        if (e instanceof BaseException) {
                            iCourseCenterActivity.loadDataFailed(e.getMessage());
                        }else {
                            iCourseCenterActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
