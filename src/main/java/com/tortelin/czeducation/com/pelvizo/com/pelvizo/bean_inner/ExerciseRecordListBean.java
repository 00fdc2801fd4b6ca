/*
 * Holds a page of answer records: a result code, and a result map with a paging cursor, the
 * question total and a list of per-question results, each an id and a right-or-wrong flag.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class ExerciseRecordListBean {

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
         * 题目总数
         */
        private int rowcount;
        private List<DataListBean> dataList;

        public int getMinId() {
            return minId;
        }

        public void setMinId(int minId) {
            this.minId = minId;
        }

        /**
         * Set apart from the list and not tied to it, so the list size can differ from this total.
         */
        public int getRowcount() {
            return rowcount;
        }

        public void setRowcount(int rowcount) {
            this.rowcount = rowcount;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            /**
             * 题目序号，从 1 开始
             */
            private int id;
            /**
             * 1 答对，0 答错
             */
            private int answerRight;

            /**
             * Ids start at 1, so question n sits at index n - 1 in a zero-based array: id 1 goes
             * to slot 0.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Only 1 means right under the field's rule; an unset entry reads 0 and so counts as
             * wrong.
             */
            public int getAnswerRight() {
                return answerRight;
            }

            public void setAnswerRight(int answerRight) {
                this.answerRight = answerRight;
            }
        }
    }
}
