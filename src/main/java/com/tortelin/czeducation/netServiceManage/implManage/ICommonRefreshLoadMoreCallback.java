/*
 * Generic success callbacks for refreshing and for loading more T data, which share one failure
 * callback.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

public interface ICommonRefreshLoadMoreCallback<T> {
	void loadDataSuccess(T datas);

	void loadMoreDataSuccess(T datas);

	void loadDataFailed(String msg);
}
