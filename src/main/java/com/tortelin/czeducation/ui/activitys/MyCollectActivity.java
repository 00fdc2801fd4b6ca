/*
 * Shows the user's collected news in a list that pages through an encrypted API by a minId cursor.
 * Pull-to-refresh and load-more come through an LvSwipeRefreshHelper that this activity listens
 * to. initEvent creates the shared BaseModel, the helper and the adapter, and onPostCreate
 * requests the first page. Tapping a row opens it in NewsDetailActivity; a long press asks for
 * confirmation, then sends a delete request and removes the row once the request succeeds.
 */
package com.tortelin.czeducation.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.MyCollectsBean;
import com.tortelin.czeducation.ui.adapter.MyCollectAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.L;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;

/**
 * 我的收藏界面
 */
public class MyCollectActivity extends BaseActivity implements LvSwipeRefreshHelper.OnSwipeRefreshListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	@Bind(R.id.lv)
	ListView lv;
	/**
	 * This same instance is given to mAdapter and to srHelper.notifyRefresh, so additions and
	 * removals change it in place.
	 */
	private List<MyCollectsBean.ResultMapBean.DataListBean> list = new ArrayList<>();
	private MyCollectAdapter mAdapter;//适配器
	LvSwipeRefreshHelper srHelper;
	@Bind(R.id.swipeRefresh)
	SwipeRefreshLayout swipeRefresh;
	/**
	 * Paging cursor; empty requests the first page, and each non-empty reply replaces it with that
	 * reply's minId.
	 */
	private String mMinId = "";//最小的ID
	/**
	 * Created once in initEvent and shared by the list and delete requests.
	 */
	private BaseModel mBaseModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_train);
		ButterKnife.bind(this);
		//设置标题
		ToolbarHelper.setup(this, "我的收藏", R.mipmap.icon_back_gray, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Must run before onPostCreate's delayed request, because dataRequest uses mBaseModel,
		// srHelper and mAdapter, which are all created there.
		initEvent();

	}

	/**
	 * 界面刚开始创建时
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// After 350 ms the spinner shows and the first page is fetched with the empty cursor.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				swipeRefresh.setRefreshing(true);
				dataRequest();
			}
		}, 350);
	}

	/**
	 * 网络访问
	 */

	private void dataRequest() {
		//参数
		String params = formatParams(mMinId);
		//加密后的参数
		String aed = MyUtil.encryptParams(params, this);

		mBaseModel.setToken(String.valueOf(SP.getToken(this)), this);
		mBaseModel.getAPi()
				.myCollectList(aed)
				.compose(this.<EncryptionBean>bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.map(new Func1<EncryptionBean, MyCollectsBean>() {
					@Override
					public MyCollectsBean call(EncryptionBean encryptionBean) {
						MyCollectsBean myCollectsBean = null;
						try {
							// Decryption or parsing failures are rethrown, so they reach the error
							// handler below and show "网络错误".
							String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(MyCollectActivity.this));
							L.e(result);
							Gson gson = new Gson();
							myCollectsBean = gson.fromJson(result, MyCollectsBean.class);
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
						return myCollectsBean;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<MyCollectsBean>() {
					@Override
					public void call(MyCollectsBean myCollectsBean) {
						// A non-empty page moves the cursor forward and gives the adapter, the
						// list and the new rows to the helper. An empty page leaves mMinId
						// unchanged and only calls setStatus(2).
						if (myCollectsBean.getResultMap().getDataList().size()!=0) {
							mMinId = myCollectsBean.getResultMap().getMinId();
							srHelper.notifyRefresh(mAdapter, list, myCollectsBean.getResultMap().getDataList());

						} else {
							srHelper.setStatus(2);
						}
						//关闭刷新
						swipeRefresh.setRefreshing(false);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						showToast(MyCollectActivity.this, "网络错误", 3000);
						//关闭刷新
						swipeRefresh.setRefreshing(false);
					}
				});

	}


	//格式化参数
	private String formatParams(String id) {
		// For the empty cursor this gives "minId=", which MyUtil.encryptParams then encrypts.
		return "minId=" + id;
	}

	private String deleteParams(int id) {
		// For collect id 7 this gives "collectId=7".
		return "collectId=" + id;
	}

	/**
	 * 初始化事件
	 */

	@Override
	protected void initEvent() {
		mBaseModel = new BaseModel();
		srHelper = new LvSwipeRefreshHelper();
		srHelper.create(swipeRefresh, lv, this, R.color.blue);
		mAdapter = new MyCollectAdapter(this, list);
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(this);
		lv.setOnItemLongClickListener(this);
	}

	@Override
	public void onRefresh() {
		// Refresh resets the cursor, so the request returns to the first page.
		mMinId = "";
		dataRequest();
	}

	@Override
	public void onLoad() {
		// Sends mMinId as the last non-empty reply left it.
		dataRequest();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent(this,NewsDetailActivity.class);
		// The row's url, title and id go to NewsDetailActivity under the keys shown, with type
		// fixed at 10.
		intent.putExtra("url", list.get(position).getUrl());
		intent.putExtra("title",list.get(position).getTitle());
		intent.putExtra("collectId",list.get(position).getId());
		intent.putExtra("type",10);
		startActivity(intent);
	}

	//删除收藏的新闻
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// position is final so the dialog's button callback can read it after the long press
		// returns.
		AlertDialog.Builder builder = new AlertDialog.Builder(mcontext)
				.setTitle("提示")
				.setMessage("是否删除")
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The delete uses the row's collect id, while position picks the row to
						// remove.
						delCollect(list.get(position).getCollectId(), position);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
		// Returning true marks the long press as handled.
		return true;
	}

	private void delCollect(int id, int position) {
		// The row leaves the list and the adapter is notified only in the success callback.
		final MyCollectsBean.ResultMapBean.DataListBean item = list.get(position);
		String params = deleteParams(id);
		String aed = MyUtil.encryptParams(params, this);
		mBaseModel.setToken(String.valueOf(SP.getToken(this)), this);
		mBaseModel.getAPi()
				.delCollect(aed)
				.compose(this.<EncryptionBean>bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.map(new Func1<EncryptionBean, MyCollectsBean>() {
					@Override
					public MyCollectsBean call(EncryptionBean encryptionBean) {
						MyCollectsBean myCollectsBean = null;
						try {
							String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(MyCollectActivity.this));
							L.e(result);
							Gson gson = new Gson();
							myCollectsBean = gson.fromJson(result, MyCollectsBean.class);
						} catch (Exception e) {
							e.printStackTrace();
							throw new RuntimeException(e);
						}
						return myCollectsBean;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<MyCollectsBean>() {
					@Override
					public void call(MyCollectsBean myCollectsBean) {
						// The reply's fields are not read; any decrypted response removes the row.
						list.remove(item);
						mAdapter.notifyDataSetChanged();
						//关闭刷新
						swipeRefresh.setRefreshing(false);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						showToast(MyCollectActivity.this, "网络错误", 3000);
						//关闭刷新
						swipeRefresh.setRefreshing(false);
					}
				});
	}
}
