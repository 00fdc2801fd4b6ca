/*
 * Pages through the studying-share list ten entries per request and remembers where the last page
 * ended. getStudyingShare clears the cursor when not loading more, then calls the API on the io
 * scheduler. It checks the result code in map and receives the response on the main thread. onNext
 * saves the new cursor, and errors are sent to IStudyingShareActivity.loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IStudyingShareActivity;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyingShareModel;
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

public class StudyingShareActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    private IStudyingShareActivity iStudyingShareActivity;
    /**
     * Cursor carried between calls. It starts at 0 for the first page and is replaced by
     * getMinId() from each response whose list is non-null.
     */
    private int minId = 0;

    public StudyingShareActivityPresenter(Context context,IStudyingShareActivity iStudyingShareActivity){
        this.context = context;
        this.iStudyingShareActivity = iStudyingShareActivity;
    }

    /**
     * false resets the cursor to 0 so the first page is fetched again. true sends the cursor kept
     * from the last response that returned a list.
     */
    public void getStudyingShare(boolean isLoadMore){
        if(!isLoadMore){
            minId = 0;
        }
        // minId is the paging cursor and 10 the page size.
        BaseHttpRequest.getInstance().getApiService()
                .getStudyingShareList(minId, 10,null)
                .map(new Function<CommonNetModel<List<StudyingShareModel>>, CommonNetModel<List<StudyingShareModel>>>() {
                    @Override
                    public CommonNetModel<List<StudyingShareModel>> apply(CommonNetModel<List<StudyingShareModel>> listCommonNetModel) throws Exception {
                        if(listCommonNetModel.getResultCode() == 200){
                            return listCommonNetModel;
                        }else {
                            // Besides 200, code 101 is also returned to onNext without error. Any
                            // other code is handed to resultCodeOpt with context and thrown as a
                            // BaseException, using the fixed fallback when the message is null.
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
                .subscribe(new Observer<CommonNetModel<List<StudyingShareModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<StudyingShareModel>> listCommonNetModel) {
                        // Without a list, the cursor is left unchanged. For example, after a 101
                        // reply with no list, the next load-more sends the same minId as before.
                        if(listCommonNetModel!=null&&listCommonNetModel.getResultMap() != null) {
                            minId = listCommonNetModel.getMinId();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException from the map step shows its own message. Other
                        // throwables are shown through netErrorMsg.
                        if (e instanceof BaseException) {
                            iStudyingShareActivity.loadDataFailed(e.getMessage());
                        } else {
                            iStudyingShareActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
