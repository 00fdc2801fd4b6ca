/*
 * Loads a course's introduction by course id and hands the first entry of the server's list to an
 * ICommonCallback. A map step on the io scheduler reduces the list response to one
 * CourseIntroModel, turning an empty list or a non-200 code into a BaseException. The observer on
 * the main thread then sends the model to loadDataSucceed or the message to loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.CourseIntroModel;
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

public class CourseDetailBriefFragmentPresenter extends BasePresenterNullMethod {

    private Context context;
    private ICommonCallback<CourseIntroModel> iCommonCallback;

    public CourseDetailBriefFragmentPresenter(Context context, ICommonCallback<CourseIntroModel> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * courseId is sent with an empty second argument. There is no ticket or paging state, so when
     * calls overlap, each one reports to the callback when its own response arrives.
     */
    public void loadData(String courseId){
        BaseHttpRequest.getInstance().getApiService()
                .getCourseIntroduction(courseId,"")
                .map(new Function<CommonNetModel<List<CourseIntroModel>>, CourseIntroModel>() {
                    @Override
                    public CourseIntroModel apply(CommonNetModel<List<CourseIntroModel>> courseIntroModelCommonNetModel) throws Exception {
                        if (courseIntroModelCommonNetModel.getResultCode() == 200){
                            // An empty list becomes the abnormal-data BaseException here. The
                            // callback therefore gets that text instead of netErrorMsg's handling
                            // of the IndexOutOfBoundsException that get(0) would otherwise throw.
                            if (courseIntroModelCommonNetModel.getResultMap().isEmpty()) {
                                throw new BaseException("数据异常，请稍后重试");
                            }
                            // Only the first entry is used; for a list of three intros, the
                            // entries at index 1 and 2 are dropped.
                            return courseIntroModelCommonNetModel.getResultMap().get(0);
                        }else {
                            // Non-200 path: resultCodeOpt runs with the code and context first.
                            // Then the server message, or the fixed load-failed text when it is
                            // null, is thrown as a BaseException.
                            resultCodeOpt(courseIntroModelCommonNetModel.getResultCode(),context);

                            String errorMessage = courseIntroModelCommonNetModel.getResultMsg();
                            if (errorMessage == null) errorMessage = "加载失败，请稍后重试";
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseIntroModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CourseIntroModel value) {
                        // A null model is reported with the abnormal-data text instead of being
                        // passed on to loadDataSucceed.
                        if (value != null){
                            iCommonCallback.loadDataSucceed(value);
                        }else {
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages built in the map step reach the callback
                        // unchanged, while any other Throwable's message goes through netErrorMsg.
                        if (e instanceof BaseException) {
                            iCommonCallback.loadDataFailed(e.getMessage());
                        }else {
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
