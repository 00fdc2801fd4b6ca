/*
 * Fetches pages of audio books and passes them to an ICommonCallback. getAudioBooks takes a ticket
 * from the PagingCursor and sends the cursor value and 20 as ints rather than strings. The request
 * runs on the io scheduler, and the cursor moves inside map on a 200 response. The list or an
 * error message is then delivered on the main thread.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.dataModelSet.models.AudioBookModel;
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

public class BookListeningActivityPresenter extends BasePresenterNullMethod {
    private ICommonCallback<List<AudioBookModel>> iCallback;
    private Context context;
    /**
     * Paging cursor: 0 requests the first page, otherwise it holds the minId from the last
     * successful response whose request came after the last refresh.
     */
    private final PagingCursor minId = new PagingCursor();

    public BookListeningActivityPresenter(ICommonCallback<List<AudioBookModel>> iCallback,
                                          Context context) {
        this.iCallback = iCallback;
        this.context = context;
    }

    /**
     * Takes isRefresh directly, where the other presenters take isLoadMore and negate it.
     */
    public void getAudioBooks(boolean isRefresh) {
        // A refresh starts over from the first page; otherwise the cursor keeps the position set
        // by the last accepted response.
        final int ticket = minId.start(isRefresh);
        BaseHttpRequest.getInstance()
                .getApiService()
                .getAudioBooks(null, minId.get(), 20, null)
                .map(new Function<CommonNetModel<List<AudioBookModel>>, List<AudioBookModel>>() {
                    @Override
                    public List<AudioBookModel> apply(CommonNetModel<List<AudioBookModel>> listCommonNetModel)
                            throws Exception {
                        if(listCommonNetModel.getResultCode() == 200) {
                            // Moved on the io thread before delivery, with the ticket, so by the
                            // field's rule a response to a request made before a later refresh
                            // does not set the cursor.
                            minId.moveTo(ticket, listCommonNetModel.getMinId());
                            return listCommonNetModel.getResultMap();
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if(null == errorMessage)
                                errorMessage = "加载失败，请稍后重试";
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AudioBookModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<AudioBookModel> value) {
                        // No null check here; in RxJava 2 a null returned from map already becomes
                        // a NullPointerException and reaches onError instead.
                        iCallback.loadDataSucceed(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // That NullPointerException, like a network failure, is not a
                        // BaseException and so goes through netErrorMsg.
                        if(e instanceof BaseException)
                            iCallback.loadDataFailed(e.getMessage());
                        else
                            iCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
