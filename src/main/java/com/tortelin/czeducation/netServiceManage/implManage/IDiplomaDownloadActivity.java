/*
 * Callbacks for a loaded DiplomaModel, diploma production succeeding or failing, a diploma state
 * code, and a general failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.models.DiplomaModel;

public interface IDiplomaDownloadActivity {

	void loadDiplomaSuccess(DiplomaModel model);
	void produceDiplomaSuccess();
	void produceDiplomaFailed(String msg);
	void diplomaState(int state);
	void loadDataFailed(String msg);
}
