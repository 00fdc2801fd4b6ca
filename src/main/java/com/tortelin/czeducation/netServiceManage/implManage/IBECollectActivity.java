/*
 * Result callbacks for BECollectModel lists on a first load and on load-more, plus a failure
 * message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.BECollectModel;

import java.util.List;

public interface IBECollectActivity {
	void loadDataSuccess(List<BECollectModel> models);
	void loadMoreDataSuccess(List<BECollectModel> models);
	void loadDataFailed(String msg);
}
