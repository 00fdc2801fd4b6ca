/*
 * Loads a course's after-class exercise list and reports it through an ICommonCallback typed for
 * List<CourseExerciseModel>. loadData sends the request on the io scheduler and lets
 * HttpResultFunction turn the reply into the list. The outcome is delivered on the Android main
 * thread, and the Disposable is handed to the inherited addDisposable.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.CourseExerciseModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 课程详情-课后练习
 */

public class CourseDetailExerciseFragmentPresenter extends BasePresenterNullMethod {

  private Context context;
  private ICommonCallback<List<CourseExerciseModel>> iCommonCallback;

  public CourseDetailExerciseFragmentPresenter(Context context, ICommonCallback<List<CourseExerciseModel>> iCommonCallback) {
    this.context = context;
    this.iCommonCallback = iCommonCallback;
  }

  /**
   * 获取练习列表
   */
  public void loadData(String courseId) {
    BaseHttpRequest.getInstance().getApiService().getCourseExercise(courseId, "")
            .map(new HttpResultFunction<List<CourseExerciseModel>>(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<CourseExerciseModel>>() {
              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              @Override
              public void onNext(List<CourseExerciseModel> value) {
                // A null list is reported as the fixed "data error, please try again later"
                // message instead of as a success.
                if (value!=null){
                  iCommonCallback.loadDataSucceed(value);
                }else {
                  iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                }
              }

              @Override
              public void onError(Throwable e) {
                // A BaseException's text is shown unchanged; any other throwable is converted into
                // a message by netErrorMsg.
                if (e instanceof BaseException) {
                  iCommonCallback.loadDataFailed(e.getMessage());
                } else {
                  iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                }
              }

              @Override
              public void onComplete() {
              }
            });
  }

}
