/*
 * Shows a news page in a WebView with a progress bar and a shortened title. onCreate inflates the
 * layout wrapped in status bar padding and binds the views. initEvent then reads title, url, type
 * and collectId from the launching Intent, sets up the title and back button, configures the
 * WebView and calls setWeb to load the page. Page links containing "collect" are intercepted and
 * turned into a favourite request: addCollect sends the encrypted type and collectId with the
 * stored token, then decrypts the reply and shows its message.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsDetailActivity extends BaseActivity {
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.Dzw_Activity_NewsDetails_backLayout)
    RelativeLayout backLayout;
    @Bind(R.id.Dzw_NewsDetails_titleLayout_title)
    TextView titleTv;
    WebSettings settings;
    String title;
    String url;
    /**
     * Read from the Intent's "collectId" extra and sent as the collectId parameter by
     * formatParams.
     */
    int collectId;
    /**
     * A new instance is created on each addCollect call.
     */
    BaseModel baseModel;
    /**
     * Read from the Intent's "type" extra; it is both the type parameter of the collect request
     * and the switch for collect links.
     */
    int tag;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(),
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_news_detail,null)));
        // Binding must come before initEvent, which reads titleTv, backLayout and web.
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        title=getIntent().getStringExtra("title");
        url =getIntent().getStringExtra("url");
        tag=getIntent().getExtras().getInt("type");
        collectId=getIntent().getExtras().getInt("collectId");
        // Titles over 12 characters are cut to 12 plus "...": a 15-character title becomes its
        // first 12 characters followed by three dots.
        if (title.length()>12){
            title=title.substring(0,12)+"...";
        }
        titleTv.setText(title);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    onBackPressed();
            }
        });

        settings = web.getSettings();
        //支持JS
        settings.setJavaScriptEnabled(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Called last, so JavaScript and the viewport settings are applied before the page loads.
        setWeb();
    }

    private void setWeb(){

        web.loadUrl(url);
        Log.i("url","------ "+url);
        //实现webView的进度条显示
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Progress 0 shows the bar again after it was hidden at 100, so each new load
                // shows it.
                if (newProgress==0){

                    myProgressBar.setVisibility(View.VISIBLE);
                }

                myProgressBar.setProgress(newProgress);
                // postInvalidate asks the bar to redraw with the new value.
                myProgressBar.postInvalidate();

                if (newProgress==100){
                    myProgressBar.setVisibility(View.GONE);
                }
            }
        });

        /*
        web 拦截系统默认规则，实现客户端响应点击事件
         */
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                boolean isShould=true;
                //判断如果包含url中有collect，触发收藏事件
                Log.e("newUrl","------ "+newUrl);
                // Both branches for collect links return true, so the WebView never navigates to
                // such a URL; it only triggers the toast or the request.
                if (newUrl.contains("collect")){
                    //如果tag=10则代表是已收藏列表页面，直接提醒即可，不用重新提交收藏
                    if (tag==10){
                        showToast(mcontext,"已经收藏",3000);
                        isShould=true;
                    }else {
                        addCollect();
                        isShould=true;
                    }
                }else {
                    // Any other URL gets the default WebViewClient handling.
                    isShould=super.shouldOverrideUrlLoading(view,newUrl);
                }
                return isShould;
            }


        });

    }

    private void addCollect() {
        showLoading();
        baseModel=new BaseModel();
        // The plain parameter string is encrypted by MyUtil before it is sent, and the token is
        // set on the model before the API call is made.
        String paramsStr=formatParams();
        String params = MyUtil.encryptParams(paramsStr, this);
        baseModel.setToken(String.valueOf(SP.getToken(this)),this);
        baseModel.getAPi().addCollect(params)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, CommonBean>() {
                    @Override
                    public CommonBean call(EncryptionBean encryptionBean) {
                        String decrypt =null;
                        CommonBean commonBean = null;
                        // This map runs after observeOn, so decryption and JSON parsing happen on
                        // the main thread. Any failure is rethrown unchecked, and RxJava delivers
                        // it to onError, which shows the network error toast.
                        try {
                            decrypt = AESTool.decrypt(encryptionBean.getAed(),
                                    SP.getUserSecret(mcontext));
                            Gson gson=new Gson();
                            Log.e("tag",decrypt);
                            commonBean=gson.fromJson(decrypt,CommonBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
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
                        // Hiding the loading indicator here as well as in onNext clears the
                        // indicator that showLoading set, whether the request succeeds or fails.
                        showToast(mcontext,"网络错误",3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(CommonBean commonBean) {
                        // Only result code 1 shows the server's message; any other code just hides
                        // the loading indicator.
                        if (commonBean.getResultCode()==1){
                            showToast(mcontext,commonBean.getResultMap().getMessage(),3000);
                        }
                        hideLoading();
                    }
                });
    }

    public String formatParams(){
        // With tag 3 and collectId 42 this returns "type=3&collectId=42".
        return "type="+tag+"&collectId="+collectId;
    }


}
