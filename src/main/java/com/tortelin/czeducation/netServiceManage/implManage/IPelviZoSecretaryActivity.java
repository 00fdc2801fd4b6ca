/*
 * Callbacks for a paged PelvizoSecretaryModel list: the first page, each further page, and a
 * failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.PelvizoSecretaryModel;

import java.util.List;

public interface IPelviZoSecretaryActivity {

    void loadDataSuccess(final List<PelvizoSecretaryModel> model);

    void loadMoreDataSuccess(final List<PelvizoSecretaryModel> model);

    void loadDataFailed(final String MSG);

}
