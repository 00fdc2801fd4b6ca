/*
 * Fetches the ExamTipsModel list for a single tip type and reports it through ICommonCallback.
 * getTips parses the type id and sends one request on the IO scheduler. Its map step turns any
 * code other than 200 into a BaseException after calling resultCodeOpt. Results and failures are
 * delivered on the main thread.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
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

public class ExamTipsItemActivityPresenter extends BasePresenterNullMethod {

    private Context context;
    private ICommonCallback<List<ExamTipsModel>> iCommonCallback;

    public ExamTipsItemActivityPresenter(Context context, ICommonCallback<List<ExamTipsModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * typeId is parsed with Integer.valueOf before the chain is built. A null or non-numeric id
     * therefore throws NumberFormatException straight to the caller instead of reaching onError.
     * For example, "5" requests type 5.
     */
    public void getTips(String typeId) {
        BaseHttpRequest.getInstance()
                .getApiService()
                .getExamTips(Integer.valueOf(typeId), null)
                .map(new Function<CommonNetModel<List<ExamTipsModel>>, CommonNetModel<List<ExamTipsModel>>>() {
                    @Override
                    public CommonNetModel<List<ExamTipsModel>> apply(CommonNetModel<List<ExamTipsModel>> listCommonNetModel) throws Exception {
                        // On a code other than 200, resultCodeOpt runs first and then the server
                        // message, or a fixed retry-later text if it is null, becomes a
                        // BaseException.
                        if (listCommonNetModel.getResultCode() != 200) {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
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
                        // Unlike the refresh presenter, a missing body or list still counts as
                        // success and is reported as loadDataSucceed(null), so the callback must
                        // handle null.
                        if (value != null && value.getResultMap() != null) {
                            iCommonCallback.loadDataSucceed(value.getResultMap());
                        } else {
                            iCommonCallback.loadDataSucceed(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Messages from the map step's BaseException are shown as they are; any
                        // other error's message is passed through netErrorMsg.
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
