/*
 * Loads course categories and a paged list of the user's courses filtered by type, reporting to an
 * ICommonCallbackWithCategory. getAllType unwraps its response with HttpResultFunction and sends
 * the categories to loadTypesSuccess. getMyCourse pages with a shared PagingCursor: it takes a
 * ticket, sends the cursor value with a page size of 20, and moves the cursor in the map step only
 * on a 200 result code. The isLoadMore flag decides whether success and failure go to the load
 * callbacks or the load-more callbacks.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallbackWithCategory;
import com.pelvizo.mainlibrary.dataModelSet.CourseCenterTypeModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseListModel;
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

public class MyCourseActivityPresenter extends BasePresenterNullMethod {
	private Context context;
	private ICommonCallbackWithCategory<List<CourseListModel>> iCommonCallback;
	/**
	 * Paging cursor. A value of 0 means the first page; it is replaced by the minId of each
	 * successful response to a request made since the last refresh.
	 */
	private final PagingCursor minId = new PagingCursor();

	public MyCourseActivityPresenter(Context context, ICommonCallbackWithCategory<List<CourseListModel>> iCommonCallback){
		this.context = context;
		this.iCommonCallback = iCommonCallback;
	}

	/**
	 * Passes "0" and an empty string alongside procedurecode. Every failure here, including a null
	 * list, is reported through loadMoreDataFailed.
	 */
	public void getAllType(String procedurecode){
		BaseHttpRequest.getInstance().getApiService().getAllCaterory("0",procedurecode,"")
				.map(new HttpResultFunction<>(context))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<CourseCenterTypeModel>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(@NonNull List<CourseCenterTypeModel> value) {
						if(value != null){
							iCommonCallback.loadTypesSuccess(value);
						}else{
							iCommonCallback.loadMoreDataFailed("数据异常，请稍后重试");
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						if(e instanceof BaseException){
							iCommonCallback.loadMoreDataFailed(e.getMessage());
						}else {
							iCommonCallback.loadMoreDataFailed(netErrorMsg(e.getMessage()));
						}
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * isLoadMore is the inverse of a refresh, so start receives !isLoadMore. getMyCourse(false, t)
	 * restarts paging, while getMyCourse(true, t) continues from the stored cursor.
	 */
	public void getMyCourse(final boolean isLoadMore, int type){
		final int ticket = minId.start(!isLoadMore);
		// The cursor is sent as a decimal string and the page size as "20"; type filters the list
		// on the server.
		BaseHttpRequest.getInstance().getApiService().getMyCourse(type,String.valueOf(minId.get()),"20",null)
				.map(new Function<CommonNetModel<List<CourseListModel>>, List<CourseListModel>>() {
					@Override
					public List<CourseListModel> apply(@NonNull CommonNetModel<List<CourseListModel>> listCommonNetModel) throws Exception {
						// Runs on the io thread before observeOn, so the cursor update for this
						// ticket lands before onNext delivers the page.
						if(listCommonNetModel.getResultCode() == 200){
							minId.moveTo(ticket, listCommonNetModel.getMinId());
							return listCommonNetModel.getResultMap();
						}else{
							resultCodeOpt(listCommonNetModel.getResultCode(),context);
							String errorMessage = listCommonNetModel.getResultMsg();
							if(errorMessage == null){
								errorMessage = "加载失败，请稍后重试";
							}
							throw new BaseException(errorMessage);
						}
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<CourseListModel>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(@NonNull List<CourseListModel> value) {
						if(isLoadMore){
							iCommonCallback.loadMoreDataSuccess(value);
						}else{
							iCommonCallback.loadDataSuccess(value);
						}
					}

					// Errors are split by mode as well as by type, so a failed load-more never
					// reaches loadDataFailed.
					@Override
					public void onError(@NonNull Throwable e) {
						if(e instanceof BaseException){
							if(isLoadMore){
								iCommonCallback.loadMoreDataFailed(e.getMessage());
							}else{
								iCommonCallback.loadDataFailed(e.getMessage());
							}
						}else {
							if(isLoadMore){
								iCommonCallback.loadMoreDataFailed(netErrorMsg(e.getMessage()));
							}else {
								iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
							}
						}
					}

					@Override
					public void onComplete() {

					}
				});

	}

}
