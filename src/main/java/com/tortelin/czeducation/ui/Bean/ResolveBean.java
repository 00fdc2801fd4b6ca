/*
 * Holds one explanation response: a result code and a message wrap a result map that holds a
 * single question record. The record carries an int id, a name, a type, the question text, four
 * options A to D, the correct option and the explanation, all as plain fields with getters and
 * setters. It differs from QuestDetail's question record: it has a name but no exercisesId,
 * lastExerciseId, optionE or answer, so the two cannot stand in for each other without copying
 * field by field.
 */
package com.tortelin.czeducation.ui.Bean;

/**
 * 一道题的解析（getXcExercisesObject）
 */
public class ResolveBean {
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
         * Null when never set, so check it before reading any field of the question.
         */
        private XcExercisesObjectBean xcExercisesObject;

        public XcExercisesObjectBean getXcExercisesObject() {
            return xcExercisesObject;
        }

        public void setXcExercisesObject(XcExercisesObjectBean xcExercisesObject) {
            this.xcExercisesObject = xcExercisesObject;
        }

        public static class XcExercisesObjectBean {
            /**
             * Reads 0 when never set.
             */
            private int id;
            private String name;
            /**
             * A free String; nothing here limits it to known question kinds.
             */
            private String type;
            private String question;
            /**
             * An option left unset stays null; there is no fifth option field here.
             */
            private String optionA;
            private String optionB;
            private String optionC;
            private String optionD;
            /**
             * Stored as given and not checked against the four options.
             */
            private String correctOption;
            /**
             * The explanation text is kept exactly as set, with no formatting applied here.
             */
            private String analysis;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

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

            public String getOptionA() {
                return optionA;
            }

            public void setOptionA(String optionA) {
                this.optionA = optionA;
            }

            public String getOptionB() {
                return optionB;
            }

            public void setOptionB(String optionB) {
                this.optionB = optionB;
            }

            public String getOptionC() {
                return optionC;
            }

            public void setOptionC(String optionC) {
                this.optionC = optionC;
            }

            public String getOptionD() {
                return optionD;
            }

            public void setOptionD(String optionD) {
                this.optionD = optionD;
            }

            public String getCorrectOption() {
                return correctOption;
            }

            public void setCorrectOption(String correctOption) {
                this.correctOption = correctOption;
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }
        }
    }
}
