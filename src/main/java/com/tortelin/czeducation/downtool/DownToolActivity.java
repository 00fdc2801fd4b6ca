/*
 * Hosts two list pages in a ViewPager, a downloaded list at index 0 and a downloading list at
 * index 1, with two tab labels, a delete/cancel toggle and a back button. onCreate injects the
 * views, registers with EventBus and three permission-guarded broadcast receivers, then builds
 * both pages and opens the pager on index 1. Taps, tab clicks and page swipes all update the
 * shared curIndex, which routes list clicks, refresh, load-more, EventBus selection events and the
 * delete toggle to the visible page. On the downloading page a row tap flips a download between
 * start and pause by broadcasting to LepengService. onDestroy undoes every registration.
 */
package com.tortelin.czeducation.downtool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.czeducation.Manifest;
import com.tortelin.czeducation.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DownToolActivity extends Activity
{
	/**
	 * Filled in by ViewUtils.inject in onCreate, so it and the other injected views are null until
	 * then.
	 */
	@ViewInject(R.id.viewPager1)
	ViewPager viewPager1;

	@ViewInject(R.id.del_rela)
	RelativeLayout del_rela;

	@ViewInject(R.id.del_text)
	TextView del_text;

	/**
	 * Index 0 holds downedPage and index 1 holds sharingPage; the adapter, the page listener and
	 * the click handlers all read pages by these positions.
	 */
	private ArrayList<BasePage> pages = new ArrayList<BasePage>();

	private NewsPagerAdapter adapter;

	@ViewInject(R.id.r_back_btn)
	RelativeLayout r_back_btn;

	@ViewInject(R.id.sharedvideo)
	TextView sharedvideo;

	@ViewInject(R.id.sharingvideo)
	TextView sharingvideo;

	private RefreshBroad refreshBroad;

	private NotifyStartBroad notifyStartBroad;

	private PauseChangeUIBroad pauseChangeBroad;

	private DownedPage downedPage;

	private SharingVideoPage sharingPage;

	private Context context;

	/**
	 * Index of the visible page (0 downloaded, 1 downloading); it is set both by onPageSelected
	 * and by the tab clicks, and drives every per-page dispatch below.
	 */
	private int curIndex;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		// The no-title feature has to be requested before setContentView, or the framework rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dowtool);
		
		context = this;
		// Injection must run before setBroad and initData, because initData touches viewPager1 and
		// the tab views.
		ViewUtils.inject(this);
		EventBus.getDefault().register(this);
		setBroad();
		initData();
		super.onCreate(savedInstanceState);
	}

	private void setBroad()
	{
		refreshBroad = new RefreshBroad();
		IntentFilter filter = new IntentFilter(
				"com.example.fullvideo.refreshdownload");
		// Passing DOWNLOAD_BROADCAST as the broadcast permission means only senders holding that
		// permission can reach these receivers; all three registrations use it.
		context.registerReceiver(refreshBroad, filter, Manifest.permission.DOWNLOAD_BROADCAST, null);
		notifyStartBroad = new NotifyStartBroad();
		IntentFilter filter1 = new IntentFilter("com.example.fullvideo.taskbroad");
		registerReceiver(notifyStartBroad, filter1, Manifest.permission.DOWNLOAD_BROADCAST, null);
		pauseChangeBroad = new PauseChangeUIBroad();
		IntentFilter filter2 = new IntentFilter(
				"com.example.fullvideo.pauserefresh");
		registerReceiver(pauseChangeBroad, filter2, Manifest.permission.DOWNLOAD_BROADCAST, null);

	}

	

	/**
	 * Builds both pages, wires them into the adapter and the page listener, then attaches one
	 * shared click handler to the two tabs, the back button and the delete toggle.
	 */
	private void initData()
	{
		pages.clear();
	
		downedPage = new DownedPage(context);
		sharingPage = new SharingVideoPage(context);
		pages.add(downedPage);
		pages.add(sharingPage);
		adapter = new NewsPagerAdapter(context, pages);
		viewPager1.setOffscreenPageLimit(0);
		viewPager1.removeAllViews();
		viewPager1.setAdapter(adapter);
		viewPager1.setOnPageChangeListener(mPageChangeListener);
		// Starting on index 1 makes the pager select the downloading page, which fires
		// onPageSelected and sets curIndex to 1 on open.
		viewPager1.setCurrentItem(1);

		
		ClickClass click = new ClickClass();

		sharedvideo.setOnClickListener(click);
		sharingvideo.setOnClickListener(click);
		r_back_btn.setOnClickListener(click);
		del_rela.setOnClickListener(click);
		

	}

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener()
	{
		@Override
		public void onPageScrollStateChanged(int state)
		{

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{

		}

		// Records the new index, closes any pending refresh or load-more spinner, restyles the two
		// tabs, loads the page's data on first visit and leaves both pages out of selection mode.
		@Override
		public void onPageSelected(int position)
		{
			curIndex = position;

			// This always uses page 1's list, whichever page was chosen.
			RefreshListView mListView = (RefreshListView) pages.get(1)
					.getContentView().findViewById(R.id.mListview);
			mListView.onRefreshComplete();
			mListView.onLoadMoreComplete();
			if (position == 1)
			{
				del_rela.setVisibility(View.VISIBLE);
				del_text.setText("删除");
				sharingvideo.setBackgroundResource(R.drawable.bg_room_tab_right_press);
				sharingvideo.setTextColor(context.getResources().getColor(R.color.white));
				sharedvideo.setBackgroundResource(R.drawable.bg_room_tab_left);
				sharedvideo.setTextColor(context.getResources().getColor(R.color.tab_black));
				
			}
			else if (position == 0)
			{
				del_rela.setVisibility(View.VISIBLE);
				del_text.setText("删除");
				sharingvideo.setBackgroundResource(R.drawable.bg_room_tab_right);
				sharingvideo.setTextColor(context.getResources().getColor(R.color.tab_black));
				sharedvideo.setBackgroundResource(R.drawable.bg_room_tab_left_press);
				sharedvideo.setTextColor(context.getResources().getColor(R.color.white));

			}

			// Lazy load: a page fetches its data only the first time it is shown, until
			// isLoadSuccess becomes true.
			BasePage page = pages.get(position);
			if (!page.isLoadSuccess)
				page.initData();
			// Both pages are reset so any delete selection started on the page being left is
			// cleared.
			sharingPage.reset();
			downedPage.reset();
		}
	};

	/**
	 * Replaces the item's in-memory status with the one stored for its id; if nothing is stored,
	 * the item keeps its own status.
	 */
	private void SyncStatusWithDb(OffLineSetBean item)
	{
		OffLineSetBean tempbean = CommonFun.getOffLineSetBean(item.getId());
		if (tempbean != null)
		{
			item.setStatus(tempbean.getStatus());
		}
		return;
	}

	/**
	 * Chooses start or pause from the stored status: "3" and "0" both mark the row "1", show the
	 * pause icon and broadcast "start"; any other status marks it "3", shows the start icon with
	 * the waiting text and broadcasts "pause".
	 */
	private void doStartOrPause(OffLineSetBean item)
	{

		View vClick;
		// Syncing first makes the decision use the persisted status rather than a possibly stale
		// list copy.
		SyncStatusWithDb(item);

		int curId = item.getId();

		if (item != null)
		{
			if (item.getStatus().equals("3"))
			{
				// 这是暂停状态，我需要启动下载
				ImageView dl_oper_img;
				TextView dl_percent;
				// The row is only repainted if it is currently on screen; the list status below is
				// updated either way.
				SharingVideoPage.ViewAndId vandid = sharingPage.findView(curId); 
				if (vandid != null)
				{
					vClick = vandid.view;
					vClick = vClick.findViewById(R.id.video_lin);
					
					if (vClick != null)
					{
						dl_oper_img = (ImageView) vClick
								.findViewById(R.id.dl_oper_img);
						dl_oper_img.setImageResource(R.drawable.pause_dl);
						dl_percent = (TextView) vClick
								.findViewById(R.id.dl_percent);
						dl_percent.setText(sharingPage.getItem(vandid.id).getPercent() + "%");
					
					}
				}
				sharingPage.setDataListStatus(curId, "1");

				// 检测服务是否已经开启，如果没有开启，先开启下服务，等半秒；

				boolean isserviceRunning = false;
				// The service is looked for by comparing every running service's class name with a
				// fixed string.
				ActivityManager manager = (ActivityManager) Mapplication.getContext().getSystemService("activity");
				List<ActivityManager.RunningServiceInfo> RunningServiceInfos = manager
						.getRunningServices(Integer.MAX_VALUE);
				for (ActivityManager.RunningServiceInfo runningserviceinfo : RunningServiceInfos)
				{
					if ("com.example.downtool.LepengService".equals(runningserviceinfo.service
							.getClassName()))
					{
						isserviceRunning = true;
						break;
					}
				}
				if (!isserviceRunning)
				{
					Intent i = new Intent(Mapplication.getContext(), LepengService.class);
					Mapplication.getContext().startService(i);
					try
					{
						Thread.sleep(500);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				Intent intent = new Intent();
				intent.setAction("com.example.fullvideo.downloadaction");
				intent.putExtra("action", "start");
				// The item extra is read again from storage by id rather than taken from the
				// clicked row.
				OffLineSetBean tempitem = CommonFun.getOffLineSetBean(curId);
				intent.putExtra("item", tempitem);
				// Setting the package keeps the broadcast inside this app.
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
				return;
			}
			else if (item.getStatus().equals("0"))
			{
				// Status "0" takes the same start path as "3".
				ImageView dl_oper_img;
				TextView dl_percent;
				SharingVideoPage.ViewAndId vandid = sharingPage.findView(curId);
				if (vandid != null)
				{
					vClick = vandid.view;
					vClick = vClick.findViewById(R.id.video_lin);
					
					if (vClick != null)
					{
						dl_oper_img = (ImageView) vClick
								.findViewById(R.id.dl_oper_img);
						dl_oper_img.setImageResource(R.drawable.pause_dl);
						System.out.println("messi call 1169");
						dl_percent = (TextView) vClick
								.findViewById(R.id.dl_percent);
						dl_percent.setText(sharingPage.getItem(vandid.id).getPercent() + "%");
					
					}
				}
				sharingPage.setDataListStatus(curId, "1");

				// 检测服务是否已经开启，如果没有开启，先开启下服务，等半秒；

				boolean isserviceRunning = false;
				ActivityManager manager = (ActivityManager) Mapplication.getContext().getSystemService("activity");
				List<ActivityManager.RunningServiceInfo> RunningServiceInfos = manager
						.getRunningServices(Integer.MAX_VALUE);
				for (ActivityManager.RunningServiceInfo runningserviceinfo : RunningServiceInfos)
				{
					if ("com.example.downtool.LepengService".equals(runningserviceinfo.service
							.getClassName()))
					{
						isserviceRunning = true;
						break;
					}
				}
				if (!isserviceRunning)
				{
					Intent i = new Intent(Mapplication.getContext(), LepengService.class);
					Mapplication.getContext().startService(i);
					try
					{
						Thread.sleep(500);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				Intent intent = new Intent();
				intent.setAction("com.example.fullvideo.downloadaction");
				intent.putExtra("action", "start");
				OffLineSetBean tempitem = CommonFun.getOffLineSetBean(curId);
				intent.putExtra("item", tempitem);
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
				return;
			}
			// 判断下载服务是否有没运行的话，得启动下好
			boolean isserviceRunning = false;
			// Any status other than "3" or "0" reaches here and is treated as a running download
			// to pause.
			ActivityManager manager = (ActivityManager) Mapplication.getContext().getSystemService("activity");
			List<ActivityManager.RunningServiceInfo> RunningServiceInfos = manager
					.getRunningServices(Integer.MAX_VALUE);
			for (ActivityManager.RunningServiceInfo runningserviceinfo : RunningServiceInfos)
			{
				if ("com.example.downtool.LepengService".equals(runningserviceinfo.service
						.getClassName()))
				{
					isserviceRunning = true;
					break;
				}
			}

			ImageView dl_oper_img;
			TextView dl_percent;
			
			SharingVideoPage.ViewAndId vandid = sharingPage.findView(curId);
			if (vandid != null)
			{
				vClick = vandid.view;
				vClick = vClick.findViewById(R.id.video_lin);
				
				if (vClick != null)
				{
					dl_oper_img = (ImageView) vClick
							.findViewById(R.id.dl_oper_img);
					dl_oper_img.setImageResource(R.drawable.start_dl);
					dl_percent = (TextView) vClick.findViewById(R.id.dl_percent);
					dl_percent.setText(R.string.waittodl);
				
				}
			}

			// Marked "3" so that the next tap on this row takes the start branch.
			sharingPage.setDataListStatus(curId, "3");

			// The service is started, and the wait done, before the broadcast, as in the start
			// branches.
			if (!isserviceRunning)
			{
				Intent i = new Intent(Mapplication.getContext(), LepengService.class);
				Mapplication.getContext().startService(i);
				try
				{
					Thread.sleep(500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

			Intent intent = new Intent();
			intent.setAction("com.example.fullvideo.downloadaction");
			intent.putExtra("action", "pause");
			intent.putExtra("item", CommonFun.getOffLineSetBean(curId));
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
		
	}

	/**
	 * EventBus calls this on the main thread for each posted String; the two selection events go
	 * to the visible page, and "afterconfirmdel" puts the toggle back to its delete label.
	 */
	public void onEventMainThread(String s)
	{
		if (s.equals("checkone"))
		{
			if (curIndex == 0)
			{
				downedPage.checkOne();
			}
			else if (curIndex == 1)
			{
				Log.e("tag","11");
				sharingPage.checkOne();
			}
		}
		else if (s.equals("uncheckone"))
		{
			if (curIndex == 0)
			{
				downedPage.unCheckOne();
			}
			else if (curIndex == 1)
			{
				sharingPage.unCheckOne();

			}
		}
		else if (s.equals("afterconfirmdel"))
		{
			del_text.setText("删除");
		}

	}

	/**
	 * Pull-to-refresh for page 0 only: it resets paging to the first page and marks the fetch as a
	 * refresh before calling getData.
	 */
	class RefreshClass implements RefreshListView.OnRefreshListener
	{

		@Override
		public void onRefresh()
		{
			if (curIndex == 0)
			{
				downedPage.isRefresh = true;
				downedPage.pageIndex = 1;
				downedPage.lastPage = 1;
				downedPage.getData();
			}

			
		}
	}

	/**
	 * Load-more for page 0; page 1's list has load-more switched off in instantiateItem.
	 */
	class LoadMore implements RefreshListView.OnLoadMoreListener
	{
		@Override
		public void onLoadMore()
		{
			if(curIndex == 0)
			{
				// When lastPage is greater than pageIndex, the spinner is closed at once and the
				// no-more-data state is shown 500 ms later on mHandler; otherwise the next page is
				// fetched as an append.
				if (downedPage.lastPage > downedPage.pageIndex)
				{
					downedPage.onLoadMoreComplete();
					mHandler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							downedPage.setNoMoreData();
						}
					}, 500);
				}
				else
				{
					downedPage.isRefresh = false;
					downedPage.getData();
				}
			}
			
		}
	}

	

	/**
	 * Unregisters from EventBus and each receiver, nulling the fields so a receiver is never
	 * unregistered twice.
	 */
	@Override
	public void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		if(refreshBroad != null){
			unregisterReceiver(refreshBroad);
			refreshBroad = null;
		}
		if(notifyStartBroad != null)
		{
			unregisterReceiver(notifyStartBroad);
			notifyStartBroad = null;
		}
		if (pauseChangeBroad != null)
		{
			unregisterReceiver(pauseChangeBroad);
			pauseChangeBroad = null;

		}
		super.onDestroy();
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Any refresh broadcast reloads page 0 from its first page, the same way a pull-to-refresh
	 * does.
	 */
	class RefreshBroad extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			downedPage.isRefresh = true;
			downedPage.pageIndex = 1;
			downedPage.lastPage = 1;
			downedPage.getData();
		}
		
	}

	/**
	 * Created with the activity on the main thread, so posted runnables such as the load-more
	 * delay run on the UI thread.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Each page's content view is itself the pager item, so views are added and removed directly
	 * and matched by identity.
	 */
	class NewsPagerAdapter extends PagerAdapter
	{
		private Context context;
		private ArrayList<BasePage> pages;

		public NewsPagerAdapter(Context context, ArrayList<BasePage> pages)
		{
			this.pages = pages;
			this.context = context;
		}

		@Override
		public void notifyDataSetChanged()
		{

			super.notifyDataSetChanged();
		}

		/**
		 * Returning POSITION_NONE makes the pager drop and recreate every item on
		 * notifyDataSetChanged.
		 */
		@Override
		public int getItemPosition(Object object)
		{
			return POSITION_NONE;
		}

		/**
		 * The size check skips removal when the position no longer exists in pages.
		 */
		@Override
		public void destroyItem(View container, int position, Object obj)
		{
			if (position < pages.size())
				((ViewPager) container).removeView(pages.get(position)
						.getContentView());

		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return pages.get(position).getTitle();
		}

		/**
		 * Page 0 gets refresh, load-more and item-click listeners; page 1 has refresh and
		 * load-more turned off and gets only item clicks.
		 */
		@Override
		public Object instantiateItem(View container, int position)
		{
			View view = pages.get(position).getContentView();
			if (position == 0)
			{
				RefreshListView mListView = (RefreshListView) view.findViewById(R.id.mListview);
				LoadMore load = new LoadMore();
				RefreshClass refresh = new RefreshClass();
				mListView.setOnLoadListener(load);
				mListView.setOnRefreshListener(refresh);
				ItemClick itemClick = new ItemClick();
				mListView.setOnItemClickListener(itemClick);

				((ViewPager) container).addView(view, 0);
			}
			else
			{
				RefreshListView mListView = (RefreshListView) view.findViewById(R.id.mListview);
				mListView.setCanLoadMore(false);
				mListView.setCanRefresh(false);
				ItemClick itemClick = new ItemClick();
				mListView.setOnItemClickListener(itemClick);
				((ViewPager) container).addView(view, 0);
			}
			return view;
		}

		@Override
		public int getCount()
		{
			return pages.size();
		}

		/**
		 * instantiateItem returns the content view, so the key and the view are the same object.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return object == view;
		}
	}

	/**
	 * In selection mode a tap toggles a row's checkbox; on page 1, when the checkbox is hidden,
	 * the tap starts or pauses the download instead.
	 */
	class ItemClick implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			if (curIndex == 1)
			{
				View listItem = view.findViewById(R.id.video_lin);
				if (listItem != null)
				{
					CheckBox cb = (CheckBox) listItem.findViewById(R.id.cb);
					OffLineSetBean item = (OffLineSetBean) parent
							.getItemAtPosition(position);
					if (cb.getVisibility() == View.GONE)
					{
						doStartOrPause(item);
					}
					else
					{
						// doToggle receives the checkbox state from before the toggle, e.g. an
						// unchecked box passes false and then becomes checked.
						sharingPage.doToggle(item.getId(), cb.isChecked());
						cb.toggle();
					}
				}
			}
			else if (curIndex == 0)
			{
				View listItem = view.findViewById(R.id.video_lin);
				if (listItem != null)
				{
					CheckBox cb = (CheckBox) listItem.findViewById(R.id.cb);
					OffLineSetBean item = (OffLineSetBean) parent
							.getItemAtPosition(position);
					// On page 0 a tap outside selection mode does nothing.
					if (cb.getVisibility() != View.GONE)
					{
						downedPage.doToggle(item.getId(), cb.isChecked());
						cb.toggle();
					}
				}
			}
		}
	}

	/**
	 * Dispatches by view id; a tab that is already current does nothing.
	 */
	class ClickClass implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				
				
			// curIndex is set before setCurrentItem, and changing the item also fires
			// onPageSelected, which repeats the restyling.
			case R.id.sharedvideo:
				if (curIndex != 0)
				{
					curIndex = 0;
					viewPager1.setCurrentItem(0);
					View view = pages.get(1).getContentView();
					del_text.setText("删除");
					
					RefreshListView mListView = (RefreshListView) view.findViewById(R.id.mListview);
					mListView.onRefreshComplete();
					mListView.onLoadMoreComplete();
					sharingvideo.setBackgroundResource(R.drawable.bg_room_tab_right);
					sharingvideo.setTextColor(context.getResources().getColor(R.color.tab_black));
					sharedvideo.setBackgroundResource(R.drawable.bg_room_tab_left_press);
					sharedvideo.setTextColor(context.getResources().getColor(R.color.white));
					sharingPage.reset();
				}
				break;
			case R.id.sharingvideo:
				if (curIndex != 1)
				{
					curIndex = 1;
					viewPager1.setCurrentItem(1);
					View view = pages.get(1).getContentView();
					del_text.setText("删除");
					
					RefreshListView mListView = (RefreshListView) view.findViewById(R.id.mListview);
					mListView.onRefreshComplete();
					mListView.onLoadMoreComplete();
					sharingvideo.setBackgroundResource(R.drawable.bg_room_tab_right_press);
					sharingvideo.setTextColor(context.getResources().getColor(R.color.white));
					sharedvideo.setBackgroundResource(R.drawable.bg_room_tab_left);
					sharedvideo.setTextColor(context.getResources().getColor(R.color.tab_black));
					downedPage.reset();
				}
				break;
			// The toggle label carries the mode: in the delete label, pressing calls doDel and
			// shows the cancel label; in the cancel label, pressing resets the page and restores
			// the delete label.
			case R.id.del_rela:
				if (curIndex == 1)
				{
					if (del_text.getText().toString().equals("删除"))
					{
						sharingPage.doDel();
						del_text.setText("取消");

					}
					else if (del_text.getText().toString().equals("取消"))
					{
						sharingPage.reset();
						del_text.setText("删除");
					}

				}
				else if (curIndex == 0)
				{
					if (del_text.getText().toString().equals("删除"))
					{
						Log.e("tag","删除");
						downedPage.doDel();
						del_text.setText("取消");

					}
					else if (del_text.getText().toString().equals("取消"))
					{
						downedPage.reset();
						del_text.setText("删除");
					}
				}

				break;
			case R.id.r_back_btn:
				DownToolActivity.this.finish();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * On a "new" status for an id, the matching task in Mapplication.downLoadList, keyed by the id
	 * as a string (id 7 becomes "7"), gets sharingPage's listener.
	 */
	class NotifyStartBroad extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			int id = intent.getExtras().getInt("id");
			CommonFun.getOffLineSetBean(id);
			String status = intent.getExtras().getString("status");
			if (status.equals("new"))
			{
				// 有新的下载任务时，给对应的下载任务挂上监听
				if (Mapplication.downLoadList.containsKey("" + id))
				{
					FullVideoDownTask task = Mapplication.downLoadList.get("" + id);
					sharingPage.setTaskListener(task);
				}
			}
		}
	}

	/**
	 * Shows the paused state for one id: it repaints the row when it is on screen, sets the list
	 * item to "3", then writes "3" to the stored record.
	 */
	class PauseChangeUIBroad extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			int id = intent.getExtras().getInt("id");
			SharingVideoPage.ViewAndId vandid = sharingPage.findView(id);
			View v;
			if (vandid != null)
			{
				// Both the row repaint and the list status change are skipped when the row is not
				// currently shown.
				v = vandid.view.findViewById(R.id.video_lin);
				if (v != null)
				{
					ImageView img = (ImageView) v
							.findViewById(R.id.dl_oper_img);
					img.setImageResource(R.drawable.start_dl);
					TextView percentTv = (TextView) v
							.findViewById(R.id.dl_percent);
					percentTv.setText(R.string.waittodl);
					sharingPage.getItem(vandid.id).setStatus("3");
				}
			}

			// The stored record is updated even when the row is not visible, so the next sync in
			// doStartOrPause reads "3".
			OffLineSetBean tempbean = CommonFun.getOffLineSetBean(id);
			if (tempbean != null)
			{
				tempbean.setStatus("3");
				Mapplication.WriteDb(tempbean, 1, "status");
			}

		}
	}
}
