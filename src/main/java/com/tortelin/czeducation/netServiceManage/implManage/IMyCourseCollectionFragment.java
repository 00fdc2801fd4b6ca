/*
 * Callbacks for a paged course collection list: the first page and each further page arrive
 * separately, and failures arrive as a message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.CourseCollectionModel;

import java.util.List;

@SuppressWarnings("all")
public interface IMyCourseCollectionFragment {

    void loadDataSuccess(final List<CourseCollectionModel> model);

    void loadMoreDataSuccess(final List<CourseCollectionModel> model);

    void loadDataFailed(final String MSG);
}
