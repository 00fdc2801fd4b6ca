/*
 * Carries one page of exercise records: a status code, plus a result map with the cursor for the
 * next page. Its list gives each item a question id, a question name and a creation time string.
 * Values are only stored and handed back, and nothing is computed.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class MyExerciseModel {

    /**
     * 1 为成功
     */
    private int resultCode;
    /**
     * Stays null until set, so callers check it before reading either the list or the cursor.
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
         * 下一页请求用的分页游标
         */
        private int minId;
        private List<DataListBean> dataList;

        public int getMinId() {
            return minId;
        }

        public void setMinId(int minId) {
            this.minId = minId;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            /**
             * An int id, so an item whose id was never set reads as 0 rather than null.
             */
            private int question_id;
            private String question_name;
            /**
             * Plain text as received; any formatting or sorting by time is left to the caller.
             */
            private String create_time;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
