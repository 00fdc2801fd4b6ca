/*
 * Result callbacks for BookDirectoryModel lists on a first load and on load-more, collect and
 * uncollect success by position, and failure.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.BookDirectoryModel;

import java.util.List;

public interface IBookDirectoriesActivity {
	void loadDataSuccess(List<BookDirectoryModel> models);
	void loadMoreDataSuccess(List<BookDirectoryModel> models);
	void doCollectSuccess(int position);
	void delCollectSuccess(int position);
	void loadDataFailed(String msg);
}
