/*
 * Holds the parsed reply shared by the order list, single-order goods and mark-as-taken requests.
 * It has a result code and message, then under resultMap an inner message, a list of order rows
 * and a minId string. Each row carries the external trade number, goods name, image address,
 * creation time and isTake flag. Only getters and setters exist; nothing is validated, and absent
 * fields keep Java defaults.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import java.util.List;

/**
 * 订单列表（getVirtualTradeList）、订单商品（getOneTradeGoods、updateGoodsIsTake）
 */
public class OrderBean {
    private int resultCode;
    private String message;
    private ResultMapBean resultMap;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapBean resultMap) {
        this.resultMap = resultMap;
    }

    public static class ResultMapBean {
        /**
         * The inner message is a separate field from the top-level one; nothing here picks between
         * them, so callers choose which to show.
         */
        private String message;
        /**
         * dataList stays null until it is set, so a reply without a list gives null, not an empty
         * list.
         */
        private List<DataListBean> dataList;
        private String minId;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public String getMinId() {
            return minId;
        }

        public void setMinId(String minId) {
            this.minId = minId;
        }

        public static class DataListBean {
            private String outTradeNo;
            private String goodsName;
            private String imgUrl;
            private String gmtCreate;
            /**
             * isTake is a plain int flag; nothing in this class filters or groups orders by it.
             */
            private int isTake;

            public String getOutTradeNo() {
                return outTradeNo;
            }

            public void setOutTradeNo(String outTradeNo) {
                this.outTradeNo = outTradeNo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public int getIsTake() {
                return isTake;
            }

            public void setIsTake(int isTake) {
                this.isTake = isTake;
            }
        }
    }
}
