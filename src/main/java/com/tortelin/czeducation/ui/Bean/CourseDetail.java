package com.tortelin.czeducation.ui.Bean;

public class CourseDetail {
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
        private LessonObjectBean lessonObject;

        public LessonObjectBean getLessonObject() {
            return lessonObject;
        }

        public void setLessonObject(LessonObjectBean lessonObject) {
            this.lessonObject = lessonObject;
        }

        public static class LessonObjectBean {
        }
    }
}
