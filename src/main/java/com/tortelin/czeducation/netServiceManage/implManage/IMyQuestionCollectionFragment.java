/*
 * Callbacks for a paged question collection list: the first page and each further page arrive
 * separately, and failures arrive as a message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.QuestionCollectionModel;

import java.util.List;

@SuppressWarnings("all")
public interface IMyQuestionCollectionFragment {

    void loadDataSuccess(final List<QuestionCollectionModel> model);

    void loadMoreDataSuccess(final List<QuestionCollectionModel> model);

    void loadDataFailed(final String MSG);
}
