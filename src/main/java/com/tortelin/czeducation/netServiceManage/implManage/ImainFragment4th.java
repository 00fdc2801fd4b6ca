/*
 * Callbacks for one refresh of a BEKindModel list: the whole list on success, or a message on
 * failure.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.BEKindModel;

import java.util.List;

public interface ImainFragment4th {

    //刷新成功
    void loadDataSuccess(final List<BEKindModel> model);

    //刷新失败
    void loadDataFailed(final String msg);

}
