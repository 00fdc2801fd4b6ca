/*
 * Adapts home-page news beans to the generic NewsRcAdapter base by returning each DataListBean's
 * title, creation time and image URL from three overrides; the context and list go straight to the
 * base constructor.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;

import com.tortelin.czeducation.ui.Bean.SyBean;

import java.util.List;

/**
 * 首页资讯列表（行业新闻、报名通知 …）：图片、标题、发布时间
 */
public class SyNewsRcAdapter extends NewsRcAdapter<SyBean.ResultMapBean.DataListBean> {

    public SyNewsRcAdapter(Context context, List<SyBean.ResultMapBean.DataListBean> list) {
        super(context, list);
    }

    /**
     * Each getter returns the bean value unchanged, nulls included.
     */
    @Override
    protected String getTitle(SyBean.ResultMapBean.DataListBean bean) {
        return bean.getTitle();
    }

    @Override
    protected String getCreateTime(SyBean.ResultMapBean.DataListBean bean) {
        return bean.getCreateTime();
    }

    @Override
    protected String getImgUrl(SyBean.ResultMapBean.DataListBean bean) {
        return bean.getImgUrl();
    }
}
