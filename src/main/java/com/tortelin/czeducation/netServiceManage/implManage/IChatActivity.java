/*
 * Callbacks that deliver a class name, a single person's name, a members string, or a failure
 * message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

public interface IChatActivity {
	void loadClassInfoSuccess(String name);
	void loadSinglePersonInfo(String name);
	void loadClassMembersInfo(String members);
	void loadDataFailed(String msg);
}
