/*
 * Holds one exam-list response: a result code and a message wrap a result map with a list of exam
 * entries, a minId string and three long time values. Each entry has an int id, a name, an int
 * submit flag, a score string and a creation time, all kept as given through plain accessors.
 */
package com.tortelin.czeducation.ui.Bean;

import java.util.List;

/**
 * 试卷列表；模拟考试还带考试的开始、结束时间和服务器当前时间（毫秒）
 */
public class QuestListBean {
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
         * Returned as the stored list, not a copy; null when never set.
         */
        private List<DataListBean> dataList;
        private String minId;
        /**
         * These are long rather than int because millisecond values pass the int limit of
         * 2,147,483,647 in under 25 days. Each reads 0 when never set, so a list sent without
         * times shows 0 for all three.
         */
        private long startOf;
        private long endOf;
        /**
         * now arrives with startOf and endOf in the same response, so differences between them
         * stay on one clock: with endOf at 1,800,000 and now at 600,000, 1,200,000 ms, or 20
         * minutes, remain.
         */
        private long now;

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

        public long getStartOf() {
            return startOf;
        }

        public void setStartOf(long startOf) {
            this.startOf = startOf;
        }

        public long getEndOf() {
            return endOf;
        }

        public void setEndOf(long endOf) {
            this.endOf = endOf;
        }

        public long getNow() {
            return now;
        }

        public void setNow(long now) {
            this.now = now;
        }

        public static class DataListBean {
            private int questionId;
            private String questionName;
            /**
             * An int flag with no range check; score beside it is a String, so using it as a
             * number needs parsing first.
             */
            private int isSubmit;
            private String score;
            private String gmtCreate;

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public String getQuestionName() {
                return questionName;
            }

            public void setQuestionName(String questionName) {
                this.questionName = questionName;
            }

            public int getIsSubmit() {
                return isSubmit;
            }

            public void setIsSubmit(int isSubmit) {
                this.isSubmit = isSubmit;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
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
