/*
 * Callbacks for a group's info and its member list, a student name update by id, quitting the
 * class, and a failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.GroupInfoModel;

import java.util.List;

public interface IEnterpriseGroupDetailsActivity {
	void loadGroupInfoSuccess(GroupInfoModel datas);
	void loadMembersSuccess(List<EnterpriseSingleMemberInfoModel> members);
	void updateStudentNameSuccess(int studentId);
	void quitClassSuccess();
	void loadDataFailed(String msg);
}
