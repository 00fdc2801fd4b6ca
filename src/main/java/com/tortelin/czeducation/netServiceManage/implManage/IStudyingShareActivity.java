/*
 * Callbacks for a paged study-sharing list: the first page, each further page, and a failure
 * message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.models.StudyingShareModel;

import java.util.List;

public interface IStudyingShareActivity {

    void loadDataSuccess(final List<StudyingShareModel> model);

    void loadMOreDataSuccess(final List<StudyingShareModel> model);

    void loadDataFailed(final String Msg);
}
