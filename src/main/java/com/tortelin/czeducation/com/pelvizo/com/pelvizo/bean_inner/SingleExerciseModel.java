/*
 * Holds the questions of one exercise together with the answers recorded for them. Its result map
 * lists questions, and each has a type label, question text, up to five lettered options, the
 * recorded answer, the correct option letters and an explanation. Because setAnswer can change the
 * answer after loading, one object carries both the loaded data and the answers chosen so far.
 * There is no paging cursor here.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class SingleExerciseModel {

    /**
     * An int that reads as 0 if never set.
     */
    private int resultCode;
    /**
     * Null until set, so check it before reading the question list.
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
         * Null until setDataList runs. As a List, it keeps the questions in the order they were
         * stored.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            /**
             * 单选题 / 多选题 / 判断题
             */
            private String type;
            private String question;
            /**
             * Null until set, so check getOptionsArry() before reading any option letter.
             */
            private OptionsArryBean optionsArry;
            /**
             * 已作答的答案，没作答为空字符串
             */
            private String answer = "";
            /**
             * 正确答案，如 "A"、"AC"
             */
            private String correctOption = "";
            /**
             * 答案解析
             */
            private String analysis;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public OptionsArryBean getOptionsArry() {
                return optionsArry;
            }

            public void setOptionsArry(OptionsArryBean optionsArry) {
                this.optionsArry = optionsArry;
            }

            public String getAnswer() {
                return answer;
            }

            /**
             * Replaces the initial value with whatever is passed, including null. After
             * setAnswer(null), the non-null start no longer holds and callers must check for null
             * again.
             */
            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getCorrectOption() {
                return correctOption;
            }

            /**
             * Kept as one string, so a multi-letter value like "AC" is stored whole and not split
             * into letters.
             */
            public void setCorrectOption(String correctOption) {
                this.correctOption = correctOption;
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            /**
             * Each option letter has its own field, getter and setter, so a sixth option would
             * need a new field and accessor pair here.
             */
            public static class OptionsArryBean {

                private String A;
                private String B;
                private String C;
                private String D;
                /**
                 * 没有 E 选项时为空
                 */
                private String E;

                public String getA() {
                    return A;
                }

                public void setA(String A) {
                    this.A = A;
                }

                public String getB() {
                    return B;
                }

                public void setB(String B) {
                    this.B = B;
                }

                public String getC() {
                    return C;
                }

                public void setC(String C) {
                    this.C = C;
                }

                public String getD() {
                    return D;
                }

                public void setD(String D) {
                    this.D = D;
                }

                public String getE() {
                    return E;
                }

                /**
                 * getE() returns null both when E was never set and when null was set.
                 */
                public void setE(String E) {
                    this.E = E;
                }
            }
        }
    }
}
