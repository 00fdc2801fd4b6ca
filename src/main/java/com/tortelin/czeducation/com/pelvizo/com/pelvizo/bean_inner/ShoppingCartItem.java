/*
 * Wraps a ShoppingCartModel DataListBean with a selection flag for each cart row. The bean is held
 * by reference, so changes made through getDataListBean are seen by every holder of that bean.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

/**
 * 为购物车服务
 */

public class ShoppingCartItem {
    private ShoppingCartModel.ResultMapBean.DataListBean dataListBean;
    /**
     * Set by the constructor and changed through setSelect.
     */
    private boolean isSelect;

    public ShoppingCartItem(ShoppingCartModel.ResultMapBean.DataListBean dataListBean, boolean isSelect) {
        this.dataListBean = dataListBean;
        this.isSelect = isSelect;
    }

    public ShoppingCartModel.ResultMapBean.DataListBean getDataListBean() {
        return dataListBean;
    }

    public void setDataListBean(ShoppingCartModel.ResultMapBean.DataListBean dataListBean) {
        this.dataListBean = dataListBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
