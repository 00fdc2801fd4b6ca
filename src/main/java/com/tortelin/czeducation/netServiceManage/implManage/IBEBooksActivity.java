/*
 * Result callbacks for BEBooksModel lists wrapped in CommonNetModel: one for a first load, one for
 * appending more, and one for failure with a message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.BEBooksModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import java.util.List;

public interface IBEBooksActivity {
	void loadDataSuccess(CommonNetModel<List<BEBooksModel>> models);
	void loadMoreDataSuccess(CommonNetModel<List<BEBooksModel>> models);
	void loadDataFailed(String msg);
}
