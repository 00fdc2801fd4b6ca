/*
 * Fetches the member list of one class, whose id is fixed at construction, and hands it to
 * IClassMembersActivity. getClassMembers builds one RxJava chain. Its map step on the io thread
 * keeps codes 200 and 101 and turns every other code into a BaseException after resultCodeOpt. The
 * observer on the main thread delivers the list or a failure message. No setter exists for the
 * class id, so each presenter instance serves a single class.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IClassMembersActivity;
import com.pelvizo.mainlibrary.dataModelSet.models.ClassMembersModel;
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

/**
 * ClassMembersActivity页面对应的Presenter管理层，接口方法
 */
public class ClassMembersActivityPresenter extends BasePresenterNullMethod {

    /**
     * Passed only to resultCodeOpt when a response code is neither 200 nor 101.
     */
    private Context context;
    private IClassMembersActivity iClassMembersActivity;
    /**
     * Set once in the constructor and sent with every getClassMembers request.
     */
    private int classId;
    public ClassMembersActivityPresenter(Context context , IClassMembersActivity iClassMembersActivity,int classId) {
        this.context = context;
        this.iClassMembersActivity = iClassMembersActivity;
        this.classId = classId;
    }
    /*班级成员列表*/
    public void getClassMembers(){
        // The second argument of getClassMembers is sent as null.
        BaseHttpRequest.getInstance()
                .getApiService()
                .getClassMembers(classId , null)
                .map(new Function<CommonNetModel<List<ClassMembersModel>>, CommonNetModel<List<ClassMembersModel>>>() {
                    @Override
                    public CommonNetModel<List<ClassMembersModel>> apply(CommonNetModel<List<ClassMembersModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200){
                            return listCommonNetModel;
                        }else if (listCommonNetModel.getResultCode() == 101){
                            return listCommonNetModel;
                        } else {
                            // For any other code, resultCodeOpt gets the code and context. The
                            // server message, or a fixed fallback when it is null, then becomes
                            // the BaseException.
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<ClassMembersModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<ClassMembersModel>> value) {
                        // Success is reported only for code 200 when both value and resultMap are non-null.
                        // Otherwise nothing reaches the view.
                        if (value != null && value.getResultCode() == 200 && value.getResultMap() != null){
                            iClassMembersActivity.loadDataSuccess(value.getResultMap());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Messages built in map are shown as-is. Network or parsing failures go
                        // through netErrorMsg.
                        if (e instanceof BaseException) {
                            iClassMembersActivity.loadDataFailed(e.getMessage());
                        } else {
                            iClassMembersActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
