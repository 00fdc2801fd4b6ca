/*
 * Stores the video download list in one SQLite table keyed by vid and bitrate, reached through a
 * single shared helper instance. Every read and write method is synchronized on that one instance,
 * so calls from different threads run one at a time. getAll returns rows in the order they were
 * added.
 */
package com.tortelin.czeducation.polyv.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tortelin.czeducation.polyv.bean.PolyvDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载列表数据库：一条视频（vid + 清晰度）一行，按加入的先后排列
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "downloadlist.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "downloadlist";

    /**
     * Created the first time getInstance is called and never reset, so the application context of
     * that first caller is kept for the life of the process.
     */
    private static PolyvDownloadSQLiteHelper sqLiteHelper;

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 全局只有一个实例，使用Application的context
     */
    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (sqLiteHelper == null) {
            sqLiteHelper = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        }
        return sqLiteHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key is what lets insert ignore duplicates and lets delete, update
        // and isAdd each address exactly one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "vid VARCHAR(50) NOT NULL, "
                + "title VARCHAR(100), "
                + "duration VARCHAR(20), "
                + "filesize BIGINT, "
                + "bitrate INT NOT NULL, "
                + "img VARCHAR(255), "
                + "percent BIGINT DEFAULT 0, "
                + "total BIGINT DEFAULT 0, "
                + "PRIMARY KEY (vid, bitrate))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, losing every stored entry and its progress, then
        // recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * 加入下载列表（已下载0字节）；同一视频同一清晰度已在列表中时不重复加入
     */
    public synchronized void insert(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("title", info.getTitle());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("img", info.getImg());
        values.put("percent", info.getPercent());
        values.put("total", info.getTotal());
        // On a duplicate key CONFLICT_IGNORE keeps the existing row, so adding a video again does
        // not reset its progress; in that case the call returns -1 instead of throwing.
        getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * 删除一条下载信息
     */
    public synchronized void delete(PolyvDownloadInfo info) {
        getWritableDatabase().delete(TABLE_NAME, "vid = ? AND bitrate = ?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }

    /**
     * 更新下载进度：已下载字节数和总字节数
     */
    public synchronized void update(PolyvDownloadInfo info, long percent, long total) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        // Changes nothing if the entry was never inserted, since update never creates a row.
        getWritableDatabase().update(TABLE_NAME, values, "vid = ? AND bitrate = ?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }

    /**
     * 该视频（vid + 清晰度）是否已在下载列表中
     */
    public synchronized boolean isAdd(PolyvDownloadInfo info) {
        // The bitrate is passed as a string because selection arguments are strings; the INT
        // column's integer affinity makes SQLite compare it as a number.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[]{"vid"}, "vid = ? AND bitrate = ?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 下载列表中的全部视频，先加入的在前
     */
    public synchronized List<PolyvDownloadInfo> getAll() {
        List<PolyvDownloadInfo> infos = new ArrayList<>();
        // Ordering by rowid gives insertion order, because each new row gets a rowid above every
        // existing one.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME,
                new String[]{"vid", "title", "duration", "filesize", "bitrate", "img", "percent", "total"},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                // Cursor indexes follow the projection array, not the constructor order: title is
                // index 1 but is the constructor's fifth argument.
                PolyvDownloadInfo info = new PolyvDownloadInfo(cursor.getString(0), cursor.getString(2),
                        cursor.getLong(3), cursor.getInt(4), cursor.getString(1), cursor.getString(5));
                info.setPercent(cursor.getLong(6));
                info.setTotal(cursor.getLong(7));
                infos.add(info);
            }
        } finally {
            cursor.close();
        }
        return infos;
    }
}
