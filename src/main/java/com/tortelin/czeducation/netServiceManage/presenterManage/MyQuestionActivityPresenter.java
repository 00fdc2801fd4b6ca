/*
 * Drives a paged, category-filtered list of the user's questions. getAllType loads the categories
 * and reports them with loadTypesSuccess. getMyQuestionList fetches pages of 20, advancing a
 * shared PagingCursor from each successful response's min id. A refresh restarts from the first
 * page and reports through loadDataSuccess or loadDataFailed. A follow-up page continues from the
 * stored cursor and reports through the load-more variants. All requests run on the IO scheduler
 * and reach the callback on the main thread.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallbackWithCategory;
import com.pelvizo.mainlibrary.dataModelSet.CourseCenterTypeModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionListModel;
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

public class MyQuestionActivityPresenter extends BasePresenterNullMethod {

    /**
     * Zero requests the first page. It is reset on refresh and overwritten after every page with
     * code 200, unless a refresh came after that page's request.
     */
    private final PagingCursor minId = new PagingCursor();

    private Context context;
    private ICommonCallbackWithCategory<List<QuestionListModel>> iCommonCallbackWithCategory;
    public MyQuestionActivityPresenter(Context context, ICommonCallbackWithCategory<List<QuestionListModel>> iCommonCallbackWithCategory) {
        this.context = context;
        this.iCommonCallbackWithCategory = iCommonCallbackWithCategory;
    }

    //获取通用分类
    public void getAllType(String procedurecode){
        // The category request sends "0", the caller's procedure code and an empty string. Any
        // failure, including a null list, is reported through loadMoreDataFailed, since this
        // callback has no category-specific failure method.
        BaseHttpRequest.getInstance().getApiService().getAllCaterory("0",procedurecode,"")
                .map(new HttpResultFunction<List<CourseCenterTypeModel>>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseCenterTypeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseCenterTypeModel> value) {
                        // Only a non-null list is passed to loadTypesSuccess.
                        if(value!=null)
                            iCommonCallbackWithCategory.loadTypesSuccess(value);
                        else
                            iCommonCallbackWithCategory.loadMoreDataFailed("数据异常，请稍后重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages are used as they are; other errors are converted
                        // by netErrorMsg.
                        if(e instanceof BaseException)
                            iCommonCallbackWithCategory.loadMoreDataFailed(e.getMessage());
                        else
                            iCommonCallbackWithCategory.loadMoreDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取我的问题列表
    public void getMyQuestionList(boolean isRefresh,int typeID){
        // start is called before minId.get() is read on the next line, so a refresh sends the
        // reset cursor rather than the previous page's min id. The returned ticket ties this
        // request to its later moveTo.
        final int ticket = minId.start(isRefresh);
        // The request asks for 20 items starting from the current cursor. The first two arguments
        // are 1 and the caller's category id.
        BaseHttpRequest.getInstance().getApiService().getMyQuestionListByType(1,typeID,minId.get(),20,null)
                .map(new Function<CommonNetModel<List<QuestionListModel>>, List<QuestionListModel>>() {
                    @Override
                    public List<QuestionListModel> apply(CommonNetModel<List<QuestionListModel>> listCommonNetModel) throws Exception {
                        // This function runs inside map, before observeOn, so the cursor update
                        // and result-code check happen on the IO thread, not the main thread.
                        if(listCommonNetModel.getResultCode() == 200){
                            //保存本次信息id
                            minId.moveTo(ticket, listCommonNetModel.getMinId());
                            return listCommonNetModel.getResultMap();
                        }else{
                            // resultCodeOpt is handed the failing code together with the context
                            // before the message is built.
                            resultCodeOpt(listCommonNetModel.getResultCode(),context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if(errorMessage == null)
                                errorMessage = "加载失败，请稍后重试";
                            // Throwing BaseException sends the server message, or the fallback
                            // text, to onError, where it is shown without netErrorMsg.
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QuestionListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<QuestionListModel> value) {
                        // isRefresh is captured from the method parameter, so each response is
                        // routed by the mode in which its own request was made.
                        if(isRefresh)
                            iCommonCallbackWithCategory.loadDataSuccess(value);
                        else
                            iCommonCallbackWithCategory.loadMoreDataSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both branches choose between the refresh and load-more failure methods
                        // in the same way. They differ only in whether the message is run through
                        // netErrorMsg.
                        if(e instanceof BaseException){
                            if(isRefresh)
                                iCommonCallbackWithCategory.loadDataFailed(e.getMessage());
                            else
                                iCommonCallbackWithCategory.loadMoreDataFailed(e.getMessage());
                        }else{
                            if(isRefresh)
                                iCommonCallbackWithCategory.loadDataFailed(netErrorMsg(e.getMessage()));
                            else
                                iCommonCallbackWithCategory.loadMoreDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
