/*
 * Watches for SMS changes and, on each notification, reads the newest inbox message, takes the
 * first stand-alone run of 4 to 6 digits from it and posts that string to the given Handler.
 */
package com.tortelin.czeducation.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信监听：收件箱有新短信时取最新一条中的验证码（4~6位数字），通过 handler 发出（what = MSG_RECEIVED_CODE，obj = 验证码）
 * 注册：getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, observer)
 */
public class SmsContentObserver extends ContentObserver {
    public static final int MSG_RECEIVED_CODE = 1;

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * The lookarounds reject digits that sit inside a longer run: in "order 12345678, code 4821"
     * the 8-digit run is skipped and 4821 is returned.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Context context;
    private final Handler handler;

    public SmsContentObserver(Context context, Handler handler) {
        // Because the handler is passed to super, onChange runs on that handler's thread, and so
        // does the inbox query below.
        super(handler);
        // Keeps only the application context, so an observer registered from an Activity does not
        // hold on to that Activity.
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String code = readLatestCode();
        if (code != null && handler != null) {
            // Repeats are not filtered, so one SMS that triggers several notifications can deliver
            // the same code more than once.
            Message.obtain(handler, MSG_RECEIVED_CODE, code).sendToTarget();
        }
    }

    /**
     * 最新一条收件箱短信中的验证码，没有或无权读取短信时返回 null
     */
    private String readLatestCode() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SMS_INBOX, new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                if (body != null) {
                    Matcher matcher = CODE_PATTERN.matcher(body);
                    if (matcher.find()) {
                        return matcher.group(1);
                    }
                }
            }
        } catch (SecurityException e) {
            //没有读取短信的权限
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
