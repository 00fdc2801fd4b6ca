/*
 * Drives an order-and-payment flow for IOrderFormActivity through three independent requests:
 * creating a trade for a resource type and goods id, fetching WeChat payment data for a trade
 * number, and checking a trade's payment state. Each one runs on the io scheduler, turns a
 * response code other than 200 into a BaseException after resultCodeOpt sees the code, and reports
 * on the main thread. The presenter keeps no state between calls, so the caller must pass the
 * trade number to the later two. All three report failures through the same loadDataFailed, while
 * success goes to a separate callback per request.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IOrderFormActivity;
import com.pelvizo.mainlibrary.dataModelSet.TradeModel;
import com.pelvizo.mainlibrary.dataModelSet.WeChatTradeModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OrderFormActivityPresenter extends BasePresenterNullMethod {

    private Context context;
    /**
     * Receives the results of all three requests; only the success callback tells which request
     * finished.
     */
    private IOrderFormActivity iOrderFormActivity;

    public OrderFormActivityPresenter(Context context, IOrderFormActivity iOrderFormActivity) {
        this.context = context;
        this.iOrderFormActivity = iOrderFormActivity;
    }

    public void getTrade(int resourceType, String goodsId) {
        BaseHttpRequest.getInstance().getApiService().createTradeGood(resourceType, goodsId, null)
                .map(new Function<CommonNetModel<TradeModel>, CommonNetModel<TradeModel>>() {
                    @Override
                    public CommonNetModel<TradeModel> apply(CommonNetModel<TradeModel> listCommonNetModel) throws Exception {
                        // Only code 200 passes the wrapper on; resultCodeOpt runs with the failing
                        // code before the BaseException carrying the server message, or a fixed
                        // text when that is null.
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String msg = listCommonNetModel.getResultMsg() == null ? "加载失败，请稍后重试" : listCommonNetModel.getResultMsg();
                            throw new BaseException(msg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<TradeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<TradeModel> listCommonNetModel) {
                        // A 200 response can still carry a null resultMap; that case is reported
                        // as a failure with the fixed text rather than passing null to
                        // loadDataSuccess.
                        if (listCommonNetModel != null && listCommonNetModel.getResultMap() != null) {
                            iOrderFormActivity.loadDataSuccess(listCommonNetModel.getResultMap());
                        } else {
                            iOrderFormActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            // BaseException messages, including server messages from the map step,
                            // are shown unchanged; other errors go through netErrorMsg first.
                            iOrderFormActivity.loadDataFailed(e.getMessage());
                        } else {
                            iOrderFormActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    // Left empty; no onComplete in this class calls dispose(), unlike the exam
                    // presenters.
                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * tradeNo is sent unchanged; the WeChatTradeModel from a 200 response goes to
     * loadWeChatTradeSuccess, a separate callback from loadDataSuccess.
     */
    public void getWeChatTrade(String tradeNo) {
        BaseHttpRequest.getInstance().getApiService().getWeChatTrade(tradeNo, null)
                .map(new Function<CommonNetModel<WeChatTradeModel>, CommonNetModel<WeChatTradeModel>>() {
                    @Override
                    public CommonNetModel<WeChatTradeModel> apply(CommonNetModel<WeChatTradeModel> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
                            // Same rule as getTrade: resultCodeOpt is called with the code before
                            // the failure message is thrown.
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String msg = listCommonNetModel.getResultMsg() == null ? "加载失败，请稍后重试" : listCommonNetModel.getResultMsg();
                            throw new BaseException(msg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<WeChatTradeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<WeChatTradeModel> listCommonNetModel) {
                        // Same null guard as getTrade: a missing wrapper or resultMap is reported
                        // through loadDataFailed.
                        if (listCommonNetModel != null && listCommonNetModel.getResultMap() != null) {
                            iOrderFormActivity.loadWeChatTradeSuccess(listCommonNetModel.getResultMap());
                        } else {
                            iOrderFormActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iOrderFormActivity.loadDataFailed(e.getMessage());
                        } else {
                            iOrderFormActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server for the payment state of tradeNo; the answer is read from the response code
     * and message, and resultMap is not used.
     */
    public void checkPayState(String tradeNo) {
        BaseHttpRequest.getInstance().getApiService().checkPayState(tradeNo, null)
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String msg = listCommonNetModel.getResultMsg() == null ? "加载失败，请稍后重试" : listCommonNetModel.getResultMsg();
                            throw new BaseException(msg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<String> listCommonNetModel) {
                        if (listCommonNetModel != null && listCommonNetModel.getResultCode() == 200) {
                            // On code 200 the activity's checkPayState receives the server
                            // message, or a fixed success text when the server sent none.
                            iOrderFormActivity.checkPayState(listCommonNetModel.getResultMsg() != null ? listCommonNetModel.getResultMsg() : "支付成功");
                        } else {
                            // Otherwise the server message, or a fixed failure text when it is
                            // null, goes to loadDataFailed.
                            iOrderFormActivity.loadDataFailed(listCommonNetModel.getResultMsg() != null ? listCommonNetModel.getResultMsg() : "支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            // A non-200 answer arrives here as a BaseException from the map step,
                            // so its server message reaches loadDataFailed unchanged.
                            iOrderFormActivity.loadDataFailed(e.getMessage());
                        } else {
                            iOrderFormActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
