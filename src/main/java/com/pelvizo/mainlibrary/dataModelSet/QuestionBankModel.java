/*
 * Holds one question bank entry as sixteen fields with plain getters and setters and no logic.
 * Because the class declares no constructor, Java supplies the no-argument one. A new instance
 * therefore starts with every number at zero and both time strings null until setters fill them.
 */
package com.pelvizo.mainlibrary.dataModelSet;

public class QuestionBankModel {
    /**
     * passPoints, totalPoints, price and progress are double here. QuestionSearchResultModel keeps
     * passPoints and totalPoints as int and price as float, so copying these values from this
     * class into that one needs an explicit cast.
     */
    private double passPoints;
    private int questionId;
    private int isExam;
    private int sort;
    private String questionName;
    /**
     * stateTime and endTime are kept as unparsed text. No method compares them or checks that one
     * precedes the other.
     */
    private String stateTime;
    private int merchantid;
    private double price;
    private double totalPoints;
    private int factorB;
    private String endTime;
    private int questionType;
    private int factorE;
    private int status;
    private double progress;
    /**
     * Among these models itemCount appears only here; QuestionSearchResultModel has isBuy in its
     * place.
     */
    private int itemCount;
    /**
     * Every getter returns its field unchanged and every setter overwrites it without a range or
     * null check, so negative scores or prices are accepted as given.
     */
    public double getPassPoints() {
        return passPoints;
    }

    public void setPassPoints(double passPoints) {
        this.passPoints = passPoints;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getIsExam() {
        return isExam;
    }

    public void setIsExam(int isExam) {
        this.isExam = isExam;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getStateTime() {
        return stateTime;
    }

    public void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }

    public int getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(double totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getFactorB() {
        return factorB;
    }

    public void setFactorB(int factorB) {
        this.factorB = factorB;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getFactorE() {
        return factorE;
    }

    public void setFactorE(int factorE) {
        this.factorE = factorE;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
