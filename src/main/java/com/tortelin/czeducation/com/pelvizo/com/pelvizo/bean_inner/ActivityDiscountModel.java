/*
 * Holds one page of discount activities: a result code, and a result map carrying a paging cursor
 * and a list of entries, each with an id, name, current price, image address and order id. The
 * outer object owns the result map, which owns the list. Getters hand back the stored objects
 * themselves, so a caller that edits the returned list edits the model. No field is checked when
 * it is set.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class ActivityDiscountModel {

    /**
     * 1 为成功
     */
    private int resultCode;
    /**
     * Null until setResultMap is called, so callers must check it before reading the cursor or the
     * list.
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
        /**
         * Null until set, and an empty list and a null list are both possible here.
         */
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
            private String discountName;
            /**
             * Held as a double, so sums of prices are binary floating point: 0.1 + 0.2 gives
             * 0.30000000000000004, not 0.3.
             */
            private double nowPrice;
            private String imgUrl;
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

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public double getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(double nowPrice) {
                this.nowPrice = nowPrice;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            /**
             * A freshly made entry returns 0 here, the same value that marks not bought, so an
             * unset order id and an unbought item look alike.
             */
            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }
        }
    }
}
