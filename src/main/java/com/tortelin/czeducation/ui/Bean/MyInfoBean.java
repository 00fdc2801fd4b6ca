/*
 * Holds one profile response as three nested mutable holders. The outer object carries a result
 * code, a message and a result map; the result map carries one user record; that record carries
 * the profile fields. Every member is a field with a plain getter and setter, with no checks or
 * conversions, so values come out exactly as they were set. Reading the profile means calling
 * getResultMap() and then getUserInfo(), and either step returns null if that level was never set.
 * Only the innermost user record is Serializable, so it can be handed on without its wrappers.
 */
package com.tortelin.czeducation.ui.Bean;

/**
 * 个人资料（myInfo）
 */
public class MyInfoBean {
    /**
     * An int, so it reads 0 when never set, which looks the same as a code of 0 that was actually
     * set.
     */
    private int resultCode;
    private String message;
    /**
     * Null until set, so check it before calling getUserInfo() on it.
     */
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

        /**
         * 可序列化，个人资料页把它交给修改资料页
         */
        public static class UserInfoEntity implements java.io.Serializable {
            /**
             * Every field of this record is an int or a String, both serializable, so the whole
             * record serializes. No serialVersionUID is declared, so Java derives the stream
             * version from the class members, and adding or removing a field stops it reading
             * copies written with the earlier shape.
             */
            private int userId;
            private String userName;
            private String telephone;
            private String realName;
            private String portraitUrl;
            private String company;
            private String email;
            /**
             * An int here but a String in UserBean's login record, so copying between the two
             * needs an explicit conversion; it reads 0 when never set.
             */
            private int gender;
            private String city;
            /**
             * Kept as an unparsed String; no date format is checked here.
             */
            private String birthday;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getPortraitUrl() {
                return portraitUrl;
            }

            public void setPortraitUrl(String portraitUrl) {
                this.portraitUrl = portraitUrl;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }
        }
    }
}
