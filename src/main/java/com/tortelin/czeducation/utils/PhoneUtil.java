/*
 * Checks a mobile number against the pattern after trimming surrounding whitespace; null gives
 * false.
 */
package com.tortelin.czeducation.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneUtil {
    //1 开头，第二位 3-9，共 11 位
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles.trim()).matches();
    }
}
