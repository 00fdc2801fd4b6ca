/*
 * Service that owns the download queue: on creation it loads stored beans with status "1", "3" and
 * "0", orders them newest first, and restarts an in-progress download that has no registered task.
 * Afterwards it is driven by broadcasts on the downloadaction action, whose "action" extra selects
 * start, pause, del or add. Each path in this service that starts a download goes through
 * startTask, which registers a new FullVideoDownTask in Mapplication.downLoadList under the bean
 * id as a string. Pause and delete cancel the registered task and remove that entry.
 */
package com.tortelin.czeducation.downtool;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.tortelin.czeducation.Manifest;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class LepengService extends Service {
	private IBinder binder = new LocalBinder();
	private ArrayList<OffLineSetBean> mDownloadQueue;
	private SimpleDateFormat sdf;
	private Timer timer3;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	public class LocalBinder extends Binder {
		public LepengService getService() {
			return LepengService.this;
		}
	}

	@Override
	public void onCreate() {
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		IntentFilter mFilter3 = new IntentFilter();
		mFilter3.addAction("com.example.fullvideo.downloadaction");
		// Only senders holding the app's own signature permission reach the download queue.
		registerReceiver(DownloasTaskBroad, mFilter3, Manifest.permission.DOWNLOAD_BROADCAST, null);
		// Beans are added in-progress first, then paused, then waiting, before being sorted by add
		// time.
		mDownloadQueue = new ArrayList<OffLineSetBean>();
		// 服务创建,初始化下载队列
		List<OffLineSetBean> dIngList = CommonFun.getOffLineSetBean("1");
		List<OffLineSetBean> dPauseList = CommonFun.getOffLineSetBean("3");
		List<OffLineSetBean> dWaitList = CommonFun.getOffLineSetBean("0");
		if (dIngList != null) {
			int temp = dIngList.size();
			for (int i = 0; i < temp; i++) {
				mDownloadQueue.add(dIngList.get(i));
			}
		}
		if (dPauseList != null) {
			int temp = dPauseList.size();
			for (int i = 0; i < temp; i++) {
				mDownloadQueue.add(dPauseList.get(i));
			}
		}
		if (dWaitList != null) {
			int temp = dWaitList.size();
			for (int i = 0; i < temp; i++) {
				mDownloadQueue.add(dWaitList.get(i));
			}
		}
		MyComparor compar = new MyComparor();
		Collections.sort(mDownloadQueue, compar);
		// Only the first in-progress bean is considered; if downLoadList already holds a task for
		// it nothing happens, otherwise startTask runs it again.
		if (dIngList != null && dIngList.size() > 0) {
			// 如果存在正在下载的任务，采用指定任务进行下载
			OffLineSetBean item = dIngList.get(0);
			if (item.getStatus().equals("1")) {
				FullVideoDownTask task = Mapplication.downLoadList.get("" + item.getId());
				if (task != null) {
				} else {
					// The status set here is overwritten with "1" inside startTask.
					item.setStatus("3");
					startTask(item);
				}
			} else if (item.getStatus().equals("0")) {
				FullVideoDownTask task = Mapplication.downLoadList.get("" + item.getId());
				if (task != null) {
				} else {
					startTask(item);
				}
			}
		}
		super.onCreate();
	}

	/**
	 * The bean is bound to the task before execute because doInBackground reads it at once.
	 */
	private void startTask(OffLineSetBean item) {
		FullVideoDownTask newTask = new FullVideoDownTask();
		// Whichever branch runs, downLoadList ends up with newTask under this id, replacing any
		// earlier entry.
		if (Mapplication.downLoadList.containsKey("" + item.getId())) {
			Mapplication.downLoadList.remove("" + item.getId());
			Mapplication.downLoadList.put("" + item.getId(), newTask);
		} else {
			Mapplication.downLoadList.put("" + item.getId(), newTask);
		}
		item.setStatus("1");
		newTask.setOffLineSetBean(item);
		Mapplication.downLoadList.remove("" + item.getId());
		Mapplication.downLoadList.put("" + item.getId(), newTask);
		JSONObject js = new JSONObject();
		try {
			js.put("DownloadIP", item.getDlUrl());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Each call builds its own cached thread pool, so tasks started here do not queue behind
		// each other as on AsyncTask's default serial executor.
		newTask.executeOnExecutor(Executors.newCachedThreadPool(), js.toString());
		// Announces the id with status "new" on the taskbroad action, then saves the bean with the
		// "status" argument.
		Intent taskIntent = new Intent();
		taskIntent.setAction("com.example.fullvideo.taskbroad");
		taskIntent.putExtra("id", item.getId());
		taskIntent.putExtra("status", "new");
		Mapplication.getContext().sendBroadcast(taskIntent);
		Mapplication.WriteDb(item, 1, "status");
	}

	private BroadcastReceiver DownloasTaskBroad = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getStringExtra("action");
			System.out.println("action" + action);
			if (action.equals("start"))// 传进来的是需要启动的任务，判断该任务原来的状态，
										// 如果已有对应task就先将它停止再启动；如果没有task但状态为下载中，先改成暂停再启动
			{
				OffLineSetBean item = (OffLineSetBean) intent.getSerializableExtra("item");
				// Both branches end in startTask; a task already registered for the id is
				// cancelled and removed first.
				if (item.getStatus().equals("1")) {
					FullVideoDownTask task = Mapplication.downLoadList.get("" + item.getId());
					if (task == null) {
						item.setStatus("3");
						startTask(item);
					} else {
						task.cancel(true);
						Mapplication.downLoadList.remove("" + item.getId());
						// Blocks the receiver's thread for 500 ms between cancelling the old task
						// and starting the new one.
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						startTask(item);
					}
				} else if (item.getStatus().equals("0") || item.getStatus().equals("3")) {
					FullVideoDownTask task = Mapplication.downLoadList.get("" + item.getId());
					if (task == null) {
						startTask(item);
					} else {
						task.cancel(true);
						Mapplication.downLoadList.remove("" + item.getId());
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						startTask(item);
					}
				}
			} else if (action.equals("pause")) {
				OffLineSetBean item = (OffLineSetBean) intent.getSerializableExtra("item");
				// The pause is saved before the task is cancelled; the bean read back next is used
				// only for logging.
				item.setStatus("3");
				Mapplication.WriteDb(item, 1, "status");
				OffLineSetBean tempBean = CommonFun.getOffLineSetBean(item.getId());
				if (tempBean != null) {
					System.out.println("service pause," + tempBean.getId() + "," + tempBean.getStatus() + ","
							+ tempBean.getRange());
				}
				FullVideoDownTask task = Mapplication.downLoadList.get("" + item.getId());
				if (task != null) {
					task.cancel(true);
					Mapplication.downLoadList.remove("" + item.getId());
				} else// 如果为空，说明task已经完成或失败，发广播将任务发回去
				{
					Intent filterIntent = new Intent();
					filterIntent.setAction("com.example.fullvideo.pauserefresh");
					filterIntent.putExtra("id", item.getId());
					Mapplication.getContext().sendBroadcast(filterIntent);
				}
			} else if (action.equals("del")) {
				try {
					List<OffLineSetBean> delItems = new ArrayList<OffLineSetBean>();
					String delId = intent.getStringExtra("delId");
					System.out.println("service delid" + delId);
					// delId joins ids with underscores: "3_7_12" gives ids 3, 7 and 12, each
					// cancelled if running and then passed to DelOffLineSet.
					String[] args = delId.split("_");
					int size = args.length;

					for (int i = 0; i < size; i++) {
						// A non-numeric part throws here and the exception is swallowed: ids
						// handled earlier stay deleted and no broadcast is sent.
						int id = Integer.parseInt(args[i]);
						OffLineSetBean item = CommonFun.getOffLineSetBean(id);
						// An unknown id adds null to delItems, and that null is still broadcast.
						delItems.add(item);
						if (item != null) {
							if (Mapplication.downLoadList.containsKey("" + item.getId())) {
								FullVideoDownTask task = Mapplication.downLoadList
										.get("" + item.getId());
								if (task != null) {
									task.cancel(true);
									Mapplication.downLoadList.remove("" + item.getId());
								}
							}
							CommonFun.DelOffLineSet(item);
						}
					}
					// The deleted beans are broadcast 500 ms later on refreshsetlist from a Timer
					// thread.
					if (size != 0) {
						Timer timer2 = new Timer();
						timer2.schedule(new TimerTask() {
							@Override
							public void run() {
								Intent filterIntent = new Intent();
								filterIntent.setAction("com.example.fullvideo.refreshsetlist");
								filterIntent.putExtra("delIds", (Serializable) delItems);
								Mapplication.getContext().sendBroadcast(filterIntent);
							}

						}, 500);
					}
				} catch (Exception expp) {

				}
			} else if (action.equals("next")) {

			} else if (action.equals("add")) {
				// Starts nothing while any stored bean has status "1"; otherwise it takes the
				// newest waiting bean and starts it unless a task is already registered for it.
				List<OffLineSetBean> dIngList = CommonFun.getOffLineSetBean("1");
				if (dIngList != null && dIngList.size() > 0) {
					// 已有任务在下载，暂不启动新任务
				} else {
					List<OffLineSetBean> dWaitList = CommonFun.getOffLineSetBean("0");
					if (dWaitList != null && dWaitList.size() > 0) {
						MyComparor compar = new MyComparor();
						Collections.sort(dWaitList, compar);
						OffLineSetBean item = dWaitList.get(0);
						FullVideoDownTask task = Mapplication.downLoadList.get("" + item.getId());
						if (task == null) {
							startTask(item);
						}
					}
				}

			}
		}
	};

	// 按添加时间倒序排列
	class MyComparor implements Comparator<OffLineSetBean> {

		/**
		 * Sorts newest first: an earlier p1 returns 1 and a later one -1. Times are parsed with
		 * the yyyy-MM-dd HH:mm:ss pattern after slashes become dashes; a parse failure returns 0,
		 * and the stable sort keeps such a pair in its order.
		 */
		@Override
		public int compare(OffLineSetBean p1, OffLineSetBean p2)
		{
			int res = 0;
			try {
				Date lhd = sdf.parse(p1.getAddTime().replace("/", "-"));
				Date rhd = sdf.parse(p2.getAddTime().replace("/", "-"));
				if (lhd.compareTo(rhd) < 0)
					res = 1;
				else if (lhd.compareTo(rhd) > 0)
					res = -1;
			} catch (Exception expp) {

			}
			return res;
		}

	}

}
