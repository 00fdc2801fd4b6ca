/*
 * Callbacks for confirming or refusing an invite by name, or for a failure message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

public interface IHXInviteActivity {
	void doConfirmSuccess(String inviteName);
	void doRefuseSuccess(String inviteName);

	void loadDataFailed(String msg);
}
