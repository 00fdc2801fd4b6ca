/*
 * Adapts notice-file beans to the generic NewsRcAdapter base by handing it each DataListEntity's
 * title, creation time and image URL through three overrides, while the context and list go
 * straight to the base constructor.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;

import com.tortelin.czeducation.ui.Bean.NoticeFileBean;

import java.util.List;

/**
 * 通知文件列表：图片、标题、发布时间
 */
public class NotFileRcAdapter extends NewsRcAdapter<NoticeFileBean.ResultMapEntity.DataListEntity> {

    public NotFileRcAdapter(Context context, List<NoticeFileBean.ResultMapEntity.DataListEntity> list) {
        super(context, list);
    }

    /**
     * Each of these getters returns the bean's value as it is, with no null or empty check here.
     */
    @Override
    protected String getTitle(NoticeFileBean.ResultMapEntity.DataListEntity bean) {
        return bean.getTitle();
    }

    @Override
    protected String getCreateTime(NoticeFileBean.ResultMapEntity.DataListEntity bean) {
        return bean.getCreateTime();
    }

    @Override
    protected String getImgUrl(NoticeFileBean.ResultMapEntity.DataListEntity bean) {
        return bean.getImgUrl();
    }
}
