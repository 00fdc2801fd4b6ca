/*
 * Hosts a full-screen WebView for the URL in the "url" extra, with an optional transparent
 * background selected by the "bgTransparency" extra. The loaded page talks to the app in two ways.
 * A navigation whose URL contains "goback" closes the activity. Console messages either go back,
 * or, when the page currently shown has the same scheme, host and port as the launch URL, are
 * parsed as a JSON description of another activity to start, with extras. The Back key walks the
 * WebView's history before leaving the activity.
 */
package com.tortelin.czeducation.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.google.gson.Gson;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.FunctionParamesModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.Locale;

/**
 * 透明的WebView
 */
public class TransparentWebActivity extends BaseActivity {
    /**
     * This is the launch URL. isLaunchOrigin compares later page URLs against it.
     */
    private String url;
    /**
     * This is read from the "bgTransparency" extra and defaults to 0. Only the value 1 clears the
     * WebView background.
     */
    private int needTransparent = 0; //0:不要透明，1：需要透明

    @BindView(R.id.activity_transparent_web_webView)
    android.webkit.WebView webView;
    private android.webkit.WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedAddBar(false);
        setContentView(R.layout.activity_transparent_web);
        // The translucent status bar together with the fullscreen layout flags let the page draw
        // behind the system bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);

        bindbutterknife();
        initEvent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initEvent() {
        super.initEvent();

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        needTransparent = intent.getIntExtra("bgTransparency",0);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Every load goes to the network instead of the WebView cache.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        if (needTransparent == 1)
            webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ShowLog.I("msg","----1 " + url);
                // This is a substring test anywhere in the URL, so a query value containing goback
                // also matches. Returning true stops the WebView from loading that URL.
                if (url.contains("goback")) {
                    finish();
                    return true;
                } else
                    return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
                // The value starts as true, marking the message as handled. Only the branches that
                // defer to the superclass change it.
                boolean ret = true;
                ShowLog.I("msg","----2 " + consoleMessage.message());
                try {
                    if (consoleMessage.message() == null || consoleMessage.message().equals(""))
                        ret = super.onConsoleMessage(consoleMessage);
                    else if (consoleMessage.message().contains("goBack") || consoleMessage.message().contains("goback"))
                        onBackPressed();
                    else if (!isLaunchOrigin(webView.getUrl()))
                        ret = super.onConsoleMessage(consoleMessage);
                    else {
                        Gson gson = new Gson();
                        FunctionParamesModel functionParamesModel = gson.fromJson(consoleMessage.message(),FunctionParamesModel.class);
                        Intent intent1 = new Intent(TransparentWebActivity.this,Class.forName(functionParamesModel.getClassName()));
                        for (FunctionParamesModel.ParamsListBean paramsListBean : functionParamesModel.getParamsList()) {
                            intent1.putExtra(paramsListBean.getK(),paramsListBean.getV());
                        }
                        // The target activity receives this value under the same "bgTransparency"
                        // key that initEvent reads, so a chained TransparentWebActivity keeps the
                        // setting.
                        intent1.putExtra("bgTransparency",functionParamesModel.getBgTransparency());
                        startActivity(intent1);
                        // finish runs after startActivity, so the new screen opens before this one
                        // closes, and only when closeWebActivity is 1.
                        if (functionParamesModel.getCloseWebActivity() == 1) finish();
                    }
                } catch (Exception e) {
                    // Bad JSON, an unknown class name or a null params list falls back to default
                    // console handling instead of crashing.
                    ret = super.onConsoleMessage(consoleMessage);
                }
                return ret;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's own history first, and only leaves the activity when no
        // earlier page exists.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both URLs are lower-cased and then compared on scheme, host and port only, so the path and
     * query do not matter. Two URLs that differ only in letter case and path match. A URL with an
     * explicit port and one that omits it do not match, because getPort gives -1 when no port is
     * written. A null on either side returns false.
     */
    private boolean isLaunchOrigin(String pageUrl) {
        if (url == null || pageUrl == null) return false;
        Uri launch = Uri.parse(url.toLowerCase(Locale.ROOT));
        Uri page = Uri.parse(pageUrl.toLowerCase(Locale.ROOT));
        return TextUtils.equals(launch.getScheme(), page.getScheme())
                && TextUtils.equals(launch.getHost(), page.getHost())
                && launch.getPort() == page.getPort();
    }
}
