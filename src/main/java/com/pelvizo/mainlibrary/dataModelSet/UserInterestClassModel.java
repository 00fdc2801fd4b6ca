/*
 * Models interest categories two levels deep. A named group holds child interests, each with an
 * id, a name and a selection flag stored as an int.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

/**
 * 兴趣分类
 */
public class UserInterestClassModel {
    private String typeName;
    /**
     * Null when never set, so check before iterating.
     */
    private List<UserInterestModel> children;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<UserInterestModel> getChildren() {
        return children;
    }

    public void setChildren(List<UserInterestModel> children) {
        this.children = children;
    }

    /**
     * Static nested, so instances can exist without a group. Unlike the question-bank tree,
     * selection here is an int compared with 1, not a boolean, and setting it changes only this
     * interest.
     */
    public static class UserInterestModel {
        private int id;
        private String typeName;
        //1 已选
        private int hobbyCheck;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getHobbyCheck() {
            return hobbyCheck;
        }

        public void setHobbyCheck(int hobbyCheck) {
            this.hobbyCheck = hobbyCheck;
        }
    }
}
