/*
 * Loads course-center category lists and filtered course pages, and reports them to the
 * ICourseCenterActivity view. Every request runs on the io scheduler and delivers to the view on
 * the Android main thread. BaseException messages are shown unchanged, and other errors go through
 * netErrorMsg. The two category requests unwrap their response with HttpResultFunction and both
 * report to loadTypesSuccess, so the view gets either list through the same callback. The filtered
 * course request pages with the shared minId cursor: each call takes a ticket from it, a 200
 * response moves the cursor to the server's minId, and a result whose ticket is no longer current
 * is dropped.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICourseCenterActivity;
import com.pelvizo.mainlibrary.dataModelSet.CourseCenterTypeModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.PagingCursor;
import com.pelvizo.mainlibrary.utils.ShowLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CourseCenterActivityPresenter extends BasePresenterNullMethod {

    private Context context;
    private ICourseCenterActivity iCourseCenterActivity;

    // Paging cursor returned by the server, reset on refresh
    private final PagingCursor minId = new PagingCursor();

    public CourseCenterActivityPresenter(Context context, ICourseCenterActivity iCourseCenterActivity) {
        this.context = context;
        this.iCourseCenterActivity = iCourseCenterActivity;
    }

    /**
     * Requests the category list for procedurecode through getAllCaterory, with the other
     * arguments fixed. HttpResultFunction, built with the context, turns the wrapped response into
     * the list before it reaches the observer.
     */
    public void getAllType(String procedurecode){
        BaseHttpRequest.getInstance().getApiService()
                .getAllCaterory("0",procedurecode,"")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseCenterTypeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base class, as every request in this
                        // presenter does.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseCenterTypeModel> value) {
                        ShowLog.I("OkHttp","----success " + value.size());
                        if (value != null){
                            iCourseCenterActivity.loadTypesSuccess(value);
                        }else {
                            iCourseCenterActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * Same flow as getAllType, but it asks getTypeByPid using the given id and procedurecode. Its
     * result goes to the same loadTypesSuccess callback, so whichever of the two responses arrives
     * last is what the view ends up holding.
     */
    public void getTypeByPid(String procedurecode,String id){
        BaseHttpRequest.getInstance().getApiService()
                .getTypeByPid("0",id,procedurecode,"")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseCenterTypeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseCenterTypeModel> value) {
                        ShowLog.I("OkHttp","----success " + value.size());
                        if (value != null){
                            iCourseCenterActivity.loadTypesSuccess(value);
                        }else {
                            iCourseCenterActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * The isLoadMore flag chooses between a fresh first page and the next page. The filter
     * arguments are sent as given, together with the current cursor value that stringMinId
     * formats.
     */
    public void screenData(final boolean isLoadMore,String type,String sort,String grade,String free,String procedurecode){
        // start receives true when isLoadMore is false, that is, on a refresh. The returned ticket
        // ties this request to the cursor state at this moment, and it is final so both inner
        // classes can capture it.
        final int ticket = minId.start(!isLoadMore);

        // minId.get() is read after start has run, so a refresh sends the cursor value that start
        // has just set up, not the value left over from the previous page.
        BaseHttpRequest.getInstance().getApiService()
                .screenCourse(type,sort,"",grade,free,procedurecode,stringMinId(minId.get()),"10","")
                .map(new Function<CommonNetModel<List<CourseInfoModel>>, List<CourseInfoModel>>() {
                    @Override
                    public List<CourseInfoModel> apply(CommonNetModel<List<CourseInfoModel>> listCommonNetModel) throws Exception {
                        // This map runs upstream of observeOn, so on the io scheduler. A 200
                        // response calls moveTo with the ticket as soon as it arrives, before
                        // onNext checks whether that ticket is still current.
                        if (listCommonNetModel.getResultCode() == 200){
                            minId.moveTo(ticket, listCommonNetModel.getMinId());
                            return listCommonNetModel.getResultMap();
                        }else {
                            // Non-200 path: resultCodeOpt runs with the code and context first.
                            // Then the server message, or the fixed load-failed text when it is
                            // null, is thrown as a BaseException, which ends the stream in
                            // onError.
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
                        // A response whose ticket is no longer current returns here without
                        // calling the view, so a superseded page can neither replace nor extend
                        // the list from a newer request.
                        if (!minId.isCurrent(ticket)) return;
                        if (value != null){
                            // When isLoadMore is false the list goes to loadScreenDataSuccess, and
                            // when it is true it goes to loadMoreScreenDataSuccess; the caller's
                            // flag alone decides which.
                            if (!isLoadMore){
                                iCourseCenterActivity.loadScreenDataSuccess(value);
                            }else {
                                iCourseCenterActivity.loadMoreScreenDataSuccess(value);
                            }
                        }else {
                            iCourseCenterActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not checked against the ticket, so a failure from a
                        // superseded request still reaches loadDataFailed.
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
