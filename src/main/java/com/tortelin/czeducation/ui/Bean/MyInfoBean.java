package com.tortelin.czeducation.ui.Bean;

public class MyInfoBean {
    private int resultCode;
    private String message;
    private ResultMapEntity resultMap;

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

    public ResultMapEntity getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapEntity resultMap) {
        this.resultMap = resultMap;
    }

    public static class ResultMapEntity {
        private UserInfoEntity userInfo;

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoEntity {
        }
    }
}
