/*
 * Thin wrapper that asks the shared Api for the child categories of one type id.
 */
package com.tortelin.czeducation.net;

import com.tortelin.czeducation.ui.Bean.NetWorkBean;

import rx.Observable;

/**
 * 网络学习的分类数据
 */
public class NetWorkModel extends BaseModel {

    /**
     * typeId 的下一级分类
     */
    public Observable<NetWorkBean> getTypeList(String typeId) {
        return getAPi().getTypeList(typeId);
    }
}
