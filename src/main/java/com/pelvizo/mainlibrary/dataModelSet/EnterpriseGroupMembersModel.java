/*
 * Member of an enterprise group, shaped through BaseIndexPinyinBean for an indexed, pinyin-sorted
 * contact list. Besides the profile fields, it keeps isTop and isDecoration flags. isTop drives
 * two of the base-class hooks, and getTarget hands studentName to the base class as the text to
 * index.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class EnterpriseGroupMembersModel extends BaseIndexPinyinBean {
    private int isMonitor;
    private String signature;
    private String portraitUrl;
    private String studentName;
    private int uuKey;
    /**
     * telephone is a long, so a phone number's leading zero or plus sign cannot be kept.
     */
    private long telephone;
    private int isAdmin;//取值为0或1 0表示普通用户 1表示企业管理员
    private String userName;
    private int userId;
    private boolean isDecoration;

    public int getIsMonitor() {
        return isMonitor;
    }

    public void setIsMonitor(int isMonitor) {
        this.isMonitor = isMonitor;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getUuKey() {
        return uuKey;
    }

    public void setUuKey(int uuKey) {
        this.uuKey = uuKey;
    }

    public long getTelephone() {
        return telephone;
    }

    public void setTelephone(long telephone) {
        this.telephone = telephone;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    private boolean isTop;
    /**
     * setTop returns this, so the call can sit inside an expression, such as when adding an entry
     * to a list; the other setters return void.
     */
    public EnterpriseGroupMembersModel setTop(boolean top) {
        isTop = top;
        return this;
    }
    public boolean isTop() {
        return isTop;
    }
    public boolean isDecoration() {
        return isDecoration;
    }

    public void setDecoration(boolean decoration) {
        isDecoration = decoration;
    }
    @Override
    public boolean isShowSuspension() {
        // Entries with isTop set return false here and in isNeedToPinyin, so the base class is
        // told to show no suspension header for them and to skip pinyin conversion.
        return !isTop;
    }
    @Override
    public String getTarget() {
        // The indexed text is studentName, so a null studentName reaches the base class unchanged.
        return studentName;
    }
    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }
}
