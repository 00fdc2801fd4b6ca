/*
 * Exposes the library BitmapUtils singleton in this package as INSTANCE; the private constructor
 * keeps this holder from being created.
 */
package com.tortelin.czeducation.utils;

/**
 * 图片工具（取相册图片路径、压缩），即 com.pelvizo.mainlibrary.utils.BitmapUtils 的单例
 */
public class BitmapUtils {
    public static final com.pelvizo.mainlibrary.utils.BitmapUtils INSTANCE =
            com.pelvizo.mainlibrary.utils.BitmapUtils.INSTANCE;

    private BitmapUtils() {
    }
}
