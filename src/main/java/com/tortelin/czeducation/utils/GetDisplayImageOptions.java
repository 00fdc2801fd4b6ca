/*
 * Supplies shared settings for Universal Image Loader: a fixed version string and display options
 * that cache images in memory and on disk, decode them as RGB_565 and show the head image when
 * loading fails.
 */
package com.tortelin.czeducation.utils;

import android.graphics.Bitmap;

import com.tortelin.czeducation.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 发布设置和配置图片加载属性
 */
public class GetDisplayImageOptions {
    public static String getVersionCord()
    {
        return "4.0.0";
    }
    /**
     * 加载网络图片配置属性
     */
    public static DisplayImageOptions getOption()
    {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(R.mipmap.head)
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .cacheInMemory(true)
                .cacheOnDisc(true)// 启用缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }
}
