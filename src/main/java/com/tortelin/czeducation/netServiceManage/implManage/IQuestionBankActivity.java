/*
 * Callbacks for question banks: the list of bank types, the first page of banks and each further
 * page, plus failures as messages.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;

import java.util.List;

public interface IQuestionBankActivity {

    void loadQBTypeSuccess(final List<QuestionBankTypeModel> model);

    void loadQBListSuccess(final List<QuestionBankModel> MODEL);

    void loadMoreQBListSuccess(final List<QuestionBankModel> MODEL);

    void loadDataFailed(final String msg);

}
