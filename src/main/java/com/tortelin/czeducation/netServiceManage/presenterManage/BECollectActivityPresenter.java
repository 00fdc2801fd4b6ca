/*
 * Fetches one page of collected items and reports it to an IBECollectActivity view, paging with a
 * PagingCursor. Each loadData call takes a ticket from the cursor, sends the request on the io
 * scheduler, unwraps the CommonNetModel in map, and delivers the list or an error message on the
 * main thread. The server's next minId is read in map but written back to the cursor only in
 * onNext, so the cursor moves only when a result is actually delivered to the view.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IBECollectActivity;
import com.pelvizo.mainlibrary.dataModelSet.BECollectModel;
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

public class BECollectActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    private IBECollectActivity ibeCollectActivity;
    private final PagingCursor minId = new PagingCursor();

    public BECollectActivityPresenter(Context context, IBECollectActivity iCollectActivity) {
        this.context = context;
        this.ibeCollectActivity = iCollectActivity;
    }

    public void loadData(final boolean isLoadMore) {
        // A load-more keeps the cursor where it is; any other call passes true to start, making it
        // a refresh. The returned ticket ties the later moveTo to this request.
        final int ticket = minId.start(!isLoadMore);
        // A one-element array lets the map callback hand the server's minId to onNext, since an
        // anonymous class can only capture effectively final locals.
        final int[] nextMinId = new int[1];
        BaseHttpRequest.getInstance()
                .getApiService()
                .getCollectBuildPaperList("1", minId.get() + "", "10", "")
                .map(new Function<CommonNetModel<List<BECollectModel>>, List<BECollectModel>>() {
                    @Override
                    public List<BECollectModel> apply(CommonNetModel<List<BECollectModel>> beCollectModelCommonNetModel)
                            throws Exception {
                        // Only 200 counts as success. Any other code goes to resultCodeOpt first,
                        // then becomes a BaseException carrying the server message or a fixed
                        // fallback text.
                        if(beCollectModelCommonNetModel.getResultCode() == 200) {
                            nextMinId[0] = beCollectModelCommonNetModel.getMinId();
                            return beCollectModelCommonNetModel.getResultMap();
                        } else {
                            resultCodeOpt(beCollectModelCommonNetModel.getResultCode(), context);
                            String errorMessage = beCollectModelCommonNetModel.getResultMsg();
                            if(null == errorMessage)
                                errorMessage = "加载失败，请稍后重试";
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BECollectModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<BECollectModel> value) {
                        // Runs on the main thread with the minId saved in map; if the subscription
                        // is disposed before delivery, this line never runs and the cursor stays
                        // where it was.
                        minId.moveTo(ticket, nextMinId[0]);
                        if(null != value) {
                            // isLoadMore decides whether the view gets the list through
                            // loadMoreDataSuccess or through loadDataSuccess.
                            if(isLoadMore)
                                ibeCollectActivity.loadMoreDataSuccess(value);
                            else
                                ibeCollectActivity.loadDataSuccess(value);
                        } else
                            ibeCollectActivity.loadDataFailed("数据异常，请稍后重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages come from map and are shown as they are; other
                        // failures, such as network errors, are turned into text by netErrorMsg.
                        if(e instanceof BaseException)
                            ibeCollectActivity.loadDataFailed(e.getMessage());
                        else
                            ibeCollectActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
