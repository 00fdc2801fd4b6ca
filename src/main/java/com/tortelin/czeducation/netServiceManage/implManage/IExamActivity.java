/*
 * Exam callbacks for questions with a time limit and max index, saving answers by position,
 * feedback, submission with a score, finishing, and failure.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel;

import java.util.List;

public interface IExamActivity {
	void examFinished();
	void getDataFailed(String msg);
	void getQuestionSuccess(List<SingleQuestionModel> questions, long timeLimit, int maxIndex);
	void saveAnswerSuccess(int position);
	void feedBackSuccess();
	void commitExamSuccess(int score);
}
