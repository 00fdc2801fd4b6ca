/*
 * Pairs a lesson id string with a CountdownView object, keeping a reference to the view itself
 * rather than any copy of its state.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import cn.iwgang.countdownview.CountdownView;

public class LiveDetailsCountDownModel {
    private String lessonId;
    private CountdownView countdownView;

    public LiveDetailsCountDownModel(String lessonId, CountdownView countdownView) {
        this.lessonId = lessonId;
        this.countdownView = countdownView;
    }
    /**
     * Leaves both fields null until the setters are called.
     */
    public LiveDetailsCountDownModel(){

    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public CountdownView getCountdownView() {
        return countdownView;
    }

    public void setCountdownView(CountdownView countdownView) {
        this.countdownView = countdownView;
    }
}
