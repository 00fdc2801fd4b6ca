/*
 * Mutable record of one certificate: type, name, unit, begin and end dates, remark, id, isachieve,
 * two salary bounds and status. Dates are kept as plain strings and each numeric field as an int
 * that defaults to 0. Getters and setters copy values in and out without checks.
 */
package com.pelvizo.mainlibrary.dataModelSet;

public class CertificateModel {

    /**
     * CertificateType, CertificateBeginDate, CertificateUnit, CertificateName and
     * CertificateEndDate start with a capital letter while the other fields do not; anything that
     * reads fields by name through reflection sees these exact spellings.
     */
    private String CertificateType;/*职位类别*/
    private String CertificateBeginDate;
    private String remark;
    private String CertificateUnit;
    private String CertificateName;/*证书名称*/
    private String CertificateEndDate;
    private int id;
    private int isachieve;
    /**
     * maxsalary and minsalary are set independently, and nothing here keeps minsalary at or below
     * maxsalary.
     */
    private int maxsalary;
    private int minsalary;
    private int status;

    public String getCertificateType() {
        return CertificateType;
    }

    public void setCertificateType(String CertificateType) {
        this.CertificateType = CertificateType;
    }

    public int getIsachieve() {
        return isachieve;
    }

    public void setIsachieve(int isachieve) {
        this.isachieve = isachieve;
    }

    public int getMaxsalary() {
        return maxsalary;
    }

    public void setMaxsalary(int maxsalary) {
        this.maxsalary = maxsalary;
    }

    public String getCertificateBeginDate() {
        return CertificateBeginDate;
    }

    public void setCertificateBeginDate(String CertificateBeginDate) {
        this.CertificateBeginDate = CertificateBeginDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCertificateUnit() {
        return CertificateUnit;
    }

    public void setCertificateUnit(String CertificateUnit) {
        this.CertificateUnit = CertificateUnit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCertificateName() {
        return CertificateName;
    }

    public void setCertificateName(String CertificateName) {
        this.CertificateName = CertificateName;
    }

    public String getCertificateEndDate() {
        return CertificateEndDate;
    }

    public void setCertificateEndDate(String CertificateEndDate) {
        this.CertificateEndDate = CertificateEndDate;
    }

    public int getMinsalary() {
        return minsalary;
    }

    public void setMinsalary(int minsalary) {
        this.minsalary = minsalary;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
