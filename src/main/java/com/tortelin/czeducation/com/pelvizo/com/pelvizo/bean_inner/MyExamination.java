/*
 * Holds a list reply of exam entries: a status code and a result map whose list gives each entry
 * an id, a name, a state flag and two time strings. Unlike the sibling list models, its result map
 * has no paging cursor, so a reply is read as one complete list. The class only stores and returns
 * values and does no checking.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class MyExamination {

    /**
     * 1 为成功
     */
    private int resultCode;
    /**
     * Null until set, so check it before reaching into getDataList().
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
         * Null until setDataList runs, so a null list and an empty list are separate cases for a
         * caller.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private int question_id;
            private String question_name;
            /**
             * "0" 未开始，"1" 可以考试，"2" 已考完
             */
            private String isexer;
            /**
             * Start and end times are both kept as raw strings, with no check that one comes
             * before the other.
             */
            private String stateTime;
            private String endTime;

            public int getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public String getQuestion_name() {
                return question_name;
            }

            public void setQuestion_name(String question_name) {
                this.question_name = question_name;
            }

            /**
             * isexer is a String, so compare it with equals against the literal, as in
             * "1".equals(getIsexer()), which also stays false when the value is null.
             */
            public String getIsexer() {
                return isexer;
            }

            public void setIsexer(String isexer) {
                this.isexer = isexer;
            }

            public String getStateTime() {
                return stateTime;
            }

            public void setStateTime(String stateTime) {
                this.stateTime = stateTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
