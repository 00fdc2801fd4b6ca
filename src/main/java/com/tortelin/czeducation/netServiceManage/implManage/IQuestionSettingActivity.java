/*
 * Callbacks for composing a question: loaded bank types, an uploaded image's URL, a saved topic,
 * and failures as messages.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;

import java.util.List;

public interface IQuestionSettingActivity {

    void loadTypesSuccess(final List<QuestionBankTypeModel> model);

    void loadDataFailed(final String Msg);

    void updateImgSuccess(final String url);

    void saveTopicSuccess();

}
