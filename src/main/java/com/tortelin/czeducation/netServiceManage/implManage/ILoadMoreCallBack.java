/*
 * Generic callbacks for T data on a first load and on load-more, plus a failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

public interface ILoadMoreCallBack<T> {

	void loadDataSucceed(T datas);

	void loadMoreDataSuccess(T datas);

	void loadDataFailed(String msg);
}
