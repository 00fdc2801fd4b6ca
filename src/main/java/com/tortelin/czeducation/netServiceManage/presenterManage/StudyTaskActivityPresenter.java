/*
 * Requests study tasks ten at a time and keeps the paging cursor for the next call.
 * getStudyTaskList resets the cursor on a refresh, sends the request on the io scheduler, filters
 * result codes in map, and observes on the main thread. The onNext handler only stores the
 * returned cursor. Failures are passed to IStudyTaskActivity.loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IStudyTaskActivity;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyTaskModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudyTaskActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    private IStudyTaskActivity iStudyTaskActivity;
    /**
     * Paging cursor shared by successive calls. A value of 0 asks for the first page; after a
     * response that carries a list, it holds that response's getMinId().
     */
    private int minId = 0;
    public StudyTaskActivityPresenter(Context context,IStudyTaskActivity iStudyTaskActivity){
        this.context = context;
        this.iStudyTaskActivity = iStudyTaskActivity;
    }

    /**
     * Passing false restarts from the first page. Passing true continues from the cursor saved by
     * the previous response that carried a list.
     */
    public void getStudyTaskList(boolean isLoadMore){
        if(!isLoadMore){
            minId = 0;
        }
        // minId is the paging cursor and 10 the page size.
        BaseHttpRequest.getInstance().getApiService()
                .getStudyTaskList(minId, 10,null)
                .map(new Function<CommonNetModel<List<StudyTaskModel>>, CommonNetModel<List<StudyTaskModel>>>() {
                    @Override
                    public CommonNetModel<List<StudyTaskModel>> apply(CommonNetModel<List<StudyTaskModel>> listCommonNetModel) throws Exception {
                        if(listCommonNetModel.getResultCode() == 200){
                            return listCommonNetModel;
                        }else {
                            // A 101 code is let through to onNext just like 200. Other codes go
                            // through resultCodeOpt and become a BaseException carrying the server
                            // message or a fixed fallback.
                            if(listCommonNetModel.getResultCode() != 101){
                                resultCodeOpt(listCommonNetModel.getResultCode(),context);
                                String errorMsg = listCommonNetModel.getResultMsg();
                                errorMsg = errorMsg == null?"加载失败，请稍后重试":errorMsg;
                                throw new BaseException(errorMsg);
                            }
                            return listCommonNetModel;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<StudyTaskModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<StudyTaskModel>> listCommonNetModel) {
                        // The cursor advances only when a list came back. A response with a null
                        // list, such as a 101 reply without data, leaves it unchanged, so the next
                        // load-more sends the same cursor again.
                        if(listCommonNetModel!=null&&listCommonNetModel.getResultMap() != null) {
                            minId = listCommonNetModel.getMinId();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised in the map step keep their message. Any other throwable's
                        // message goes through netErrorMsg.
                        if (e instanceof BaseException) {
                            iStudyTaskActivity.loadDataFailed(e.getMessage());
                        } else {
                            iStudyTaskActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
