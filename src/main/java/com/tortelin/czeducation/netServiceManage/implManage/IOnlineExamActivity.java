/*
 * Callbacks for a paged exam list: one for the first page, one for each further page, and one for
 * failure.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.ExamInfoModel;

import java.util.List;

public interface IOnlineExamActivity {

    void loadDataSuccess(final List<ExamInfoModel> model);

    void loadMoreDataSuccess(final List<ExamInfoModel> model);

    void loadDataFailed(final String MSG);

}
