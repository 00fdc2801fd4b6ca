/*
 * Wraps a ClassificationModel ChildrenBean together with a selection flag. It has the same shape
 * as ClassificationFirst but is a separate type, so the two cannot be mixed up.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

public class ClassificationSecond {
    private ClassificationModel.ResultMapBean.DataListBean.ChildrenBean bean;
    /**
     * The field is named isSelected, while its accessors are isSelected() and setSelected().
     */
    private boolean isSelected;

    public ClassificationSecond(ClassificationModel.ResultMapBean.DataListBean.ChildrenBean bean, boolean isSelected) {
        this.bean = bean;
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ClassificationModel.ResultMapBean.DataListBean.ChildrenBean getBean() {
        return bean;
    }

    public void setBean(ClassificationModel.ResultMapBean.DataListBean.ChildrenBean bean) {
        this.bean = bean;
    }
}
