/*
 * Callbacks for the user's profile: loading it, saving it, uploading an icon that reports back its
 * URL, and failures as messages.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.UserModel;

public interface IPersonalCenterActivity {

    //加载个人信息成功
    void getUserInfoSuccess(final UserModel model);

    //加载数据失败
    void loadDataFailed(final String Msg);

    //保存个人信息
    void saveUserInfoSuccess(final String Msg);

    void uploadUserIconSuccess(final String url);

}
