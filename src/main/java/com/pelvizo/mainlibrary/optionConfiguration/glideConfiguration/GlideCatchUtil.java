/*
 * Reports and clears Glide's image caches. A lazily created singleton holds the application
 * context; getCacheSize walks the photo cache directory recursively and formats the byte total.
 * cleanCatchDisk runs Glide's disk clear off the main thread but waits until it ends, and
 * clearCacheMemory always runs on the main thread. So calling cleanCatchDisk and then getCacheSize
 * reports the size after clearing.
 */
package com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.pelvizo.mainlibrary.MainApplication;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 缓存工具：读取图片磁盘缓存大小，清除磁盘缓存和内存缓存（设置页“清除缓存”用）。
 */
public class GlideCatchUtil {

    private static GlideCatchUtil instance;

    private final Context context;

    private GlideCatchUtil(Context context) {
        // Keeps the application context when there is one, so the singleton doesn't hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GlideCatchUtil getInstance() {
        if (instance == null) {
            // Built from MainApplication.getInstance(); the method is synchronized, so two threads
            // can't create two instances.
            instance = new GlideCatchUtil(MainApplication.getInstance());
        }
        return instance;
    }

    /**
     * 图片磁盘缓存的大小，例如 "0.00KB"、"1.25MB"；读取失败返回空字符串
     */
    public String getCacheSize() {
        try {
            return formatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception yields an empty string instead of a size, so callers must handle "" as
            // well as a formatted value.
            return "";
        }
    }

    /**
     * 清除图片磁盘缓存。Glide 要求在子线程中清除，这里等清除完成后才返回，
     * 所以紧接着调用 getCacheSize 得到的是清除后的大小。
     */
    public void cleanCatchDisk() {
        Runnable clear = new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(context).clearDiskCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // On the main thread the clear runs on a new thread and join() waits for it, so the UI
        // thread blocks until the disk cache is gone. On any other thread the clear runs in place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread thread = new Thread(clear, "glide-clear-disk");
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; in that case the clear may still be running when
                // this method returns.
                Thread.currentThread().interrupt();
            }
        } else {
            clear.run();
        }
    }

    /**
     * 清除图片内存缓存（须在主线程，其他线程调用时转到主线程）
     */
    public void clearCacheMemory() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        } else {
            // Posted to the main looper, so a call from a background thread clears memory later,
            // after this method has already returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearMemory();
                }
            });
        }
    }

    /**
     * Recursively sums file lengths. A null or missing path counts as 0, and so does a directory
     * whose listFiles() returns null.
     */
    private long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 字节数转为 B / KB / MB / GB，保留两位小数
     */
    private static String formatSize(long size) {
        // Below 1024 bytes the count is shown whole, e.g. 512 gives "512B". Larger sizes use the
        // first unit whose value is below 1024, rounded half-up to two places: 1536 bytes is 1.5
        // KB, giving "1.50KB", and 1572864 bytes gives "1.50MB".
        if (size < 1024) {
            return size + "B";
        }
        double kiloByte = size / 1024.0;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString gives BigDecimal the shortest decimal form of the
            // double, so rounding works on the printed digits rather than the binary value.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
