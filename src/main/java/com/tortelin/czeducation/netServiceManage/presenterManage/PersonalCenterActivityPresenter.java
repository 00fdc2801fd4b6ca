/*
 * Presenter for the personal center screen. It fetches the user profile, uploads a profile picture
 * and saves edited profile fields through the shared API service, then reports each outcome to the
 * IPersonalCenterActivity view. Every request runs on the io scheduler and delivers on the Android
 * main thread. Each subscription's Disposable goes to the inherited addDisposable. The three
 * methods share only the constructor's context and view, so they can be called in any order.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IPersonalCenterActivity;
import com.pelvizo.mainlibrary.dataModelSet.UserModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * describe：个人中心界面presenter
 */
public class PersonalCenterActivityPresenter extends BasePresenterNullMethod {

    /**
     * Passed to HttpResultFunction, which unwraps the replies for getUserInfo and uploadUserIcon.
     */
    private Context context;
    private IPersonalCenterActivity iPersonalCenterActivity;

    public PersonalCenterActivityPresenter(Context context, IPersonalCenterActivity iPersonalCenterActivity) {
        this.context = context;
        this.iPersonalCenterActivity = iPersonalCenterActivity;
    }

    public void getUserInfo() {
        // The HttpResultFunction map runs on the io thread, because subscribeOn applies to the
        // whole upstream; only the observer callbacks move to the main thread.
        BaseHttpRequest.getInstance().getApiService().getUserInfo("").map(new HttpResultFunction<UserModel>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserModel list) {
                        if (list != null) {
                            iPersonalCenterActivity.getUserInfoSuccess(list);
                        } else {
                            iPersonalCenterActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages are shown unchanged. Any other throwable's
                        // message is first converted by netErrorMsg.
                        if (e instanceof BaseException)
                            iPersonalCenterActivity.loadDataFailed(e.getMessage());
                        else
                            iPersonalCenterActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void uploadUserIcon(String filePath) {
        Map<String, RequestBody> fileMap = new HashMap<>();
        File file = new File(filePath);
        // The whole file becomes the request body, sent with a form-urlencoded media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file);
        // The map key splices a filename parameter into the part name. For avatar.png the key
        // becomes userIcon"; filename="avatar.png.
        fileMap.put("userIcon\"; filename=\"" + file.getName(), requestBody);

        // This takes the text after the last dot, so avatar.png gives png. A name with no dot
        // gives lastIndexOf -1, and the whole name is used.
        String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        ShowLog.I("sysout", "uploadUserIcon== " + filePath+",FileName= "+file.getName()+",suffix="+suffix);
        // The first argument is fixed at 0, and the extension is sent separately from the file
        // map.
        BaseHttpRequest.getInstance().getApiService().uploadFile(0, suffix, fileMap)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFunction<String>(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String str) {
                        iPersonalCenterActivity.uploadUserIconSuccess(str);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here every failure, server-side or not, goes through netErrorMsg and is
                        // also logged.
                        iPersonalCenterActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        ShowLog.E("sysout", "onError.." + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void saveUserInfo(String userName, int gender, String email, String city, String workPlace) {
        // There is no HttpResultFunction here. The raw CommonNetModel reaches onNext, and its
        // result code is checked there.
        BaseHttpRequest.getInstance().getApiService().saveUserInfo(userName, gender, email, city, workPlace, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        ShowLog.I("OkHttp", "saveUserInfo.." + value);
                        // Only result code 200 counts as saved. The view then gets a fixed success
                        // text, not the server message.
                        if (value.getResultCode() == 200)
                            iPersonalCenterActivity.saveUserInfoSuccess("保存成功");
                        else {
                            String error = value.getResultMsg();
                            if (error == null)
                                error = "保存失败";
                            // A non-200 reply is rerouted into this observer's own onError. A
                            // missing message falls back to the fixed failure text, and that text
                            // then passes through netErrorMsg like a network error.
                            onError(new Exception(error));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowLog.I("OkHttp", "saveUserInfo.." + e.getMessage());
                        iPersonalCenterActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
