/*
 * Loads the user's question collection in pages of 10 for a fixed collection type and reports each
 * page to an IMyQuestionCollectionFragment. A PagingCursor holds the min id from the last
 * successful page. Each call either restarts it for a fresh load or continues from it for
 * load-more. The response is unwrapped and checked in map on the IO thread, and the fragment is
 * called on the main thread.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IMyQuestionCollectionFragment;
import com.pelvizo.mainlibrary.dataModelSet.QuestionCollectionModel;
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

public class MyQuestionCollectionFragmentPresenter extends BasePresenterNullMethod {

    private final PagingCursor minId = new PagingCursor();
    /**
     * Fixed per instance by the constructor and sent as the first request argument on every page.
     */
    private String type = "";

    private Context context;
    private IMyQuestionCollectionFragment iMyQuestionCollectionFragment;
    public MyQuestionCollectionFragmentPresenter(Context context, String type,IMyQuestionCollectionFragment iMyQuestionCollectionFragment) {
        this.context = context;
        this.type = type;
        this.iMyQuestionCollectionFragment = iMyQuestionCollectionFragment;
    }

    //获取我的问题收藏列表
    public void getMyCollectQuestion(boolean isLoadMore){
        // The cursor API takes a refresh flag, so it is given the negation of isLoadMore; a call
        // with isLoadMore false restarts from the first page.
        final int ticket = minId.start(!isLoadMore);
        // The cursor and page size are sent as strings: String.valueOf turns a cursor of 0 into
        // "0", and the page size is "10".
        BaseHttpRequest.getInstance().getApiService().getMyCollectQuestion(type,String.valueOf(minId.get()),"10","")
                .map(new Function<CommonNetModel<List<QuestionCollectionModel>>, List<QuestionCollectionModel>>() {
                    @Override
                    public List<QuestionCollectionModel> apply(CommonNetModel<List<QuestionCollectionModel>> listCommonNetModel) throws Exception {
                        // On code 200, the response's min id is stored under this request's ticket
                        // before the list is returned downstream.
                        if(listCommonNetModel.getResultCode() == 200){
                            //保存本次信息id
                            minId.moveTo(ticket, listCommonNetModel.getMinId());
                            return listCommonNetModel.getResultMap();
                        }else{
                            // Non-200 codes are first handed to resultCodeOpt, then turned into a
                            // BaseException carrying the server message or the fallback text.
                            resultCodeOpt(listCommonNetModel.getResultCode(),context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if(errorMessage == null)
                                errorMessage = "加载失败，请稍后重试";
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QuestionCollectionModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<QuestionCollectionModel> value) {
                        // A non-null page is routed by isLoadMore to loadMoreDataSuccess or
                        // loadDataSuccess; a null page is always reported through loadDataFailed.
                        if(value!=null){
                            if(isLoadMore)
                                iMyQuestionCollectionFragment.loadMoreDataSuccess(value);
                            else
                                iMyQuestionCollectionFragment.loadDataSuccess(value);
                        }else
                            iMyQuestionCollectionFragment.loadDataFailed("数据异常，请稍后重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to loadDataFailed whether or not this was a load-more request.
                        if(e instanceof BaseException)
                            iMyQuestionCollectionFragment.loadDataFailed(e.getMessage());
                        else
                            iMyQuestionCollectionFragment.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // Calls the base-class dispose() after the page has already been delivered
                        // in onNext.
                        dispose();
                    }
                });
    }
}
