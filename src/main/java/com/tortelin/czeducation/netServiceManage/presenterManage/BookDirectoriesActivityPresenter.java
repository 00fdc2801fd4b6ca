/*
 * Loads a paged directory list for one book and adds or removes a collect entry, reporting each
 * result to an IBookDirectoriesActivity view. All three calls run the request on the io scheduler,
 * check the response code in map and deliver on the main thread, registering each subscription
 * through addDisposable. Only loadData touches the paging cursor, and it moves it inside map, on
 * the io thread, as soon as a 200 response arrives. addCollect and delCollect differ from loadData
 * on failure: they throw a plain Exception and forward its message without netErrorMsg.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IBookDirectoriesActivity;
import com.pelvizo.mainlibrary.dataModelSet.BookDirectoryModel;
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

public class BookDirectoriesActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    private IBookDirectoriesActivity iBookDirectoriesActivity;
    /**
     * Paging cursor for the directory list. 0 means first page; otherwise it holds the server's
     * minId from the last successful response whose request came after the last refresh.
     */
    private final PagingCursor minId = new PagingCursor();

    public BookDirectoriesActivityPresenter(Context context,
                                            IBookDirectoriesActivity iBookDirectoriesActivity) {
        this.context = context;
        this.iBookDirectoriesActivity = iBookDirectoriesActivity;
    }

    /**
     * isLoadMore false means a refresh; the request is for bookId, starting at the cursor's
     * current value sent as a string.
     */
    public void loadData(boolean isLoadMore, String bookId) {
        // Taken before minId.get() below, so the query uses the cursor as start leaves it for this
        // refresh or load-more.
        final int ticket = minId.start(!isLoadMore);
        BaseHttpRequest.getInstance()
                .getApiService()
                .getBuildPaperDirectoryList(bookId, minId.get() + "", "10", "")
                .map(new Function<CommonNetModel<List<BookDirectoryModel>>, List<BookDirectoryModel>>() {
                    @Override
                    public List<BookDirectoryModel> apply(CommonNetModel<List<BookDirectoryModel>> listCommonNetModel)
                            throws Exception {
                        if(listCommonNetModel.getResultCode() == 200) {
                            // The cursor moves here, before the list reaches the main thread, so
                            // it advances even if the subscription is disposed before onNext runs.
                            // The ticket from start is passed so that, by the field's rule, only a
                            // response whose request came after the last refresh sets the cursor.
                            minId.moveTo(ticket, listCommonNetModel.getMinId());
                            return listCommonNetModel.getResultMap();
                        } else {
                            // Called before throwing, so the failing code is handled here even
                            // though the view only receives the message.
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
                .subscribe(new Observer<List<BookDirectoryModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<BookDirectoryModel> value) {
                        // Refresh and load-more results both go to loadDataSuccess; the view gets
                        // no flag telling which kind of load this was.
                        if(null != value)
                            iBookDirectoriesActivity.loadDataSuccess(value);
                        else
                            iBookDirectoriesActivity.loadDataFailed("数据异常，请稍后重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException text built in map is shown directly; anything else, such
                        // as a network failure, goes through netErrorMsg.
                        if(e instanceof BaseException)
                            iBookDirectoriesActivity.loadDataFailed(e.getMessage());
                        else
                            iBookDirectoriesActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Marks mCollentId as collected. The view learns of success through doCollectSuccess and of
     * failure through loadDataFailed, the same callback the directory list uses.
     */
    public void addCollect(String mCollentId) {
        BaseHttpRequest.getInstance()
                .getApiService()
                .addCollect("1", mCollentId, "", "")
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel)
                            throws Exception {
                        // As in loadData, a non-200 code goes to resultCodeOpt first. It then
                        // throws a plain Exception, and onError forwards getMessage() as is,
                        // without netErrorMsg.
                        if(stringCommonNetModel.getResultCode() == 200) {
                            return stringCommonNetModel;
                        } else {
                            resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                            String errorMessage = stringCommonNetModel.getResultMsg();
                            if(null == errorMessage)
                                errorMessage = "加载失败，请稍后重试";
                            throw new Exception(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<String> stringCommonNetModel) {
                        // The code passed on is always 200 here, since map turns every other code
                        // into an error.
                        iBookDirectoriesActivity.doCollectSuccess(stringCommonNetModel.getResultCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Server errors and network errors alike arrive here as the raw exception
                        // message, with no netErrorMsg step.
                        iBookDirectoriesActivity.loadDataFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Mirror of addCollect against the delCollect endpoint, reporting success through
     * delCollectSuccess instead.
     */
    public void delCollect(String mCollentId) {
        BaseHttpRequest.getInstance()
                .getApiService()
                .delCollect("1", mCollentId, "", "")
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel)
                            throws Exception {
                        // Same rule as addCollect: only 200 counts as success, and other codes
                        // go to resultCodeOpt first.
                        if(stringCommonNetModel.getResultCode() == 200) {
                            return stringCommonNetModel;
                        } else {
                            resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                            String errorMessage = stringCommonNetModel.getResultMsg();
                            if(null == errorMessage)
                                errorMessage = "加载失败，请稍后重试";
                            throw new Exception(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<String> stringCommonNetModel) {
                        // Always 200 here, for the same reason as in addCollect.
                        iBookDirectoriesActivity.delCollectSuccess(stringCommonNetModel.getResultCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures share loadDataFailed with loadData and addCollect.
                        iBookDirectoriesActivity.loadDataFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
