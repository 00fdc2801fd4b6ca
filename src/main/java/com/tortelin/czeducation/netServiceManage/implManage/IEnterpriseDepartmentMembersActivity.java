/*
 * Result callbacks for EnterpriseSingleMemberInfoModel lists on a first load and on load-more,
 * plus a failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;

import java.util.List;

public interface IEnterpriseDepartmentMembersActivity {
	void loadDataSuccess(List<EnterpriseSingleMemberInfoModel> models);

	void loadMoreDataSuccess(List<EnterpriseSingleMemberInfoModel> models);

	void loadDataFailed(String msg);
}
