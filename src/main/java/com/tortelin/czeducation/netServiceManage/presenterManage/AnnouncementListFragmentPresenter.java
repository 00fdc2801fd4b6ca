/*
 * Loads one page of news items through the shared API service and hands either the list or a
 * failure message to an ICommonCallback. Each getNewsList call takes a ticket from the paging
 * cursor and sends the cursor's current value as the page position. The map step checks the result
 * code and advances the cursor before the list reaches the callback. Subscriptions are registered
 * with the base presenter through addDisposable.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.NewsModel;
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

/**
 *          公告列表MainPresenter
 */
public class AnnouncementListFragmentPresenter extends BasePresenterNullMethod {

    private ICommonCallback<List<NewsModel>> iCommonCallback;
    private Context context;
    /**
     * Paging cursor. 0 asks for the first page, and each successful response replaces it with the
     * server's minId for the next request, unless a refresh came after that response's request.
     */
    private final PagingCursor minId = new PagingCursor();

    public AnnouncementListFragmentPresenter(Context context, ICommonCallback<List<NewsModel>> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * ONLOAD goes straight to the cursor's start and PAGE_SIZE to the request unchanged; the
     * request is subscribed on the io scheduler and its results are observed on the main thread.
     */
    public void getNewsList(final boolean ONLOAD, final Long PAGE_SIZE) {
        final int ticket = minId.start(ONLOAD);
        BaseHttpRequest.getInstance().getApiService().getNewsList(1,minId.get(), PAGE_SIZE, null)
                .map(new Function<CommonNetModel<List<NewsModel>>, List<NewsModel>>() {
                    @Override
                    public List<NewsModel> apply(CommonNetModel<List<NewsModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            // The cursor moves inside map, on the io thread, before the list is
                            // emitted; a non-200 response leaves it where it was, so calling again
                            // asks for the same page.
                            minId.moveTo(ticket, listCommonNetModel.getMinId());
                            return listCommonNetModel.getResultMap();
                        } else {
                            // resultCodeOpt receives the failing code and the context first; the
                            // BaseException thrown next ends the stream in onError with the
                            // server's message, or a fixed fallback text when that message is
                            // null.
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NewsModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<NewsModel> value) {
                        iCommonCallback.loadDataSucceed(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException already carries a message meant for display; any other
                        // throwable has its message passed through netErrorMsg first.
                        if (e instanceof BaseException) {
                            iCommonCallback.loadDataFailed(e.getMessage());
                        } else {
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Once the single response has been handled, the presenter's dispose() is
                        // called.
                        dispose();
                    }
                });
    }


}
