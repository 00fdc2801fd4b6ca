/*
 * Holds one question response: a result code and a message wrap a result map, which holds
 * question-level flags and texts plus one nested question record. The result map and the question
 * record each have their own answer field, so the two values are read and set independently and
 * one never fills in the other. All members are plain fields with getters and setters, with no
 * checks or conversions. Reaching the question text means calling getResultMap() and then
 * getExerciseObject(), and either may return null when never set.
 */
package com.tortelin.czeducation.ui.Bean;

/**
 * 一道题（答题、上一题、下一题、交卷返回）
 */
public class QuestDetail {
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
         * An int here, unlike the String minId of the list responses; it reads 0 when never set.
         */
        private int minId;
        /**
         * haveLast and isDo are ints that hold whatever value is set; nothing here limits them to
         * 0 and 1.
         */
        private int haveLast;
        private int isDo;
        private String imgUrl;
        /**
         * result and answer are Strings at this level and are kept apart from the question
         * record's own answer below.
         */
        private String result;
        private String answer;
        /**
         * Null when never set, so check it before reading any question field.
         */
        private ExerciseObjectBean exerciseObject;

        public int getMinId() {
            return minId;
        }

        public void setMinId(int minId) {
            this.minId = minId;
        }

        public int getHaveLast() {
            return haveLast;
        }

        public void setHaveLast(int haveLast) {
            this.haveLast = haveLast;
        }

        public int getIsDo() {
            return isDo;
        }

        public void setIsDo(int isDo) {
            this.isDo = isDo;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public ExerciseObjectBean getExerciseObject() {
            return exerciseObject;
        }

        public void setExerciseObject(ExerciseObjectBean exerciseObject) {
            this.exerciseObject = exerciseObject;
        }

        public static class ExerciseObjectBean {
            private int id;
            private int exercisesId;
            /**
             * id, exercisesId and lastExerciseId are three separate ints, each 0 when never set,
             * so a 0 cannot show whether a value was supplied.
             */
            private int lastExerciseId;
            private String type;
            private String question;
            /**
             * There are five option fields, A through E, against four in ResolveBean's record; an
             * option left unset stays null.
             */
            private String optionA;
            private String optionB;
            private String optionC;
            private String optionD;
            private String optionE;
            /**
             * correctOption and answer are separate Strings; nothing here compares them or checks
             * that correctOption names one of the five options.
             */
            private String correctOption;
            private String answer;
            private String analysis;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getExercisesId() {
                return exercisesId;
            }

            public void setExercisesId(int exercisesId) {
                this.exercisesId = exercisesId;
            }

            public int getLastExerciseId() {
                return lastExerciseId;
            }

            public void setLastExerciseId(int lastExerciseId) {
                this.lastExerciseId = lastExerciseId;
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

            public String getOptionE() {
                return optionE;
            }

            public void setOptionE(String optionE) {
                this.optionE = optionE;
            }

            public String getCorrectOption() {
                return correctOption;
            }

            public void setCorrectOption(String correctOption) {
                this.correctOption = correctOption;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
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
