/*
 * Generic callback in which success carries data of type T and failure carries a message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

public interface ICommonCallback<T> {
	void loadDataSucceed(T datas);

	void loadDataFailed(String msg);
}
