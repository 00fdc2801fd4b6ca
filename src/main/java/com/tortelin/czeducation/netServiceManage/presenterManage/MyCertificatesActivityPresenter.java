/*
 * Loads the user's certificates and revokes or deletes one of them, all through an
 * IMyCertificatesActivity callback. The list request is unwrapped by HttpResultFunction. Revoke
 * and delete read the raw CommonNetModel and treat result code 200 as success; otherwise they call
 * resultCodeOpt and route a BaseException through their own onError. The position argument is
 * carried through unchanged so the callback can update the matching row. All three methods send
 * the request on io, deliver callbacks on the main thread and keep the subscription with
 * addDisposable.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;
import android.util.Log;

import com.tortelin.czeducation.netServiceManage.implManage.IMyCertificatesActivity;
import com.pelvizo.mainlibrary.dataModelSet.CertificateModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyCertificatesActivityPresenter extends BasePresenterNullMethod{
	private Context context;
	private IMyCertificatesActivity<List<CertificateModel>> iCommonCallback;

	public MyCertificatesActivityPresenter(Context context, IMyCertificatesActivity<List<CertificateModel>> iCommonCallback) {
		this.context = context;
		this.iCommonCallback = iCommonCallback;
	}
	/**
	 * A single unpaged request: the whole list arrives in one loadDataSucceed call.
	 */
	public void getMyCert(){
		BaseHttpRequest.getInstance().getApiService().getMyCert(null)
				.map(new HttpResultFunction<>(context))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<CertificateModel>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(@NonNull List<CertificateModel> value) {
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

	/**
	 * certId selects the certificate on the server. position is only echoed back to revokeSucceed
	 * and is not checked against any list here.
	 */
	public void revokePublishCert(int certId, final int position){
		BaseHttpRequest.getInstance()
				.getApiService()
				.revokePublishCert(certId,null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<CommonNetModel>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(@NonNull CommonNetModel value) {
						// Logs the raw result code under the OkHttp tag before branching on it.
						Log.i("OkHttp","revokePublishCert.."+value.getResultCode());
						if(value.getResultCode() == 200){
							iCommonCallback.revokeSucceed(position);
						}else{
							resultCodeOpt(value.getResultCode(),context);
							// A null server message falls back to the fixed retry text, so the
							// callback never gets a null string from this branch.
							onError(new BaseException(value.getResultMsg() == null ? "加载失败，请稍后重试" : value.getResultMsg()));
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						Log.e("OkHttp","revokePublishCert.."+e.getMessage());
						// A failed revoke is reported through loadDataFailed, the same callback
						// used when the list fails to load.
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

	/**
	 * Follows the same flow as revokePublishCert, except that a 200 result triggers deleteSucceed
	 * with the given position.
	 */
	public void deleteCert(int certId,final int position){
		BaseHttpRequest.getInstance()
				.getApiService()
				.deleteCert(certId,null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<CommonNetModel>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(@NonNull CommonNetModel value) {
						Log.i("OkHttp","revokePublishCert.."+value.getResultCode());
						if(value.getResultCode() == 200){
							iCommonCallback.deleteSucceed(position);
						}else{
							resultCodeOpt(value.getResultCode(),context);
							onError(new BaseException(value.getResultMsg() == null ? "加载失败，请稍后重试" : value.getResultMsg()));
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
