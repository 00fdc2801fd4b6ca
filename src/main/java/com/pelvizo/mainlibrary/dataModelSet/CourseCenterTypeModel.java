/*
 * Models a three-level course category tree: a top category holds ChildrenBeanXX entries, and each
 * of those holds ChildrenBeanX leaves. Only the top level has an image address, only the middle
 * level has parentId, and the leaves have just an id and a name, so code walking the tree must
 * know which level it is on to read those fields.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

/**
 * 课程分类（三级）
 */
public class CourseCenterTypeModel {
    private int id;
    private String typeName;
    private String imgUrl;
    private List<ChildrenBeanXX> children;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<ChildrenBeanXX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanXX> children) {
        this.children = children;
    }

    public static class ChildrenBeanXX {
        private int id;
        /**
         * The only upward link in the tree: the top class and the leaves have no parent field, so
         * finding a leaf's parent means searching the middle level.
         */
        private int parentId;
        private String typeName;
        private List<ChildrenBeanX> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }
    }

    /**
     * Leaf level; static nested like ChildrenBeanXX, so instances hold no reference to an
     * enclosing object and can be created on their own.
     */
    public static class ChildrenBeanX {
        private int id;
        private String typeName;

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
    }
}
