/*
 * Keeps one row per downloaded PDF in the table PdfDBHelper creates, and matches rows everywhere
 * by file name. The constructor opens one writable connection that is held for the object's life.
 * insert adds a row from a BookDirectoryModel, and the update methods record size, progress,
 * completion and the preview flag as a download runs. The query methods turn rows back into flags,
 * a percentage string or model lists.
 */
package com.pelvizo.mainlibrary.utils.pdfCache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvizo.mainlibrary.MainApplication;
import com.pelvizo.mainlibrary.dataModelSet.BookDirectoryModel;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PdfInfoDao {
    private static String TABLENAME = "pdfdownloadfile";
    private SQLiteDatabase db;

    public PdfInfoDao(Context context) {
        PdfDBHelper helper = new PdfDBHelper(context);
        db = helper.getWritableDatabase();
    }

    // 添加 insert
    public long insert(BookDirectoryModel bean) {
        // 设置数据
        ContentValues values = new ContentValues();
        values.put("directoryname",bean.getDirectoryName());
        values.put("directoryurl",bean.getDirectoryUrl());
        // The file name is the URL's last path segment, so .../books/ch1.pdf gives ch1.pdf. A URL
        // without '/' is used whole, because lastIndexOf returns -1 and the substring starts at 0.
        // filesize, fileprogress and isdownloadall stay unset here.
        values.put("filename",bean.getDirectoryUrl().substring(bean.getDirectoryUrl().lastIndexOf("/")+1));
        values.put("istemporary",bean.getIsTemporary());
        // Returns the new row id, or -1 on failure, as SQLiteDatabase.insert does; no check is
        // made for an existing row with this file name.
        return db.insert(TABLENAME, null, values);
    }

    // 更新 update
    public int updata(ContentValues values, String where, String[] whereArgs) {
        // Passes the caller's values and where clause straight through and returns the number of
        // rows changed.
        return db.update(TABLENAME, values, where, whereArgs);
    }

    // 更新 upDataFileSize
    public int upDataFileSize(String fileName, long fileSize) {
        // A download may end after its screen has closed this connection.
        if (!db.isOpen()) return 0;
        ContentValues values = new ContentValues();
        values.put("filesize", fileSize);
        return db.update(TABLENAME, values, "filename=?", new String[]{fileName});
    }

    // 更新 updateFileProgress
    public int updateFileProgress(String fileName, long Size) {
        // Same closed-connection guard as upDataFileSize; 0 means no row was written.
        if (!db.isOpen()) return 0;
        ContentValues values = new ContentValues();
        values.put("fileprogress", Size);
        return db.update(TABLENAME, values, "filename=?", new String[]{fileName});
    }

    // 更新 updateCompelete
    public int updateCompelete(String fileName, long Size, int isCompelete) {
        if (!db.isOpen()) return 0;
        ContentValues values = new ContentValues();
        // Completion writes the same final value to size and progress, so a finished row has
        // progress equal to size.
        values.put("filesize", Size);
        values.put("fileprogress", Size);
        values.put("isdownloadall", isCompelete);
        return db.update(TABLENAME, values, "filename=?", new String[]{fileName});
    }

    // 更新 updateTemporary
    public int updateTemporary(String fileName, int isTemporary) {
        ContentValues values = new ContentValues();
        values.put("istemporary", isTemporary);
        return db.update(TABLENAME, values, "filename=?", new String[]{fileName});
    }

    // 判断数据是否是可试看数据
    public boolean isTemporary(String fileName) {
        Cursor cursor = db.query(TABLENAME, new String[]{"istemporary"}, "filename=?", new String[]{fileName}, null, null, null);
        int isTemporary = 0;
        // If several rows share the name, the last one read wins; with no row the default 0 stays.
        while (cursor.moveToNext()) {
            isTemporary = cursor.getInt(cursor.getColumnIndex("istemporary"));
        }
        cursor.close();
        // True when the stored flag is 0 or no row matches; any nonzero flag gives false.
        return isTemporary == 0 ? true : false;
    }

    // 判断文件是否已经下载完整
    public boolean isDownloadAll(String fileName) {
        Cursor cursor = db.query(TABLENAME, new String[]{"isdownloadall"}, "filename=?", new String[]{fileName}, null, null, null);
        int isDownloadAll = 0;
        while (cursor.moveToNext()) {
            isDownloadAll = cursor.getInt(cursor.getColumnIndex("isdownloadall"));
        }
        cursor.close();
        // Unlike isTemporary, a missing row gives false here, since only a nonzero flag means
        // complete.
        return isDownloadAll != 0;
    }


    // 检测文件下载进度
    public String checkDownloadPercent(String fileName) {
        String downloadPercent = "";
        Cursor cursor = db.query(TABLENAME, new String[]{"filesize"}, "filename=?", new String[]{fileName}, null, null, null);
        long fileSize = 0;
        while (cursor.moveToNext()) {
            fileSize = cursor.getLong(cursor.getColumnIndex("filesize"));
        }
        cursor.close();

        // The percentage uses the file's real length on disk, not the fileprogress column. Returns
        // "" when the file is absent or its size is not yet known.
        File downloadFile = new File(MainApplication.getInstance().getFilesDir(), fileName);
        // Example: 512 bytes on disk against a stored size of 2048 gives 0.25, which is formatted
        // as 25.00% in an English locale. The ratio is not capped, so a file longer than the
        // stored size shows above 100%.
        if (downloadFile.exists() && fileSize > 0) {
            long aleardySize = downloadFile.length();
            double percent = (double) aleardySize / (double) fileSize; //计算百分比
            NumberFormat nt = NumberFormat.getPercentInstance();//格式化百分比
            nt.setMinimumFractionDigits(2);
            downloadPercent = nt.format(percent);
        }
        return downloadPercent;
    }

    // 删除 delete
    public int delete(String fileName) {
        // Removes only the database rows; the downloaded file on disk is not touched here.
        return db.delete(TABLENAME, "filename=?", new String[]{fileName});
    }

    // 查询 select
    public Cursor select1(String sql, String[] args) {
        // Runs caller-supplied SQL as is; the caller must close the returned cursor.
        return db.rawQuery(sql, args);
    }

    // 查找数据
    public Cursor findAll(String table, String[] columns, String selection, String[] selectArgs, String groupBy, String having, String orderBy) {
        // Unlike the other methods, the table name comes from the caller, who also owns and must
        // close the cursor.
        return db.query(table, columns, selection, selectArgs, groupBy, having, orderBy);
    }


    //根据id查询CertType
    public String findSingleType(String s) {
        String certStr = "";
        // Reads the certType table rather than the downloads table and returns the name of the
        // last row whose id matches, or "" if none does.
        Cursor query = db.query("certType", new String[]{"name"}, "id=?", new String[]{s}, null, null, null);
        while (query.moveToNext()) {
            certStr = query.getString(query.getColumnIndex("name"));
        }
        query.close();
        return certStr;
    }

    //根据fileName判断数据是否存在
    public boolean isExist(String selectFileName) {
        boolean isExist = false;
        Cursor query = db.query(TABLENAME, new String[]{"filename"}, "filename=?", new String[]{selectFileName}, null, null, null);
        // One matching row is enough for the name to count as present.
        if (query.moveToFirst()) {
            isExist = true;
        }
        query.close();
        return isExist;
    }

    //列出所有
    public List<BookDirectoryModel> allDownloads() {
        List<BookDirectoryModel> list = new ArrayList<>();
        // Builds one model per row in table order; directoryurl and istemporary are not copied
        // back into the model.
        Cursor cursor = select1("select * from " + TABLENAME, null);
        while (cursor.moveToNext()) {
            BookDirectoryModel bean = new BookDirectoryModel();
            bean.setDirectoryName(cursor.getString(cursor.getColumnIndex("directoryname")));
            bean.setFileName(cursor.getString(cursor.getColumnIndex("filename")));
            bean.setFileSize(cursor.getLong(cursor.getColumnIndex("filesize")));
            bean.setFileProgress(cursor.getLong(cursor.getColumnIndex("fileprogress")));
            bean.setIsDownloadAll(cursor.getInt(cursor.getColumnIndex("isdownloadall")));
            list.add(bean);
        }
        cursor.close();
        return list;
    }


    public void close() {
        // Closes the connection shared by this instance, so a new PdfInfoDao is needed to use the
        // table again.
        db.close();
    }
}
