/*
 * Shows a share page in a WebView and lets the user share it through the OnekeyShare dialog.
 * onCreate binds the views, configures the WebView in initEvent, wires the back and share buttons,
 * then calls initData. initData fetches an encrypted response, decrypts and parses it into a
 * ShareBean, and stores its URL, title and content. Those fields feed both setWeb, which loads the
 * URL and tracks progress, and showShare, which writes the app icon to external storage as the
 * share image; onDestroy recycles the bitmap showShare left behind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.PersonalCenter.Bean.ShareBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InvitationCodeActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.action_search)
    ImageView actionSearch;
    BaseModel baseModel;
    Bitmap bitmap;
    @Bind(R.id.img)
    ImageView img;

    @Bind(R.id.rl)
    RelativeLayout rl;

    WebSettings settings;
    String picFilePath,title,content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        // Binding must come before initEvent, which reads web; calling it later would leave web
        // null there.
        ButterKnife.bind(this);
        initEvent();
        TextView t = (TextView) findViewById(R.id.title);
        baseModel = new BaseModel();
        t.setText("分享");

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        actionSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showShare();
            }
        });
        initData();

    }

    void initData(){
        String param = MyUtil.encryptParams("", mcontext);
        // Concatenating with an empty string turns a null token into the text null rather than
        // passing null.
        baseModel.setToken(SP.getToken(mcontext)+"",this);
        // observeOn comes before map, so decryption and Gson parsing run on the main thread; only
        // the request itself runs on the io scheduler.
        baseModel.getAPi().shareAppUrl(param).compose(this.<EncryptionBean>
                bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, ShareBean>() {
                    @Override
                    public ShareBean call(EncryptionBean encryptionBean) {
                        // A failure in decryption or parsing is passed on to the error callback.
                        ShareBean codeBean = null;
                        try {
                            String json = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            Log.e("tag",json);
                            codeBean = gson.fromJson(json, ShareBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return codeBean;
                    }
                })
                .subscribe(new Action1<ShareBean>() {
                    @Override
                    public void call(ShareBean codeBean) {
                        // Only a result code of 1 fills the three share fields and loads the page;
                        // any other code just hides loading and leaves the fields as they were,
                        // which is null on the first load.
                        if (codeBean.getResultCode() == 1){
                            picFilePath = codeBean.getResultMap().getShareUrl();
                            title = codeBean.getResultMap().getTitle();
                            content = codeBean.getResultMap().getContent();
                            setWeb(picFilePath);
                        }
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure, whether from the request or from the decryption step, ends
                        // here with the same toast, passing 3000 as the duration argument.
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }
                });
    }

    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(picFilePath);
        // text是分享文本
        oks.setText(content);

        // The icon is decoded again on each tap and replaces the bitmap field, which onDestroy
        // later recycles.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        // saveBitmapFile runs synchronously, so the JPEG exists at the path below before it is
        // handed to the dialog, unless writing failed.
        saveBitmapFile(bitmap);
        oks.setImagePath(Environment.getExternalStorageDirectory() +"/cn.bocweb.cz/"+"1.jpg");
        // imagePath是图片的本地路径
        oks.setUrl(picFilePath);
        // comment是我对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(picFilePath);

        // 启动分享
        oks.show(this);
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 to a fixed file, overwriting it on each call.
     * mkdir creates only the last directory level and its result is not checked; an IOException is
     * printed and swallowed, so callers carry on with whatever file exists.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory() + "/cn.bocweb.cz/");
        if (!file.exists()) {
            file.mkdir();
        }
        String path = Environment.getExternalStorageDirectory() + "/cn.bocweb.cz/" + "1.jpg";

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // finally closes the stream even when compress or flush throws.
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * JavaScript is enabled for the share page; wide viewport together with overview mode lays the
     * page out at its declared width and zooms out to fit the screen.
     */
    @Override
    protected void initEvent() {
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }
    private void setWeb(String url) {
        web.loadUrl(url);
        //进度条
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar shows below 100. At 100 it hides and the share button appears, so sharing
                // becomes visible only after a page from setWeb has finished loading.
                if (newProgress < 100) {
                    myProgressBar.setVisibility(View.VISIBLE);
                }
                // Example: at 40 the bar is shown with value 40; at 100 it is set to 100 and then
                // hidden in the next block.
                myProgressBar.setProgress(newProgress);
                myProgressBar.postInvalidate();
                if (newProgress == 100) {
                    actionSearch.setVisibility(View.VISIBLE);
                    myProgressBar.setVisibility(View.GONE);
                }
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Any URL containing collect anywhere is swallowed, because returning true stops
                // the WebView from navigating. Other URLs fall through to the default, which loads
                // them in this WebView.
                if (url.contains("collect")) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bitmap is only set by showShare, so it is null here if the user never shared.
        if (bitmap!=null)
            bitmap.recycle();
    }
}
