/*
 * Loads the user's corporation record, the user's merchant record, or an exam id for a class, and
 * reports each to IClassManageActivity. Each method runs one RxJava chain. Its map step runs on
 * the io thread and lets code 200 pass. One method-specific code first triggers userNoCompany and
 * then throws. Every other code goes through resultCodeOpt before a BaseException is thrown. The
 * observer on the main thread delivers the payload or the failure message. getUserCorporation and
 * getUserMerchant both deliver a ClassManageModel to loadCompanySuccess, so that callback alone
 * does not tell the view which request produced it.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IClassManageActivity;
import com.pelvizo.mainlibrary.dataModelSet.models.ClassManageModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ClassManageActivityPresenter extends BasePresenterNullMethod{
    /**
     * Used only as the argument to resultCodeOpt for codes outside the handled ones.
     */
    private Context context;
    private IClassManageActivity iClassManageActivity;
    public ClassManageActivityPresenter(Context context, IClassManageActivity iClassManageActivity) {
        this.context = context;
        this.iClassManageActivity = iClassManageActivity;
    }
    /**
     * Requests the corporation linked to the current user. The single argument is sent as null.
     */
    public void getUserCorporation(){
        BaseHttpRequest.getInstance()
                .getApiService()
                .userCorporation(null)
                .map(new Function<CommonNetModel<ClassManageModel>, CommonNetModel<ClassManageModel>>() {
                    @Override
                    public CommonNetModel<ClassManageModel> apply(CommonNetModel<ClassManageModel>listCommonNetModel) throws Exception {
                        // Code 200 passes on. Code 103 calls userNoCompany(false, 103) and then
                        // fails the stream with the server message. The view therefore gets
                        // userNoCompany first and loadDataFailed afterwards through onError.
                        if (listCommonNetModel.getResultCode() == 200){
                            return listCommonNetModel;
                        }else if (listCommonNetModel.getResultCode() == 103) {
                            // This call runs inside map, which sits upstream of observeOn, so it
                            // executes on the io scheduler thread rather than the main thread.
                            iClassManageActivity.userNoCompany(false, 103);
                            throw new BaseException(listCommonNetModel.getResultMsg());
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            // The fallback text is set only when the code equals INVALIDLOGINCODE
                            // from the base class. For any other code, a null resultMsg stays null
                            // and is what BaseException receives.
                            if (errorMessage == null && listCommonNetModel.getResultCode() == INVALIDLOGINCODE) {
                                errorMessage = "您的登录已过期，请重新登录";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<ClassManageModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the subscription to addDisposable from BasePresenterNullMethod.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<ClassManageModel> value) {
                        // A response without a resultMap produces no callback at all. The chat
                        // presenter, by contrast, reports a data error in that case.
                        if (value != null && value.getResultMap() != null){
                            iClassManageActivity.loadCompanySuccess(value.getResultMap());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException's message is shown as built in map. Other throwables are
                        // formatted through netErrorMsg.
                        if (e instanceof BaseException) {
                            iClassManageActivity.loadDataFailed(e.getMessage());
                        } else {
                            iClassManageActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getUserCorporation, but against userMerchant. The special code here is 104,
     * reported as userNoCompany(false, 104).
     */
    public void getUserMerchant(){
        BaseHttpRequest.getInstance()
                .getApiService()
                .userMerchant(null)
                .map(new Function<CommonNetModel<ClassManageModel>, CommonNetModel<ClassManageModel>>() {
                    @Override
                    public CommonNetModel<ClassManageModel> apply(CommonNetModel<ClassManageModel>listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200){
                            return listCommonNetModel;
                        }else if (listCommonNetModel.getResultCode() == 104) {
                            // Like the 103 branch above, this runs on the io thread and is
                            // followed by loadDataFailed once the BaseException reaches onError.
                            iClassManageActivity.userNoCompany(false, 104);
                            throw new BaseException(listCommonNetModel.getResultMsg());
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            // The login-expired text replaces a null message only for
                            // INVALIDLOGINCODE.
                            if (errorMessage == null && listCommonNetModel.getResultCode() == INVALIDLOGINCODE) {
                                errorMessage = "您的登录已过期，请重新登录";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<ClassManageModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<ClassManageModel> value) {
                        if (value != null && value.getResultMap() != null){
                            iClassManageActivity.loadCompanySuccess(value.getResultMap());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iClassManageActivity.loadDataFailed(e.getMessage());
                        } else {
                            iClassManageActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks for the exam id of class currentCEClassId. The server returns the id as a string in
     * resultMap.
     */
    public void educationExam(int currentCEClassId){
        BaseHttpRequest.getInstance()
                .getApiService()
                .educationExam(currentCEClassId , null)
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String>listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200){
                            return listCommonNetModel;
                        }else if (listCommonNetModel.getResultCode() == 103) {
                            // Code 103 here reports userNoCompany(false, 0) instead of passing 103
                            // along, then fails the stream like the other special branches.
                            iClassManageActivity.userNoCompany(false, 0);
                            throw new BaseException(listCommonNetModel.getResultMsg());
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null && listCommonNetModel.getResultCode() == INVALIDLOGINCODE) {
                                errorMessage = "您的登录已过期，请重新登录";
                            }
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
                        // parseInt turns resultMap into the id. For example, "57" yields
                        // loadExamIdSuccess(57). A non-numeric, padded such as " 57 ", or null
                        // resultMap throws NumberFormatException. That exception is caught here
                        // and sent to loadDataFailed through netErrorMsg, so it never reaches
                        // onError.
                        int examId;
                        try {
                            examId = Integer.parseInt(value.getResultMap());
                        } catch (NumberFormatException e) {
                            iClassManageActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                            return;
                        }
                        iClassManageActivity.loadExamIdSuccess(examId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error split as the other observers: server text unchanged, other
                        // failures through netErrorMsg.
                        if (e instanceof BaseException) {
                            iClassManageActivity.loadDataFailed(e.getMessage());
                        } else {
                            iClassManageActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
