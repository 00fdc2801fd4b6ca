/*
 * Thin wrapper over android.util.Base64 that returns null instead of throwing for null or
 * malformed input.
 */
package com.tortelin.czeducation.alipayUtils;

/**
 * Base64 编解码（支付宝订单签名、二维码内容解码用），不换行
 */
public final class Base64 {

    private Base64() {
    }

    /**
     * 编码为 Base64 字符串，null 返回 null
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        // NO_WRAP keeps the output on one line with no trailing newline, so it can be URL-encoded
        // into a single parameter value.
        return android.util.Base64.encodeToString(binaryData, android.util.Base64.NO_WRAP);
    }

    /**
     * 解码 Base64 字符串（可带换行、空白），null 或不是有效的 Base64 时返回 null
     */
    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            // Whitespace and line breaks are stripped first; text that is still not valid Base64
            // makes decode throw IllegalArgumentException, which is turned into null below.
            return android.util.Base64.decode(encoded.replaceAll("\\s", ""), android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
