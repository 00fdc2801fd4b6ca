/*
 * Callbacks for a CourseCenterTypeModel type list, then for screen-data CourseInfoModel lists on a
 * first load and on load-more, plus a failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.CourseCenterTypeModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;

import java.util.List;

public interface ICourseCenterActivity {
	void loadTypesSuccess(List<CourseCenterTypeModel> models);
	void loadScreenDataSuccess(List<CourseInfoModel> models);
	void loadMoreScreenDataSuccess(List<CourseInfoModel> models);
	void loadDataFailed(String msg);
}
