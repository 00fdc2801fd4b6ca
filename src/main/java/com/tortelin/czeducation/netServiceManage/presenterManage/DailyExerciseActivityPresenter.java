/*
 * Fetches the daily practice exercises and passes them to an ICommonCallback typed for
 * List<DailyExerciseModel>. dailyPractice sends the request on the io scheduler and maps the reply
 * through HttpResultFunction. It then calls back on the Android main thread after giving the
 * Disposable to the inherited addDisposable.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.models.DailyExerciseModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 每日一练
 */

public class DailyExerciseActivityPresenter extends BasePresenterNullMethod {
  private Context context;
  private ICommonCallback<List<DailyExerciseModel>> iCommonCallback;

  public DailyExerciseActivityPresenter(Context context, ICommonCallback<List<DailyExerciseModel>> iCommonCallback) {
    this.context = context;
    this.iCommonCallback = iCommonCallback;
  }

  /**
   * 每日一练
   */
  public void dailyPractice() {
    BaseHttpRequest.getInstance().getApiService().dailyPractice(null)
            .map(new HttpResultFunction<List<DailyExerciseModel>>(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<DailyExerciseModel>>() {
              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              @Override
              public void onNext(List<DailyExerciseModel> value) {
                // The list goes straight to loadDataSucceed with no null check, so the view
                // receives whatever the map step produced.
                iCommonCallback.loadDataSucceed(value);
              }

              @Override
              public void onError(Throwable e) {
                // A BaseException's message is shown as is; any other throwable goes through
                // netErrorMsg before it reaches loadDataFailed.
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
