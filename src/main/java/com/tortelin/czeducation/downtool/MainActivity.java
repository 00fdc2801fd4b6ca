/*
 * Screen that queues a new download: a click saves a bean with the typed URL, the current time and
 * status "0", makes sure LepengService is running, sends it the "add" action and opens
 * DownToolActivity. The service is also started when the screen is created.
 */
package com.tortelin.czeducation.downtool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tortelin.czeducation.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainActivity extends Activity
{
	@ViewInject(R.id.edCon)
	EditText edCon;
	@ViewInject(R.id.go)
	Button go;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.main);
		// Runs after setContentView so the injected edCon and go fields find their views.
		ViewUtils.inject(this); // 注入view和事件
		// Same pattern the service's comparator uses to parse add times.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		startService();
		go.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OffLineSetBean item = new OffLineSetBean();
				item.setAddTime(sdf.format(new Date()));
				item.setDlUrl(edCon.getText().toString());
				item.setStatus("0");
				try
				{
					// If saving fails the click stops here with a toast and no broadcast.
					Mapplication.getDbUtils().saveBindingId(item);
				} catch (Exception expp)
				{
					Toast.makeText(MainActivity.this, "添加下载失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent filterIntent = new Intent();
				filterIntent.setAction("com.example.fullvideo.downloadaction");
				filterIntent.putExtra("action", "add");

				ActivityManager mActivityManager = (ActivityManager) Mapplication.getContext().getSystemService(
						Context.ACTIVITY_SERVICE);
				boolean isServiceRunning = false;
				// Scans running services for LepengService by class name; if it is absent it is
				// started and the thread waits 500 ms before the broadcast goes out.
				List<ActivityManager.RunningServiceInfo> list = mActivityManager.getRunningServices(Integer.MAX_VALUE);
				for (ActivityManager.RunningServiceInfo info : list)
				{
					if ("com.tortelin.czeducation.downtool.LepengService".equals(info.service.getClassName()))
					{
						isServiceRunning = true;
						break;
					}
				}
				if (!isServiceRunning)
				{
					Intent downLoadService = new Intent(Mapplication.getContext(), LepengService.class);
					Mapplication.getContext().startService(downLoadService);
					try
					{
						Thread.sleep(500);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				sendBroadcast(filterIntent);
				Intent toFavourite = new Intent(MainActivity.this, DownToolActivity.class);
				startActivity(toFavourite);
			}
		});
		super.onCreate(savedInstanceState);
	}

	/**
	 * Starts LepengService only when the running-service scan does not find its class name.
	 */
	private void startService()
	{
		ActivityManager mActivityManager = (ActivityManager) Mapplication.getContext().getSystemService(
				Context.ACTIVITY_SERVICE);
		boolean isServiceRunning = false;
		// Integer.MAX_VALUE asks for the full list rather than a capped one.
		List<ActivityManager.RunningServiceInfo> list = mActivityManager.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo info : list)
		{
			if ("com.tortelin.czeducation.downtool.LepengService".equals(info.service.getClassName()))
			{
				isServiceRunning = true;
				break;
			}
		}
		if (!isServiceRunning)
		{
			Intent downLoadService = new Intent(Mapplication.getContext(), LepengService.class);
			Mapplication.getContext().startService(downLoadService);
		}
	}
}
