/*
 * Callbacks for a search screen: course matches and question matches arrive as separate lists, and
 * failures as a message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.CourseSearchResultModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionSearchResultModel;

import java.util.List;

public interface IMainSearchResultFragment {

    void searchCourseSucceed(final List<CourseSearchResultModel> model);

    void searchQuestionSucceed(final List<QuestionSearchResultModel> model);

    void searchFailed(final String msg);
}
