/*
 * Holds the parsed reply of the class test statistics request. It has a result code and message,
 * then under resultMap a list of per-student rows and summary figures: total tests, qualified
 * count, five separate band counts and a qualified rate as text. Every figure arrives as the
 * server sent it, and this class computes nothing, so the totals and band counts agree only if the
 * server made them agree. ClassScoreLvAdapter reads the per-student rows.
 */
package com.tortelin.czeducation.ui.PersonalCenter.Bean;

import java.util.List;

/**
 * 班级测试成绩统计（getQualified）
 */
public class ClassScoreBean {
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
        private List<DataListBean> dataList;
        /**
         * allTestCount and qualifiedCount are stored as received; qualifiedRate is not derived
         * from them here but kept as separate server text.
         */
        private int allTestCount;
        private int qualifiedCount;
        /**
         * The five band counts are independent ints; nothing here checks that they add up to
         * allTestCount.
         */
        private int qualified90100Count;
        private int qualified8090Count;
        private int qualified7080Count;
        private int qualified6070Count;
        private int qualified60Count;
        private String qualifiedRate;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public int getAllTestCount() {
            return allTestCount;
        }

        public void setAllTestCount(int allTestCount) {
            this.allTestCount = allTestCount;
        }

        public int getQualifiedCount() {
            return qualifiedCount;
        }

        public void setQualifiedCount(int qualifiedCount) {
            this.qualifiedCount = qualifiedCount;
        }

        public int getQualified90100Count() {
            return qualified90100Count;
        }

        public void setQualified90100Count(int qualified90100Count) {
            this.qualified90100Count = qualified90100Count;
        }

        public int getQualified8090Count() {
            return qualified8090Count;
        }

        public void setQualified8090Count(int qualified8090Count) {
            this.qualified8090Count = qualified8090Count;
        }

        public int getQualified7080Count() {
            return qualified7080Count;
        }

        public void setQualified7080Count(int qualified7080Count) {
            this.qualified7080Count = qualified7080Count;
        }

        public int getQualified6070Count() {
            return qualified6070Count;
        }

        public void setQualified6070Count(int qualified6070Count) {
            this.qualified6070Count = qualified6070Count;
        }

        public int getQualified60Count() {
            return qualified60Count;
        }

        public void setQualified60Count(int qualified60Count) {
            this.qualified60Count = qualified60Count;
        }

        public String getQualifiedRate() {
            return qualifiedRate;
        }

        public void setQualifiedRate(String qualifiedRate) {
            this.qualifiedRate = qualifiedRate;
        }

        public static class DataListBean {
            private String realName;
            /**
             * score is a String that the adapter concatenates with "分" as it is; a null score
             * would therefore show as "null分".
             */
            private String score;
            /**
             * isQualified is read by the adapter as qualified only when it equals 1; 0 or a
             * missing value (default 0) shows as not qualified.
             */
            private int isQualified;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getIsQualified() {
                return isQualified;
            }

            public void setIsQualified(int isQualified) {
                this.isQualified = isQualified;
            }
        }
    }
}
