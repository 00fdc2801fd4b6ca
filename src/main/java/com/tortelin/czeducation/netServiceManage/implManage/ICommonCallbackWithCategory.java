/*
 * Generic callbacks for a CourseCenterTypeModel category list, then for T data on a first load and
 * on load-more, each with its own failure.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.CourseCenterTypeModel;

import java.util.List;

public interface ICommonCallbackWithCategory<T> {
	void loadTypesSuccess(List<CourseCenterTypeModel> models);
	void loadDataSuccess(T datas);
	void loadDataFailed(String msg);
	void loadMoreDataSuccess(T datas);
	void loadMoreDataFailed(String msg);
}
