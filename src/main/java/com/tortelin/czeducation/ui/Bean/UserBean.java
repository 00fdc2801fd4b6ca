/*
 * Holds the response of several account calls: a result code and a message wrap a result map with
 * a second message and one user record. The user record mixes session values (token, userSecret
 * and password) with profile fields such as phone, names, portrait, company, email, gender, city
 * and birthday. All members are plain fields with getters and setters and no checks. Unlike
 * MyInfoBean's user record, this one is not Serializable and keeps gender as a String.
 */
package com.tortelin.czeducation.ui.Bean;

/**
 * 登录、注册、重置密码、发邮件的返回；登录时 resultMap.userLoginResult 为登录用户
 */
public class UserBean {
    /**
     * Reads 0 when never set, the same as a 0 that was actually set.
     */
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
         * A separate field from the outer message; setting one never changes the other, so code
         * must read the one that was filled.
         */
        private String message;
        /**
         * Null until set, so check it before use.
         */
        private UserLoginResultBean userLoginResult;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public UserLoginResultBean getUserLoginResult() {
            return userLoginResult;
        }

        public void setUserLoginResult(UserLoginResultBean userLoginResult) {
            this.userLoginResult = userLoginResult;
        }

        public static class UserLoginResultBean {
            /**
             * An int, 0 when never set; every other field of this record is a String and stays
             * null when never set.
             */
            private int userId;
            /**
             * token, userSecret and password are plain Strings kept exactly as set, with no
             * transformation in this class.
             */
            private String token;
            private String userSecret;
            private String password;
            private String telephone;
            private String userName;
            private String realName;
            private String portraitUrl;
            private String company;
            private String email;
            /**
             * A String here, while MyInfoBean's profile record holds gender as an int, so moving a
             * value between them needs a conversion such as Integer.parseInt, which throws
             * NumberFormatException on non-numeric text.
             */
            private String gender;
            private String city;
            /**
             * Kept as an unparsed String; no date format is checked.
             */
            private String birthday;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getUserSecret() {
                return userSecret;
            }

            public void setUserSecret(String userSecret) {
                this.userSecret = userSecret;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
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

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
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
