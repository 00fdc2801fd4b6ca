/*
 * Extends the common callback with delete and revoke outcomes: each success carries an int tag,
 * each failure a message.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

/**
 *          证书展示页面
 */
@SuppressWarnings("all")
public interface IMyCertificatesActivity<T> extends ICommonCallback<T>{

    void deleteSucceed(final int TAG);

    void revokeSucceed(final int TAG);

    void deleteFailed(final String MSG);

    void revokeFailed(final String MSG);

}
