/*
 * Treats null, "" and strings made only of characters up to U+0020, which trim removes, as empty.
 */
package com.pelvizo.mainlibrary.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空串或只有空白字符都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
