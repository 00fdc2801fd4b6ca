/*
 * Shows one lesson's details and sends the user on to download, test or play it. On every resume,
 * initEvent reads the lesson name ("key"), lessonId and parentId from the launching Intent, sets
 * the toolbar and requests the lesson with encrypted parameters. A decrypted response with
 * resultCode 1 fills the text views and the isBuy, isCharge, video URL and price fields. initClick
 * then wires the three clickable views; the image handler reads those filled fields, and all three
 * pass key and lessonId on.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CourseDetail;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.DialogHelper;
import com.tortelin.czeducation.utils.MyApp;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FreeCourseActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_download)
    Button btnDownload;
    @Bind(R.id.btn_test)
    Button btnTest;
    @Bind(R.id.img)
    ImageView img;
    /**
     * key is the lesson name from the Intent; toob is its shortened form used as the toolbar
     * title.
     */
    String key, toob;
    BaseModel baseModel;
    int lessonId, parentId;
    @Bind(R.id.tv_introduction)
    TextView tvIntroduction;
    @Bind(R.id.tv_point)
    TextView tvPoint;
    /**
     * Set only by a lesson response with resultCode 1; until then the strings are null and the int
     * flags below are 0.
     */
    String videoLongUrl, videoShortUrl, price;
    int isBuy, isCharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both setup steps run on each resume, so the lesson is fetched again whenever the screen
        // returns to the front; initEvent goes first because the click handlers read key and
        // lessonId.
        initEvent();
        initClick();
    }

    private void initClick() {
        // Each of the three subscriptions keeps only the first click in every throttleFirst window
        // (milliseconds), so a quick double tap opens one screen, not two.
        RxView.clicks(btnDownload)
                .throttleFirst(MyApp.throttleFirst, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(FreeCourseActivity.this, KnowledgeDownActivity.class);
                        intent.putExtra("key", key);
                        intent.putExtra("lessonId", lessonId);
                        startActivity(intent);
                    }
                });
        RxView.clicks(btnTest)
                .throttleFirst(MyApp.throttleFirst, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(FreeCourseActivity.this, QuestionVideoActivity.class);
                        intent.putExtra("key", key);
                        intent.putExtra("lessonId", lessonId);
                        startActivity(intent);
                    }
                });
        RxView.clicks(img)
                .throttleFirst(MyApp.throttleFirst, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Only a lesson with isCharge 1 and isBuy 1 goes through
                        // DialogHelper.isBuy. Every other pair plays at once. Both flags stay 0
                        // until the lesson response sets them, so an early tap, before the long
                        // video URL is set, is ignored.
                        if (isCharge == 1) {
                            if (isBuy == 1) {
                                DialogHelper.isBuy(mcontext, key, lessonId, videoLongUrl, videoShortUrl, price);
                            } else {
                                next();
                            }
                        } else if (videoLongUrl != null) {
                            next();
                        }
                    }
                });
    }

    /**
     * Starts PlayerActivity with the lesson name, id and videoLongUrl; videoShortUrl and price are
     * used only on the DialogHelper.isBuy path.
     */
    private void next() {
        Intent intent = new Intent(FreeCourseActivity.this, PlayerActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("videoUrl", videoLongUrl);
        startActivity(intent);
    }

    @Override
    protected void initEvent() {
        baseModel = new BaseModel();
        // The "key" extra is required here, since its length is read directly below.
        key = getIntent().getStringExtra("key");
        // Names longer than six characters are cut to six plus an ellipsis, e.g. the
        // nine-character "Geometry1" becomes "Geomet...", while the six-character "Algebr" stays
        // whole.
        if (key.length() > 6) {
            toob = key.substring(0, 6) + "...";
        } else {
            toob = key;
        }
        // getExtras() must be non-null; parentId and lessonId read as 0 when their extras are
        // absent.
        parentId = getIntent().getExtras().getInt("parentId");
        ToolbarHelper.setup(FreeCourseActivity.this, toob, R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lessonId = getIntent().getExtras().getInt("lessonId");
        // The plain query string is encrypted first, and the stored token is handed to baseModel
        // before the API call.
        String params = FormatParams(lessonId);
        String aed = MyUtil.encryptParams(params, FreeCourseActivity.this);
        baseModel.setToken(String.valueOf(SP.getToken(this)));
        // subscribeOn puts the request on the IO scheduler; because map comes after observeOn,
        // decryption and JSON parsing run on the main thread.
        baseModel.getAPi().getLessonById(aed)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, CourseDetail>() {
                    @Override
                    public CourseDetail call(EncryptionBean encryptionBean) {
                        // If decryption or parsing throws, the exception is passed on to onError.
                        CourseDetail courseDetail = null;
                        try {
                            String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(FreeCourseActivity.this));
                            Gson gson = new Gson();
                            Log.e("tag", result);
                            courseDetail = gson.fromJson(result, CourseDetail.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return courseDetail;
                    }
                })
                .subscribe(new Observer<CourseDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(FreeCourseActivity.this, "网络错误", 3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(CourseDetail courseDetail) {
                        // Any code other than 1 shows the server's message and leaves isBuy,
                        // isCharge and the URLs as they were, so after a failed first load the
                        // image taps still do nothing.
                        if (courseDetail.getResultCode() == 1) {
                            isBuy = courseDetail.getResultMap().getLessonObject().getIsBuy();
                            isCharge = courseDetail.getResultMap().getLessonObject().getIsCharge();
                            tvIntroduction.setText(courseDetail.getResultMap().getLessonObject().getIntroduction());
                            tvPoint.setText(courseDetail.getResultMap().getLessonObject().getKnowledgePoint());
                            videoLongUrl = courseDetail.getResultMap().getLessonObject().getVideoLongUrl();
                            videoShortUrl = courseDetail.getResultMap().getLessonObject().getVideoShortUrl();
                            price = courseDetail.getResultMap().getLessonObject().getPrice();
                        } else {
                            showToast(mcontext, courseDetail.getMessage(), 3000);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Builds the plain query for getLessonById; for lessonId 12, key "Algebra" and parentId 3 it
     * returns "lessonId=12&lessonName=Algebra&typeId=3".
     */
    public String FormatParams(int lessonId) {
        return "lessonId=" + lessonId + "&" + "lessonName=" + key + "&" + "typeId=" + parentId;
    }
}
