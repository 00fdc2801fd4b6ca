/*
 * Result callbacks for EnterpriseAllGroupModel lists on a first load and on load-more, plus a
 * failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.EnterpriseAllGroupModel;

import java.util.List;

public interface IEnterpriseAllGroupActivity {
	void loadDataSuccess(List<EnterpriseAllGroupModel> datas);

	void loadMoreDataSuccess(List<EnterpriseAllGroupModel> datas);

	void loadDataFailed(String msg);
}
