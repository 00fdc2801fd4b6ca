/*
 * Shows one lesson. It reads the lesson id, name, parent id and isBuy flag from the launching
 * Intent, requests the lesson from the server with encrypted parameters, then decrypts and parses
 * the reply. It fills the text views from the reply and loads the lesson's page into a WebView.
 * Views are bound once in onCreate, but initEvent runs on every onResume, so the settings, the
 * toolbar and the request are set up again each time the screen returns. Link taps inside the page
 * are intercepted: a knowledge-point link or a video link opens another screen when isBuy is
 * non-zero and a dialog when it is 0, and any other link loads in the WebView.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CourseDetail;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.NetWork.KnowledgPointActivity;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.DialogHelper;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.tortelin.czeducation.utils.VideoPlayActivity;
import com.google.gson.Gson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *课程
 */
public class CourseActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    /**
     * Lesson name from the "key" extra. It is used for the toolbar title and the request
     * parameters, and it is passed on to the video screen.
     */
    String key;
    @Bind(R.id.btn_download)
    Button btnDownload;
    @Bind(R.id.btn_test)
    Button btnTest;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.tv_introduction)
    TextView tvIntroduction;
    @Bind(R.id.tv_point)
    TextView tvPoint;
    /**
     * Read from the Intent in initEvent. It is sent in the request and passed to both the
     * knowledge-point and the video screens.
     */
    int lessonId;
    int parentId;
    @Bind(R.id.web)
    WebView web;
    /**
     * Toolbar title: key cut to its first six characters plus "..." when it is longer than six.
     */
    String toob;
    WebSettings settings;
    BaseModel baseModel;
    int isCharge;
    /**
     * Filled in onNext from the reply. All four stay null until a reply with result code 1
     * arrives.
     */
    String videoShortUrl, videoLongUrl, price, playTime;
    /**
     * Null or empty means there is no knowledge-point page, and the link handler then shows a
     * toast instead of opening a screen.
     */
    String knowledgeUrl;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    /**
     * Taken from the "isBuy" extra. A value of 0 makes both intercepted links show
     * DialogHelper.isVideo instead of opening a screen.
     */
    int isbuy;
    /**
     * Overwritten from the "i" extra each time FormatParams runs.
     */
    int i = 2;

    /**
     * Only binds the views. The data load happens in onResume, after ButterKnife has set web and
     * the text views that initEvent uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        Log.e("pageName","----- CourseActivity");
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from the video or knowledge-point screen
        // sends the lesson request again and reloads the page.
        initEvent();
    }

    @Override
    protected void initEvent() {
        // getExtras() must return a non-null Bundle, so the launching Intent must carry extras.
        // Int extras that are missing read as 0.
        isbuy= getIntent().getExtras().getInt("isBuy");
        settings = web.getSettings();
        // JavaScript is enabled for the lesson page. Overview mode with a wide viewport fits the
        // page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        baseModel = new BaseModel();
        key = getIntent().getStringExtra("key");
        // Example: key "Contract Law" gives "Contra...", while a key of six characters or fewer is
        // kept as is. key must be present, because length() is called on it.
        if (key.length() > 6) {

            toob = key.substring(0, 6) + "...";
        } else {
            toob = key;

        }

        parentId = getIntent().getExtras().getInt("parentId");

        ToolbarHelper.setup(this, toob, R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        lessonId = getIntent().getExtras().getInt("lessonId");
        // The plain query string is built first, then encrypted by MyUtil and sent as the
        // request's single argument.
        String params = FormatParams(lessonId);
        String Params = MyUtil.encryptParams(params, CourseActivity.this);
        baseModel.setToken(String.valueOf(SP.getToken(this)), this);//设置token
        // The call is tied to this activity's lifecycle and runs on the io scheduler. Since map
        // comes after observeOn, decryption and Gson parsing run on the main thread.
        baseModel.getAPi().getLessonById(Params).compose(this.<EncryptionBean>bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).map(new Func1<EncryptionBean, CourseDetail>() {
            @Override
            public CourseDetail call(EncryptionBean encryptionBean) {
                CourseDetail courseDetail = null;
                try {
                    // The encrypted "aed" field is decrypted with the user's secret from SP. Any
                    // failure in decryption or parsing is passed on to onError.
                    String jsonData = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret
                            (CourseActivity.this));
                    Gson gson = new Gson();
                    Log.e("tag", jsonData);
                    courseDetail = gson.fromJson(jsonData, CourseDetail.class);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return courseDetail;
            }
        }).subscribe(new Observer<CourseDetail>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures in the network, decryption and parsing all end here and show the same
                // toast.
                Log.e("tag", "getLessonById failed", e);
                showToast(CourseActivity.this, "网络错误", 3000);
            }

            @Override
            public void onNext(final CourseDetail courseDetail) {
                // Result code 1 is handled as success. Any other code shows the server's message
                // and leaves the fields and the page unchanged.
                if (courseDetail.getResultCode() == 1) {
                    isCharge = courseDetail.getResultMap().getLessonObject().getIsCharge();
                    tvIntroduction.setText(courseDetail.getResultMap().getLessonObject().getIntroduction());
                    tvPoint.setText(courseDetail.getResultMap().getLessonObject().getKnowledgePoint());
                    videoLongUrl = courseDetail.getResultMap().getLessonObject().getVideoLongUrl();
                    videoShortUrl = courseDetail.getResultMap().getLessonObject().getVideoShortUrl();
                    price = courseDetail.getResultMap().getLessonObject().getPrice();
                    playTime=courseDetail.getResultMap().getPlayTime();
                    knowledgeUrl=courseDetail.getResultMap().getKnowledgeUrl();
                    String webUrl=courseDetail.getResultMap().getLessonUrl();
                     // The page is loaded only after the fields above are set, so link handlers in
                     // the page read the values from this reply.
                     setWeb(webUrl);

                } else {
                    showToast(mcontext, courseDetail.getMessage(), 3000);
                }
            }
        });


    }
    /**
     * Starts loading the URL, then installs the progress and link handlers. Each call replaces the
     * clients installed by the previous call.
     */
    private void setWeb(String webUrl) {
        web.loadUrl(webUrl);
        Log.e("webUrl","----- "+webUrl);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //这里设置加载进度
                if (newProgress < 100) {
                    //这里是判断当网页还未加载完进度小于100的时候在这里设置进度条可见
                    myProgressBar.setVisibility(View.VISIBLE);
                }
                // The bar is shown again below 100 and hidden at 100, so every new load shows
                // progress.
                myProgressBar.setProgress(newProgress);
                myProgressBar.postInvalidate();
                if (newProgress == 100) {
                    //这里是判断当加载到100%时在这里设置进度条不可见
                    myProgressBar.setVisibility(View.GONE);
                }
            }
        });


        // 设置webviewclient关联自己的webview
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the URL was handled, so intercepted links never
                // navigate the page. Only the last branch falls back to the default behaviour.
                boolean flag = true;
                Log.e("tag", url);
                // Links are matched by substring, so any URL containing this text counts as a
                // knowledge-point link. The video link is matched the same way.
                if (url.contains("http://www.baidu.com/")) {
                    //点击知识点
                    if (isbuy == 0) {
                            DialogHelper.isVideo(mcontext);
                    }else {
                        if (knowledgeUrl != null && !knowledgeUrl.equals("")) {//调转知识点的页面
                            startActivity(new Intent(mcontext, KnowledgPointActivity.class).putExtra("knowledgeUrl",
                                    knowledgeUrl).putExtra("lessonId", lessonId));

                        } else {
                            showToast(mcontext, "没有对应的知识点", 3000);
                        }
                    }
                } else if (url.contains("pelvizo")) {
                    //点击的是播放视频
                    if (isbuy == 0) {
                            DialogHelper.isVideo(mcontext);
                    } else {
                        // The video screen receives the long URL with types "longUrl". The short
                        // URL is not passed here.
                        Intent intent = new Intent(mcontext, VideoPlayActivity.class);
                        intent.putExtra("key", key);
                        intent.putExtra("lessonId", lessonId);
                        intent.putExtra("videoUrl", videoLongUrl);
                        intent.putExtra("playTime", playTime);
                        intent.putExtra("types", "longUrl");
                        startActivity(intent);
                    }
                } else {// 否则使用webview加载
                    flag = super.shouldOverrideUrlLoading(view, url);
                }

                return flag;
            }
        });
    }


    /**
     * Builds the plain query string that initEvent encrypts. Example: lessonId 12, key "Intro" and
     * parentId 3 give "lessonId=12&lessonName=Intro&typeId=3". key and parentId must already be
     * set, which initEvent does before calling this.
     */
    public String FormatParams(int lessonId) {


        String params;
        i = getIntent().getExtras().getInt("i");
        // Both branches build the same string, so the value of i does not change the result.
        if (i == 1) {
            params = "lessonId=" + lessonId + "&lessonName=" + key + "&typeId=" + parentId;
        } else {
            params = "lessonId=" + lessonId + "&lessonName=" + key + "&typeId=" + parentId;

        }
        return params;

    }
}
