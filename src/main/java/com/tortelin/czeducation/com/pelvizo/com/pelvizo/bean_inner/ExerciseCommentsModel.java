/*
 * Holds one page of comments on an exercise: a result code, and a result map with a paging cursor,
 * right and wrong answer counts, and a list of entries giving author name, portrait address, text
 * and creation time. The outer object owns the result map, which owns the list, and getters return
 * the stored objects. No total is kept, so a caller wanting the number of attempts adds the two
 * counts.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class ExerciseCommentsModel {

    /**
     * 1 为成功
     */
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
         * 下一页请求用的分页游标
         */
        private int minId;
        /**
         * 答对次数
         */
        private int rigthCount;
        /**
         * 答错次数
         */
        private int errorCount;
        private List<DataListBean> dataList;

        public int getMinId() {
            return minId;
        }

        public void setMinId(int minId) {
            this.minId = minId;
        }

        /**
         * The accessor pair follows the field's spelling. A share of right answers is rigthCount /
         * (rigthCount + errorCount): 3 right and 1 wrong gives 0.75 only if one side is cast to
         * double, since int division gives 0, and 0 right with 0 wrong divides by zero.
         */
        public int getRigthCount() {
            return rigthCount;
        }

        public void setRigthCount(int rigthCount) {
            this.rigthCount = rigthCount;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public void setErrorCount(int errorCount) {
            this.errorCount = errorCount;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private String user_name;
            private String portrait_url;
            private String content;
            /**
             * Kept as a plain string in whatever format it was set in; nothing here parses it.
             */
            private String create_time;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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
