/*
 * Loads the live list for the type given at construction and passes it to an ILivingListFragment.
 * loadData sends the same getLivingList request for a refresh and for a load-more; the flag only
 * chooses between loadDataSuccess and loadMoreDataSuccess. HttpResultFunction unwraps the response
 * using the context. The list is fetched on an io thread and delivered on the main thread.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ILivingListFragment;
import com.pelvizo.mainlibrary.dataModelSet.LivingListModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LivingListFragmentPresenter extends BasePresenterNullMethod {
    private Context context;
    private String type;
    private ILivingListFragment iLivingListFragment;

    private int minId = 0;

    public LivingListFragmentPresenter(Context context, String type, ILivingListFragment iLivingListFragment) {
        this.context = context;
        this.type = type;
        this.iLivingListFragment = iLivingListFragment;
    }

    /**
     * Both paths report failure through loadDataError, either with a fixed message for a null list
     * or with the text from netErrorMsg.
     */
    public void loadData(final boolean isLoadMore) {
        BaseHttpRequest.getInstance().getApiService().getLivingList(type,"")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LivingListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<LivingListModel> value) {
                        if (value != null) {
                            if (isLoadMore) {
                                iLivingListFragment.loadMoreDataSuccess(value);
                            } else {
                                iLivingListFragment.loadDataSuccess(value);
                            }
                        } else {
                            iLivingListFragment.loadDataError("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its type, is turned into text by netErrorMsg; this
                        // class has no separate BaseException branch.
                        iLivingListFragment.loadDataError(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
