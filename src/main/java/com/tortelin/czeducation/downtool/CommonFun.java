/*
 * Static helpers for the download feature. They cover queries over OffLineSetBean rows in the
 * database from Mapplication.getDbUtils, free external-storage space, dp/px conversion, and
 * deleting a download record together with its video file. Query failures are swallowed and come
 * back as null, so callers must check for null rather than expect an exception.
 */
package com.tortelin.czeducation.downtool;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 公共方法
 */
public class CommonFun {

	/** 分页获得设置 */
	public static List<OffLineSetBean> getOffLineSetBean(String status,
			int limit, int offset) {
		DbUtils dbUtil = Mapplication.getDbUtils();
		List<OffLineSetBean> tempList = null;
		try {
			// Returns rows with the given status, ordered by addTime with xUtils' descending flag
			// set. For example, limit 10 with offset 20 returns the third page of ten.
			tempList = dbUtil.findAll(Selector.from(OffLineSetBean.class)
					.where("status", "=", status)
					.orderBy("addTime", true)
					.limit(limit).offset(offset));
		} catch (Exception e) {
		}

		return tempList;
	}

	/** 获得设置 */
	public static List<OffLineSetBean> getOffLineSetBean(String status) {
		DbUtils dbUtil = Mapplication.getDbUtils();
		List<OffLineSetBean> tempList = null;
		try {
			// The same query as above without paging, so every matching row is returned.
			tempList = dbUtil.findAll(Selector.from(OffLineSetBean.class)
					.where("status", "=", status)
					.orderBy("addTime", true));
		} catch (Exception e) {
		}

		return tempList;
	}

	/** 根据ID获得设置 */
	public static OffLineSetBean getOffLineSetBean(int uid) {
		DbUtils dbUtil = Mapplication.getDbUtils();
		OffLineSetBean bean = null;
		try {
			// An id with no row makes get(0) throw, and that is caught, so a missing id returns
			// null just like a database error does.
			bean = (OffLineSetBean) dbUtil.findAll(Selector.from(OffLineSetBean.class)
					.where("id", "=", uid)).get(0);
		} catch (Exception e) {
		}

		return bean;
	}

	/**
	 * 获取SD卡可用空间
	 * 
	 * @return
	 */
	public static long getSDAvailableSize() {
		// Stays 0 when external storage is not mounted.
		long myFreeSpace = 0;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());

			long availCount = stat.getAvailableBlocks();
			long blockSize = stat.getBlockSize();
			// Available blocks times block size gives the free bytes.
			myFreeSpace = blockSize * availCount;
		}

		return myFreeSpace;
	}

	// 根据手机的分辨率从dp 的单位 转成为px
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3dp at density
		// 1.5 is 4.5, plus 0.5 is 5.0, which gives 5px.
		return (int) (dpValue * scale + 0.5f);
	}

	// 根据手机的分辨率从px(像素) 的单位 转成为dp
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds the same way: 5px at density 1.5 is about 3.33, plus 0.5 is about 3.83, which
		// gives 3dp.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 删除设置
	 * 
	 * @param item
	 */
	public static boolean DelOffLineSet(OffLineSetBean item) {
		boolean res = true;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		DbUtils dbUtil = Mapplication.getDbUtils();
		// Status "0" removes only the database row. Statuses "1", "2" and "3" first remove the
		// matching video file. Any other status goes straight to row deletion.
		if (item.getStatus().equals("0")) 
		{
			// 状态为0时不删除本地文件
		}
		else if (item.getStatus().equals("1") || item.getStatus().equals("2")
				|| item.getStatus().equals("3")) {
			// 删除文件
			String dirName = Environment.getExternalStorageDirectory().getPath() + "/"
					  + "downtool/fullvideo/".replaceAll(
							"/", File.separator);
			try {
				sdf.format(sdf.parse(item.getAddTime().replace("/", "-")))
						.replace(":", " ");

			} catch (Exception e) {
			}

			try {
				File file = new File(dirName);
				if (file.isDirectory()) {
					// 如果下面还有文件
					File[] files = file.listFiles();
					// Only the first file named exactly <name>.mp4 is deleted. res stays true
					// whether or not such a file was found, and only an exception marks the file
					// step as failed.
					for (int i = 0; i < files.length; i++) {
						File f = files[i];
						String name = f.getName();
						if (name.equals(item.getName() + ".mp4")) {
							res = true;
							f.delete();
							break;
						}
					}
				}
			} catch (Exception e) {
				res = false;
			}

		}

		// 删除数据
		if (res) {
			try {
				dbUtil.delete(OffLineSetBean.class,
						WhereBuilder.b("id", "=", item.getId()));
			} catch (Exception e) {
				res = false;
			}
		}
		return res;
	}

}
