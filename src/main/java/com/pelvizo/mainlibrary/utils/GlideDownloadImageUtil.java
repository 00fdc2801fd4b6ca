/*
 * Writes a Bitmap as a quality-100 JPEG file, registers it with the system gallery and shows a
 * toast. A null bitmap returns without any message. A write failure shows a failure toast and
 * stops before the gallery step. A failure inserting into the media store is only logged, and the
 * scan broadcast and success toast still follow.
 */
package com.pelvizo.mainlibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存 Glide 加载好的图片到手机相册
 */
public class GlideDownloadImageUtil {

    /**
     * 把图片以 JPEG 存到 dirPath 目录（不存在时创建），文件名为 picName.jpg（picName 为空时用当前时间），
     * 再加入系统相册，并提示保存结果
     */
    public static void savePic2Phone(Context context, String dirPath, Bitmap bitmap, String picName) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The fallback name is the current millisecond count; an existing file with the same name
        // is overwritten by the FileOutputStream.
        String name = StringUtil.isEmpty(picName) ? String.valueOf(System.currentTimeMillis()) : picName;
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            ShowLog.E("GlideDownloadImageUtil", "savePic2Phone failed: " + e.getMessage());
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        //加入相册
        try {
            // Errors here are caught and logged only, so the broadcast and success toast below
            // still run.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            ShowLog.E("GlideDownloadImageUtil", "insertImage failed: " + e.getMessage());
        }
        // Asks the media scanner to index the saved file so that gallery apps can list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
    }
}
