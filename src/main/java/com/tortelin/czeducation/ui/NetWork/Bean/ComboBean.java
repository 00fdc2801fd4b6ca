/*
 * Holds the parsed reply of the combo list request. At the top level are a result code and a
 * message. Under resultMap are a list of combo rows and a minId string. Each row carries the
 * server's id, name, image address, price and isBuy flag, plus one local isCheck flag that list
 * screens tick. Only getters and setters exist, and nothing validates or converts values, so a
 * field absent from the reply keeps its Java default (0, 0.0 or null).
 */
package com.tortelin.czeducation.ui.NetWork.Bean;

import java.util.List;

/**
 * 套餐列表（getComboListByTypeId）
 */
public class ComboBean {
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
         * dataList has no initializer, so it stays null until it is set; code iterating it should
         * expect null as well as an empty list.
         */
        private List<DataListBean> dataList;
        /**
         * minId is kept as text; nothing in this class reads it as a number.
         */
        private String minId;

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
            private int id;
            private String comboName;
            private String imgUrl;
            private double price;
            /**
             * isBuy is a plain int that nothing here limits to 0 or 1. The isCheck field below is
             * transient, so Java serialization and Gson's default settings skip it, and every
             * freshly parsed row starts with isCheck 0.
             */
            private int isBuy;
            /**
             * 列表里是否勾选（1 勾选），只在本地用
             */
            public transient int isCheck;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getComboName() {
                return comboName;
            }

            public void setComboName(String comboName) {
                this.comboName = comboName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(int isBuy) {
                this.isBuy = isBuy;
            }
        }
    }
}
