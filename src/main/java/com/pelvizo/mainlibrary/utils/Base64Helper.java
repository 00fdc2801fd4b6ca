/*
 * Reads a whole file into memory and returns its Base64 text; when opening or reading fails it
 * logs the error and returns an empty string.
 */
package com.pelvizo.mainlibrary.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件转 Base64 字符串
 */
public class Base64Helper {

    /**
     * 读取文件全部内容并做 Base64 编码（每 76 个字符换行，调用方自行去掉换行）。
     * 文件读取失败时返回空串
     */
    public static String encodeBase64File(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks, but the full content is still held in memory, first as bytes
            // and then as encoded text.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Every 3 bytes become 4 characters, so a 300-byte file gives 400 characters plus line
            // breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            ShowLog.E("Base64Helper", "encodeBase64File failed: " + e.getMessage());
            return "";
        } finally {
            // Closed in finally, so the stream is released on success and on error; a failure to
            // close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
