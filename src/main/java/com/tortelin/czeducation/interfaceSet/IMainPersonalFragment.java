/*
 * Callbacks for a share result with money and points, and for a Main1FastFun list load succeeding
 * or failing.
 */
package com.tortelin.czeducation.interfaceSet;

import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;

import java.util.List;

public interface IMainPersonalFragment {
	void shareSuccessd(boolean isShare,double money,int point);
	void loadDataSucceed(List<Main1FastFun> datas);
	void loadDataFailed(String msg);
}
