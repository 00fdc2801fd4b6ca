/*
 * Holds one question search result as sixteen fields with plain getters and setters and no logic.
 * It mirrors QuestionBankModel but adds isBuy and drops itemCount. It also spells its time fields
 * endtime and statetime in lower case, so accessor names differ between the two classes. With no
 * declared constructor, numbers start at zero and strings at null.
 */
package com.pelvizo.mainlibrary.dataModelSet;

public class QuestionSearchResultModel {

    /**
     * endtime and statetime are stored as unparsed text; nothing here orders or validates them.
     */
    private String endtime;
    private int factorB;
    private int factorE;
    /**
     * isBuy is an int code, not a boolean, so any value passes through the setter unchanged.
     */
    private int isBuy;
    private int isExam;
    private int merchantid;
    /**
     * passPoints and totalPoints are int and price is float, narrower than the double fields of
     * QuestionBankModel. A float keeps about seven significant digits, so large or finely divided
     * prices may round.
     */
    private int passPoints;
    private float price;
    private int questionId;
    private String questionName;
    private int questionType;
    private int sort;
    private String statetime;
    private int status;
    private int totalPoints;
    /**
     * progress is double here, matching QuestionBankModel, so it converts between the two without
     * loss.
     */
    private double progress;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getFactorB() {
        return factorB;
    }

    public void setFactorB(int factorB) {
        this.factorB = factorB;
    }

    public int getFactorE() {
        return factorE;
    }

    public void setFactorE(int factorE) {
        this.factorE = factorE;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsExam() {
        return isExam;
    }

    public void setIsExam(int isExam) {
        this.isExam = isExam;
    }

    public int getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }

    public int getPassPoints() {
        return passPoints;
    }

    public void setPassPoints(int passPoints) {
        this.passPoints = passPoints;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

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

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStatetime() {
        return statetime;
    }

    public void setStatetime(String statetime) {
        this.statetime = statetime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }
}
