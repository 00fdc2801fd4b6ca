package com.tortelin.czeducation.utils;

/**
 * 旧版界面共用的常量
 */
public class MyApp {
    /**
     * 按钮防连点：这段时间（毫秒）内只响应第一次点击（RxView.clicks().throttleFirst）
     */
    public static final long throttleFirst = 1000;
}
