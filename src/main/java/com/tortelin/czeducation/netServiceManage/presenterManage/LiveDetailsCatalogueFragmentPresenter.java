/*
 * Loads the catalogue of a live course and passes the LivingCatalogueNetModel to an
 * ICommonCallback. The course id is fixed at construction, so loadData takes no arguments and each
 * call requests the same catalogue again through getLivingCatalogue, with an empty second
 * argument. HttpResultFunction unwraps the response using the context; the request runs on an io
 * thread and callbacks run on the main thread.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.LivingCatalogueNetModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LiveDetailsCatalogueFragmentPresenter extends BasePresenterNullMethod {
    private Context context;
    /**
     * Set once in the constructor and sent with every request, so showing another course's
     * catalogue needs a new presenter.
     */
    private String courseid;
    private ICommonCallback<LivingCatalogueNetModel> iCommonCallback;

    public LiveDetailsCatalogueFragmentPresenter(Context context, String courseid, ICommonCallback<LivingCatalogueNetModel> iCommonCallback) {
        this.context = context;
        this.courseid = courseid;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * Each call adds one subscription through addDisposable. A result goes to loadDataSucceed, and
     * a null value or any error goes to loadDataFailed.
     */
    public void loadData() {
        BaseHttpRequest.getInstance().getApiService().getLivingCatalogue(courseid,"")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LivingCatalogueNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(LivingCatalogueNetModel value) {
                        if (value != null) {
                            iCommonCallback.loadDataSucceed(value);
                        } else {
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException keeps its message as is, and every other throwable is
                        // formatted by netErrorMsg.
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
