/*
 * Pages through the user's collected courses of one type, fixed at construction, and reports to an
 * IMyCourseCollectionFragment. Each call takes a ticket from the PagingCursor and sends the cursor
 * with a page size of 10. The cursor moves inside the io-thread map step only when the result code
 * is 200; other codes call resultCodeOpt and throw a BaseException. Results reach the fragment on
 * the main thread, split into first-page and load-more callbacks, while every failure goes to
 * loadDataFailed.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IMyCourseCollectionFragment;
import com.pelvizo.mainlibrary.dataModelSet.CourseCollectionModel;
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

public class MyCourseCollectionFragmentPresenter extends BasePresenterNullMethod{
	private Context context;
	/**
	 * Shared by every getMyCollectCourse call on this presenter, so calls with different
	 * isLoadMore values all act on this one cursor.
	 */
	private final PagingCursor minId = new PagingCursor();
	private String type = "";
	private IMyCourseCollectionFragment iMyCourseCollectionFragment;

	/**
	 * type is stored and sent unchanged with every request from this presenter.
	 */
	public MyCourseCollectionFragmentPresenter(Context context,String type,IMyCourseCollectionFragment iMyCourseCollectionFragment){
		this.context = context;
		this.type = type;
		this.iMyCourseCollectionFragment = iMyCourseCollectionFragment;
	}

	/**
	 * Passing false starts over from the first page and reports through loadDataSuccess. Passing
	 * true continues from the stored cursor and reports through loadMoreDataSuccess.
	 */
	public void getMyCollectCourse(final boolean isLoadMore){
		final int ticket = minId.start(!isLoadMore);
		// start is called before get, so the value sent is read after the refresh flag has been
		// applied to the cursor. The last argument is an empty string.
		BaseHttpRequest.getInstance().getApiService().getMyCollectCourse(type,String.valueOf(minId.get()),"10","")
				.map(new Function<CommonNetModel<List<CourseCollectionModel>>, List<CourseCollectionModel>>() {
					@Override
					public List<CourseCollectionModel> apply(CommonNetModel<List<CourseCollectionModel>> listCommonNetModel) throws Exception {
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
				.subscribe(new Observer<List<CourseCollectionModel>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(@NonNull List<CourseCollectionModel> value) {
						// A page that arrives with a null list is reported as a load failure with
						// the fixed data-error text, whichever mode made the request.
						if(value != null){
							if(isLoadMore){
								iMyCourseCollectionFragment.loadMoreDataSuccess(value);
							}else{
								iMyCourseCollectionFragment.loadDataSuccess(value);
							}
						}else{
							iMyCourseCollectionFragment.loadDataFailed("数据异常，请稍后重试");
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						if(e instanceof BaseException){
							iMyCourseCollectionFragment.loadDataFailed(e.getMessage());
						}else {
							iMyCourseCollectionFragment.loadDataFailed(netErrorMsg(e.getMessage()));
						}
					}

					@Override
					public void onComplete() {

					}
				});

	}
}
