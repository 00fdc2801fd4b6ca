/*
 * Adapts policy and regulation beans to the generic NewsRcAdapter base by returning each
 * DataListEntity's title, creation time and image URL from three overrides, with context and list
 * passed straight to the base constructor.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;

import com.tortelin.czeducation.ui.Bean.ZcLawBean;

import java.util.List;

/**
 * 政策法规列表：图片、标题、发布时间
 */
public class ZcLawRcAdapter extends NewsRcAdapter<ZcLawBean.ResultMapEntity.DataListEntity> {

    public ZcLawRcAdapter(Context context, List<ZcLawBean.ResultMapEntity.DataListEntity> list) {
        super(context, list);
    }

    /**
     * Each getter passes the bean value through unchanged, including null.
     */
    @Override
    protected String getTitle(ZcLawBean.ResultMapEntity.DataListEntity bean) {
        return bean.getTitle();
    }

    @Override
    protected String getCreateTime(ZcLawBean.ResultMapEntity.DataListEntity bean) {
        return bean.getCreateTime();
    }

    @Override
    protected String getImgUrl(ZcLawBean.ResultMapEntity.DataListEntity bean) {
        return bean.getImgUrl();
    }
}
