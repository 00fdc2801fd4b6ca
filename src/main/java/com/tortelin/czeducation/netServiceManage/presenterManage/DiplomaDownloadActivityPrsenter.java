/*
 * Requests a certificate and proof for a class, and fetches the finished certificate, reporting
 * each outcome to an IDiplomaDownloadActivity view. Both methods build the same RxJava chain. The
 * API call and a map step run on the IO scheduler, and the map turns any result code other than
 * 200 into a BaseException. The Observer then calls back the view on the Android main thread. The
 * stored context is used only when the map step hands a failing code to resultCodeOpt, and each
 * subscription's Disposable goes to the base class through addDisposable.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IDiplomaDownloadActivity;
import com.pelvizo.mainlibrary.dataModelSet.models.DiplomaModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 证书和证明下载管理类
 */
public class DiplomaDownloadActivityPrsenter extends BasePresenterNullMethod {
    /**
     * Passed to resultCodeOpt whenever the server answers with a non-200 code.
     */
    private Context context;
    /**
     * View that receives every success, state and failure callback from both requests.
     */
    private IDiplomaDownloadActivity iDiplomaDownloadActivity;

    public DiplomaDownloadActivityPrsenter(Context context, IDiplomaDownloadActivity iDiplomaDownloadActivity) {
        this.context = context;
        this.iDiplomaDownloadActivity = iDiplomaDownloadActivity;
    }

    /**
     * 申请证书和证明
     *
     * @param ceClassId
     */
    public void produceEvidence(int ceClassId) {
        // Sends the request for the given class id; the view hears nothing until the server
        // answers, and the answer reaches it on the main thread.
        BaseHttpRequest.getInstance().getApiService().produceEvidence(ceClassId, null)
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        // Only a result code of 200 passes on; for example a code of 500 with a
                        // null message becomes a BaseException carrying "加载失败，请稍后重试", which skips
                        // onNext and lands in onError.
                        if (stringCommonNetModel.getResultCode() == 200) {
                            return stringCommonNetModel;
                        } else {
                            // Runs on the IO thread before the exception is thrown, so the base
                            // class sees the raw code while the view only gets the message.
                            resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                            String errorMsg = stringCommonNetModel.getResultMsg();
                            throw new BaseException(errorMsg == null ? "加载失败，请稍后重试" : errorMsg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the Disposable to the base class lets the presenter keep track
                        // of this in-flight request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<String> stringCommonNetModel) {
                        if (stringCommonNetModel.getResultCode() == 200) {
                            iDiplomaDownloadActivity.produceDiplomaSuccess();
                        } else {
                            iDiplomaDownloadActivity.produceDiplomaFailed(stringCommonNetModel.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException already holds a message meant for the user, either the
                        // server's or the default; any other Throwable, such as a network failure,
                        // has its message passed through netErrorMsg first.
                        if (e instanceof BaseException) {
                            iDiplomaDownloadActivity.loadDataFailed(e.getMessage());
                        } else {
                            iDiplomaDownloadActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取结业证书和结业证明
     *
     * @param ceClassId
     */
    public void getEvidence(int ceClassId) {
        // Same chain as produceEvidence, but the payload is a DiplomaModel carrying the
        // certificate links and its state.
        BaseHttpRequest.getInstance().getApiService().getEvidence(ceClassId, null)
                .map(new Function<CommonNetModel<DiplomaModel>, CommonNetModel<DiplomaModel>>() {
                    @Override
                    public CommonNetModel<DiplomaModel> apply(CommonNetModel<DiplomaModel> stringCommonNetModel) throws Exception {
                        if (stringCommonNetModel.getResultCode() == 200) {
                            return stringCommonNetModel;
                        } else {
                            resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                            String errorMsg = stringCommonNetModel.getResultMsg();
                            throw new BaseException(errorMsg == null ? "加载失败，请稍后重试" : errorMsg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<DiplomaModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<DiplomaModel> stringCommonNetModel) {
                        // Three outcomes: no payload counts as a load failure; a payload missing
                        // either the image URL or the evidence URL means the certificate is not
                        // ready, so only its state goes to the view; with both URLs present the
                        // whole model is handed over. For example imageUrl set but evidenceUrl
                        // null leads to diplomaState(state).
                        if (stringCommonNetModel.getResultMap() == null) {
                            iDiplomaDownloadActivity.loadDataFailed("加载失败，请稍后重试");
                        } else if (stringCommonNetModel.getResultMap().getImageUrl() == null || stringCommonNetModel.getResultMap().getEvidenceUrl() == null) {
                            iDiplomaDownloadActivity.diplomaState(stringCommonNetModel.getResultMap().getState());
                        } else {
                            iDiplomaDownloadActivity.loadDiplomaSuccess(stringCommonNetModel.getResultMap());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same split as in produceEvidence: server messages pass straight through,
                        // other errors go through netErrorMsg.
                        if (e instanceof BaseException) {
                            iDiplomaDownloadActivity.loadDataFailed(e.getMessage());
                        } else {
                            iDiplomaDownloadActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
