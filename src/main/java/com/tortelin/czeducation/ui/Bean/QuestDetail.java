package com.tortelin.czeducation.ui.Bean;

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
        private String minId;
        private ExerciseObjectBean exerciseObject;

        public String getMinId() {
            return minId;
        }

        public void setMinId(String minId) {
            this.minId = minId;
        }

        public ExerciseObjectBean getExerciseObject() {
            return exerciseObject;
        }

        public void setExerciseObject(ExerciseObjectBean exerciseObject) {
            this.exerciseObject = exerciseObject;
        }

        public static class ExerciseObjectBean {
        }
    }
}
