/*
 * Shows a web page in a WebView at an address from the launching intent, with the stored token and
 * platform=1 appended as query parameters. The page drives the app through navigation and console
 * messages: goback closes the screen, a console message containing code opens the OnekeyShare
 * sheet, and other console messages from a page on the loaded address's host are read as JSON
 * naming an activity to start. A completed share goes to the presenter, and doShareSuccess stores
 * the new balance, then either returns a result or shows a dialog. initHeaderLayout must run
 * before initEvent, which uses the url and transparency flag it sets.
 */
package com.tortelin.czeducation.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonWebActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.CommonWebActivityPresenter;
import com.google.gson.Gson;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.FunctionParamesModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ShareSucceedModel;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class CommonWebActivity extends BaseActivity implements ICommonWebActivity {
    @BindView(R.id.activity_common_web_header)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_common_web_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.activity_common_web_webView)
    WebView webView;

    private String title = "";//页面标题
    private String url = "";//待加载网页链接
    private boolean showHead = false;
    private WebSettings webSettings;

    /**
     * Created in initEvent and disposed in onDestroy; the null check there covers a destroy before
     * initEvent ran.
     */
    private CommonWebActivityPresenter presenter;
    /**
     * Read from the bgTransparency extra; only 1 makes the WebView background transparent, while
     * the default 0 and any other value leave it as is.
     */
    private int needTransparent = 0;
    /**
     * Stays -1 when the launcher passes no requestCode; only 145 makes doShareSuccess hand back a
     * result rather than show a dialog.
     */
    private int requestCode = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        // Views must be bound before the init methods touch headerLayout and webView, and
        // initHeaderLayout goes first because it fills url and needTransparent, which initEvent
        // reads.
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        requestCode = intent.getIntExtra("requestCode", -1);
        needTransparent = intent.getIntExtra("bgTransparency", 0);//传一个字段过来，方便这里知道是否需要白色背景（0白、1透明）
        // Picks the separator for the added parameters: page?id=3 becomes
        // page?id=3&token=T&platform=1, while page becomes page?token=T&platform=1.
        if (url.contains("?")) {
            url = url + "&token=" + SP.getToken(this) + "&platform=" + 1;//如果有问号说明有参数
        } else {
            url = url + "?token=" + SP.getToken(this) + "&platform=" + 1;//如果没有问号说明没有参数
        }
        //是否显示头部
        showHead = intent.getBooleanExtra("showHead", false);
        //设置标题
        headerLayout.setTitle(title);
        // Wired even when the header is hidden; this button calls onBackPressed directly, without
        // stepping back through the WebView history as the hardware Back key does.
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (!showHead) {
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        presenter = new CommonWebActivityPresenter(this, this);
        //WebSettings进行一些初化
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//取消缓存
        if (needTransparent == 1) {//传一个字段过来，方便这里知道是否需要白色背景（0白、1透明）
            webView.setBackgroundColor(0);
        }
        //设置视图是否需要跳转处理
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ShowLog.I("url", "----" + url);
                if (url.contains("goback")) {
                    onBackPressed();
                    return true;
                } else if (url.contains("turnFun")) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        //H5通过console消息与app交互
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                ShowLog.I("url", "----console " + consoleMessage.message());
                try {
                    if (consoleMessage.message() != null
                            && !consoleMessage.message().equals("")) {
                        if (consoleMessage.message().contains("goBack") || consoleMessage.message().contains("goback")) {
                            onBackPressed();
                            return true;
                        } else if (consoleMessage.message().contains("code")) {
                            // The whole console text, not a parsed part of it, becomes the share
                            // link.
                            showShare2(consoleMessage.message());//拉出分享界面
                            return true;
                        } else {
                            // Only a page whose current host equals the loaded address's host may
                            // start activities; other messages get default handling.
                            if (!isTrustedPage()) {
                                return super.onConsoleMessage(consoleMessage);
                            }
                            Gson gson = new Gson();
                            FunctionParamesModel model = gson.fromJson(consoleMessage.message(), FunctionParamesModel.class);
                            // Class.forName resolves the activity by name and throws for an
                            // unknown one, which the catch below absorbs.
                            Intent intent = new Intent(CommonWebActivity.this, Class.forName(model.getClassName()));
                            for (FunctionParamesModel.ParamsListBean bean :
                                    model.getParamsList()) {
                                intent.putExtra(bean.getK(), bean.getV());
                            }
                            intent.putExtra("bgTransparency", model.getBgTransparency());//传递背景透明度;(0不透明，1全透明)
                            startActivity(intent);
                            if (model.getCloseWebActivity() == 1) {//0否 1是
                                finish();//如果标记为1 则关闭
                            }
                            return true;
                        }
                    }
                } catch (Exception e) {
                    return super.onConsoleMessage(consoleMessage);
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                ShowLog.I("progress", "----- " + newProgress);
                if (newProgress == 100) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar != null)
                        progressBar.setProgress(newProgress);
                }
            }
        });
        //日志中隐藏token
        String token = SP.getToken(this);
        // The token is masked as *** only in the logged copy, and masking is skipped when no token
        // is stored; the unmasked url is what loads.
        ShowLog.I("url", "----- " + (token == null || token.isEmpty() ? url : url.replace(token, "***")));
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Compares hosts only, ignoring scheme, port and path, so any page on the loaded address's
     * host counts. Returns false before the WebView has a current URL or when the loaded address
     * has no host.
     */
    private boolean isTrustedPage() {
        String current = webView.getUrl();
        if (current == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equals(Uri.parse(current).getHost());
    }

    /**
     * Uses the given text as title link, link and site link. The icon is written to disk first
     * because the sheet takes an image path, which must match the file saveBitmapFile writes.
     */
    private void showShare2(String url) {
        String shareUrl = url;
        ShowLog.E("adf", "----- " + shareUrl);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        //分享标题
        oks.setTitle("小锤1号在手，建筑考试无忧");
        //QQ邀请链接

        oks.setTitleUrl(shareUrl);

        //微信朋友圈邀请文案
        oks.setText("名师授课，海量习题，在线交流解疑，鞭策你实现建造师的梦想");

        //分享图片设置
        saveBitmapFile(BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
        oks.setImagePath(Environment.getExternalStorageDirectory() + "/PelviZoCache/pelvizo.jpg");

        oks.setUrl(shareUrl);
        oks.setComment("");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(shareUrl);
        // Only a completed share reaches the presenter; an error shows a toast and a cancel is
        // just logged.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i("sysout", "onComplete");
                presenter.shareSucceed();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("sysout", "onError");
                toastError("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i("sysout", "onCancel");
            }
        });
        oks.show(this);
    }

    /**
     * Overwrites one fixed JPEG file under external storage. The directory is created first
     * because FileOutputStream fails when the parent is missing; I/O errors are only printed and
     * the caller carries on.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        File dirFile = new File(Environment.getExternalStorageDirectory() + "/PelviZoCache/");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String path = Environment.getExternalStorageDirectory() + "/PelviZoCache/pelvizo.jpg";
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(path));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);//以质量100压缩为JPEG写入输出流
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        toastError(errorMsg);
    }

    @Override
    public void doShareSuccess(ShareSucceedModel shareSucceedModel) {
        //设置新的余额
        SP.setUserBalance(this, String.valueOf(shareSucceedModel.getBalance()));
        //请求码为145时返回结果
        if (requestCode == 145) {
            Intent intent = new Intent();
            //余额
            intent.putExtra("balance", shareSucceedModel.getBalance());
            //获赠多少
            intent.putExtra("shareExp", shareSucceedModel.getShareExp());
            //分享次数
            intent.putExtra("shareNum", shareSucceedModel.getShareNumber());
            // Set before leaving so the launcher receives this result when the screen closes.
            setResult(146, intent);
            onBackPressed();
        } else {
            //不等于145时弹窗提示
            AlertDialog.Builder builder = new AlertDialog.Builder(CommonWebActivity.this);
            builder.setTitle("温馨提示");
            builder.setMessage("分享成功！" + "本次分享获得" + shareSucceedModel.getShareExp() + "个锤币，当前锤币余额为" + shareSucceedModel.getBalance() + "，今日可获得锤币分享次数为" + shareSucceedModel.getShareNumber() + "次。");
            builder.setIcon(R.mipmap.icon);
            builder.setPositiveButton("确定", null);
            builder.setNegativeButton("查看锤币详情", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(CommonWebActivity.this, CoinRecordActivity.class));
                    finish();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

}
