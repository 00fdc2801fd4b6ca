/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.vo;

/** An in-video question: type 0 is a quiz, type 1 an audition (listening) question. */
public class PolyvQuestionVO {
    private final String examId;
    private final int type;
    private final String question;
    private final int seconds;

    /** @param seconds position in the video, in seconds, where the question is due */
    public PolyvQuestionVO(String examId, int type, String question, int seconds) {
        this.examId = examId;
        this.type = type;
        this.question = question;
        this.seconds = seconds;
    }

    public String getExamId() {
        return examId;
    }

    public int getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public int getSeconds() {
        return seconds;
    }
}
