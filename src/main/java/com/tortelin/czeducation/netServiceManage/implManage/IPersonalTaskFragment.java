/*
 * Callbacks for a paged task list: the first page, each further page, and a failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.TaskModel;

import java.util.List;

public interface IPersonalTaskFragment {

    void loadDataSuccess(final List<TaskModel> model);

    void loadMoreDataSuccess(final List<TaskModel> model);

    void loadDataFailed(final String MSG);
}
