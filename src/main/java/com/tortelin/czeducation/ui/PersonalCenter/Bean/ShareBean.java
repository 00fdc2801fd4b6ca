/*
 * Holds the parsed reply of the invite share request: a result code and message, and under
 * resultMap the share link, title and content text. Only getters and setters exist, and absent
 * fields stay null.
 */
package com.tortelin.czeducation.ui.PersonalCenter.Bean;

/**
 * 邀请分享的链接、标题和内容（shareAppUrl）
 */
public class ShareBean {
    private int resultCode;
    private String message;
    private ResultMapBean resultMap;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapBean resultMap) {
        this.resultMap = resultMap;
    }

    /**
     * resultMap has no initializer, so if the reply lacks it, getResultMap() returns null and its
     * three fields cannot be read.
     */
    public static class ResultMapBean {
        private String shareUrl;
        private String title;
        private String content;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
