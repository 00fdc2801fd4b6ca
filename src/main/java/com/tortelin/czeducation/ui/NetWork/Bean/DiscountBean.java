/*
 * Holds a response made of an integer result code and a nested result map with two money amounts
 * kept as strings. Every member is a plain accessor, so whatever fills the fields gets the same
 * values back unchanged.
 */
package com.tortelin.czeducation.ui.NetWork.Bean;

public class DiscountBean {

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
         * Both amounts are strings, so a caller doing arithmetic must parse them and must handle
         * null when a field was never set.
         */
        private String discountMoney;
        private String myVirtualMoney;

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getMyVirtualMoney() {
            return myVirtualMoney;
        }

        public void setMyVirtualMoney(String myVirtualMoney) {
            this.myVirtualMoney = myVirtualMoney;
        }
    }
}
