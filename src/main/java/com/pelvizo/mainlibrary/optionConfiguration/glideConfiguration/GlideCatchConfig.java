/*
 * Two constants only: a cache size limit in bytes and a directory name.
 */
package com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration;

public class GlideCatchConfig{

    //最大缓存大小（字节）
    public static final int GLIDE_CATCH_SIZE = 150000000;
    //缓存目录名
    public static final String GLIDE_CARCH_DIR = "image_catch";


}
