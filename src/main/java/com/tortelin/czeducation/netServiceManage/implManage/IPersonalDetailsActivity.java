/*
 * Callbacks for personal details: the enterprise personal info, its task list, a name change
 * carrying the name, and failures as messages.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.EnterprisePersonalInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.TaskModel;

import java.util.List;

public interface IPersonalDetailsActivity {

   void loadPersonalDataSuccess(final EnterprisePersonalInfoModel personalInfoModel);

   void loadPersonalTaskSuccess(final List<TaskModel> model);

   void changeNameSuccess(final String name);

   void loadDataFailed(final String msg);

}
