/*
 * Shows a web page chosen by the intent's "type" extra, along with a two-page pager of friend and
 * contacts fragments that is switched by two tab layouts. It also offers a share action. onCreate
 * inflates the layout inside the status-bar padding wrapper, binds the views, and then calls
 * initEvent. initEvent wires the click and page listeners, builds the pager, and sets homeUrl.
 * showShare later reuses homeUrl to build the shared link. Before opening the share dialog,
 * showShare writes the app icon to external storage through saveBitmapFile so the file can be
 * attached as the share image.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewpagerAdapters.NormalViewPagerAdapter;
import com.tortelin.czeducation.com.pelvizo.fragment.FriendCircle_contacts;
import com.tortelin.czeducation.com.pelvizo.fragment.FriendCircle_friend;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ShowLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FriendCircleActivity extends BaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	@Bind(R.id.Dzw_Activity_FriendCircle_backLayout)
	RelativeLayout backLayout;
	@Bind(R.id.Dzw_Activity_FriendCircle_share)
	RelativeLayout shareLayout;

	@Bind(R.id.Dzw_Activity_FriendCircle_centerLayout_Layout1)
	RelativeLayout friendLayout;
	@Bind(R.id.Dzw_Activity_FriendCircle_centerLayout_Layout2)
	RelativeLayout contactsLayout;

	@Bind(R.id.Dzw_Activity_FriendCircle_centerLayout_Layout1_tv)
	TextView friendsTv;
	@Bind(R.id.Dzw_Activity_FriendCircle_centerLayout_Layout1_iv)
	ImageView friendsIv;
	@Bind(R.id.Dzw_Activity_FriendCircle_centerLayout_Layout2_tv)
	TextView contactsTv;
	@Bind(R.id.Dzw_Activity_FriendCircle_centerLayout_Layout2_iv)
	ImageView contactsIv;

	@Bind(R.id.Dzw_Activity_FriendCircle_viewPager)
	ViewPager viewPager;
	@Bind(R.id.Dzw_Activity_FriendCircle_titleLayout_title)
	TextView titleTv;
	@Bind(R.id.Dzw_Activity_FriendCircle_titleLayout)
	RelativeLayout titleLayout;
	@Bind(R.id.Dzw_Activity_FriendCircle_web)
	WebView web;
	/**
	 * Read from the bound WebView in initEvent; it is null until that method runs.
	 */
	WebSettings webSettings;

	private FriendCircle_friend fragmentFriends;
	private FriendCircle_contacts fragmentContacts;
	private NormalViewPagerAdapter adapter;
	/**
	 * Index 0 is the friends fragment and index 1 is the contacts fragment; onClick and
	 * onPageSelected both rely on this order.
	 */
	List<Fragment> fragmentList;

	/**
	 * Holds the icon last decoded by showShare; it is replaced on every share.
	 */
	private Bitmap bitmap;

	/**
	 * Base for the type 2 page; the user id and ".do" are appended to it in initEvent.
	 */
	private String picFilePath = "http://app.example:8080/service/rest/matrix/getMatrix/";

	/**
	 * Stays empty unless type is 0, 1 or 2. When it is empty, the share link is only the query
	 * part starting at "?share=1".
	 */
	private String homeUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated layout is passed through AddStatusBarPadding, and the view it returns
		// becomes the content view.
		setContentView(AddStatusBarPadding
				.getViewGroup(
						getApplicationContext(),
						LayoutInflater.from(getApplicationContext()).inflate(
								R.layout.dzw_activity_friendcircles, null)));
		// Must follow setContentView so the bound views exist, and must precede initEvent, which
		// uses them immediately.
		ButterKnife.bind(this);
		initEvent();
	}

	@Override
	protected void initEvent() {
		backLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);

		friendLayout.setOnClickListener(this);
		contactsLayout.setOnClickListener(this);

		// A new list and new fragments are built on each call, so calling initEvent again would
		// replace the adapter's pages.
		fragmentList = new ArrayList<>();
		fragmentFriends = new FriendCircle_friend();
		fragmentContacts = new FriendCircle_contacts();
		fragmentList.add(fragmentFriends);
		fragmentList.add(fragmentContacts);

		adapter = new NormalViewPagerAdapter(getSupportFragmentManager(),
				fragmentList);
		// With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
		// recreate either one.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(this);


		webSettings = web.getSettings();
		// 默认是不能使用js的,覆盖默认的设置
		webSettings.setJavaScriptEnabled(true);
		// 设置自适应屏幕，两者合用
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setUseWideViewPort(true);

		// Caching is turned off, so each load fetches the page again.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Any navigation whose URL contains "goback" closes the activity. The base class's return
		// value is still passed on, so the base client decides whether that URL is loaded too.
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 页面请求返回时关闭当前页面
				if (url.contains("goback")) {
					finish();
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		// When the extra is absent, type is 0, so the friends page is the default.
		int type = getIntent().getIntExtra("type", 0);
		if (type == 0) {
			// The stored token is appended as the t query value.
			homeUrl = "http://app.example:8080/service/app/usercenter/myfriends.html?t=" +
					SP.getToken(getApplicationContext());
			web.loadUrl(homeUrl);
		} else if (type == 1) {
			homeUrl = "http://app.example:8080/service/app/about.html";
			web.loadUrl(homeUrl);
		} else if (type == 2) {
			titleLayout.setVisibility(View.VISIBLE);
			titleTv.setText("分享App");
			homeUrl = picFilePath + SP.getUserId(getApplicationContext()) + ".do";
			ShowLog.E("adf", "----- " + homeUrl + "?timestamp=" + System.currentTimeMillis());
			web.loadUrl(homeUrl + "?timestamp=" + System.currentTimeMillis());
		}
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall through and are ignored.
		switch (v.getId()) {
		case R.id.Dzw_Activity_FriendCircle_backLayout:
			finish();
			break;
		case R.id.Dzw_Activity_FriendCircle_share:
			showShare();
			break;
		case R.id.Dzw_Activity_FriendCircle_centerLayout_Layout1:
			// Changing the page through the pager fires onPageSelected, which updates the tab
			// colours and indicators; tapping the tab that is already selected changes nothing.
			viewPager.setCurrentItem(0);
			break;
		case R.id.Dzw_Activity_FriendCircle_centerLayout_Layout2:
			viewPager.setCurrentItem(1);
			break;
		}
	}

	private void showShare() {
		// For example, a homeUrl ending in "/42.do" gives a link ending in
		// "/42.do?share=1&timestamp=" followed by the current milliseconds.
		String shareUrl = homeUrl + "?share=1" + "&timestamp=" + System.currentTimeMillis();
		ShowLog.E("adf", "----- " + shareUrl);
		// The SDK is initialised before the share object is built.
		ShareSDK.initSDK(getApplicationContext());
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle("小锤1号在手，建筑考试无忧");
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareUrl);
		// text是分享文本
		oks.setText("名师授课，海量习题，在线交流解疑，鞭策你实现建造师的梦想");

		// The icon is decoded again on every share and saved to the file checked below.
		bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
		// 保存文件到本地储存空间
		saveBitmapFile(bitmap);

		// This is the same file that saveBitmapFile writes. The image is set only if that file
		// exists, so a failed save still shares, just without an image.
		String imagePath = Environment.getExternalStorageDirectory()
				+ "/cn.bocweb.cz/pelvizo" + ".jpg";
		if (new File(imagePath).exists()) {
			oks.setImagePath(imagePath);// 确保SDcard下面存在此张图片
		}
		// url是分享的链接
		oks.setUrl(shareUrl);
		// comment是我对这条分享的评论
		oks.setComment("");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(shareUrl);
		// 启动分享GUI
		oks.show(getApplicationContext());

	}

	// 保存文件到指定路径
	public void saveBitmapFile(Bitmap bitmap) {
		// mkdir creates only the last directory level, and its result is not checked. A failure
		// shows up as an IOException when the file is opened.
		File dirFile = new File(Environment.getExternalStorageDirectory()
				+ "/cn.bocweb.cz/");
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}

		String PicFilePath = Environment.getExternalStorageDirectory()
				+ "/cn.bocweb.cz/pelvizo.jpg"; // 这里路径是照片的存储地址
		try {
			// The bitmap is written as JPEG at quality 100, overwriting any earlier file at this
			// path.
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(PicFilePath));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
			// The partial file is deleted so that the exists check in showShare does not attach a
			// broken image.
			new File(PicFilePath).delete();
		}
	}

	/**
	 * Left empty; it is required by ViewPager.OnPageChangeListener.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Position 0 highlights the friends tab; every other position highlights the contacts tab
		// and hides the friends indicator.
		if (position == 0) {
			friendsTv.setTextColor(getResources().getColor(R.color.pelvizo_blue));
			friendsIv.setVisibility(View.VISIBLE);
			contactsTv.setTextColor(getResources().getColor(R.color.c666666));
			contactsIv.setVisibility(View.INVISIBLE);
		} else {
			contactsTv.setTextColor(getResources().getColor(R.color.pelvizo_blue));
			contactsIv.setVisibility(View.VISIBLE);
			friendsTv.setTextColor(getResources().getColor(R.color.c666666));
			friendsIv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Left empty; only onPageSelected reacts to paging.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
