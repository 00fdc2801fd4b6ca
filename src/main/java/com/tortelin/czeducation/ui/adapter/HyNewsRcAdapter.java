/*
 * Supplies NewsRcAdapter with the title, creation time and image URL of each industry-news item,
 * each read directly from the bean's getter.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;

import com.tortelin.czeducation.ui.Bean.HyNewsBean;

import java.util.List;

/**
 * 行业新闻列表：图片、标题、发布时间
 */
public class HyNewsRcAdapter extends NewsRcAdapter<HyNewsBean.ResultMapBean.DataListBean> {

    /**
     * The context and list go to the parent unchanged.
     */
    public HyNewsRcAdapter(Context context, List<HyNewsBean.ResultMapBean.DataListBean> list) {
        super(context, list);
    }

    @Override
    protected String getTitle(HyNewsBean.ResultMapBean.DataListBean bean) {
        return bean.getTitle();
    }

    @Override
    protected String getCreateTime(HyNewsBean.ResultMapBean.DataListBean bean) {
        return bean.getCreateTime();
    }

    @Override
    protected String getImgUrl(HyNewsBean.ResultMapBean.DataListBean bean) {
        return bean.getImgUrl();
    }
}
