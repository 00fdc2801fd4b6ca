/*
 * Loads one page of secretary items and reports the outcome through the IPelviZoSecretaryActivity
 * callbacks. loadData builds an RxJava chain: the request runs on the io scheduler, the map step
 * turns any result code other than 200 into a BaseException, and the observer handles the result
 * on the Android main thread. One PagingCursor, held for the presenter's lifetime, supplies the
 * cursor sent with each request and records the one returned. Refreshes and load-more calls
 * therefore share that paging state.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IPelviZoSecretaryActivity;
import com.pelvizo.mainlibrary.dataModelSet.PelvizoSecretaryModel;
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

public class PelviZoSecretaryActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    private IPelviZoSecretaryActivity iPelviZoSecretaryActivity;
    /**
     * Paging state shared by every loadData call; final, so the same cursor object is used for as
     * long as the presenter exists.
     */
    private final PagingCursor minId = new PagingCursor();

    public PelviZoSecretaryActivityPresenter(Context context,IPelviZoSecretaryActivity iPelviZoSecretaryActivity){
        this.context = context;
        this.iPelviZoSecretaryActivity = iPelviZoSecretaryActivity;
    }

    /**
     * isLoadMore decides two things: whether the cursor restarts, and which success callback the
     * view receives. Passing false asks for a fresh first page.
     */
    public void loadData(boolean isLoadMore){
        // start gets true on a refresh, and the ticket it returns is captured by onNext to tie
        // that response to this request. minId.get() below is read after start, so a refresh sends
        // the value start left in the cursor.
        final int ticket = minId.start(!isLoadMore);
        BaseHttpRequest.getInstance().getApiService()
                .getPelvizoSecretary(minId.get(),null)
                .map(new Function<CommonNetModel<List<PelvizoSecretaryModel>>, CommonNetModel<List<PelvizoSecretaryModel>>>() {
                    @Override
                    public CommonNetModel<List<PelvizoSecretaryModel>> apply(CommonNetModel<List<PelvizoSecretaryModel>> beBooksModelCommonNetModel) throws Exception {
                        // Only 200 counts as success. Any other code is turned into an error here,
                        // on the io thread, so onError receives it instead of onNext.
                        if(beBooksModelCommonNetModel.getResultCode() == 200){
                            return beBooksModelCommonNetModel;
                        }else {
                            // The failing code is passed, with context, to the base class's
                            // resultCodeOpt before the error is raised.
                            resultCodeOpt(beBooksModelCommonNetModel.getResultCode(),context);
                            String errorMsg = beBooksModelCommonNetModel.getResultMsg();
                            // A null server message falls back to a fixed text, so failures from
                            // this path never carry a null message.
                            errorMsg = errorMsg == null?"加载失败，请稍后重试":errorMsg;
                            throw new BaseException(errorMsg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<PelvizoSecretaryModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription through addDisposable lets the base
                        // presenter hold this request's Disposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<PelvizoSecretaryModel>> beBooksModelCommonNetModel) {
                        // Stores the cursor from this response, so the next load-more call sends
                        // it, unless a refresh came after this request.
                        minId.moveTo(ticket, beBooksModelCommonNetModel.getMinId());
                        if(beBooksModelCommonNetModel != null){
                            if(isLoadMore){
                                iPelviZoSecretaryActivity.loadMoreDataSuccess(beBooksModelCommonNetModel.getResultMap());
                            }else {
                                iPelviZoSecretaryActivity.loadDataSuccess(beBooksModelCommonNetModel.getResultMap());
                            }
                        }else {
                            iPelviZoSecretaryActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages come from the map step and are shown unchanged.
                        // Any other throwable's message is passed through netErrorMsg first.
                        if (e instanceof BaseException) {
                            iPelviZoSecretaryActivity.loadDataFailed(e.getMessage());
                        } else {
                            iPelviZoSecretaryActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
