/*
 * Result callbacks for LivingListModel lists on a first load and on load-more, plus an error
 * message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.LivingListModel;

import java.util.List;

public interface ILivingListFragment {

	void loadDataSuccess(List<LivingListModel> datas);

	void loadMoreDataSuccess(List<LivingListModel> datas);

	void loadDataError(String error);
}
