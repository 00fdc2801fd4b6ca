/*
 * Immutable holder for a chat contact's username, nickname and avatar address: the constructor
 * sets all three once, and they are read only through getters since nothing changes them
 * afterward.
 */
package com.hyphenate.easeui.model;

/**
 * 聊天联系人：用户名（环信id）、昵称和头像地址，由 SPUtils 按用户名保存
 */
public class Person {
    private String username;
    private String usernick;
    private String userphoto;

    public Person(String username, String usernick, String userphoto) {
        this.username = username;
        this.usernick = usernick;
        this.userphoto = userphoto;
    }

    public String getUsername() {
        return username;
    }

    public String getUsernick() {
        return usernick;
    }

    public String getUserphoto() {
        return userphoto;
    }
}
