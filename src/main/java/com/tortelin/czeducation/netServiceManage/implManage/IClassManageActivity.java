/*
 * Callbacks for loaded company data, an exam id, whether the user has no company along with a
 * company id, and failure.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.models.ClassManageModel;

public interface IClassManageActivity {
	void loadDataFailed(String msg);
	void loadCompanySuccess(ClassManageModel classManageModel);
	void loadExamIdSuccess(int examId);
	void userNoCompany(boolean isNoCompany,int companyId);
}
