/*
 * Keeps a token string in a process-wide static field.
 */
package com.tortelin.czeducation.utils;

/**
 * 存储数据
 */
public class TokenUtils {
    public static String token = "";

    public void setToken(String Token) {
        TokenUtils.token = Token;
    }

}
