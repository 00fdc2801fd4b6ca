/*
 * Pairs an int tag with a list of VideoFragmentDirectoryModel QustiontypeBeans. The list is stored
 * by reference, so changes that one holder makes to it are seen by the other.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

/**
 * 传值用
 */

public class VideoFragmentSendModel {
    private int tag;
    /**
     * Whatever list the constructor or setList receives, including null, is kept as given.
     */
    private List<VideoFragmentDirectoryModel.ResultMapBean.QustiontypeBean> list;

    public VideoFragmentSendModel(int tag, List<VideoFragmentDirectoryModel.ResultMapBean.QustiontypeBean> list) {
        this.tag = tag;
        this.list = list;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<VideoFragmentDirectoryModel.ResultMapBean.QustiontypeBean> getList() {
        return list;
    }

    public void setList(List<VideoFragmentDirectoryModel.ResultMapBean.QustiontypeBean> list) {
        this.list = list;
    }
}
