/*
 * Hosts one WebView loaded from the url extra, with a title picked from the type extra. A
 * navigation to any URL containing goback, the header back button, and the back key when the
 * WebView has no history left all end in closePage, which sets RESULT_EXAM_FINISHED only for the
 * exam type before finishing. onCreate binds the views before calling initEvent, which configures
 * them and starts the load.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AddStatusBarPadding;

/**
 * 网页做题、考试、看成绩
 * 传入 url（已带题目 id 和 token）和 type（0 练习，1 考试，3 考试成绩）。
 * 网页请求带 goback 的地址时关闭本页；考试页关闭时返回结果码 6634，让考试列表刷新。
 */
public class MyWebViewActivity extends BaseActivity {

    public static final int TYPE_EXERCISE = 0;
    public static final int TYPE_EXAM = 1;
    public static final int TYPE_GRADE = 3;
    /**
     * 考试结束（离开考试页）的结果码
     */
    public static final int RESULT_EXAM_FINISHED = 6634;

    private RelativeLayout backLayout;
    private TextView titleTv;
    private ProgressBar progressBar;
    private WebView webView;

    /**
     * Read once in initEvent and checked again in closePage to decide the result code.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then wrapped by AddStatusBarPadding before being set as the
        // content view.
        View rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_mywebview, null);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), rootView));
        backLayout = (RelativeLayout) findViewById(R.id.Dzw_Activity_MyWebView_backLayout);
        titleTv = (TextView) findViewById(R.id.Dzw_Activity_MyWebView_title);
        progressBar = (ProgressBar) findViewById(R.id.Dzw_Activity_MyWebView_progressBar);
        webView = (WebView) findViewById(R.id.Dzw_Activity_MyWebView_webView);
        initEvent();
    }

    @Override
    protected void initEvent() {
        // A missing type falls back to exercise; any value other than 1 or 3 also shows the
        // exercise title.
        type = getIntent().getIntExtra("type", TYPE_EXERCISE);
        if (type == TYPE_EXAM) {
            titleTv.setText("考试");
        } else if (type == TYPE_GRADE) {
            titleTv.setText("考试成绩");
        } else {
            titleTv.setText("练习");
        }

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the header button also steps back through web
                // history first.
                onBackPressed();
            }
        });

        WebSettings webSettings = webView.getSettings();
        // Scripts and DOM storage are on for the pages loaded here; LOAD_NO_CACHE makes every load
        // fetch from the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 页面请求返回时关闭当前页面
                if (url.contains("goback")) {
                    // Any URL with goback anywhere in it, including its query string, closes the
                    // page; returning true stops the WebView from loading it.
                    closePage();
                    return true;
                }
                // The default WebViewClient returns false here, so every other link loads inside
                // this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown again for any later load that reports less
                // than 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        String url = getIntent().getStringExtra("url");
        // A null or empty url only shows a toast; the page stays open with an empty WebView.
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        } else {
            showToast(mcontext, "页面地址错误", 3000);
        }
    }

    @Override
    public void onBackPressed() {
        //网页内可以后退就先后退
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    /**
     * 关闭本页；考试页通知列表刷新考试状态
     */
    private void closePage() {
        if (type == TYPE_EXAM) {
            // Only exam pages report a result code.
            setResult(RESULT_EXAM_FINISHED);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy so the WebView's resources are released together
            // with the activity.
            webView.destroy();
        }
        super.onDestroy();
    }
}
