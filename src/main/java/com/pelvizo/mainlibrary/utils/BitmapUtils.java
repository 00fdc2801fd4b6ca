/*
 * Turns a picture Uri into a file path, and writes a smaller JPEG copy of an image file.
 * getPhotoPathFromContentUri branches on the Uri's scheme and, for document Uris, on their
 * authority. Its media-store lookups go through getDataColumn, which reads the DATA column of the
 * first row a content query returns. compress first reads only the image bounds and picks a
 * power-of-two sample size. It then decodes once and writes the result under the external storage
 * directory; when a later step fails, the caller gets the source path back. Both public methods
 * are reached through INSTANCE.
 */
package com.pelvizo.mainlibrary.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具（单例 INSTANCE）：取相册图片的真实路径，压缩图片
 */
public class BitmapUtils {
    /**
     * Single shared instance; the constructor is private, so this field is the only way to reach
     * the methods.
     */
    public static final BitmapUtils INSTANCE = new BitmapUtils();

    //压缩后图片的最长边
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality handed to Bitmap.compress, on its 0–100 scale.
     */
    private static final int QUALITY = 80;

    private BitmapUtils() {
    }

    /**
     * 相册、文件管理器等返回的 Uri 转为图片的文件路径，取不到时为空串
     */
    @SuppressLint("NewApi")
    public String getPhotoPathFromContentUri(Context context, Uri uri) {
        // A null Uri gives the empty string, the same result as any Uri whose path cannot be
        // found.
        if (uri == null) {
            return "";
        }
        String path = null;
        // file Uris already carry the path, so no query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                //primary:DCIM/xxx.jpg
                String[] split = docId.split(":");
                // Only the primary volume is resolved: an id such as "primary:DCIM/a.jpg" becomes
                // the external storage directory plus "/DCIM/a.jpg", while ids for other volumes
                // give no path.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + File.separator + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // The downloads document id is parsed as a number and appended as a row id; a
                    // non-numeric id throws NumberFormatException, which is caught and treated as
                    // "no path".
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    path = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    path = null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                //image:1234
                String[] split = docId.split(":");
                // For an id like "image:1234", the media store is queried for the row whose _ID
                // equals "1234"; an id without a colon is skipped.
                if (split.length > 1) {
                    path = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content Uris are queried directly for their DATA column.
            path = getDataColumn(context, uri, null, null);
        }
        return path == null ? "" : path;
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null or empty, lacks
     * the column, or the query throws; the cursor is closed in every case.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            ShowLog.E("BitmapUtils", "getDataColumn failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 把图片缩到最长边不超过 MAX_SIDE，按 JPEG 质量 QUALITY 存到 SD 卡 PelviZoCache 目录
     *
     * @return 压缩后图片的路径；原图无法解码或保存失败时返回原路径
     */
    public String compress(String srcPath) {
        if (StringUtil.isEmpty(srcPath)) {
            return srcPath;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: decodeFile fills outWidth and outHeight without allocating pixels, so
        // even a very large image costs no bitmap memory here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // Non-positive dimensions mean the file could not be decoded as an image, so the original
        // path is returned unchanged.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return srcPath;
        }
        int inSampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Doubles the sample size until the long side fits. For a 4000 px side: 4000/1 and
        // 4000/2=2000 are too big, 4000/4=1000 fits, so inSampleSize is 4. Only powers of two are
        // tried, so the result can end up well below MAX_SIDE.
        while (longSide / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        // The same Options object is reused, so inJustDecodeBounds must be reset or the second
        // decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "PelviZoCache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps successive outputs apart; two calls in the same
        // millisecond would write the same file name.
        File outFile = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
            return outFile.getAbsolutePath();
        } catch (IOException e) {
            ShowLog.E("BitmapUtils", "compress failed: " + e.getMessage());
            return srcPath;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // The bitmap is recycled in finally after both success and failure, so it cannot be
            // used once this method returns.
            bitmap.recycle();
        }
    }
}
