/*
 * Result callbacks for AddressListMyClassModel2 lists on a first load and on load-more, plus a
 * failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.AddressListMyClassModel2;

import java.util.List;

public interface IEnterpriseAddressListActivity {
	void loadDataSuccess(List<AddressListMyClassModel2> models);

	void loadMoreDataSuccess(List<AddressListMyClassModel2> models);

	void loadDataFailed(String msg);
}
