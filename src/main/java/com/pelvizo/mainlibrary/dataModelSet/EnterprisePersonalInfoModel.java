/*
 * Profile of one class member: two names, avatar address, phone, company and department, all kept
 * as strings.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 班级成员个人信息
 */
public class EnterprisePersonalInfoModel {
    private String studentName;
    /**
     * Independent of studentName; nothing here falls back from one to the other when either is
     * null.
     */
    private String userName;
    private String portraitUrl;
    /**
     * Phone kept as a String, so leading zeros and symbols such as + survive.
     */
    private String telephone;
    private String companyName;
    /**
     * Plain text, with no link to the ids in EnterpriseAllGroupModel.
     */
    private String departName;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }
}
