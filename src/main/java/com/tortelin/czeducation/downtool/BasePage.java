/*
 * Base for a page built from a layout without being an Activity. The constructor inflates the
 * layout id a subclass returns, lets xUtils inject annotated view fields, then calls initView.
 * Because this runs inside the super constructor, a subclass's own field initializers have not run
 * yet when setContentViewResId and initView are called. The class also owns one lazily created
 * loading dialog that its show and dismiss methods share.
 */
package com.tortelin.czeducation.downtool;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.tortelin.czeducation.R;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePage {
	private LoadingDialog loadingDialog;// 等待对话框
	public boolean isLoadSuccess;// 判断页面加载数据是否成功了
	public List<Object> params=new ArrayList<Object>();
	public Context context;
	
	private View rootView;

	public BasePage(Context context) {
		this.context = context;
		rootView = View.inflate(context, setContentViewResId(), null);
		ViewUtils.inject(this, rootView);
		initView();
	}

	protected abstract void initView();

	public abstract void initData();

	public abstract void onresume();

	/**
	 * 返回根布局id
	 */
	protected abstract int setContentViewResId();

	/**
	 * 返回标题信息
	 */
	public abstract String getTitle();

	/**
	 * 返回根布局的视图
	 */
	public View getContentView() {
		return rootView;
	}

	/**
	 * 显示等待对话框
	 */
	public void showLoadingDialog() {
		try {
			// The dialog is built once and reused on later calls. Back dismisses it, but touches
			// outside it do not.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(context, R.style.dialog,
						context.getString(R.string.loading), false);
				loadingDialog.setCancelable(true);
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							dialog.dismiss();
							return true;
						}
						return false;
					}
				});
			}
			// Any exception while building or showing the dialog is swallowed, so a call here
			// never propagates an error to the page.
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 取消等待对话框
	 */
	public void dismissLoadingDialog() {
		try {
			// The isShowing check lets this be called whether or not the dialog was ever shown.
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();
		} catch (Exception e) {}
	}

}
