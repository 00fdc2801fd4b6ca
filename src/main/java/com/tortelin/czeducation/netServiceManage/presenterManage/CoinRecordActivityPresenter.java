/*
 * Loads the coin detail list page by page, using a cursor kept in a PagingCursor, and sends
 * results to a refresh/load-more callback. getCoinDetails first starts the cursor, from the
 * beginning when refreshing. It then sends a request with the cursor's current value, and on code
 * 200 moves the cursor to the response's minId before unwrapping the list. The observer then
 * chooses loadDataSuccess or loadMoreDataSuccess using the same isRefresh flag.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.pelvizo.mainlibrary.dataModelSet.models.CoinDetailsModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.PagingCursor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CoinRecordActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    /**
     * Receives the unwrapped lists and every failure message on the main thread.
     */
    private ICommonRefreshLoadMoreCallback<List<CoinDetailsModel>> iCommonCallback;
    /**
     * Shared by all calls: each call reads it for its request and advances it on success. It is
     * final, so one cursor object lasts as long as the presenter.
     */
    private final PagingCursor minId = new PagingCursor();
    public CoinRecordActivityPresenter(Context context, ICommonRefreshLoadMoreCallback<List<CoinDetailsModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * 金币明细，刷新时从头加载，否则从上次的 minId 继续加载
     */
    public void getCoinDetails(final boolean isRefresh , String type) {

        // start must run before minId.get() below, because the request reads the cursor after
        // start has prepared it. The returned ticket is later handed back to moveTo together with
        // the new minId.
        final int ticket = minId.start(isRefresh == true);

        BaseHttpRequest.getInstance()
                .getApiService()
                .getCoinDetails(type , minId.get() , 20 , null)
                .map(new Function<CommonNetModel<List<CoinDetailsModel>>, List<CoinDetailsModel>>() {
                    @Override
                    public List<CoinDetailsModel> apply(CommonNetModel<List<CoinDetailsModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            // Only a 200 response moves the cursor. On any other code moveTo is
                            // not called, and the cursor keeps whatever start left.
                            minId.moveTo(ticket, listCommonNetModel.getMinId());
                            // map emits the bare list. If resultMap is null, RxJava 2 rejects the
                            // null value, and the failure reaches onError as a non-BaseException
                            // that goes through netErrorMsg.
                            return listCommonNetModel.getResultMap();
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
                .subscribe(new Observer<List<CoinDetailsModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CoinDetailsModel> value) {
                        // isRefresh is the final parameter captured from this call, so a request
                        // and its delivery always agree on which callback is used.
                        if (isRefresh) {
                            iCommonCallback.loadDataSuccess(value);
                        } else {
                            iCommonCallback.loadMoreDataSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both kinds of failure go to the same loadDataFailed callback, whether
                        // the call was a refresh or a load-more.
                        if (e instanceof BaseException) {
                            iCommonCallback.loadDataFailed(e.getMessage());
                        } else {
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Of the presenters shown, only this one calls the base class's dispose()
                        // once the response has been delivered.
                        dispose();
                    }
                });
    }
}
