/*
 * Marks a click as repeated when it comes less than 500 ms after the previous call, using one
 * static timestamp shared by every caller in the process.
 */
package com.pelvizo.mainlibrary.utils;

/**
 * 防止二次点击：两次点击间隔小于 SPACE_TIME 毫秒时，后一次算作重复点击
 */
public class NoDoubleClickUtils {
    private static final long SPACE_TIME = 500;
    private static long lastClickTime = 0;

    /**
     * 每次调用都记下本次点击时间
     *
     * @return true 表示与上次点击间隔太短，应忽略本次点击
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // With calls at 1000 and 1300 ms, 300 < 500, so the second is a double click. The
        // timestamp is updated either way, so clicks every 300 ms stay blocked.
        boolean isDoubleClick = currentTime - lastClickTime < SPACE_TIME;
        lastClickTime = currentTime;
        return isDoubleClick;
    }
}
