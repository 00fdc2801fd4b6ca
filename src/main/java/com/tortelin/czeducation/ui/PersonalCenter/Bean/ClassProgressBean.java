/*
 * Holds the parsed study-log reply that serves both the question log and the lesson log. It has a
 * result code and message, then under resultMap a list of rows and a minId string. Each row keeps
 * its name, progress and creation time as strings, and ClassProgressLvAdapter shows them without
 * any parsing.
 */
package com.tortelin.czeducation.ui.PersonalCenter.Bean;

import java.util.List;

/**
 * 学员学习记录（getQuestionsStudyLog、getLessonsStudyLog）
 */
public class ClassProgressBean {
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
         * dataList stays null until it is set, so a reply with no list gives null, not an empty
         * list.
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
            private String name;
            /**
             * progress is text, so whatever the server sends is shown unchanged; no number is
             * computed from it here.
             */
            private String progress;
            /**
             * gmtCreate is kept as text; nothing here parses it into a date.
             */
            private String gmtCreate;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }
        }
    }
}
