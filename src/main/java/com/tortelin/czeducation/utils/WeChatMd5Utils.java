/*
 * Computes the MD5 of a string or byte array and returns it as lowercase hex; the string form
 * first encodes the text with the given charset, or the platform default when none is given, then
 * hands the bytes to getMessageDigest.
 */
package com.tortelin.czeducation.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 微信支付签名用的 MD5：结果为小写十六进制字符串（微信要求的签名需再转大写）
 */
public class WeChatMd5Utils {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 字符串的 MD5
     *
     * @param origin      原文
     * @param charsetname 原文的编码，为空时用系统默认编码
     */
    public static String MD5Encode(String origin, String charsetname) {
        try {
            byte[] bytes;
            if (charsetname == null || "".equals(charsetname)) {
                bytes = origin.getBytes();
            } else {
                bytes = origin.getBytes(charsetname);
            }
            return getMessageDigest(bytes);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name returns null instead of throwing, so callers must check for
            // null.
            return null;
        }
    }

    /**
     * 字节的 MD5
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(buffer);
            byte[] md = digest.digest();
            // An MD5 digest is 16 bytes, so the result is 32 characters.
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // Each byte becomes two hex digits, high nibble first; masking after >>> keeps a
                // negative byte in range, e.g. (byte) 0xAB gives "ab".
                str[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[b & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
