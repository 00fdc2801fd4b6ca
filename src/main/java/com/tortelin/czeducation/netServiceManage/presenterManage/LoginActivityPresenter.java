/*
 * Drives the login screen's network calls: requesting a verification code, and logging in by
 * password, by verification code, or by WeChat access token and openid. Each method gets the API
 * service from BaseHttpRequest's singleton, runs the request on the RxJava io scheduler and
 * observes it on the Android main thread, registering the subscription through the inherited
 * addDisposable. The three login calls map the response to a UserModel, store it through SP, and
 * then report success to the shared ICommonCallback with an integer that tells which request
 * finished. Failures that reach onError go to the same callback's loadDataFailed as a message
 * string.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.UserModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.ShowLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds one context and one callback for its lifetime, and every request uses both, so the
 * caller's callback must tell requests apart by the integer passed to loadDataSucceed.
 */
public class LoginActivityPresenter extends BasePresenterNullMethod{


    /**
     * On success it receives 2 from getVerifyCode, 0 from password login, 1 from verification-code
     * login and 3 from WeChat login; on failure it receives a message.
     */
    ICommonCallback<Integer> iCommonCallback; //加载数据回调
    private Context context;
    public LoginActivityPresenter(Context context, ICommonCallback<Integer> iCommonCallback) {
        this.iCommonCallback = iCommonCallback;
        this.context = context;
    }

    /**
     * Unlike the login methods there is no map step here, so the result code is checked inside
     * onNext itself.
     */
    public void getVerifyCode(String telephone) {
        BaseHttpRequest.getInstance()
                .getApiService()
                .getVerifyCode(1,telephone,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        Log.i("sysout","getVerifyCode  onNext.."+value);
                        // A 200 code reports success with the value 2, and nothing else in the
                        // response body is read.
                        if (value.getResultCode() == 200) {
                            iCommonCallback.loadDataSucceed(2);
                        } else {
                            resultCodeOpt(value.getResultCode(), context);
                            String format = value.getResultMsg();
                            if (format == null) format = "加载失败，请稍后重试";
                            // Calls this observer's own onError rather than throwing, so the
                            // server message, or the fallback text when it is null, reaches
                            // loadDataFailed unchanged through the BaseException branch.
                            onError(new BaseException(format));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages are shown as they are, while any other throwable
                        // is turned into a message by the inherited netErrorMsg.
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
    /**
     * Sends the telephone and password with deviceCode and the device's JPush registration ID;
     * HttpResultFunction turns the raw response into the UserModel that onNext receives, and
     * anything it throws arrives in onError.
     */
    public void userLoginByPassword(String telephone, String pwd,String deviceCode){
        BaseHttpRequest.getInstance()
                .getApiService()
                .userLoginByPassword(telephone,pwd,deviceCode,JPushInterface.getRegistrationID(context),null)
                .map(new HttpResultFunction<UserModel>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserModel value) {
                        ShowLog.I("sysout","userLoginByPassword onNext..");
                        // The user, the logged-in flag and the WeChat bind flag from
                        // getWeChatLogin are stored before the callback fires with 0, so the
                        // listener runs only after these storage calls have been made.
                        SP.saveUser(context,value);
                        SP.saveLogin(context);
                        SP.setWechatBind(context,value.getWeChatLogin());
                        iCommonCallback.loadDataSucceed(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowLog.I("sysout","userLoginByPassword onError.."+e.getMessage());
                        // Same split as getVerifyCode: BaseException messages pass through, and
                        // anything else goes through netErrorMsg.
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
    /**
     * Same flow as password login, with the verification code in place of the password and 1 as
     * the success value.
     */
    public void userLoginByVerifyCode(String telephone,String code,String deviceCode){
        BaseHttpRequest.getInstance()
                .getApiService()
                .userLoginByVerifyCode(telephone,code,deviceCode,JPushInterface.getRegistrationID(context),null)
                .map(new HttpResultFunction<UserModel>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserModel value) {
                        ShowLog.I("sysout","userLoginByVerifyCode onNext..");
                        SP.saveUser(context,value);
                        SP.saveLogin(context);
                        SP.setWechatBind(context,value.getWeChatLogin());
                        iCommonCallback.loadDataSucceed(1);
                    }

                    @Override
                    public void onError(Throwable e) {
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
    /**
     * Same flow again for WeChat, sending the access token and openid in place of credentials;
     * success reports 3.
     */
    public void userLoginByWechat(String accessToken,String openid,String deviceCode){
        BaseHttpRequest.getInstance()
                .getApiService()
                .userLoginByWechat(accessToken,openid,deviceCode,JPushInterface.getRegistrationID(context),null)
                .map(new HttpResultFunction<UserModel>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserModel value) {
                        ShowLog.I("sysout","userLoginByWechat onNext..");
                        SP.saveUser(context,value);
                        SP.saveLogin(context);
                        SP.setWechatBind(context,value.getWeChatLogin());
                        iCommonCallback.loadDataSucceed(3);
                    }

                    @Override
                    public void onError(Throwable e) {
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
