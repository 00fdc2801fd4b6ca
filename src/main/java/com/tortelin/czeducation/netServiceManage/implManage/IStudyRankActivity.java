/*
 * Callbacks for a paged study rank list: the first page, each further page, and a failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.models.StudyRankModel;

import java.util.List;

public interface IStudyRankActivity {

    void loadDataSuccess(final List<StudyRankModel> model);

    void loadMoreDataSuccess(final List<StudyRankModel> model);

    void loadDataFailed(final String MSG);

}
