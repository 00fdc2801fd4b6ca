/*
 * Holds one teacher reply for display: the replier's name and avatar address, the reply text, an
 * optional image address and the update time.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 老师回复
 */
public class TeacherResponseModel {
    private String userName;
    private String userUrl;
    private String replyContent;
    private String replyImgUrl;
    /**
     * Kept as a string, not a parsed date; formatting is up to the caller.
     */
    private String updateTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyImgUrl() {
        return replyImgUrl;
    }

    public void setReplyImgUrl(String replyImgUrl) {
        this.replyImgUrl = replyImgUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
