/*
 * Shows a teacher introduction page in a WebView. initEvent enables JavaScript, fits pages to the
 * screen width and turns off caching, and the host then passes the page address to
 * setTeacherIntro.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;

public class LiveDetailsTeacherFragment extends BaseFragment {
    @BindView(R.id.Fragment_LDT_webview)
    WebView webview;
    private WebSettings webSettings;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_livedetails_teacher;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setLoadWithOverviewMode(true);         // 兼容打开自适应屏幕尺寸
        webSettings.setUseWideViewPort(true);              // 兼容打开自适应屏幕尺寸
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);    // 不使用缓存
    }

    // 传入网址加载老师介绍
    public void setTeacherIntro(String url) {
        // A null or empty address shows an error toast instead of loading anything.
        if (url != null && !url.equals("")) {
            webview.loadUrl(url);
        } else {
            toastError("非法链接");
        }
    }

    @Override
    protected void lazyLoad() {

    }
}
