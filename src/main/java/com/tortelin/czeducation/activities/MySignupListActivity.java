/*
 * Shows a screen with a fixed Chinese title, a back action, and a vertical list using a
 * MySignupListAdapter built with no arguments. onCreate must bind views before calling
 * initHeaderLayout and initEvent, because both use bound fields.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MySignupListAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

public class MySignupListActivity extends BaseActivity {
	@BindView(R.id.activity_my_signup_list_default_header_layout)
	DefaultHeaderLayout defaultHeaderLayout;
	@BindView(R.id.activity_my_signup_list_recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.activity_my_signup_list_smart_refresh_layout)
	SmartRefreshLayout smartRefreshLayout;

	private MySignupListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_signup_list);
		bindbutterknife();

		initHeaderLayout();
		initEvent();
	}

	@Override
	public void initHeaderLayout() {
		super.initHeaderLayout();
		defaultHeaderLayout.setTitle("我的报名");
		// The header's back button behaves like the system back key.
		defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// The adapter is built with no arguments, and no refresh or load-more listener is set on
		// smartRefreshLayout in this class.
		adapter = new MySignupListAdapter();
		recyclerview.setAdapter(adapter);
		recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
	}
}
