/*
 * Fetches ExamInfoModel records for one exam type in a single request and reports them to an
 * IOnlineExamActivity. The response goes through HttpResultFunction on the io scheduler and is
 * delivered on the main thread: a non-null list to loadDataSuccess, a null list or any error to
 * loadDataFailed. Each call differs only in the type it sends.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IOnlineExamActivity;
import com.pelvizo.mainlibrary.dataModelSet.ExamInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OnlineExamActivityPresenter extends BasePresenterNullMethod {
    private Context context;

    public OnlineExamActivityPresenter(Context context, IOnlineExamActivity iOnlineExamActivity) {
        this.context = context;
        this.iOnlineExamActivity = iOnlineExamActivity;
    }

    private IOnlineExamActivity iOnlineExamActivity;

    private int minId = 0;

    /**
     * type is parsed with Integer.valueOf before the request is built, so a null or non-numeric
     * string throws NumberFormatException to the caller instead of reaching loadDataFailed. The
     * two zeros sit where OnlineExamFragmentPresenter passes 10 and its minId cursor.
     */
    public void getOnlineExam(String type, String procedurecode) {
        BaseHttpRequest.getInstance().getApiService().getExamInfo(Integer.valueOf(type), 0, 0, null)
                .map(new HttpResultFunction<List<ExamInfoModel>>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ExamInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<ExamInfoModel> examInfoModels) {
                        if (examInfoModels != null) {
                            iOnlineExamActivity.loadDataSuccess(examInfoModels);
                        } else {
                            iOnlineExamActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages pass through unchanged; other failures are turned
                        // into a message by netErrorMsg.
                        if (e instanceof BaseException) {
                            iOnlineExamActivity.loadDataFailed(e.getMessage());
                        } else {
                            iOnlineExamActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }
}
