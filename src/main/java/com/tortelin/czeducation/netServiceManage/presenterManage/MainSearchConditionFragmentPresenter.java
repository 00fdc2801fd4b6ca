/*
 * Loads the hot search tags with hotSearchTags and hands the HotSearchTagModel list to a generic
 * ICommonCallback. The request uses the shared chain: HttpResultFunction maps the response with
 * the stored context, the call runs on the IO scheduler, callbacks run on the main thread, and the
 * subscription is registered with addDisposable. Success goes to loadDataSucceed, while a null
 * list or any error goes to loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.HotSearchTagModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainSearchConditionFragmentPresenter extends BasePresenterNullMethod{

    private Context context;
    /**
     * Typed to the tag list, so loadDataSucceed receives it without casts.
     */
    private ICommonCallback<List<HotSearchTagModel>> iCommonCallback;

    public MainSearchConditionFragmentPresenter(Context context, ICommonCallback<List<HotSearchTagModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * Each call starts a separate request, so calling it again before the first returns gives two
     * callbacks.
     */
    public void hotSearchTags(){
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .hotSearchTags(null)
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HotSearchTagModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<HotSearchTagModel> value) {
                        // A null list becomes a failure with the fixed message.
                        if(value!=null){
                            iCommonCallback.loadDataSucceed(value);
                        }else{
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages are passed unchanged; other errors are converted
                        // by netErrorMsg.
                        if(e instanceof BaseException){
                            iCommonCallback.loadDataFailed(e.getMessage());
                        }else {
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
