/*
 * Requests three kinds of chat data: the members of a class group, one student's info, and a
 * group's info. Results go to the IChatActivity view. Each public method builds the same RxJava
 * chain: the API call, a map step that lets only result code 200 through and turns any other code
 * into a BaseException, the request on the io scheduler, and delivery on the Android main thread.
 * Every subscription is passed to addDisposable from the base presenter. The methods share only
 * the context and view set in the constructor, and they need no particular call order.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IChatActivity;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseGroupMembersModel;
import com.pelvizo.mainlibrary.dataModelSet.EnterprisePersonalInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.GroupInfoModel;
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
 * ChatActivity页面对应的Presenter管理层，接口方法
 */
public class ChatActivityPresenter extends BasePresenterNullMethod {

    /**
     * Read only as the argument to resultCodeOpt when a response has a code other than 200.
     */
    private Context context;
    /**
     * Receives every outcome. Because of observeOn, each call from the observers runs on the
     * Android main thread.
     */
    private IChatActivity iChatActivity;
    public ChatActivityPresenter(Context context, IChatActivity iChatActivity) {
        this.context = context;
        this.iChatActivity = iChatActivity;
    }
    /**
     * 班级聊天成员
     */
    public void loadClassMembers(String classid , String hxid , String userIds) {
        // Fetches the members for classid, hxid and userIds. The fourth argument is sent as null.
        BaseHttpRequest.getInstance()
                .getApiService()
                .getGroupStudents(classid , hxid , userIds ,null)
                .map(new Function<CommonNetModel<List<EnterpriseGroupMembersModel>>, CommonNetModel<List<EnterpriseGroupMembersModel>>>() {
                    @Override
                    public CommonNetModel<List<EnterpriseGroupMembersModel>> apply(CommonNetModel<List<EnterpriseGroupMembersModel>> listCommonNetModel) throws Exception {
                        // Only code 200 goes downstream to onNext. Any other code is first given
                        // to resultCodeOpt with the context. It then becomes a BaseException whose
                        // message is the server's resultMsg, or a fixed fallback text when that is
                        // null. Throwing here sends the response to onError instead of onNext.
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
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
                .subscribe(new Observer<CommonNetModel<List<EnterpriseGroupMembersModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands this request's subscription to addDisposable from
                        // BasePresenterNullMethod.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<EnterpriseGroupMembersModel>> value) {
                        // A 200 response whose resultMap is null still arrives here. That case is
                        // reported through loadDataFailed with a fixed data-error message, not
                        // through onError.
                        if (value != null && value.getResultMap() != null) {
                            List<EnterpriseGroupMembersModel> resultMap = value.getResultMap();
                            for ( EnterpriseGroupMembersModel groupMembersModel : resultMap ){
                            }
                            iChatActivity.loadClassMembersInfo("");
                        } else {
                            iChatActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException carries the text built in map and is shown unchanged.
                        // Any other throwable, such as an I/O or parsing failure of the request,
                        // has its message passed through netErrorMsg first.
                        if (e instanceof BaseException) {
                            iChatActivity.loadDataFailed(e.getMessage());
                        } else {
                            iChatActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 单聊聊天
     * @param studentId
     * @param classId
     */
    public void loadSinglePerson(String studentId , String classId) {

        // Two reserved channel ids return before any request is made, so the view gets no callback
        // at all for them. studentId must be non-null, because equals is called on it.
        if (studentId.equals("service_channel") || studentId.equals("teacher_channel")){
            return;
        }

        // Looks up one student in the given class. The last two arguments are sent as null.
        BaseHttpRequest.getInstance()
                .getApiService()
                .studentInfo(studentId , classId  , null , null)
                .map(new Function<CommonNetModel<EnterprisePersonalInfoModel>, CommonNetModel<EnterprisePersonalInfoModel>>() {
                    @Override
                    public CommonNetModel<EnterprisePersonalInfoModel> apply(CommonNetModel<EnterprisePersonalInfoModel> listCommonNetModel) throws Exception {
                        // Same code check as in loadClassMembers: code 200 passes, and anything
                        // else becomes a BaseException after resultCodeOpt.
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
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
                .subscribe(new Observer<CommonNetModel<EnterprisePersonalInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<EnterprisePersonalInfoModel> value) {
                        if (value != null && value.getResultMap() != null) {

                        } else {
                            // Reached when the body or its resultMap is null. The view gets a
                            // fixed data-error message.
                            iChatActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error split as the other observers: server text as-is, other
                        // failures through netErrorMsg.
                        if (e instanceof BaseException) {
                            iChatActivity.loadDataFailed(e.getMessage());
                        } else {
                            iChatActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 群组信息
     * @param hxid
     */
    public void loadGroupInfoData(String hxid) {
        // Queries group info by hxid alone. The first and last arguments are null.
        BaseHttpRequest.getInstance()
                .getApiService()
                .getClassInfo(null , hxid , null)
                .map(new Function<CommonNetModel<GroupInfoModel>, CommonNetModel<GroupInfoModel>>() {
                    @Override
                    public CommonNetModel<GroupInfoModel> apply(CommonNetModel<GroupInfoModel> listCommonNetModel) throws Exception {
                        // Only code 200 continues. Other codes go through resultCodeOpt and then
                        // fail the stream with the server message or the fallback text.
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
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
                .subscribe(new Observer<CommonNetModel<GroupInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<GroupInfoModel> value) {
                        // The success callback fires only when the body and its resultMap exist.
                        // Otherwise the fixed data-error message is sent.
                        if (value != null && value.getResultMap() != null) {
                            iChatActivity.loadClassInfoSuccess("");
                        } else {
                            iChatActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iChatActivity.loadDataFailed(e.getMessage());
                        } else {
                            iChatActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
