/*
 * Lists offline video downloads that are running, paused or waiting, keeps each row's progress in
 * step with running download tasks, and runs a multi-select delete flow. initView creates the
 * backing list; initData then fills it from three status queries, sorts it newest first, binds a
 * CachingVideoAdapter and attaches an ExecutingListener to each live task in
 * Mapplication.downLoadList. Task callbacks find the on-screen row through findView and write
 * progress to both that row and the matching OffLineSetBean. Check state is kept in the adapter's
 * isCheckMap, keyed by item id. doDel opens the bottom bar, select-all flips selectType between 0
 * and 1, and confirm-delete broadcasts the checked ids joined with underscores.
 */
package com.tortelin.czeducation.downtool;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SharingVideoPage extends BasePage{

	@ViewInject(R.id.bottom_lin)
	private LinearLayout bottom_lin;
	
	@ViewInject(R.id.mListview)
	private RefreshListView mListView;
	public BaseAdapter mAdapter;
	private View v;
	/**
	 * Number of true entries in isCheckMap; shown in the confirm text as a bracketed count such as
	 * "(3)".
	 */
	private int checkCount = 0;
	
	/**
	 * 0 means the next select-all tap checks every row; 1 means it unchecks them all and switches
	 * back to 0.
	 */
	private int selectType = 0;
	
	@ViewInject(R.id.select_all_lin)
	private LinearLayout select_all_lin;
	
	@ViewInject(R.id.confirm_del_lin)
	private LinearLayout confirm_del_lin;
	
	@ViewInject(R.id.att_text)
	private TextView att_text;
	
	@ViewInject(R.id.sms_text)
	private TextView sms_text;
	
	/**
	 * initData only appends to this list, so it relies on initView having created it first.
	 */
	private List<OffLineSetBean> dataList;
	public SharingVideoPage(Context context) {
		super(context);
	}

	/**
	 * Built in setContentViewResId and read by MyComparor, so sorting needs that method to have
	 * run.
	 */
	private SimpleDateFormat sdf;
	@Override
	protected int setContentViewResId() {
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		v = View.inflate(context, R.layout.page, null);
		return R.layout.page;
	}

	@Override
	public void initData() {
		Click click = new Click();
		select_all_lin.setOnClickListener(click);
		confirm_del_lin.setOnClickListener(click);
		Mapplication.getDbUtils();
		try {
			// Lists for status codes "1", "3" and "0" are appended in that order and then sorted
			// by add time. Collections.sort is stable, so items whose times compare equal keep
			// this running, paused, waiting order.
			List<OffLineSetBean> dIngList = CommonFun.getOffLineSetBean("1");
			List<OffLineSetBean> dPauseList = CommonFun.getOffLineSetBean("3");
			List<OffLineSetBean> dWaitList = CommonFun.getOffLineSetBean("0");
			if(dIngList!=null)
			{
				int temp = dIngList.size();
				for(int i=0;i<temp;i++)
				{
					dataList.add(dIngList.get(i));
				}
			}
			if(dPauseList!=null)
			{
				int temp = dPauseList.size();
				for(int i=0;i<temp;i++)
				{
					dataList.add(dPauseList.get(i));
				}
			}
			if(dWaitList!=null)
			{
				int temp = dWaitList.size();
				for(int i=0;i<temp;i++)
				{
					dataList.add(dWaitList.get(i));
				}
			}
			MyComparor compar = new MyComparor();
			Collections.sort(dataList,compar);
			mAdapter = new CachingVideoAdapter(dataList, context);
			mListView.setAdapter(mAdapter);
			// Only status "1" items are matched against downLoadList. Each one with a live task
			// gets the pause icon and its stored percent, is marked "1", and gets a listener so
			// task callbacks update this page.
			int count = 0;
			if(dIngList!=null)
			{
				count = dIngList.size();
			}
			for(int i=0;i<count;i++)
			{
				OffLineSetBean item = dIngList.get(i);
				if(Mapplication.downLoadList.containsKey(""+item.getId()))
				{
					ViewAndId vanCur = findView(item.getId());
					if(vanCur!=null)
					{
						View vClick = vanCur.view;
						vClick = vClick.findViewById(R.id.video_lin);
						if(vClick!=null)
						{
							ImageView dl_oper_img = (ImageView) vClick.findViewById(R.id.dl_oper_img);
							dl_oper_img.setImageResource(R.drawable.pause_dl);
							TextView dl_percent = (TextView) vClick.findViewById(R.id.dl_percent);
							// vanCur.id is the row's index in dataList, not the bean id.
							dl_percent.setText(dataList.get(vanCur.id).getPercent() + "%");
						}
					}
					setDataListStatus(item.getId(),"1");
					FullVideoDownTask task = Mapplication.downLoadList.get(""+item.getId());
					ExecutingListener callback = new ExecutingListener();
					task.setOnTaskExecuteListener(callback);
				}
			}
			// Set only when no step above threw; an exception is swallowed and leaves dataList
			// holding whatever was appended before it.
			isLoadSuccess = true;
		} catch (Exception e) {}
	}

	/**
	 * Attaches this page's progress and completion handling to a task that is started after
	 * initData has run.
	 */
	public void setTaskListener(FullVideoDownTask task)
	{
		ExecutingListener callback = new ExecutingListener();
		task.setOnTaskExecuteListener(callback);
	}
	public OffLineSetBean getItem(int position)
	{
		return dataList.get(position);
	}
	/**
	 * Receives task callbacks and mirrors them into the matching row view and the OffLineSetBean
	 * behind it.
	 */
	class ExecutingListener implements FullVideoDownTask.TaskExecuteListener
	{

		/**
		 * Locale.US keeps the decimal separator a dot, so Double.parseDouble can read the
		 * formatted text back.
		 */
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));  
		@Override
		public void onTaskExecuted(String result, int id) {
			// Results "403" and "204" leave both the task map entry and the row in place. Any
			// other result removes the task from downLoadList and its row from dataList.
			if(result.equals("403")||result.equals("204")){
				return;
			}
			Mapplication.downLoadList.remove(""+id);
			int m = dataList.size();
			// Returns on the first matching id, so at most one row is removed per callback.
			for(int i=0;i<m;i++)
			{
				OffLineSetBean item = dataList.get(i);
				if(item.getId()==id)
				{
					dataList.remove(i);
					if(mAdapter!=null)
					{
						mAdapter.notifyDataSetChanged();
					}
					return;
				}
			}

		}

		@Override
		public void onTaskCanceled(int id) {
			// Shows the start icon and the waiting text, and marks the bean "3". The status
			// changes only when the row view is found.
			ViewAndId vandid = findView(id);
			if(vandid!=null)
			{
				View v = vandid.view.findViewById(R.id.video_lin);
				if(v!=null)
				{
					ImageView dl_oper_img = (ImageView) v.findViewById(R.id.dl_oper_img);
					dl_oper_img.setImageResource(R.drawable.start_dl);
					TextView dl_percent = (TextView) v.findViewById(R.id.dl_percent);
					dl_percent.setText(R.string.waittodl);
					dataList.get(vandid.id).setStatus("3");
				}
			}

		}

		@Override
		public void onTaskExecuting(long range, long fileSize, int progress,
				int id) {
			ViewAndId vandid = findView(id);
			if(vandid!=null)
			{
				View v = vandid.view.findViewById(R.id.video_lin);
				if(v!=null)
				{
					TextView dled_length = (TextView) v.findViewById(R.id.dled_length);
					// Example: range 5767168 bytes divided by 1048576 gives 5.5, which formats as
					// "5.50" and parses back to 5.5, so the text is "5.5M".
					dled_length.setText(Double.parseDouble(df.format(((double)range)/(1024*1024)))+"M");
					TextView dl_length = (TextView) v.findViewById(R.id.dl_length);
					dl_length.setText(Double.parseDouble(df.format(((double)fileSize)/(1024*1024)))+"M");
					ImageView dl_oper_img = (ImageView) v.findViewById(R.id.dl_oper_img);
					dl_oper_img.setImageResource(R.drawable.pause_dl);
					TextView dl_percent = (TextView) v.findViewById(R.id.dl_percent);
					dl_percent.setText(progress + "%");
					ProgressBar pbar = (ProgressBar) v.findViewById(R.id.dl_pbar);
					pbar.setProgress(progress);
					// The bean is updated as well, so a row rebound later by the adapter shows the
					// latest size, range and percent.
					dataList.get(vandid.id).setFileSize(fileSize);
					dataList.get(vandid.id).setRange(range);
					dataList.get(vandid.id).setPercent(progress);
				}
			}
		}

	}
	/**
	 * Changes only the first bean whose id matches; an id that is not in the list leaves
	 * everything unchanged.
	 */
	public void setDataListStatus(int id,String status)
	{
		for(OffLineSetBean item:dataList)
		{
			if(item.getId()==id)
			{
				item.setStatus(status);
				break;
			}
		}
	}
	/**
	 * Returns the row view and its dataList index for a bean id, or null for an empty list, an
	 * unknown id or no adapter. The current child is passed to getView as the reused view so a
	 * visible row is rebound. Example: index 7 with first visible position 3 asks for child 5. For
	 * an off-screen row getChildAt returns null, and what getView gives back then depends on the
	 * adapter.
	 */
	public ViewAndId findView(int id)
	{
		if(dataList!=null&&dataList.size()>0)
		{
			boolean bFind = false;
			int i=0;
			for(;i<dataList.size();i++)
			{
				if(dataList.get(i).getId()==id)
				{
					bFind = true;
					break;
				}
			}
			if(bFind)
			{
				CachingVideoAdapter listAdapter = (CachingVideoAdapter)mAdapter;
				if(listAdapter==null) return null; 
				listAdapter.getCount(); 
				int visiblePosition = mListView.getFirstVisiblePosition();
				// list rows are offset by one for the header view
				View view = mListView.getChildAt(i+1 - visiblePosition);
				View listItem =  listAdapter.getView(i, view, mListView);
				return new ViewAndId(listItem,i);
			}else
			{
				return null;
			}
		}else
		{
			return null;
		}
	}
	/**
	 * Pairs a row view with its position in dataList. The id field holds that index, not the bean
	 * id.
	 */
	public class ViewAndId
	{
		public View view;
		public int id;
		public ViewAndId(View view,int id)
		{
			this.view = view;
			this.id = id;
		}
	}
	/**
	 * Orders beans by add time. Slashes are replaced first so slash-separated times parse with the
	 * dash pattern.
	 */
	class  MyComparor implements Comparator<OffLineSetBean> {

		@Override
		public int compare(OffLineSetBean lhs, OffLineSetBean rhs) {
			int i = 0;
			Date lhd = null;
			Date rhd = null;
			try
			{
				lhd = sdf.parse(lhs.getAddTime().replace("/", "-"));
				rhd = sdf.parse(rhs.getAddTime().replace("/", "-"));
				// Sorts newest first: an earlier lhs returns 1. Equal times return 0, and
				// any parse failure returns 0.
				i = rhd.compareTo(lhd);
			}catch(Exception e)
			{
				
			}
			return i;
		}
		
	}
	/**
	 * Creates dataList and turns off pull-to-refresh and load-more. The same click listeners are
	 * set again in initData.
	 */
	@Override
	protected void initView() {
		dataList = new ArrayList<OffLineSetBean>();
		mListView.setCanRefresh(false);
		mListView.setCanLoadMore(false);
		Click click = new Click();
		select_all_lin.setOnClickListener(click);
		confirm_del_lin.setOnClickListener(click);
	}
	@Override
	public String getTitle() {
		return "\u00bb\u00ba\u00b4\u00e6\u00d6\u00d0";
	}
	@Override
	public void onresume() {
		
	}
	/**
	 * Leaves edit mode. It resets the select-all label and selectType, collapses the bottom bar to
	 * 0 dp, drops each item's isCheckMap entry and zeroes the count.
	 */
	public void reset()
	{
		att_text.setText(R.string.selectallvideo);
		selectType = 0;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottom_lin.getLayoutParams();
		params.height = CommonFun.dip2px(context, 0);
		bottom_lin.setLayoutParams(params);
		CachingVideoAdapter listAdapter = (CachingVideoAdapter)mAdapter;
		if(listAdapter==null||dataList==null||dataList.size()==0) 
		{
			return;
		}
		// Adapter count is used as the bound for indexing dataList, so the two must have the same
		// size.
		int m = listAdapter.getCount(); 
		for(int i=0;i<m;i++)
		{
			OffLineSetBean item = dataList.get(i);
			((CachingVideoAdapter)mAdapter).isCheckMap.remove(Integer.valueOf(item.getId()));
		}
		if(mAdapter!=null)
		{
			mAdapter.notifyDataSetChanged();
		}
		checkCount = 0;
		
		selectType = 0;
		sms_text.setText(context.getString(R.string.confirmdel));
	}
	/**
	 * Recounts from isCheckMap rather than incrementing, so the shown number matches the map even
	 * if the event arrives twice.
	 */
	public void checkOne()
	{
		checkCount = getCheckCount();
		sms_text.setText(context.getString(R.string.confirmdel) + "(" +checkCount+")");
	}
	public void unCheckOne()
	{
		checkCount = getCheckCount();
		if(checkCount!=0)
		{
			sms_text.setText(context.getString(R.string.confirmdel) + "(" +checkCount+")");
		}else
		{
			sms_text.setText(context.getString(R.string.confirmdel));
		}
	}
	/**
	 * Enters edit mode. It opens the bottom bar to 40 dp and stores false for every item, so each
	 * row starts out registered as unchecked.
	 */
	public void doDel()
	{
		CachingVideoAdapter listAdapter = (CachingVideoAdapter)mAdapter;
		if(listAdapter==null||dataList.size()==0) return;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottom_lin.getLayoutParams();
		params.height = CommonFun.dip2px(context, 40);
		bottom_lin.setLayoutParams(params);
		int m = listAdapter.getCount(); 
		for(int i=0;i<m;i++)
		{
			OffLineSetBean item = dataList.get(i);
			((CachingVideoAdapter)mAdapter).isCheckMap.put(item.getId(), false);
		}
		if(mAdapter!=null)
		{
			mAdapter.notifyDataSetChanged();
		}
		checkCount = getCheckCount();
		if(checkCount!=0)
		{
			sms_text.setText(context.getString(R.string.confirmdel) + "(" +checkCount+")");
		}else
		{
			sms_text.setText(context.getString(R.string.confirmdel));
		}
	}
	/**
	 * Counts the true values in isCheckMap; needs mAdapter to be a non-null CachingVideoAdapter.
	 */
	private int getCheckCount()
	{
		int sum = 0;
		Iterator<Boolean> it = ((CachingVideoAdapter)mAdapter).isCheckMap.values().iterator();
		while(it.hasNext())
		{
			if(it.next())
			{
				sum++;
			}
		}
		return sum;
	}
	/**
	 * action is the row's current checked state, and the stored value is its inverse: true stores
	 * false, false stores true.
	 */
	public void doToggle(int id,boolean action)
	{
		if(action)
		{
			((CachingVideoAdapter)mAdapter).isCheckMap.put(id, false);
		}else
		{
			Log.e("tag", "shareing1111");
			((CachingVideoAdapter)mAdapter).isCheckMap.put(id, true);
		}
	}
	/**
	 * Posts "checkone" or "uncheckone" on the default EventBus instead of changing the count
	 * directly.
	 */
	class CheckChange implements CompoundButton.OnCheckedChangeListener
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if(isChecked)
			{
				EventBus.getDefault().post("checkone");
			}else
			{
				EventBus.getDefault().post("uncheckone");
			}

		}
		
	}
	
	
	/**
	 * Handles the two bottom-bar buttons: confirm-delete and select-all.
	 */
	class Click implements View.OnClickListener
	{

		@Override
		public void onClick(View v) {
			int i = v.getId();
			if(i==R.id.confirm_del_lin)
			{
				select_all_lin.setBackgroundColor(context.getResources().getColor(R.color.blue));
				confirm_del_lin.setBackgroundColor(context.getResources().getColor(R.color.white));
				att_text.setTextColor(context.getResources().getColor(R.color.white));
				sms_text.setTextColor(context.getResources().getColor(R.color.black));
				// With an empty list this only posts "afterconfirmdel" and collapses the bar. With
				// no boxes checked, only the colours change.
				checkCount = getCheckCount();
				if(dataList ==null||dataList.size()==0){
					EventBus.getDefault().post("afterconfirmdel");
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottom_lin.getLayoutParams();
					params.height = CommonFun.dip2px(context, 0);
					bottom_lin.setLayoutParams(params);
					return;
				}
				if(checkCount!=0)
				{
					EventBus.getDefault().post("afterconfirmdel");
					checkCount = 0;
					CachingVideoAdapter listAdapter = (CachingVideoAdapter)mAdapter;
					if(listAdapter!=null)
					{
						int m = listAdapter.getCount(); 
						String delId = "";
						Collection<OffLineSetBean> collect = new ArrayList<OffLineSetBean>();
						// Reads each box's state from the view getView returns, removes every
						// item's isCheckMap entry, and gathers the checked beans. Example: checked
						// ids 4 and 9 give delId "4_9_".
						for(int pos=0;pos<m;pos++)
						{
							int visiblePosition = mListView.getFirstVisiblePosition();
							View view = mListView.getChildAt(pos + 1 - visiblePosition);
							View listItem =  listAdapter.getView(pos, view, mListView);
							listItem = listItem.findViewById(R.id.video_lin);

							CheckBox cb = (CheckBox) listItem.findViewById(R.id.cb);
							((CachingVideoAdapter)mAdapter).isCheckMap.remove(Integer.valueOf(dataList.get(pos).getId()));
							if(cb.isChecked())
							{
								delId += dataList.get(pos).getId()+ "_";
								collect.add(dataList.get(pos));
							}
							ImageView dl_oper_img =(ImageView) listItem.findViewById(R.id.dl_oper_img);
							dl_oper_img.setVisibility(View.VISIBLE);
							cb.setVisibility(View.GONE);
						}
						// Removal happens after the loop, so the indices used inside it stay
						// valid.
						dataList.removeAll(collect);
						if(mAdapter!=null)
						{
							mAdapter.notifyDataSetChanged();
						}
						// Looks through running services for the given class name. If none
						// matches, it starts LepengService and then blocks the calling thread for
						// 500 ms before sending the broadcast.
						boolean isServiceRunning = false;  
						ActivityManager manager =(ActivityManager)Mapplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);  
						List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(Integer.MAX_VALUE); 
						for (ActivityManager.RunningServiceInfo service : list) { 
							if ("com.example.downtool.LepengService".equals(service.service.getClassName())) {  
								isServiceRunning = true;  
								break;  
							}  
						}  
						if(!isServiceRunning)
						{
							Intent serviceIntent = new Intent(Mapplication.getContext(),LepengService.class);
							Mapplication.getContext().startService(serviceIntent);
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						// Sends the delete request as a broadcast, with action extra "del" and the
						// underscore-joined ids, then resets the label and collapses the bar.
						Intent intent = new Intent();
						intent.setAction("com.example.fullvideo.downloadaction");
						intent.putExtra("action", "del");
						intent.putExtra("delId", delId);
						context.sendBroadcast(intent);
						sms_text.setText(R.string.confirmdel);
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottom_lin.getLayoutParams();
						params.height = CommonFun.dip2px(context, 0);
						bottom_lin.setLayoutParams(params);
					}
				}
			}else if(i==R.id.select_all_lin)
			{
				// Each box's listener is removed before setChecked and a new CheckChange is
				// attached afterwards, so these programmatic changes post no check events.
				att_text.setTextColor(context.getResources().getColor(R.color.myfocus_focus));
				sms_text.setTextColor(context.getResources().getColor(R.color.notchoosecolor));
				if(dataList!=null&&dataList.size()!=0)
				{
					CachingVideoAdapter listAdapter = (CachingVideoAdapter)mAdapter;
					if(listAdapter!=null)
					{
						int m = listAdapter.getCount(); 
						for(int pos=0;pos<m;pos++)
						{
							int visiblePosition = mListView.getFirstVisiblePosition();
							View view = mListView.getChildAt(pos + 1 - visiblePosition);
							View listItem =  listAdapter.getView(pos, view, mListView);
							listItem = listItem.findViewById(R.id.video_lin);
							CheckBox cb = (CheckBox) listItem.findViewById(R.id.cb);
							cb.setOnCheckedChangeListener(null);
							OffLineSetBean item = dataList.get(pos);
							if(selectType==1)
							{
								((CachingVideoAdapter)mAdapter).isCheckMap.put(item.getId(), false);
							}else
							{
								((CachingVideoAdapter)mAdapter).isCheckMap.put(item.getId(), true);
							}
							if(selectType==0)
							{
								cb.setChecked(true);
								att_text.setText("\u00c8\u00a1\u00cf\u00fb\u00d1\u00a1\u00d4\u00f1");
							}else if(selectType==1)
							{
								cb.setChecked(false);
								att_text.setText(R.string.selectallvideo);
							}
							CheckChange chkChg = new CheckChange();
							cb.setOnCheckedChangeListener(chkChg);
						}
						if(mAdapter!=null)
						{
							mAdapter.notifyDataSetChanged();
						}

						// Example with 3 rows: the first tap checks all of them and shows "(3)",
						// then a second tap unchecks all and shows the plain text.
						if(selectType==0)
						{
							checkCount = dataList.size();
							selectType = 1;
						}else if(selectType==1)
						{
							checkCount = 0;
							selectType = 0;
						}
						if(checkCount!=0)
						{
							sms_text.setText(context.getString(R.string.confirmdel) + "(" +checkCount+")");
						}else
						{
							sms_text.setText(context.getString(R.string.confirmdel));
						}
					}
				}			}
		}
		
	}
}
