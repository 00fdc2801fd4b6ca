/*
 * Pairs a ClassificationModel ChildrenBean with a selected flag, so a list can mark which entry is
 * chosen without changing the bean. The bean is kept by reference.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

public class ClassificationFirst {
    private ClassificationModel.ResultMapBean.DataListBean.ChildrenBean bean;
    /**
     * Set in the constructor and changed only through setSelected.
     */
    private boolean selected;

    public ClassificationFirst(ClassificationModel.ResultMapBean.DataListBean.ChildrenBean bean, boolean selected) {
        this.bean = bean;
        this.selected = selected;
    }

    public ClassificationModel.ResultMapBean.DataListBean.ChildrenBean getBean() {
        return bean;
    }

    public void setBean(ClassificationModel.ResultMapBean.DataListBean.ChildrenBean bean) {
        this.bean = bean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
