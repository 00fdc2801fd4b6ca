/*
 * Loads question-bank lists for the exercise fragment, either as a refresh from the start or as a
 * load-more that continues from a cursor supplied by the server. loadData sends the cursor along
 * with the filter arguments. The map step on the io thread unwraps a 200 response or throws its
 * message, and the observer on the main thread advances the cursor and routes the list to the
 * refresh or load-more callback. A request counter stops a load-more reply that arrives after a
 * newer refresh from overwriting the reset cursor.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainExerciseFragmentPresenter extends BasePresenterNullMethod{

    /**
     * Cursor sent with each request: 0 after a refresh, otherwise the minId returned by the last
     * accepted successful reply.
     */
    private int minId = 0; // 如果大于0，则说明加载更多
    /**
     * Incremented by each refresh; a reply may only move minId if no refresh has started since its
     * request was made.
     */
    private int requestSeq = 0;
    private Context context;
    private ICommonRefreshLoadMoreCallback<List<QuestionBankModel>> iCommonRefreshLoadMoreCallback;
    public MainExerciseFragmentPresenter(ICommonRefreshLoadMoreCallback<List<QuestionBankModel>> iCommonRefreshLoadMoreCallback, Context context) {
        this.iCommonRefreshLoadMoreCallback = iCommonRefreshLoadMoreCallback;
        this.context = context;
    }
    /**
     * @param isRefresh 是否为刷新
     * @param isFree 是否免费
     */
    public void loadData(final boolean isRefresh, String typeId, String qType, String isFree, String procedurecode){
        if (isRefresh){
            minId = 0;
        }
        // Example: with requestSeq at 3, a load-more takes seq 3. If a refresh then runs, it
        // resets minId to 0 and takes 4. When the older reply arrives, 3 != 4, so its cursor is
        // dropped, while the refresh's own reply with seq 4 sets it.
        final int seq = isRefresh ? ++requestSeq : requestSeq;
        // A one-element array lets the map function, which runs on the io thread, hand the new
        // cursor to onNext, because captured locals must be effectively final.
        final int[] nextMinId = new int[1];
        // minId is read when the call is built, so the request carries the cursor as it stood at
        // this moment.
        BaseHttpRequest.getInstance()
                .getApiService()
                .getQuestionPool(typeId,qType,isFree,procedurecode,minId+"","10","")
                .map(new Function<CommonNetModel<List<QuestionBankModel>>, List<QuestionBankModel>>() {
                    @Override
                    public List<QuestionBankModel> apply(CommonNetModel<List<QuestionBankModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode()==200){
                            // The cursor moves only on result code 200, so after a failure the
                            // same page is requested again. The new cursor is applied on the
                            // main thread in onNext, unless a later refresh has reset it.
                            nextMinId[0] = listCommonNetModel.getMinId();
                            return listCommonNetModel.getResultMap();
                        }else {
                            resultCodeOpt(listCommonNetModel.getResultCode(),context);
                            String format = listCommonNetModel.getResultMsg();
                            if(format == null) format = "加载失败，请稍后重试";
                            // Throwing here ends the stream in onError with the server message or
                            // the fallback text.
                            throw new Exception(format);
                        }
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
                        if (seq == requestSeq) {
                            minId = nextMinId[0];
                        }
                        // A null list is reported as a data error instead of being passed to
                        // either success callback.
                        if (value != null) {
                            if (isRefresh) {
                                iCommonRefreshLoadMoreCallback.loadDataSuccess(value);
                            } else {
                                iCommonRefreshLoadMoreCallback.loadMoreDataSuccess(value);
                            }
                        } else {
                            iCommonRefreshLoadMoreCallback.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, including the message thrown from map, is passed through
                        // netErrorMsg before it reaches the callback.
                        iCommonRefreshLoadMoreCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }
}
