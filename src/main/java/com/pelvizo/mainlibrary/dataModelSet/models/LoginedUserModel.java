/*
 * Extends LitePal's DataSupport so each instance can be saved as a database row holding the
 * telephone number and password of an account used on this device.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

import org.litepal.crud.DataSupport;

/**
 * 本机登录过的账号（LitePal 保存）
 */
public class LoginedUserModel extends DataSupport {
    private String telephone;
    private String password;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
