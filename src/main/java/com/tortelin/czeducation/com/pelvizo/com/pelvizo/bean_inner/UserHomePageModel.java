/*
 * Holds a user's home page summary: a status code and a result map with a user name, a portrait
 * image address and an account balance.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

public class UserHomePageModel {

    /**
     * An int that reads as 0 if never set.
     */
    private int resultCode;
    /**
     * Null until set, so check it before reading the name or the balance.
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

        private String user_name;
        private String portrait_url;
        /**
         * 账户余额
         */
        private double virtual_money;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPortrait_url() {
            return portrait_url;
        }

        public void setPortrait_url(String portrait_url) {
            this.portrait_url = portrait_url;
        }

        public double getVirtual_money() {
            return virtual_money;
        }

        /**
         * The balance is a double, so a value like 0.1 cannot be held exactly; format it before
         * display.
         */
        public void setVirtual_money(double virtual_money) {
            this.virtual_money = virtual_money;
        }
    }
}
