/*
 * Holds an update-check reply: a result code and, inside the result map, the address a newer build
 * is fetched from.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

public class CheckUpdateModel {

    /**
     * 0 表示已是最新版本，其他表示有新版本
     */
    private int resultCode;
    /**
     * resultCode defaults to 0, which its own rule reads as already latest, so an unfilled model
     * reads as up to date.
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
         * 新版本下载地址（不带 http://）
         */
        private String appurl;

        /**
         * Returns the address as stored, without a scheme, so a caller that opens it must add one.
         */
        public String getAppurl() {
            return appurl;
        }

        public void setAppurl(String appurl) {
            this.appurl = appurl;
        }
    }
}
