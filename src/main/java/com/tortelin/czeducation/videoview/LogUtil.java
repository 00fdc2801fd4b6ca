/*
 * Keeps one shared logger that, on its first request, opens a timestamped log file in a hitpool
 * folder on mounted external storage and appends timestamped UTF-8 text to it. The streams are
 * static and are set only inside getLogUtil, so writeLine, writeAll and disLog act only after that
 * call has opened the file; otherwise they do nothing.
 */
package com.tortelin.czeducation.videoview;

import android.os.Environment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {
	private static LogUtil util = null;
	static DataOutputStream dos;
	static FileOutputStream fos;
	static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"); 

	public static LogUtil getLogUtil() {
		if (util == null) {
			util = new LogUtil();

			// Any failure while creating the folder or the file is swallowed: fos stays null and
			// the instance is still returned.
			try {
				long timestamp = System.currentTimeMillis();
				String time = formatter.format(new Date());
				String fileName = "hitpoollog-" + time + "-" + timestamp + ".log";
				if (Environment.getExternalStorageState().equals(	// 手机挂载判断
						Environment.MEDIA_MOUNTED)) {
					String path = Environment.getExternalStorageDirectory().toString() + "/hitpool/";
					File dir = new File(path);
					if(!dir.exists()){
						dir.mkdirs();
					}
					fos = new FileOutputStream(path + fileName);
					dos = new DataOutputStream(fos);
				}
			} catch (Exception e) {

			}
		}
		return util;
	}

	public void writeLine(String line) {
		if(fos != null){
			String s = formatter.format(new Date()) + ":" + line + "\r\n";
			try {
				dos.write(s.getBytes("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void writeAll(String allMsg) {
		if(fos != null){
			// Unlike writeLine, no line break is appended, so the caller supplies its own.
			String s = formatter.format(new Date()) + ":" + allMsg;
			try {
				dos.write(s.getBytes("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void disLog() {
		if(fos != null){
			try {
				fos.close();
				dos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
