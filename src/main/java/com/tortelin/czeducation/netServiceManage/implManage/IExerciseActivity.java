/*
 * Exercise callbacks for questions with a category id, saving, collecting, uncollecting and
 * resetting by position, feedback, the need-to-buy case, and failure.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel;

import java.util.List;

public interface IExerciseActivity {
	void getDataFailed(String msg);
	void getDataSuccess(List<SingleQuestionModel> questions,int categoryId);
	void saveAnswerSuccess(Integer position);
	void addCollectSuccess(Integer position);
	void cancelCollectSuccess(Integer position);
	void resetQuestionSuccess(Integer position);
	void feedBackSuccess();
	void exerciseNeedBuy();
}
