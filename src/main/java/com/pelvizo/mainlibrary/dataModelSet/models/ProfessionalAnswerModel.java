/*
 * Holds one Q&A topic for display: who posted it (name and avatar address), its type, text, image
 * address, creation time and an int status.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 答疑话题
 */
public class ProfessionalAnswerModel {
    private int id;
    private String userName;
    /**
     * Address of the poster's image, kept as a plain string.
     */
    private String userUrl;
    private String typeName;
    private String topicText;
    private String topicImgUrl;
    /**
     * Stored as a string, not a parsed date, so any formatting or sorting by time is up to the
     * caller.
     */
    private String createTime;
    /**
     * A bare int; no status values are defined in this class.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTopicText() {
        return topicText;
    }

    public void setTopicText(String topicText) {
        this.topicText = topicText;
    }

    public String getTopicImgUrl() {
        return topicImgUrl;
    }

    public void setTopicImgUrl(String topicImgUrl) {
        this.topicImgUrl = topicImgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
