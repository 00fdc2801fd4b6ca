/*
 * Self-referencing tree node for a company and its departments: each node has an id, a name, a
 * member count and child nodes of the same type.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

/**
 * 企业部门（第一条为企业本身，children 为各部门）
 */
public class EnterpriseAllGroupModel {
    private int id;
    private String className;
    private int userCount;
    /**
     * Same type as the parent, so the tree can nest to any depth; a recursive walk must stop on a
     * null or empty list, and a node's userCount is not summed from its children here.
     */
    private List<EnterpriseAllGroupModel> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public List<EnterpriseAllGroupModel> getChildren() {
        return children;
    }

    public void setChildren(List<EnterpriseAllGroupModel> children) {
        this.children = children;
    }
}
