/*
 * Callbacks for a share that succeeds with a ShareSucceedModel, or for a failure with its message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.models.ShareSucceedModel;

public interface ICommonWebActivity {
	void loadDataFailed(String msg);
	void doShareSuccess(ShareSucceedModel datas);
}
