/*
 * Loads the current user's answers one page at a time and deletes a topic by id, reporting each
 * result to the IMyAnswerActivity callback given at construction. getAnswerList takes a ticket
 * from the shared PagingCursor and sends the cursor value with a page size of 10. On a 200 result
 * code it moves the cursor inside the map step before passing the list on; any other code becomes
 * a BaseException. Requests run on the io scheduler and callbacks on the Android main thread. Each
 * subscription is handed to addDisposable from the base presenter.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IMyAnswerActivity;
import com.pelvizo.mainlibrary.dataModelSet.models.ProfessionalAnswerModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.PagingCursor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyAnswerActivityPresenter extends BasePresenterNullMethod{
	private Context context;
	/**
	 * Paging cursor. A value of 0 asks for the first page; after each successful page it holds the
	 * minId the server returned, which the next request sends, unless a refresh came after its
	 * request.
	 */
	private final PagingCursor minId = new PagingCursor();
	private IMyAnswerActivity<List<ProfessionalAnswerModel>> iCommonCallback;

	public MyAnswerActivityPresenter(Context context,IMyAnswerActivity<List<ProfessionalAnswerModel>> iCommonCallback){
		this.context = context;
		this.iCommonCallback = iCommonCallback;
	}


	/**
	 * When isRefresh is true the page goes to loadDataSuccess; when false it goes to
	 * loadMoreDataSuccess. Failures in either mode are reported through loadDataFailed.
	 */
	public void getAnswerList(final boolean isRefresh){
		// start is called before get, so the value sent is read after start has handled the
		// refresh flag. The ticket ties this request to the cursor update made when its own
		// response arrives.
		final int ticket = minId.start(isRefresh);
		BaseHttpRequest.getInstance().getApiService().getAnswerList(null,null,minId.get(),10,null)
				.map(new Function<CommonNetModel<List<ProfessionalAnswerModel>>, List<ProfessionalAnswerModel>>() {
					@Override
					public List<ProfessionalAnswerModel> apply(@NonNull CommonNetModel<List<ProfessionalAnswerModel>> listCommonNetModel) throws Exception {
						// This map step sits before observeOn, so it runs on the io thread. The
						// cursor therefore moves off the main thread, and before onNext receives
						// the list.
						if(listCommonNetModel.getResultCode() == 200){
							minId.moveTo(ticket, listCommonNetModel.getMinId());
							return listCommonNetModel.getResultMap();
						}else{
							resultCodeOpt(listCommonNetModel.getResultCode(),context);
							String errorMessage = listCommonNetModel.getResultMsg();
							if(errorMessage == null){
								errorMessage = "加载失败，请稍后重试";
							}
							// Throwing here ends the stream in onError. There a BaseException
							// message is shown as is, while other throwables, such as transport
							// errors, go through netErrorMsg.
							throw new BaseException(errorMessage);
						}
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<ProfessionalAnswerModel>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(@NonNull List<ProfessionalAnswerModel> value) {
						if(isRefresh) {
							iCommonCallback.loadDataSuccess(value);
						}else {
							iCommonCallback.loadMoreDataSuccess(value);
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
	 * Deletes one topic. Success is signalled only by result code 200, and the list is not
	 * reloaded here.
	 */
	public void deleteTopic(int id){
		BaseHttpRequest.getInstance().getApiService().deleteTopic(id,null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<CommonNetModel>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(@NonNull CommonNetModel value) {
						if(value.getResultCode() == 200){
							iCommonCallback.deleteTopicSuccess();
						}else {
							resultCodeOpt(value.getResultCode(),context);
							String errorMessage = value.getResultMsg();
							if(errorMessage == null){
								errorMessage = "加载失败，请稍后重试";
							}
							// Non-200 replies reuse this observer's onError, so server rejections
							// and transport failures both reach deleteTopicFailed.
							onError(new BaseException(errorMessage));
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						if(e instanceof BaseException){
							iCommonCallback.deleteTopicFailed(e.getMessage());
						}else {
							iCommonCallback.deleteTopicFailed(netErrorMsg(e.getMessage()));
						}
					}

					@Override
					public void onComplete() {

					}
				});
	}

}
