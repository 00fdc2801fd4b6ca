/*
 * Holds a category tree: a result code and a result map whose list holds the top-level categories,
 * each with an id, image address, parent id, sort value, tag, name and a list of children. The
 * children use ChildrenBean, which refers to itself through its own children list, so the tree can
 * go any number of levels below the top. Parent ids link each node to the node above it, but
 * nothing here checks that they match the list a node sits in. Getters return the stored objects,
 * so edits to a returned list change the tree in place.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class ClassificationModel {

    private int resultCode;
    private ResultMapBean resultMap;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapBean resultMap) {
        this.resultMap = resultMap;
    }

    public static class ResultMapBean {

        /**
         * Null until set; holds only the first level of the tree, and deeper levels hang off each
         * entry's children.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private int id;
            private String imgUrl;
            /**
             * Stored as given; nothing here checks that a node with this id exists.
             */
            private int parentId;
            /**
             * A plain ordering key; the list keeps whatever order it was set in, since nothing
             * here sorts by this value.
             */
            private int sort;
            private String tag;
            private String typeName;
            /**
             * Typed as ChildrenBean rather than DataListBean, so the second level and every level
             * below it share one node type.
             */
            private List<ChildrenBean> children;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Node type for every level below the top; it nests inside itself through its children
             * list.
             */
            public static class ChildrenBean {

                private int id;
                private String imgUrl;
                private int parentId;
                private int sort;
                private String tag;
                private String typeName;
                /**
                 * 子分类，null 表示还没有从服务器取过
                 */
                private List<ChildrenBean> children;

                /**
                 * Leaves children null, which by the field's rule marks the node as not yet
                 * fetched rather than as having no children.
                 */
                public ChildrenBean() {
                }

                /**
                 * Stores the given list as is, so passing null marks the node unfetched, while
                 * passing an empty list says it was fetched and has no children.
                 */
                public ChildrenBean(int id, String imgUrl, int parentId, int sort, String tag, String typeName, List<ChildrenBean> children) {
                    this.id = id;
                    this.imgUrl = imgUrl;
                    this.parentId = parentId;
                    this.sort = sort;
                    this.tag = tag;
                    this.typeName = typeName;
                    this.children = children;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public int getParentId() {
                    return parentId;
                }

                public void setParentId(int parentId) {
                    this.parentId = parentId;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                /**
                 * Callers walking the tree must test for null before iterating, since null here is
                 * a normal state and not an error.
                 */
                public List<ChildrenBean> getChildren() {
                    return children;
                }

                /**
                 * A new list replaces the old one; setting null sends the node back to the
                 * unfetched state.
                 */
                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
                }
            }
        }
    }
}
