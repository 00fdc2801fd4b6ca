/*
 * Holds one building-code category as a name plus a list of ChildrenBean entries, with a selection
 * flag that lives only on the client. Each ChildrenBean carries an id, name, image address and
 * tag, and nothing links a child back to its group except being in that list.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

/**
 * 建筑规范分类（type/getAllType/1）
 */
public class BEKindModel {
    private String typeName;
    /**
     * Null until setChildren runs; the getter returns this same list object, so a caller that adds
     * or removes entries changes the model itself.
     */
    private List<ChildrenBean> children;
    //本地选中状态
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Static nested, so a child can be created on its own and holds no reference to a BEKindModel.
     */
    public static class ChildrenBean {
        private int id;
        private String typeName;
        private String imgUrl;
        private String tag;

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

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
