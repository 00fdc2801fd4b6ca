/*
 * Holds a result message, an integer result code and a ResultMapEntity that pairs an int minId
 * with a list of DataListEntity items; every member is an unchecked setter or getter.
 */
package com.tortelin.czeducation.ui.Bean;

import java.util.List;

/**
 * 证书
 */
public class MyCertificateBean {

    private String message;
    private int resultCode;
    private ResultMapEntity resultMap;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMap(ResultMapEntity resultMap) {
        this.resultMap = resultMap;
    }

    public String getMessage() {
        return message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ResultMapEntity getResultMap() {
        return resultMap;
    }

    /**
     * minId defaults to 0 and dataList to null until they are set, so a caller reading getDataList
     * before setDataList has run must handle null.
     */
    public static class ResultMapEntity {
        private int minId;
        private List<DataListEntity> dataList;

        public void setMinId(int minId) {
            this.minId = minId;
        }

        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        public int getMinId() {
            return minId;
        }

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public static class DataListEntity {
        }
    }
}
