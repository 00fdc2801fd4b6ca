/*
 * Fetches the user's balance once and passes the Double to an ICommonCallback on the Android main
 * thread, after the request runs on the io scheduler. HttpResultFunction, built with the context,
 * unwraps the raw response. Every failure goes through loadDataFailed: a BaseException shows its
 * own message, while any other error is passed through netErrorMsg first.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyBalanceActivityPresenter extends BasePresenterNullMethod{
	private Context context;
	private ICommonCallback<Double> iCommonCallback;

	public MyBalanceActivityPresenter(Context context,ICommonCallback<Double> iCommonCallback){
		this.context = context;
		this.iCommonCallback = iCommonCallback;
	}

	/**
	 * Each call starts a new request. Its subscription is registered with addDisposable, so the
	 * base presenter holds it alongside any earlier ones.
	 */
	public void getMyBalance(){
		BaseHttpRequest.getInstance().getApiService().getMyBalance(null)
				.map(new HttpResultFunction<>(context))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Double>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(@NonNull Double value) {
						if(value != null){
							iCommonCallback.loadDataSucceed(value);
						}else{
							iCommonCallback.loadDataFailed("数据异常，请稍后重试");
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						if(e instanceof BaseException){
							iCommonCallback.loadDataFailed(e.getMessage());
						}else {
							iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
						}
					}

					@Override
					public void onComplete() {

					}
				});
	}

}
