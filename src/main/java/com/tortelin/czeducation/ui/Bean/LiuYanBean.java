/*
 * Plain data holder for a list of question-and-answer messages. A result code and a message sit
 * beside a result map holding a list of entries and a minId string. Each entry has an int id, an
 * int type, a text body and a creation time string. Getters return the stored values directly, the
 * list and strings start null, and the ints start at 0.
 */
package com.tortelin.czeducation.ui.Bean;

import java.util.List;

/**
 * 在线答疑留言记录（getChartContextList）
 */
public class LiuYanBean {
    /**
     * 0 when never set, the same as an explicit 0.
     */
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
         * The stored list is returned without copying, so edits through the getter reach this
         * bean.
         */
        private List<DataListBean> dataList;
        /**
         * Stored as text; nothing here parses it.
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

        /**
         * One message in the list.
         */
        public static class DataListBean {
            private int id;
            /**
             * A plain int; this class defines no values for it, and 0 is also its unset default.
             */
            private int type;
            private String context;
            /**
             * Kept as a String with no date handling here.
             */
            private String gmtCreate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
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
