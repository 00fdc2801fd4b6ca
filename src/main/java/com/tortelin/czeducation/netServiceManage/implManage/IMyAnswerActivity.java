/*
 * Adds topic-deletion success and failure callbacks to the inherited refresh and load-more
 * callback set.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

@SuppressWarnings("all")
public interface IMyAnswerActivity<T> extends ICommonRefreshLoadMoreCallback<T> {

    void deleteTopicSuccess();

    void deleteTopicFailed(final String msg);
}
