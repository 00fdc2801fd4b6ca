/*
 * Loads a paged list of formula analysis items and hands it to a refresh/load-more callback.
 * getNewsList takes a paging ticket, requests 10 items from the current cursor on an io thread,
 * and checks the wrapped response in map. It then delivers the list or an error message on the
 * main thread. The minId cursor is the only state shared between calls, and map advances it only
 * after a response passes both the 200 check and the null-list check. Each subscription is
 * registered with the base class through addDisposable.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.pelvizo.mainlibrary.dataModelSet.models.FormulaAnalysticModel;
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

public class FormulaAnalyticActivityPresenter extends BasePresenterNullMethod {
    private ICommonRefreshLoadMoreCallback<List<FormulaAnalysticModel>> iCommonRefreshLoadMoreCallback;
    private Context context;
    /**
     * Paging cursor sent with each request. A refresh resets it to 0, and each successful response
     * to a request made since the last refresh replaces it with the server's minId.
     */
    private final PagingCursor minId = new PagingCursor();
    public FormulaAnalyticActivityPresenter(Context context,ICommonRefreshLoadMoreCallback<List<FormulaAnalysticModel>> iCommonRefreshLoadMoreCallback) {
        this.context = context;
        this.iCommonRefreshLoadMoreCallback = iCommonRefreshLoadMoreCallback;
    }

    /**
     * isLoadMore decides both how the cursor is handled and which callback runs. True keeps the
     * cursor and calls loadMoreDataSuccess; false resets it and calls loadDataSuccess. Both paths
     * report failure through loadDataFailed.
     */
    public void getNewsList(final boolean isLoadMore) {
        // a refresh starts paging again from the beginning
        final int ticket = minId.start(!isLoadMore);
        // The cursor is read after start, so a refresh requests from 0 while a load-more requests
        // from the minId stored by the last accepted response.
        BaseHttpRequest.getInstance().getApiService().getFormulaAnalysis(null,minId.get(),10,null)
                .map(new Function<CommonNetModel<List<FormulaAnalysticModel>>, List<FormulaAnalysticModel>>() {
                    @Override
                    public List<FormulaAnalysticModel> apply(CommonNetModel<List<FormulaAnalysticModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            List<FormulaAnalysticModel> resultMap = listCommonNetModel.getResultMap();
                            // A 200 response without a list is treated as a failure. Throwing here
                            // skips moveTo, so the cursor stays put and the next load-more asks
                            // for the same page again.
                            if (resultMap == null) throw new BaseException("数据异常，请稍后重试");
                            // This runs on the io thread before the list reaches the main thread,
                            // so the cursor has already moved by the time loadMoreDataSuccess
                            // fires.
                            minId.moveTo(ticket, listCommonNetModel.getMinId());
                            return resultMap;
                        } else {
                            // The non-200 code goes to the base class's resultCodeOpt with the
                            // context before the failure is raised. The server's message is used
                            // if present, otherwise a generic fallback.
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null) errorMessage = "加载失败，请稍后重试";
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FormulaAnalysticModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<FormulaAnalysticModel> value) {
                        if (value != null) {
                            if (isLoadMore) {
                                iCommonRefreshLoadMoreCallback.loadMoreDataSuccess(value);
                            } else {
                                iCommonRefreshLoadMoreCallback.loadDataSuccess(value);
                            }
                        } else {
                            iCommonRefreshLoadMoreCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException thrown inside map arrives here unchanged, so its message
                        // is shown as is. Other throwables, such as network errors, are turned
                        // into text by netErrorMsg.
                        if (e instanceof BaseException) {
                            iCommonRefreshLoadMoreCallback.loadDataFailed(e.getMessage());
                        } else {
                            iCommonRefreshLoadMoreCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
