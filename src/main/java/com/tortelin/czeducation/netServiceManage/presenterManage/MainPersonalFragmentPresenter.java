/*
 * Backs a personal screen with three requests to the shared API service, each reporting to the
 * IMainPersonalFragment view on the main thread. getBackFunc loads the Main1FastFun list,
 * getMyBalance loads a balance, and shareSucceed posts a share and receives a balance and share
 * count. getMyBalance and shareSucceed both report through shareSuccessd, told apart by its
 * boolean first argument. shareSucceed skips HttpResultFunction and checks the CommonNetModel
 * wrapper itself, and it and getBackFunc call the base dispose() when their stream completes.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.interfaceSet.IMainPersonalFragment;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.dataModelSet.models.ShareSucceedModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainPersonalFragmentPresenter extends BasePresenterNullMethod{

    private Context context;
    /**
     * Receives the list, balance, share and failure callbacks from all three requests.
     */
    private IMainPersonalFragment iMainPersonalFragment;

    public MainPersonalFragmentPresenter(Context context, IMainPersonalFragment iMainPersonalFragment) {
        this.context = context;
        this.iMainPersonalFragment = iMainPersonalFragment;
    }

    /**
     * Makes the same getStudyCenterFunc request as the 5th-fragment presenter but reports to this
     * screen's view.
     */
    public void getBackFunc() {
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .getStudyCenterFunc("")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Main1FastFun>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<Main1FastFun> value) {
                        if(value!=null){
                            iMainPersonalFragment.loadDataSucceed(value);
                        }else{
                            iMainPersonalFragment.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof BaseException){
                            iMainPersonalFragment.loadDataFailed(e.getMessage());
                        }else {
                            iMainPersonalFragment.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Calls the base presenter's dispose() once this stream completes;
                        // getMyBalance's observer does not.
                        dispose();
                    }
                });
    }

    //分享
    public void shareSucceed(){
        // The raw CommonNetModel is observed here with no map step, so onNext below handles the
        // result code and message itself.
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .shareSucceed(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<ShareSucceedModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<ShareSucceedModel> value) {
                        // 200 is the only code treated as success; any other code goes to the else
                        // branch.
                        if (value.getResultCode() == 200) {
                            // When the code is 200 but the result map is missing, the view is
                            // told the data is abnormal.
                            if(value!=null&&value.getResultMap()!=null){
                                // Passes true with the balance and share count from the result
                                // map, which tells the view this came from a share rather than a
                                // balance refresh.
                                iMainPersonalFragment.shareSuccessd(true,value.getResultMap().getBalance(),value.getResultMap().getShareNumber());
                            }else{
                                iMainPersonalFragment.loadDataFailed("数据异常，请稍后重试");
                            }
                        } else {
                            // resultCodeOpt receives every non-200 code, with the context, before
                            // the error is reported.
                            resultCodeOpt(value.getResultCode(),context);

                            String errorMessage=value.getResultMsg();
                            // A missing server message is replaced by a fixed fallback, so the
                            // view never receives a null string from this path.
                            if(errorMessage==null){
                                errorMessage="加载失败，请稍后重试";
                            }
                            // Calling onError directly sends the failure through the same handler
                            // as transport errors; because it is a BaseException, its message
                            // reaches loadDataFailed unchanged.
                            onError(new BaseException(errorMessage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach this handler from the network chain or from the non-200
                        // branch above.
                        if(e instanceof BaseException){
                            iMainPersonalFragment.loadDataFailed(e.getMessage());
                        }else {
                            iMainPersonalFragment.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * Reuses the share callback for a plain balance refresh. For example, a balance of 12.5 is
     * delivered as shareSuccessd(false, 12.5, -1), where false and the -1 share count set it apart
     * from a share result.
     */
    public void getMyBalance() {
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .getMyBalance(null)
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Double>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Double value) {
                        // A null balance is reported as a failure with the fixed message.
                        if(value!=null){
                            iMainPersonalFragment.shareSuccessd(false,value,-1);
                        }else{
                            iMainPersonalFragment.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof BaseException){
                            iMainPersonalFragment.loadDataFailed(e.getMessage());
                        }else {
                            iMainPersonalFragment.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    // Unlike the other two requests, completion here does not call dispose().
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
