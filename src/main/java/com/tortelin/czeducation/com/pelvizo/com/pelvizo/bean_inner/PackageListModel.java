/*
 * Carries one page of packages for sale: a status code and a result map with the next-page cursor
 * and a package list. Each package holds an id, a name, an image address, a description, a price
 * and an order id whose value tells whether it was bought. Only storage and retrieval happen here,
 * and no purchase logic runs.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class PackageListModel {

    /**
     * 1 为成功
     */
    private int resultCode;
    /**
     * Null until set, so check it before reading the cursor or the list.
     */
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
         * 下一页请求用的分页游标
         */
        private int minId;
        private List<DataListBean> dataList;

        public int getMinId() {
            return minId;
        }

        public void setMinId(int minId) {
            this.minId = minId;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private int id;
            private String combo_name;
            private String img_url;
            private String described;
            /**
             * The price is a double, so sums over several packages carry binary rounding. For
             * example, 0.1 + 0.2 gives 0.30000000000000004, which shows if totals are compared or
             * printed without formatting.
             */
            private double price;
            /**
             * 0 表示还没购买
             */
            private int orderId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCombo_name() {
                return combo_name;
            }

            public void setCombo_name(String combo_name) {
                this.combo_name = combo_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getDescribed() {
                return described;
            }

            public void setDescribed(String described) {
                this.described = described;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getOrderId() {
                return orderId;
            }

            /**
             * As an int field, an order id that was never set also reads as 0, which looks the
             * same as a package not yet bought.
             */
            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }
        }
    }
}
