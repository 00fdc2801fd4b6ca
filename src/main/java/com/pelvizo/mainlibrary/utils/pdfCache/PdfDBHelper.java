/*
 * Opens the local SQLite database that records downloaded PDF files. On first use it creates a
 * single table keyed by an autoincrement id, holding each file's directory name and URL, file
 * name, size, progress and two integer flags.
 */
package com.pelvizo.mainlibrary.utils.pdfCache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PdfDBHelper extends SQLiteOpenHelper {

    private static String DB_NAME = "pdfInfo.db";
    private static int DB_VERSION = 1;

    public PdfDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建表
        String sql =
                "create table pdfdownloadfile(" +
                        "_id integer primary key autoincrement," +
                        "directoryname varchar(300)," +//目录名称
                        "directoryurl varchar(300)," +//目录地址
                        "filename varchar(50)," +//文件名
                        "filesize long," +//下载大小
                        "fileprogress long," +//下载进度
                        "istemporary int," +//是否试看
                        "isdownloadall int)";//是否下载完成
        // SQLiteOpenHelper calls onCreate only when the database file is first created, so an
        // existing file keeps its schema unless DB_VERSION rises.
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
