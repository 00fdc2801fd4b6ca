/*
 * Result callbacks for ClassMembersModel lists on a first load and on load-more appending, plus a
 * failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.models.ClassMembersModel;

import java.util.List;

public interface IClassMembersActivity {
	void loadDataSuccess(List<ClassMembersModel> models);
	void loadMoreDataSuccess(List<ClassMembersModel> models);
	void loadDataFailed(String msg);
}
