/*
 * Callbacks for ExperienceCourseModel lists on a first load and on load-more, a failure message,
 * and the case where no hobby is selected.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.models.ExperienceCourseModel;

import java.util.List;

public interface IExperienceCourseActivity {
	//有数据的情况
	void loadDataSuccess(List<ExperienceCourseModel> models);
	void loadMoreDataSuccess(List<ExperienceCourseModel> models);
	void loadDataFailed(String msg);
	//无数据的特殊情况
	void noHobbySelected();
}
