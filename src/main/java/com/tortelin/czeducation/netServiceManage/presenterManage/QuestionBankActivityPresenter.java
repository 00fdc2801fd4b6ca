/*
 * Presenter for the question bank screen. getAllType loads the question categories for a procedure
 * code. loadData pages through the questions of one category, ten per page, using a PagingCursor
 * shared across loadData calls. getAllType has no paging state and can run at any time. In
 * loadData, a false isLoadMore restarts the cursor and a true one continues from the last accepted
 * page. Results go to loadQBListSuccess or loadMoreQBListSuccess to match. Both requests fetch on
 * the io thread, deliver on the main thread, and report failures through loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IQuestionBankActivity;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;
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
 * describe：题库界面Presenter
 */
public class QuestionBankActivityPresenter extends BasePresenterNullMethod {

    /**
     * Used by HttpResultFunction in getAllType and by resultCodeOpt in loadData.
     */
    private Context context;
    private IQuestionBankActivity iQuestionBankActivity;
    /**
     * Cursor for loadData. It is reset to 0 on a fresh load and replaced by the response's minId
     * on every 200 response to a request made since the last fresh load.
     */
    private final PagingCursor minId = new PagingCursor();

    public QuestionBankActivityPresenter(Context context, IQuestionBankActivity iQuestionBankActivity) {
        this.context = context;
        this.iQuestionBankActivity = iQuestionBankActivity;
    }

    //查询题库分类
    public void getAllType(String procedurecode) {
        // The first argument is fixed at "0"; the procedure code is the part that varies per call.
        BaseHttpRequest.getInstance().getApiService().questionBankType("0", procedurecode, "")
                .map(new HttpResultFunction<List<QuestionBankTypeModel>>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QuestionBankTypeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every subscription from both methods is handed to the inherited
                        // addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<QuestionBankTypeModel> list) {
                        if (list != null) {
                            iQuestionBankActivity.loadQBTypeSuccess(list);
                        } else {
                            iQuestionBankActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException)
                            iQuestionBankActivity.loadDataFailed(e.getMessage());
                        else
                            iQuestionBankActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //查询题目列表
    public void loadData(boolean isLoadMore, String typeId, String qType, String isFree,String procedurecode) {
        // The ticket is captured before the request arguments are built. A fresh load resets the
        // cursor so that minId.get() below sends 0, and the ticket lets moveTo ignore replies to
        // requests made before a later refresh.
        final int ticket = minId.start(!isLoadMore);
        // The cursor and page size go as strings: minId.get() + "" turns 57 into "57", and the
        // page size is fixed at "10".
        BaseHttpRequest.getInstance().getApiService().getQuestionPool(typeId, qType, isFree, procedurecode, minId.get() + "", "10", "")
                .map(new Function<CommonNetModel<List<QuestionBankModel>>, List<QuestionBankModel>>() {

                    @Override
                    public List<QuestionBankModel> apply(CommonNetModel<List<QuestionBankModel>> commentNetModel) throws Exception {
                        // minId is updated here, on the background thread, before the list reaches
                        // onNext. It advances even if the view then fails to use the page. Non-200
                        // responses go through resultCodeOpt, as in the other requests, and a
                        // BaseException carries the server message to onError.
                        if (commentNetModel.getResultCode() == 200) {
                            minId.moveTo(ticket, commentNetModel.getMinId());
                            // Only the result map is passed on, so onNext sees the bare list and
                            // no longer has the result code.
                            return commentNetModel.getResultMap();
                        } else {
                            resultCodeOpt(commentNetModel.getResultCode(), context);
                            String error = commentNetModel.getResultMsg();
                            if (error == null)
                                error = "加载失败，请稍后重试";
                            throw new BaseException(error);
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
                    public void onNext(List<QuestionBankModel> list) {
                        if (list != null) {
                            // isLoadMore is this call's own argument, so each reply picks the
                            // callback for the kind of request that produced it, even if a newer
                            // load has begun.
                            if (isLoadMore) {
                                iQuestionBankActivity.loadMoreQBListSuccess(list);
                            } else {
                                iQuestionBankActivity.loadQBListSuccess(list);
                            }
                        } else {
                            iQuestionBankActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    // Server messages are shown as they are. Other failures go through netErrorMsg.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException)
                            iQuestionBankActivity.loadDataFailed(e.getMessage());
                        else
                            iQuestionBankActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
