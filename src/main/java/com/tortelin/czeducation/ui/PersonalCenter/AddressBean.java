/*
 * Holds the parsed reply of the address list request: a result code and message, then under
 * resultMap a list of address rows and a minId string. Each row has the server's id, recipient
 * name, phone, shipping address, postcode and isDefault flag, plus a local isCheck used by the
 * list for its default choice. Only getters and setters exist; nothing is validated, and absent
 * fields keep Java defaults.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import java.util.List;

/**
 * 收货地址列表（getUserAddressList）
 */
public class AddressBean {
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
         * dataList has no initializer, so a reply without a list leaves it null rather than empty;
         * callers should check before iterating.
         */
        private List<DataListBean> dataList;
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
            private String realName;
            private String telephone;
            private String shippingAddress;
            /**
             * postCode is a String, so a code with leading zeros keeps them.
             */
            private String postCode;
            /**
             * isDefault comes from the server, while the transient isCheck below is skipped by
             * Java serialization and by Gson's default settings and starts at 0 on each parsed
             * row. A screen that wants the server default pre-ticked has to copy isDefault into
             * isCheck itself.
             */
            private int isDefault;
            /**
             * 列表里是否勾选为默认（1 是），只在本地用
             */
            public transient int isCheck;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getShippingAddress() {
                return shippingAddress;
            }

            public void setShippingAddress(String shippingAddress) {
                this.shippingAddress = shippingAddress;
            }

            public String getPostCode() {
                return postCode;
            }

            public void setPostCode(String postCode) {
                this.postCode = postCode;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
