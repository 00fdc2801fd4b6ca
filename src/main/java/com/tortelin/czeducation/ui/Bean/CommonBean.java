/*
 * Data holder for a reply that carries only a code, a message and a small result map with a second
 * message and a portrait URL. The getters return the stored values unchanged.
 */
package com.tortelin.czeducation.ui.Bean;

/**
 * 只有结果的返回：resultCode 为 1 成功，resultMap.message 为提示，上传头像时 resultMap.portraitUrl 为新头像地址
 */
public class CommonBean {
    private int resultCode;
    /**
     * A separate field from resultMap.message, so the two messages can differ; callers must pick
     * the one they need.
     */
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
     * Null until set; callers reading message or portraitUrl through it have to expect that.
     */
    public static class ResultMapBean {
        private String message;
        private String portraitUrl;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }
    }
}
