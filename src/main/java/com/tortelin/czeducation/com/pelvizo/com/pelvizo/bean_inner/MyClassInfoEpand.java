/*
 * Pairs a group heading with the list of contacts under it, reusing the entry type of the class
 * contact reply.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

/**
 * 班级联系人分组：组名和组内的人
 */
public class MyClassInfoEpand {

    private String groupName;
    private List<MyClassFriendModel.ResultMapBean.DataListBean> childList;

    public MyClassInfoEpand() {
    }

    /**
     * Stores the list reference as given, so later edits to the caller's list show up in this
     * group.
     */
    public MyClassInfoEpand(String groupName, List<MyClassFriendModel.ResultMapBean.DataListBean> childList) {
        this.groupName = groupName;
        this.childList = childList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<MyClassFriendModel.ResultMapBean.DataListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<MyClassFriendModel.ResultMapBean.DataListBean> childList) {
        this.childList = childList;
    }
}
