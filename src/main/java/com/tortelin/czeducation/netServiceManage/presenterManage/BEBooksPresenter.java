/*
 * Loads pages of BEBooksModel items filtered by title, type id and area code, and reports each
 * page to an IBEBooksActivity as either a fresh list or an appended page. loadData takes a ticket
 * from the paging cursor, sends the cursor value and a fixed page size of 10 as strings, and lets
 * map reject non-200 responses. Unlike the list-only presenters, map passes the whole
 * CommonNetModel through. The callbacks therefore receive the wrapper, and the cursor update
 * happens in onNext on the main thread.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IBEBooksActivity;
import com.pelvizo.mainlibrary.dataModelSet.BEBooksModel;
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

public class BEBooksPresenter extends BasePresenterNullMethod {

    private Context context;
    private IBEBooksActivity ibeBooksActivity;
    /**
     * Paging cursor, sent as a string. It is reset to 0 for a fresh load and replaced by the minId
     * of each response to a request made since the last fresh load.
     */
    private final PagingCursor minId = new PagingCursor();

    public BEBooksPresenter(Context context, IBEBooksActivity ibeBooksActivity) {
        this.context = context;
        this.ibeBooksActivity = ibeBooksActivity;
    }

    /**
     * ONLOAD true asks for a further page. It is negated for the cursor's start and later selects
     * loadMoreDataSuccess over loadDataSuccess. Example: a first load with ONLOAD false passes
     * true to start and reports through loadDataSuccess.
     */
    public void loadData(final boolean ONLOAD, final String TITLE, final String TYPE_ID, final String AREA_CODE) {
        final int ticket = minId.start(!ONLOAD);

        // The cursor is concatenated with an empty string so that it is sent as text; a cursor of
        // 0 goes out as "0", and the page size is always "10".
        BaseHttpRequest.getInstance().getApiService().getBuildEssayList(TITLE, TYPE_ID,
                AREA_CODE,minId.get()+"", "10", "")
                .map(new Function<CommonNetModel<List<BEBooksModel>>,
                        CommonNetModel<List<BEBooksModel>>>() {
                    @Override
                    public CommonNetModel<List<BEBooksModel>> apply(CommonNetModel<List<BEBooksModel>> beBooksModelCommonNetModel) throws Exception {
                        // Only code 200 lets the wrapper through; other codes call resultCodeOpt
                        // and then end the stream with a BaseException carrying the server
                        // message, or a fallback text when that message is null.
                        if (beBooksModelCommonNetModel.getResultCode() == 200) {
                            return beBooksModelCommonNetModel;
                        } else {
                            resultCodeOpt(beBooksModelCommonNetModel.getResultCode(), context);
                            String errorMessage = beBooksModelCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer< CommonNetModel<List<BEBooksModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<BEBooksModel>> value) {
                        // The cursor advances on the main thread as each page arrives, so the next
                        // loadData call continues from this page, unless a refresh came after this
                        // request.
                        minId.moveTo(ticket, value.getMinId());
                        if (value != null) {
                            // ONLOAD picks which callback receives the page, and both receive the
                            // full wrapper, minId included, rather than only its list.
                            if (ONLOAD) {
                                ibeBooksActivity.loadMoreDataSuccess(value);
                            } else {
                                ibeBooksActivity.loadDataSuccess(value);
                            }
                        }else {
                            ibeBooksActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages come from the map step; any other throwable is
                        // reworded by netErrorMsg before it reaches the activity.
                        if (e instanceof BaseException) {
                            ibeBooksActivity.loadDataFailed(e.getMessage());
                        }else {
                            ibeBooksActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
