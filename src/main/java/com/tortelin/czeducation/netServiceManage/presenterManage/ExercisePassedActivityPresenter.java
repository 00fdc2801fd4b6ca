/*
 * Pages through the question banks returned by getQuestionPassed, 20 items per request, and
 * delivers each page to a refresh/load-more callback. A PagingCursor shared across calls supplies
 * the minId to request and is advanced only when a page arrives. A ticket is taken before the
 * request and handed back with the new minId. The response's minId is captured in a one-element
 * array on the io thread and applied on the main thread in onNext. Failures from refreshes and
 * from load-more requests both go to loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;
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

/*
* 已通过的题库
* */
public class ExercisePassedActivityPresenter extends BasePresenterNullMethod {
    /**
     * Used only for resultCodeOpt when a non-200 result code comes back.
     */
    private Context context;
    private ICommonRefreshLoadMoreCallback<List<QuestionBankModel>> iCommonRefreshLoadMoreCallback;
    /**
     * Final and shared by every call on this presenter, so refresh and load-more requests read and
     * advance the same cursor.
     */
    private final PagingCursor minId = new PagingCursor();

    public ExercisePassedActivityPresenter(Context context, ICommonRefreshLoadMoreCallback<List<QuestionBankModel>> iCommonRefreshLoadMoreCallback) {
        this.context = context;
        this.iCommonRefreshLoadMoreCallback = iCommonRefreshLoadMoreCallback;
    }

    /**
     * 获取习题集联网数据
     *
     * @param typeId
     */
    public void getQuestionPassed(String typeId, String label, final boolean isRefresh) {
        // start is called before minId.get() below, so the value sent with this request is the one
        // the cursor holds after start, and the ticket ties the later moveTo to this request.
        final int ticket = minId.start(isRefresh);
        // An anonymous class can only capture effectively final locals, so this one-element array
        // carries the response's minId from the io-thread mapper to the main-thread onNext.
        final int[] nextMinId = new int[1];

        // Page size is fixed at 20, and the last argument is passed as null.
        BaseHttpRequest.getInstance().getApiService().getQuestionPassed(typeId, label, minId.get(), 20, null)
                .map(new Function<CommonNetModel<List<QuestionBankModel>>, List<QuestionBankModel>>() {
                    @Override
                    public List<QuestionBankModel> apply(CommonNetModel<List<QuestionBankModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            nextMinId[0] = listCommonNetModel.getMinId();
                            // In RxJava 2, a mapper that returns null makes the chain fail with a
                            // NullPointerException. A 200 reply with no result list therefore
                            // arrives in onError and is reported through netErrorMsg.
                            return listCommonNetModel.getResultMap();
                        }
                        resultCodeOpt(listCommonNetModel.getResultCode(), context);

                        String errorMessage = listCommonNetModel.getResultMsg();
                        if (errorMessage == null) {
                            errorMessage = "加载失败，请稍后重试";
                        }
                        throw new BaseException(errorMessage);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QuestionBankModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<QuestionBankModel> value) {
                        // The cursor moves only here, on success and with this request's ticket;
                        // on error it keeps its old value, so a retried load-more asks for the
                        // same page.
                        minId.moveTo(ticket, nextMinId[0]);
                        if (isRefresh) {
                            iCommonRefreshLoadMoreCallback.loadDataSuccess(value);
                        } else {
                            iCommonRefreshLoadMoreCallback.loadMoreDataSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            // Errors call loadDataFailed whether the request was a refresh or a
                            // load-more, so the callback cannot tell the two apart from this
                            // method.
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
