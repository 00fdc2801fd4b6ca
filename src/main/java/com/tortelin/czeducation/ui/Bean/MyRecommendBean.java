/*
 * Holds one recommendation response: a result code and a message, plus a result map with one
 * referrer, a balance and two lists of people. The referrer and every entry of both lists share
 * the same nested record type of name, phone and creation time. All members are plain fields whose
 * getters and setters store and return values exactly as given.
 */
package com.tortelin.czeducation.ui.Bean;

import java.util.List;

/**
 * 我的推荐（myRecommend）：推荐人、可提现余额、一级和二级推荐的人
 */
public class MyRecommendBean {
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

    public static class ResultMapBean {
        /**
         * Null when never set.
         */
        private UserListBean myReferrer;
        /**
         * A boxed Double, so it stays null when never set, and unboxing that null into a double
         * throws NullPointerException.
         */
        private Double myVirtualMoney;
        /**
         * The getter returns the same list object that was set, not a copy, so a caller's edits
         * change this bean; both lists are null when never set, which differs from an empty list.
         */
        private List<UserListBean> myFirstUserList;
        private List<UserListBean> mySecondUserList;

        public UserListBean getMyReferrer() {
            return myReferrer;
        }

        public void setMyReferrer(UserListBean myReferrer) {
            this.myReferrer = myReferrer;
        }

        public Double getMyVirtualMoney() {
            return myVirtualMoney;
        }

        public void setMyVirtualMoney(Double myVirtualMoney) {
            this.myVirtualMoney = myVirtualMoney;
        }

        public List<UserListBean> getMyFirstUserList() {
            return myFirstUserList;
        }

        public void setMyFirstUserList(List<UserListBean> myFirstUserList) {
            this.myFirstUserList = myFirstUserList;
        }

        public List<UserListBean> getMySecondUserList() {
            return mySecondUserList;
        }

        public void setMySecondUserList(List<UserListBean> mySecondUserList) {
            this.mySecondUserList = mySecondUserList;
        }

        public static class UserListBean {
            private String realName;
            private String telephone;
            /**
             * Kept as an unparsed String; nothing here reads it as a date.
             */
            private String gmtCreate;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }
        }
    }
}
