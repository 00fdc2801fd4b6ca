/*
 * Loads pages of NewsModel items from the API service and delivers each page to an ICommonCallback
 * on the Android main thread. A PagingCursor holds the paging position between calls: getNewsList
 * starts or continues it, sends its current value with the request, and the map step advances it
 * from a successful response before the page is emitted. Responses with a code other than 200
 * become a BaseException, so onError reports them through the same path as transport failures.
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

public class NewsListFragmentPresenter extends BasePresenterNullMethod {
    private Context context;
    private ICommonCallback<List<NewsModel>> iCommonCallback;
    /**
     * Final and shared by all calls; start and moveTo change it, and the request reads it through
     * get.
     */
    private final PagingCursor minId = new PagingCursor();

    public NewsListFragmentPresenter(Context context, ICommonCallback<List<NewsModel>> iCommonCallback) {

        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * isBool true starts over from minId 0. False continues from the minId of the last successful
     * response to a request made since the last refresh. Example: the first call sends 0 and the
     * server answers with minId 57, so the next call with isBool false sends 57. numberNo is passed
     * on unchanged.
     */
    public void getNewsList(boolean isBool, Long numberNo) {
        // start runs before get below so a refresh sends 0; the returned ticket is handed to
        // moveTo so that only a response to a request made since the last refresh can advance the
        // cursor.
        final int ticket = minId.start(isBool);
        BaseHttpRequest.getInstance().getApiService().getNewsList(2, minId.get(), numberNo, null)
                .map(new Function<CommonNetModel<List<NewsModel>>, List<NewsModel>>() {
                    @Override
                    public List<NewsModel> apply(CommonNetModel<List<NewsModel>> listCommonNetModel) throws Exception {

                        if (listCommonNetModel.getResultCode() == 200) {
                            // The cursor moves here in the map step, on the io thread, before the
                            // list reaches onNext; a failed response throws instead, leaving the
                            // cursor where it was, so the next continue call repeats the same
                            // minId.
                            minId.moveTo(ticket, listCommonNetModel.getMinId());
                            return listCommonNetModel.getResultMap();
                        } else {
                            // resultCodeOpt sees the failing code before the exception is thrown;
                            // a null server message falls back to a fixed text.
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String msg = listCommonNetModel.getResultMsg() == null ? "加载失败，请稍后重试" : listCommonNetModel.getResultMsg();
                            throw new BaseException(msg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NewsModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<NewsModel> forums) {
                        if (forums != null) {
                            iCommonCallback.loadDataSucceed(forums);
                        } else {
                            iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages, including the server message thrown above, pass
                        // through unchanged; other errors go through netErrorMsg.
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
