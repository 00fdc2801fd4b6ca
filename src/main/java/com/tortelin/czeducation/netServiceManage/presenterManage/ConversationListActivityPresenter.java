/*
 * Asks the server, through the shared BaseHttpRequest service, to post a welcome message into a
 * chat channel; the call runs on an IO thread and its result is observed on the main thread.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息列表逻辑类
 */
public class ConversationListActivityPresenter extends BasePresenterNullMethod {
    /**
     * Passed to HttpResultFunction to map the raw response, and held for as long as the presenter
     * lives.
     */
    private Context context;

    public ConversationListActivityPresenter(Context context) {
        this.context = context;
    }

    /**
     * 首次进入客服/答疑频道时，通知服务器向该频道发送欢迎消息
     *
     * @param channel service_channel 我的客服，teacher_channel 在线答疑
     */
    public void channelSendMsg(String channel) {
        // The result only passes through HttpResultFunction; neither success nor failure reaches
        // the view, the chat screen opens either way.
        BaseHttpRequest.getInstance().getApiService().channelSendMsg(channel, null)
                .map(new HttpResultFunction<String>(context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the Disposable to the base presenter's addDisposable; this is the
                        // only place the subscription's handle is kept.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
