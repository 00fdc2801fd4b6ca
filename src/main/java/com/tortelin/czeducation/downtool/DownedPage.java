/*
 * Shows cached offline entries of type "2" in a paged list, sorted newest first by add time, and
 * runs a multi-select delete mode over them. initView creates the list and wires the click
 * listener, initData restarts paging through getData, and doDel opens the delete bar with every
 * row unchecked. The select-all and confirm-delete clicks, reset, doToggle and the EventBus-driven
 * checkOne/unCheckOne all read or write the adapter's isCheckMap, which is keyed by item id.
 * checkCount and selectType cache the selection state between calls. Confirming removes the
 * checked rows, starts LepengService if it is not running, and broadcasts the deleted ids.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DownedPage extends BasePage {
	/**
	 * Created in initView, so initView must run before getData. Row index i in the adapter is read
	 * as index i here.
	 */
	private List<OffLineSetBean> dataList ;
	public BaseAdapter mAdapter;
	@ViewInject(R.id.mListview)
	private RefreshListView mListview;
	/**
	 * initData sets this so the next getData clears the list and restarts at page 1.
	 */
	public boolean isRefresh =  false;
	public int pageSize = 10;
	/**
	 * One-based page number; the query offset is (pageIndex - 1) * pageSize, so page 3 reads from
	 * offset 20.
	 */
	public int pageIndex = 1;
	public int lastPage = 10;
	private SimpleDateFormat    sdf ;
	@ViewInject(R.id.select_all_lin)
	private LinearLayout select_all_lin ;
	
	@ViewInject(R.id.confirm_del_lin)
	private LinearLayout confirm_del_lin ;
	
	@ViewInject(R.id.att_text)
	private TextView att_text ;
	
	@ViewInject(R.id.sms_text)
	private TextView sms_text ;
	
	@ViewInject(R.id.bottom_lin)
	private LinearLayout bottom_lin ;
	
	/**
	 * 0 means the next select-all click checks every row, and 1 means it unchecks them.
	 */
	private int selectType = 0; //0全选 状态 1全不选状态
	/**
	 * Cached count of true values in isCheckMap, shown in brackets on the confirm-delete label.
	 */
	private int checkCount = 0 ;
	private View v ;
	public DownedPage(Context context) {
		super(context);
	}

	@Override
	protected int setContentViewResId() {
		// Pattern used by MyComparor once any "/" in an add time has become "-".
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		v = View.inflate(context, R.layout.page, null);
	  return R.layout.page;
	}
	/**
	 * 加载成功初始化数据
	 */
	@Override
	public void initData() {
		isRefresh = true;
		getData();
	}


	/**
	 * Appends one page to dataList, re-sorts the whole list, then either binds a new adapter or
	 * refreshes the existing one.
	 */
	public void getData() {
		if (isRefresh) {
			dataList.clear();
			pageIndex = 1;
			isRefresh = false;
		}
		// With pageSize 10 and pageIndex 2 this asks for 10 rows starting at offset 10.
		List<OffLineSetBean> aCachedList = CommonFun.getOffLineSetBean("2", pageSize, (pageIndex - 1)* pageSize);
		if (aCachedList != null) {
			int temp = aCachedList.size();
			for (int i = 0; i < temp; i++) {
				dataList.add(aCachedList.get(i));
			}
		}
		MyComparor compar = new MyComparor();
		// The full list is re-sorted after each append, so a new page's rows can land among
		// earlier ones.
		Collections.sort(dataList, compar);
		if (mAdapter == null) {
			isLoadSuccess = true;
			mAdapter = new AlreadyCachedVideoAdapter(dataList, context);
			mListview.setAdapter(mAdapter);
			lastPage++;
			// pageIndex advances only when the page returned rows, so an empty page is asked for
			// again at the same offset next time.
			if (aCachedList != null && aCachedList.size() > 0) {
				pageIndex++;
			}
		} else {
			mAdapter.notifyDataSetChanged();
			lastPage++;
			if (aCachedList != null && aCachedList.size() > 0) {
				pageIndex++;
			}
		}

	}

	/**
	 * Orders newest first; if an add time fails to parse, the pair compares as equal (0).
	 */
	class MyComparor implements Comparator<OffLineSetBean> {
		@Override
		public int compare(OffLineSetBean lhs, OffLineSetBean rhs) {
			int i = 0;
			try {
				Date lhd = sdf.parse(lhs.getAddTime().replace("/", "-"));
				Date rhd = sdf.parse(rhs.getAddTime().replace("/", "-"));
				// Reversed comparison: a later lhs gives a negative result and so sorts before
				// rhs.
				i = rhd.compareTo(lhd);
			} catch (Exception e) {
			}
			return i;
		}
	}
	
	/**
	 * Leaves delete mode: it collapses the bottom bar to zero height and removes, rather than sets
	 * to false, the map key of each adapter row.
	 */
	public void reset(){
		att_text.setText(R.string.selectallvideo);
		selectType = 0 ;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)bottom_lin.getLayoutParams();  
		params.height = CommonFun.dip2px(context, 0);
		bottom_lin.setLayoutParams(params);  
		
		AlreadyCachedVideoAdapter adapter =(AlreadyCachedVideoAdapter)mAdapter;
		// On this early return the bar and label are already reset, but checkCount keeps its old
		// value.
		if(adapter==null || dataList==null || dataList.size()==0){
			return ;
		}
		int m = adapter.getCount();
		for(int i=0;i<m;i++){
			OffLineSetBean item = dataList.get(i);
			((AlreadyCachedVideoAdapter)mAdapter).isCheckMap.remove(item.getId());
		}
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
		checkCount = 0 ;
		selectType = 0 ;
		sms_text.setText(context.getString(R.string.confirmdel));
	}
	
	/**
	 * Enters delete mode: it opens a 40dp bottom bar and stores false for every row, then
	 * recounts, which is nonzero only if the map still holds true values under other ids.
	 */
	public void doDel(){
		
		AlreadyCachedVideoAdapter adapter =(AlreadyCachedVideoAdapter)mAdapter;
		if(adapter==null || dataList.size()==0){
			return ;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)bottom_lin.getLayoutParams();  
		params.height = CommonFun.dip2px(context, 40);
		bottom_lin.setLayoutParams(params);  
		
		// Assumes getCount equals dataList.size(), because dataList.get(i) is read for each
		// adapter position.
		int m = adapter.getCount();
		for(int i=0;i<m;i++){
			OffLineSetBean item = dataList.get(i);
			((AlreadyCachedVideoAdapter)mAdapter).isCheckMap.put(item.getId(), false);
		}
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
		checkCount = getCheckCount() ;
		if(checkCount!=0){
			sms_text.setText(context.getString(R.string.confirmdel)+"("+checkCount+")");
		}else{
			sms_text.setText(context.getString(R.string.confirmdel));
		}
		
	}

	/**
	 * Handles the two bottom-bar buttons, select-all and confirm-delete.
	 */
	class ClickClass implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.select_all_lin) { //点击了全选
				select_all_lin.setBackgroundColor(context.getResources().getColor(R.color.blue));
				confirm_del_lin.setBackgroundColor(context.getResources().getColor(R.color.white));
				
				att_text.setTextColor(context.getResources().getColor(R.color.white));
				sms_text.setTextColor(context.getResources().getColor(R.color.black));
				
				if(dataList==null || dataList.size()==0){
					return ;
				}
				
				AlreadyCachedVideoAdapter adapter =(AlreadyCachedVideoAdapter)mAdapter;
				if(adapter!=null){
					int m = adapter.getCount();
					for(int i=0;i<m;i++){
						int visiblePosition = mListview.getFirstVisiblePosition(); 
						// getChildAt returns null for a row that is off screen, so getView builds
						// a fresh row; the map entry is what keeps the choice.
						View view = mListview.getChildAt(i + 1 - visiblePosition);  
						View listItem = adapter.getView(i, view, mListview);
						listItem = listItem.findViewById(R.id.video_lin); 
					 
						CheckBox cb = (CheckBox) listItem.findViewById(R.id.cb);
						//先去掉监听，避免设置勾选时触发事件
						cb.setOnCheckedChangeListener(null);
						OffLineSetBean item = dataList.get(i);
						// The map gets the opposite of the current selection state: false when
						// unchecking all, true when checking all.
						if(selectType==1){
							((AlreadyCachedVideoAdapter)mAdapter).isCheckMap.put(item.getId(), false);
						}else{
							((AlreadyCachedVideoAdapter)mAdapter).isCheckMap.put(item.getId(), true);
						}
						if(selectType==0){
							cb.setChecked(true);
							att_text.setText("取消选择");
						}else if(selectType==1){
							cb.setChecked(false);
							att_text.setText(R.string.selectallvideo);
							
						}
						CheckChange chkChg = new CheckChange();
						cb.setOnCheckedChangeListener(chkChg);
					}
					if(mAdapter!=null){
						mAdapter.notifyDataSetChanged();
					}
					// Flips the mode after the loop, for example 5 rows with selectType 0 give
					// checkCount 5 and selectType 1.
					if(selectType==0){
						checkCount = dataList.size() ;
						selectType =1 ;
					}else if(selectType==1){
						checkCount = 0 ;
						selectType =0 ;
					}
					if(checkCount!=0){
						sms_text.setText(context.getString(R.string.confirmdel)+"("+checkCount+")");
					}else{
						sms_text.setText(context.getString(R.string.confirmdel));
					}
				}
			} else if (id == R.id.confirm_del_lin) {
				Log.e("tag", "22222");
				select_all_lin.setBackgroundColor(context.getResources().getColor(R.color.white));
				confirm_del_lin.setBackgroundColor(context.getResources().getColor(R.color.blue));
				
				sms_text.setTextColor(context.getResources().getColor(R.color.white));
				att_text.setTextColor(context.getResources().getColor(R.color.black));
			
				// With an empty list the event is still posted and the bar collapses, but nothing
				// is broadcast.
				checkCount = getCheckCount() ;
				if(dataList==null || dataList.size()==0){
					EventBus.getDefault().post("afterconfirmdel");
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)bottom_lin.getLayoutParams();  
					params.height = CommonFun.dip2px(context, 0);
					bottom_lin.setLayoutParams(params);  
					return ;
				}
				// With nothing checked, delete mode stays open.
				if(checkCount==0){
					return ;
				}
				
				EventBus.getDefault().post("afterconfirmdel");
				checkCount = 0 ;
				
				AlreadyCachedVideoAdapter adapter =(AlreadyCachedVideoAdapter)mAdapter;
				if(adapter!=null){
					int m = adapter.getCount();
					Log.e("tag", m+"wwww");
					// Ids are joined with a trailing "_", so checked ids 3 and 7 give "3_7_".
					String delId = "";
					Collection<OffLineSetBean> collect = new ArrayList<OffLineSetBean>();
					for(int i=0;i<m;i++){
						int visiblePosition = mListview.getFirstVisiblePosition(); 
						View view = mListview.getChildAt(i + 1 - visiblePosition);  
						View listItem = adapter.getView(i, view, mListview);
						listItem = listItem.findViewById(R.id.video_lin); 
					  CheckBox cb = (CheckBox) listItem.findViewById(R.id.cb);
					  ((AlreadyCachedVideoAdapter)mAdapter).isCheckMap.remove(dataList.get(i).getId());
					  // Whether a row is deleted depends on the row checkbox, not on isCheckMap.
					  if(cb.isChecked()){
						  delId+=dataList.get(i).getId()+"_";
						  collect.add(dataList.get(i));
					  }
					  cb.setVisibility(View.GONE);
					}
					// Removal waits until after the loop so index i stays aligned with the adapter
					// rows during it.
					dataList.removeAll(collect);
					if(mAdapter!=null){
						mAdapter.notifyDataSetChanged();
					}
					boolean isServiceRunning = false;
					//如果服务未启动则进行启动
					ActivityManager manager = (ActivityManager) Mapplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
					List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(Integer.MAX_VALUE);
					for (ActivityManager.RunningServiceInfo service : list) {
							// Matches the running service by its class-name string.
							if ("com.example.downtool.LepengService".equals(service.service.getClassName())) {
								isServiceRunning = true;  
								break;
							}
					}
					if (!isServiceRunning) {
						Intent serviceIntent = new Intent(Mapplication.getContext(), LepengService.class);
						Mapplication.getContext().startService(serviceIntent);
						try {
							// Blocks the calling thread for 500 ms after starting the service,
							// before the broadcast is sent.
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Delete request carrying action "del" and the joined delId string.
					Intent intent = new Intent();
					intent.setAction("com.example.fullvideo.downloadaction");
					intent.putExtra("action", "del");
					intent.putExtra("delId", delId);
					context.sendBroadcast(intent);
					
					sms_text.setText(R.string.confirmdel);
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)bottom_lin.getLayoutParams();  
					params.height = CommonFun.dip2px(context, 0);
					bottom_lin.setLayoutParams(params); 
				}
			}
		}
	}
	
	 /**
	  * Only posts "checkone" or "uncheckone"; the count itself is recomputed from isCheckMap by
	  * checkOne and unCheckOne.
	  */
	 class CheckChange implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if(isChecked){
				EventBus.getDefault().post("checkone");
			}else{
				EventBus.getDefault().post("uncheckone");
			}
		}
		 
	 }
	 
	 public void checkOne(){
		 checkCount = getCheckCount();
		 Log.e("tag", checkCount+"dff");
		// Always shows the bracketed count, even when it is 0.
		sms_text.setText(context.getString(R.string.confirmdel)+"("+checkCount+")");
	 }
	 
	 public void unCheckOne(){
		 checkCount = getCheckCount();
		 if(checkCount==0){
			 sms_text.setText(context.getString(R.string.confirmdel));
		 }else{
			 sms_text.setText(context.getString(R.string.confirmdel)+"("+checkCount+")"); 
		 }
	 }
	 
	 /**
	  * Counts the true values in isCheckMap; mAdapter must already exist, so it cannot run before
	  * getData's first call.
	  */
	 private int getCheckCount(){
		 int sum=0;
		 Collection<Boolean> values = ((AlreadyCachedVideoAdapter)mAdapter).isCheckMap.values();
		 for(Boolean item:values){
			if(item){
				sum++;
			}
		 }
		 Log.e("tag", "sum111"+sum);
		 return sum;
	 }
	 
	 /**
	  * Stores the inverse of action: doToggle(5, true) records id 5 as unchecked.
	  */
	 public void doToggle(int id,boolean action){
		 if(action){
			 ((AlreadyCachedVideoAdapter)mAdapter).isCheckMap.put(id, false);
		 }else{
			 ((AlreadyCachedVideoAdapter)mAdapter).isCheckMap.put(id, true);
		 }
	 }
	
	@Override
	protected void initView() {
		dataList = new ArrayList<OffLineSetBean>();
		// Turns on both pull-to-refresh and load-more; stopLoad and onLoadMoreComplete end those
		// states.
		mListview.setCanRefresh(true);
		mListview.setCanLoadMore(true);
		
		ClickClass click = new ClickClass();
		select_all_lin.setOnClickListener(click);
		confirm_del_lin.setOnClickListener(click);
	}

	@Override
	public String getTitle() {
	   return "已缓存" ;
	}
	@Override
	public void onresume() {

	}
	/**
	 * Ends both the refresh and the load-more indicators together.
	 */
	public void stopLoad() {
		mListview.onRefreshComplete();
		mListview.onLoadMoreComplete();
	}
	public void onLoadMoreComplete() {
		mListview.onLoadMoreComplete();
	}
	public void setNoMoreData() {
		mListview.setNoMoreData();
	
	}
}
