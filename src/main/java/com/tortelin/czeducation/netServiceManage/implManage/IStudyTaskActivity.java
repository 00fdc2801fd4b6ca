/*
 * Callbacks for a paged study task list: the first page, each further page, and a failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.models.StudyTaskModel;

import java.util.List;

public interface IStudyTaskActivity {

    void loadDataSuccess(final List<StudyTaskModel> model);

    void loadMoreDataSuccess(final List<StudyTaskModel> model);

    void loadDataFailed(final String Msg);

}
