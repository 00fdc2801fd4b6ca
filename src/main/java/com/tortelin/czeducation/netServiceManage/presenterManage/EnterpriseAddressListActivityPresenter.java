/*
 * Loads the class list for the enterprise address book page and sends a broadcast message on a
 * fixed channel. getData runs the API call and a result-code check on the IO scheduler, then
 * reports the list or an error message to the IEnterpriseAddressListActivity view on the main
 * thread. Non-200 codes become a BaseException after resultCodeOpt sees them. channelSendMsg posts
 * to the "teacher_channel" channel and uses the base class's HttpResultFunction, whose output is a
 * String. Both methods register their Disposable with the base class.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseAddressListActivity;
import com.pelvizo.mainlibrary.dataModelSet.AddressListMyClassModel2;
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
 * 我的企业用户主页通讯录逻辑类
 */
public class EnterpriseAddressListActivityPresenter extends BasePresenterNullMethod {
    /**
     * Needed by resultCodeOpt and by HttpResultFunction; the view itself is never given this
     * context.
     */
    private Context context;
    private IEnterpriseAddressListActivity iEnterpriseAddressListActivity;

    public EnterpriseAddressListActivityPresenter(Context context, IEnterpriseAddressListActivity iEnterpriseAddressListActivity) {
        this.context = context;
        this.iEnterpriseAddressListActivity = iEnterpriseAddressListActivity;
    }

    /**
     * 获取子class数据
     */
    public void getData() {
        // Fetches the classes; the list reaches the view from onNext on the main thread.
        BaseHttpRequest.getInstance().getApiService().getClasses(null)
                .map(new Function<CommonNetModel<List<AddressListMyClassModel2>>, CommonNetModel<List<AddressListMyClassModel2>>>() {
                    @Override
                    public CommonNetModel<List<AddressListMyClassModel2>> apply(CommonNetModel<List<AddressListMyClassModel2>> listCommonNetModel) throws Exception {
                        // A non-200 code, for example 401 with message "x", calls resultCodeOpt
                        // with 401 and then throws BaseException("x"), so onError shows "x".
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMsg = listCommonNetModel.getResultMsg();
                            throw new BaseException(errorMsg == null ? "加载失败，请稍后重试" : errorMsg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<AddressListMyClassModel2>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<AddressListMyClassModel2>> listCommonNetModel) {
                        // A 200 response with a null payload still fails here with "数据异常，请稍后重试";
                        // an empty list is non-null and counts as success.
                        if (listCommonNetModel != null && listCommonNetModel.getResultMap() != null) {
                            iEnterpriseAddressListActivity.loadDataSuccess(listCommonNetModel.getResultMap());
                            //遍历
                            try {
                                for (AddressListMyClassModel2 classModel : listCommonNetModel.getResultMap()) {

                                }
                            } catch (Exception e) {
                            }
                        } else {
                            iEnterpriseAddressListActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Server messages from the map step are shown unchanged; other failures
                        // are turned into text by netErrorMsg.
                        if (e instanceof BaseException) {
                            iEnterpriseAddressListActivity.loadDataFailed(e.getMessage());
                        } else {
                            iEnterpriseAddressListActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 广播发送消息
     */
    public void channelSendMsg() {
        // The channel name is fixed here; callers cannot choose another.
        BaseHttpRequest.getInstance().getApiService().channelSendMsg("teacher_channel", null)
                .map(new BasePresenterNullMethod.HttpResultFunction<String>(context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
