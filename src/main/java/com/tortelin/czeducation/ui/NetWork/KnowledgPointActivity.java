/*
 * Shows a page from the knowledgeUrl extra in a WebView, with a progress bar tracking the load.
 * Links whose URL contains collect are kept out of the WebView and instead trigger addCollect.
 * addCollect sends an encrypted type=7 request carrying the lessonId extra as collectId. The reply
 * is decrypted with the user's secret and parsed with Gson, and its message is shown when
 * resultCode is 1. The loading view is hidden whether the request succeeds, fails or cannot be
 * parsed.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class KnowledgPointActivity extends BaseActivity {
    String title, url;
    @Bind(R.id.web)
    WebView web;
    WebSettings settings;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    BaseModel baseModel;
    int tag, collectId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        url = getIntent().getStringExtra("knowledgeUrl");
        // lessonId becomes collectId; Bundle.getInt gives 0 when the extra is absent.
        collectId = getIntent().getExtras().getInt("lessonId");
        ToolbarHelper.setup(this, "知识点", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //移动设备网页自适应手机屏幕
        settings = web.getSettings();
        // JavaScript is enabled so the loaded page's scripts can run.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        setWeb();
    }

    private void setWeb() {
        web.loadUrl(url);
        web.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown again below 100 and hidden at 100, so every new load shows progress.
                if (newProgress < 100) {
                    myProgressBar.setVisibility(View.VISIBLE);
                }
                // 设定加载进度
                myProgressBar.setProgress(newProgress);
                myProgressBar.postInvalidate();
                // 加载完毕之后进度条消失
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                }
            }

        });
        // 含 "collect" 的链接触发收藏，其余交给默认处理
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean b;
                // The match is a plain substring anywhere in the URL, query included. Returning
                // true tells the WebView not to load that URL itself, so the page stays put while
                // the collect request runs.
                if (url.contains("collect")) {
                    addCollect();
                    b = true;
                } else {
                    b = super.shouldOverrideUrlLoading(view, url);
                }
                return b;
            }

        });

    }

    private void addCollect() {
        showLoading();
        // A fresh BaseModel is built for each collect request and kept in the field.
        baseModel = new BaseModel();
        String params = formatParams();
        String aed = MyUtil.encryptParams(params, this);
        baseModel.setToken(String.valueOf(SP.getToken(this)), this);
        baseModel.getAPi().addCollect(aed)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, CommonBean>() {
                    @Override
                    public CommonBean call(EncryptionBean encryptionBean) {
                        // A decryption or parse failure here is only printed rather than thrown,
                        // so null reaches onNext instead of onError.
                        CommonBean commonBean = null;
                        try {
                            String content = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            Log.e("tag", content);
                            commonBean = gson.fromJson(content, CommonBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return commonBean;
                    }
                })
                .subscribe(new Observer<CommonBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(CommonBean commonBean) {
                        // The null check covers a failed parse. Any resultCode other than 1 ends
                        // without a message.
                        if (commonBean != null && commonBean.getResultCode() == 1) {
                            showToast(mcontext, commonBean.getResultMap().getMessage(), 3000);
                        }
                        hideLoading();
                    }
                });
    }

    public String formatParams() {
        // With collectId 12 this yields type=7&collectId=12 before encryption.
        return "type=7&collectId="+collectId;
    }


}
