/*
 * Same fields and shape as EnterpriseGroupMembersModel: one enterprise member for a pinyin-indexed
 * list through BaseIndexPinyinBean. The difference is that the text getTarget supplies is userName
 * rather than studentName. isTop turns off the suspension and pinyin hooks for that entry, and
 * isDecoration is only stored and returned.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class EnterpriseSingleMemberInfoModel extends BaseIndexPinyinBean {
    private int isMonitor;
    private String signature;
    private String portraitUrl;
    private String studentName;
    private int uuKey;
    /**
     * telephone is a long, so a number's leading zero or plus sign is lost.
     */
    private long telephone;
    private String userName;
    private int userId;
    /**
     * isAdmin is stored as any int, and no check limits it to 0 or 1.
     */
    private int isAdmin;
    private boolean isTop;
    private boolean isDecoration;
    /**
     * setTop returns this, so the call can sit inside an expression; the other setters return
     * void.
     */
    public EnterpriseSingleMemberInfoModel setTop(boolean top) {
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
        return !isTop;
    }
    @Override
    public String getTarget() {
        // Unlike the group model, userName is the indexed text here. Lists built from the two
        // models can therefore sort the same person differently when userName and studentName
        // differ.
        return userName;
    }
    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    public int getIsMonitor() {
        return isMonitor;
    }

    public void setIsMonitor(int isMonitor) {
        this.isMonitor = isMonitor;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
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


}
