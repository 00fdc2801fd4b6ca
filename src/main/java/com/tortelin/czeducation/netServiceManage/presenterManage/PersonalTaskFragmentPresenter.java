/*
 * Presenter for a task list fragment that pages through one student's tasks in one class, filtered
 * by isOver, ten at a time. loadTask(false) starts over from a cursor of 0. loadTask(true)
 * continues from the minId of the last accepted page. The PagingCursor is the only state shared
 * between calls. A successful page goes to loadDataSuccess or loadMoreDataSuccess depending on the
 * flag, and failures end in loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IPersonalTaskFragment;
import com.pelvizo.mainlibrary.dataModelSet.TaskModel;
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
 * describe：个人详情任务fragment
 */
public class PersonalTaskFragmentPresenter extends BasePresenterNullMethod {

    private Context context;
    private IPersonalTaskFragment iPersonalTaskFragment;
    /**
     * A fresh load sends 0. Afterwards this holds the minId returned by the last successful
     * response whose request came after the last fresh load.
     */
    private final PagingCursor minId = new PagingCursor();

    /**
     * These filters are fixed at construction and sent unchanged with every page request.
     */
    private String stutentId = "";
    private String classId = "";
    private String isOver = "";

    public PersonalTaskFragmentPresenter(Context context, IPersonalTaskFragment iPersonalTaskFragment,String stutentId,String classId,String isOver) {
        this.context = context;
        this.iPersonalTaskFragment = iPersonalTaskFragment;
        this.stutentId = stutentId;
        this.classId = classId;
        this.isOver = isOver;
    }

    public void loadTask(boolean isLoadMore) {
        // The ticket is taken before get() is read, so get() already reflects a reset. The ticket
        // then travels with this request's reply to moveTo.
        final int ticket = minId.start(!isLoadMore);
        // The page size is 10, and the cursor is sent as a decimal string, so cursor 0 becomes
        // "0".
        BaseHttpRequest.getInstance().getApiService()
                .getTasks(stutentId,classId,isOver,String.valueOf(minId.get()),String.valueOf(10),null)
                .map(new Function<CommonNetModel<List<TaskModel>>, CommonNetModel<List<TaskModel>>>() {
            @Override
            public CommonNetModel<List<TaskModel>> apply(CommonNetModel<List<TaskModel>> value) throws Exception {
                // Any code other than 200 calls resultCodeOpt and fails the stream with a
                // BaseException that carries the server text or the fixed fallback.
                if (value.getResultCode() == 200)
                    return value;
                else {
                    resultCodeOpt(value.getResultCode(), context);
                    String message = value.getResultMsg();
                    if (message == null)
                        message = "加载失败，请稍后重试";
                    throw new BaseException(message);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<TaskModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<TaskModel>> model) {
                        if (model != null && model.getResultMap() != null) {
                            // The cursor advances only here, on the main thread, after a
                            // successful response. If the first load failed, minId is still 0. A
                            // following load-more then requests from 0 again and appends that page
                            // through loadMoreDataSuccess. A response to a request made before
                            // the last refresh leaves the cursor alone.
                            minId.moveTo(ticket, model.getMinId());
                            // isLoadMore is the value this call was made with, so a late reply
                            // still goes to the callback that matches its own request kind.
                            if (isLoadMore) {
                                iPersonalTaskFragment.loadMoreDataSuccess(model.getResultMap());
                            } else {
                                iPersonalTaskFragment.loadDataSuccess(model.getResultMap());
                            }
                        } else {
                            iPersonalTaskFragment.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page does not reach moveTo, so the cursor stays where it was
                        // and retrying load-more asks for the same page.
                        if (e instanceof BaseException)
                            iPersonalTaskFragment.loadDataFailed(e.getMessage());
                        else
                            iPersonalTaskFragment.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
