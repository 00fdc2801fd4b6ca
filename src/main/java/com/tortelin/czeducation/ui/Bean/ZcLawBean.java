package com.tortelin.czeducation.ui.Bean;

import java.util.List;

public class ZcLawBean {
    private int resultCode;
    private String message;
    private ResultMapEntity resultMap;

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

    public ResultMapEntity getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapEntity resultMap) {
        this.resultMap = resultMap;
    }

    public static class ResultMapEntity {
        private List<DataListEntity> dataList;
        private String minId;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        public String getMinId() {
            return minId;
        }

        public void setMinId(String minId) {
            this.minId = minId;
        }

        public static class DataListEntity {
        }
    }
}
