/*
 * Fetches one list of BEKindModel items with getBuildPaperList and hands it to the
 * ImainFragment4th view. The request follows the same RxJava chain as the sibling presenters:
 * HttpResultFunction maps the response using the stored context, the call runs on the IO
 * scheduler, and callbacks run on the main thread. The subscription is registered with
 * addDisposable, and a null list or any error ends in loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ImainFragment4th;
import com.pelvizo.mainlibrary.dataModelSet.BEKindModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainFragment4thPresenter extends BasePresenterNullMethod {

    /**
     * View callback target; it is only invoked from main-thread observer methods.
     */
    private ImainFragment4th imainFragment4th;
    private Context context;

    public MainFragment4thPresenter(Context context, ImainFragment4th imainFragment4th) {
        this.context = context;
        this.imainFragment4th = imainFragment4th;
    }


    /**
     * Passes the fixed arguments "1" and an empty string; a successful list goes to
     * loadDataSuccess.
     */
    public void getKindData(){
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .getBuildPaperList("1","")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BEKindModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<BEKindModel> value) {
                        // A null list is turned into a failure with the fixed message rather than
                        // passed on.
                        if(value!=null){
                            imainFragment4th.loadDataSuccess(value);
                        }else{
                            imainFragment4th.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages reach the view as they are; other errors go
                        // through netErrorMsg first.
                        if(e instanceof BaseException){
                            imainFragment4th.loadDataFailed(e.getMessage());
                        }else {
                            imainFragment4th.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
