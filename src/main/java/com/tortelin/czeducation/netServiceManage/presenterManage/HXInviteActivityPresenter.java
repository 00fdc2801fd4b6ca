/*
 * Sends an accept or refuse answer for a class invitation to confirmBindClass and reports the
 * outcome to an IHXInviteActivity. map lets only 200 responses through. Any other code goes to
 * resultCodeOpt, and a BaseException is thrown carrying the server message or a fallback. On the
 * main thread, the observer picks the refuse or confirm callback from the isConfirm argument, and
 * errors go to loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IHXInviteActivity;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class HXInviteActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    private IHXInviteActivity ihxInviteActivity;

    public HXInviteActivityPresenter(Context context, IHXInviteActivity ihxInviteActivity) {
        this.context = context;
        this.ihxInviteActivity = ihxInviteActivity;
    }

    /**
     * isConfirm must not be null, because onNext calls equals on it. "0" selects doRefuseSuccess
     * and any other value selects doConfirmSuccess; both callbacks receive an empty string.
     */
    public void loadData(final String classId, final String isConfirm) {
        BaseHttpRequest.getInstance().getApiService().confirmBindClass(classId, isConfirm, null)
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> listCommonNetModel) throws Exception {
                        // The whole wrapper is returned rather than its payload, so onNext can
                        // recheck the result code. The string body of the response is never read.
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null) errorMessage = "加载失败，请稍后重试";
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<String> value) {
                        if (value.getResultCode() == 200) {
                            // "0" means the invitation was refused
                            if(isConfirm.equals("0")){
                                ihxInviteActivity.doRefuseSuccess("");
                            }else{
                                ihxInviteActivity.doConfirmSuccess("");
                            }
                        } else {
                            ihxInviteActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException from map keeps its server or fallback message. All other
                        // errors are formatted by netErrorMsg.
                        if (e instanceof BaseException) {
                            ihxInviteActivity.loadDataFailed(e.getMessage());
                        } else {
                            ihxInviteActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
