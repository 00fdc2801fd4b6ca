/*
 * Callbacks for a loaded video catalog, collecting or cancelling collection by position, a balance
 * check with amount and points, an exchange result, and failure.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.CourseVideoCatalogModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ExchangeSuccessModel;

import java.util.List;

public interface ICourseDetailCatalogFragment {
	void getVideoSuccess(List<CourseVideoCatalogModel> datas);
	void doCollectSuccess(int position);
	void cancelCollectSuccess(int position);
	void loadMyBalanceSuccess(boolean isBalanced,double myBalance,int points);
	void exchangeSuccess(ExchangeSuccessModel datas);
	void loadDataFailed(String msg);
}
