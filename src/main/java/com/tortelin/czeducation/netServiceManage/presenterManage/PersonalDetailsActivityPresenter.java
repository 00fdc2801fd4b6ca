/*
 * Presenter for the personal details screen. It loads a student's profile info for a class, loads
 * the student's task list, and saves a changed student name, reporting each result to the
 * IPersonalDetailsActivity view. All three requests use the same pipeline. A map on the io thread
 * lets only result code 200 through; otherwise it calls the inherited resultCodeOpt with the code
 * and context and throws BaseException, which ends the stream in onError. On the main thread,
 * BaseException messages are shown as they are, and other failures go through netErrorMsg. The
 * methods share only the constructor's context and view.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IPersonalDetailsActivity;
import com.pelvizo.mainlibrary.dataModelSet.EnterprisePersonalInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.TaskModel;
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
 * describe：个人详情界面presenter
 */
public class PersonalDetailsActivityPresenter extends BasePresenterNullMethod {

    /**
     * resultCodeOpt needs this whenever a reply carries a code other than 200.
     */
    private Context context;
    private IPersonalDetailsActivity iPersonalDetailsActivity;

    public PersonalDetailsActivityPresenter(Context context, IPersonalDetailsActivity iPersonalDetailsActivity) {
        this.context = context;
        this.iPersonalDetailsActivity = iPersonalDetailsActivity;
    }


    public void getData(String studentId, String classId, String classType) {
        BaseHttpRequest.getInstance().getApiService()
                .studentInfo(studentId, classId, classType, null).map(new Function<CommonNetModel<EnterprisePersonalInfoModel>, CommonNetModel<EnterprisePersonalInfoModel>>() {
            @Override
            public CommonNetModel<EnterprisePersonalInfoModel> apply(CommonNetModel<EnterprisePersonalInfoModel> value) throws Exception {
                // 200 is the only success code. The reply passes through unchanged so that onNext
                // can read getResultMap.
                if (value.getResultCode() == 200)
                    return value;
                else {
                    resultCodeOpt(value.getResultCode(), context);
                    String message = value.getResultMsg();
                    if (message == null)
                        message = "加载失败，请稍后重试";
                    // Throwing inside map turns the reply into onError with this message. A code
                    // 500 reply with no message, for example, first goes through resultCodeOpt and
                    // then reaches the view as the fixed retry text.
                    throw new BaseException(message);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<EnterprisePersonalInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<EnterprisePersonalInfoModel> model) {
                        // A 200 reply whose result map is null is still treated as a failure, with
                        // a generic message.
                        if (model != null && model.getResultMap() != null) {
                            iPersonalDetailsActivity.loadPersonalDataSuccess(model.getResultMap());
                        } else {
                            iPersonalDetailsActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException)
                            iPersonalDetailsActivity.loadDataFailed(e.getMessage());
                        else
                            iPersonalDetailsActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The status and cursor arguments are null and the page size is fixed at 20. No cursor is
     * kept, so repeated calls with the same ids send identical requests.
     */
    public void loadTask(String stutentId, String classId) {
        BaseHttpRequest.getInstance().getApiService()
                .getTasks(stutentId, classId, null, null, String.valueOf(20), null)
                .map(new Function<CommonNetModel<List<TaskModel>>, CommonNetModel<List<TaskModel>>>() {
                    @Override
                    public CommonNetModel<List<TaskModel>> apply(CommonNetModel<List<TaskModel>> value) throws Exception {
                        if (value.getResultCode() == 200)
                            return value;
                        else {
                            // This is the same code check and fallback text as in getData, so a
                            // task-list failure reads the same as a profile failure.
                            resultCodeOpt(value.getResultCode(), context);
                            String message = value.getResultMsg();
                            if (message == null)
                                message = "加载失败，请稍后重试";
                            throw new BaseException(message);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<TaskModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<TaskModel>> model) {
                        if (model != null && model.getResultMap() != null) {
                            // The list goes to a different view callback than the profile data, so
                            // the two loads can finish in either order.
                            iPersonalDetailsActivity.loadPersonalTaskSuccess(model.getResultMap());
                        } else {
                            iPersonalDetailsActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException)
                            iPersonalDetailsActivity.loadDataFailed(e.getMessage());
                        else
                            iPersonalDetailsActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The new name is sent with the numeric class id; no student id is passed.
     */
    public void saveStudentName(int classId,String name){
        BaseHttpRequest.getInstance().getApiService().saveStudentName(classId,name,null)
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> value) throws Exception {
                        if (value.getResultCode() == 200)
                            return value;
                        else {
                            resultCodeOpt(value.getResultCode(), context);
                            String message = value.getResultMsg();
                            if (message == null)
                                message = "加载失败，请稍后重试";
                            throw new BaseException(message);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<String> value) {
                        // The view gets the name this method was called with. The response body is
                        // not read, so any 200 reply counts as success.
                        iPersonalDetailsActivity.changeNameSuccess(name);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is the same error split as the other two requests: server text is
                        // shown as is, and anything else goes through netErrorMsg.
                        if (e instanceof BaseException)
                            iPersonalDetailsActivity.loadDataFailed(e.getMessage());
                        else
                            iPersonalDetailsActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
