/*
 * Adds WeChat bind and unbind success callbacks to the common callback set.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

/**
 *          设置页操作
 */
public interface ISettingsActivity<T> extends ICommonCallback<T>{

    void bindWechatSucceed();

    void unbindWechatSucceed();

}
