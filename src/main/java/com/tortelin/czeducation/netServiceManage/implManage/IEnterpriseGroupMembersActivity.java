/*
 * Result callbacks for EnterpriseGroupMembersModel lists on a first load and on load-more, plus a
 * failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.EnterpriseGroupMembersModel;

import java.util.List;

public interface IEnterpriseGroupMembersActivity {
	void loadDataSuccess(List<EnterpriseGroupMembersModel> models);

	void loadMoreDataSuccess(List<EnterpriseGroupMembersModel> models);

	void loadDataFailed(String msg);
}
