/*
 * Generic result callback: success delivers data of type T and an article of type R, while failure
 * delivers a message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

public interface IAnswerDetailsActivity<T, R> {
	void loadDataSucceed(T datas, R article);

	void loadDataFailed(String msg);
}
