/*
 * Loads the hobby categories for a city code and saves the user's chosen hobbies. Both requests
 * are subscribed on the IO scheduler, delivered on the main thread, and reported through the same
 * ICommonCallback. Loading unwraps the response with HttpResultFunction. Saving inspects the raw
 * CommonNetModel itself and reports success as loadDataSucceed(null), so the callback must accept
 * a null list for that case.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.UserInterestClassModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyInterestActivityPresenter extends BasePresenterNullMethod {

    private Context context;
    private ICommonCallback<List<UserInterestClassModel>> iCommonCallback;
    public MyInterestActivityPresenter(Context context, ICommonCallback<List<UserInterestClassModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    //获取爱好列表
    public void getMyIntereset(String cityCode){
        // The city code is forwarded as given, with null as the second argument.
        BaseHttpRequest.getInstance().getApiService().getHobbyType( cityCode,null)
                .map(new HttpResultFunction<List<UserInterestClassModel>>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UserInterestClassModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<UserInterestClassModel> value) {
                        // A null list is reported as loadDataFailed with the fixed fallback text
                        // rather than as success.
                        if(value!=null)
                            iCommonCallback.loadDataSucceed(value);
                        else
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw error message is logged under the "sysout" tag before the
                        // user-facing message is chosen.
                        ShowLog.I("sysout","getMyIntereset onError = "+e.getMessage());
                        // BaseException messages pass through unchanged; other errors go through
                        // netErrorMsg.
                        if(e instanceof BaseException)
                            iCommonCallback.loadDataFailed(e.getMessage());
                        else
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    // Unlike the course-order and exam presenters, nothing is disposed here on
                    // completion.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    //提交新的感兴趣
    public void saveInterest(String ids){
        // This chain has no map step, so the Observer receives the whole CommonNetModel and checks
        // the result code itself.
        BaseHttpRequest.getInstance().getApiService().saveHobbies(ids,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        ShowLog.I("sysout","getMyIntereset onNext = "+value);
                        // Only result code 200 counts as success. The callback then gets null,
                        // because this request returns no hobby list.
                        if(value.getResultCode()==200)
                            iCommonCallback.loadDataSucceed(null);
                        else{
                            // A non-200 response falls back to a fixed message when the server
                            // sends none, and then calls this Observer's own onError directly.
                            String errorMessage = value.getResultMsg();
                            if(errorMessage==null)
                                errorMessage = "加载失败，请稍后重试";
                            onError(new Exception(errorMessage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A plain Exception is passed from onNext, so it too goes through
                        // netErrorMsg. This onError has no BaseException branch.
                        iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
