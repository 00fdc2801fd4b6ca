/*
 * Shows the signed-in user's certificates in a grid that fills page by page from an encrypted
 * request. onCreate binds the views and sets up the title, the back button, the pull/load helper,
 * the list and the adapter, and onPostCreate starts the first load. Each request sends the user id
 * and the current minId cursor, then decrypts the reply with the user secret. The reply either
 * replaces mData or adds to it.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.MyCertificateBean;
import com.tortelin.czeducation.ui.adapter.MyCertificateAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.L;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.GvSwipeRefreshHelper;

/**
 * 我的证书界面
 */
public class MyCertificateActivity extends BaseActivity {
    /**
     * The adapter holds this same instance, so responses change it in place before
     * notifyDataSetChanged.
     */
    private List<MyCertificateBean.ResultMapEntity.DataListEntity>mData;//总数据源
    private MyCertificateAdapter mAdapter;//适配器
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.gv_certificate)
	GridView gvCertificate;
	@Bind(R.id.swipeRefresh)
	SwipeRefreshLayout swipeRefresh;
	/**
	 * Paging cursor sent as minId; empty asks for the first page, and each reply with a resultMap
	 * overwrites it.
	 */
	private String mMinId="";//最小的ID
	/**
	 * The cursor the previous load-more compared against; it starts as "a", not "", so the first
	 * onLoad does not match the empty initial cursor.
	 */
	private String mOldMinId="a";//上一次加载时的最小ID
	private BaseModel mBaseModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_certificate);

		ButterKnife.bind(this);
		//设置标题
		TextView textView = (TextView) findViewById(R.id.title);
		textView.setText("我的证书");
		toolbar.setNavigationIcon(R.mipmap.icon_back_gray);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Both run before the request that onPostCreate posts, because the response callback uses
		// mData and mAdapter.
		initEvent();

		initView();

	}
	//界面刚开始创建时
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// After 350 ms the spinner shows and the first page is requested with clean false; mData
		// is still empty, so appending gives the same result as replacing.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				swipeRefresh.setRefreshing(true);
				dataRequest(false);
			}
		},350);
	}
	/**
	 * 网络访问
	 * 清理集合的判断
	 */

	private void dataRequest(final boolean clean) {
		mBaseModel = new BaseModel();
		int userId = SP.getUserId(this);
		// A stored user id of -1 skips the request and only stops the spinner.
		if (userId!=-1) {

			//参数
			String params=formatParams(userId,mMinId);
			//加密后的参数
			String aed = MyUtil.encryptParams(params,this);

			mBaseModel.setToken(String.valueOf(SP.getToken(this)),this);
			mBaseModel.getAPi()
					.myCredentialList(aed)
					.compose(this.<EncryptionBean>bindToLifecycle())
					.subscribeOn(Schedulers.io())
					.map(new Func1<EncryptionBean, MyCertificateBean>() {
						@Override
						public MyCertificateBean call(EncryptionBean encryptionBean) {
							MyCertificateBean myCertificateBean=null;
							try {
								// Decryption and parsing run on the io thread, and any failure is
								// rethrown so it reaches the error handler that shows "网络错误".
								String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(MyCertificateActivity.this));
								L.e(result);
								Gson gson = new Gson();
								myCertificateBean = gson.fromJson(result, MyCertificateBean.class);
							} catch (Exception e) {
								throw new RuntimeException(e);
							}
							return myCertificateBean;
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<MyCertificateBean>() {
						@Override
						public void call(MyCertificateBean myCertificateBean) {
							// A reply without resultMap shows its message and leaves the list and
							// cursor unchanged.
							if (myCertificateBean.getResultMap()!=null) {
								mMinId=myCertificateBean.getResultMap().getMinId()+"";
								// clean is true only from pull-to-refresh, so old rows are dropped
								// first; load-more passes false and appends.
								if (clean) {
									mData.clear();
								}
								mData.addAll(myCertificateBean.getResultMap().getDataList());
								mAdapter.notifyDataSetChanged();
							}else {
								showToast(MyCertificateActivity.this,myCertificateBean.getMessage(),3000);
							}
							//关闭刷新
							swipeRefresh.setRefreshing(false);
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							showToast(MyCertificateActivity.this,"网络错误",3000);
							//关闭刷新
							swipeRefresh.setRefreshing(false);
						}
					});
		} else {
			swipeRefresh.setRefreshing(false);
		}
	}


	//格式化参数
	private String formatParams(int id,String mMinId) {
		// For userId 12 and an empty cursor this gives "userId=12&minId=", which is then
		// encrypted.
		return "userId="+id+"&minId="+mMinId;
	}


	/**
	 * 初始化视图
	 */
	private void initView() {
		mData=new ArrayList<>();
		mAdapter=new MyCertificateAdapter(this,mData);
		gvCertificate.setAdapter(mAdapter);
	}
	/**
	 * 初始化事件
	 */
	@Override
	protected void initEvent() {
		GvSwipeRefreshHelper.get().create(swipeRefresh, gvCertificate, new GvSwipeRefreshHelper.OnSwipeRefreshListener() {
			@Override
			public void onRefresh(int count) {
				mMinId="";
				dataRequest(true);
			}

			@Override
			public void onLoad(int count) {
				// Fetches only if the cursor changed since the last load-more: the first call sees
				// "40" vs "a", so it fetches and records "40"; if mMinId is still "40" on the next
				// call, it shows "加载完成" instead.
				if (!mMinId.equals(mOldMinId)) {
					swipeRefresh.setRefreshing(true);
					dataRequest(false);
				} else {
					showToast(MyCertificateActivity.this,"加载完成",3000);
				}
				// Recorded on both branches, after the check.
				mOldMinId = mMinId;
			}
		}, R.color.blue);
	}

}
