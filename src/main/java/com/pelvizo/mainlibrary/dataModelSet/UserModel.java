/*
 * Holds the signed-in user's profile and credentials: numeric id, token and secret, contact
 * details, avatar, city code, gender, workplace, an integer key, balance and a linked-account
 * flag. Every field has a plain getter and setter with no checks, so a partly filled object simply
 * carries nulls and zeros.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 登录用户信息（user/login、user/codeLogin、user/wechatLogin、user/getMyInformation 返回），
 * 由 SP.saveUser 保存到本地。
 * token 为接口凭证，userSecret 为加密密钥；postalCode 为所在城市编码。
 */
public class UserModel {
    private int id;
    /**
     * The credential strings are held as plain fields. This class neither masks them nor excludes
     * them when the whole object is serialised.
     */
    private String token;
    private String userSecret;
    private String telephone;
    private String userName;
    private String portraitUrl;
    private String postalCode;
    /**
     * 0 男，1 女，2 未设置
     */
    private int gender;
    private String email;
    private String workPlace;
    /**
     * An int, so an unset key reads as 0, the same as a real key of 0.
     */
    private int uuKey;
    /**
     * A double, so the amount is approximate. Round it before display, for example to two
     * decimals.
     */
    private double balance;
    /**
     * 是否已绑定微信：1 已绑定，0 未绑定
     */
    private int weChatLogin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Accepts any int. Values outside 0 to 2 are not rejected.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public void setWorkPlace(String workPlace) {
        this.workPlace = workPlace;
    }

    public int getUuKey() {
        return uuKey;
    }

    public void setUuKey(int uuKey) {
        this.uuKey = uuKey;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getWeChatLogin() {
        return weChatLogin;
    }

    /**
     * Callers compare this with 1. An unset value reads as 0, the not-linked case.
     */
    public void setWeChatLogin(int weChatLogin) {
        this.weChatLogin = weChatLogin;
    }
}
