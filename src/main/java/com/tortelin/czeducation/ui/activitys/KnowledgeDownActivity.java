/*
 * Sends a sendEmail request for one lesson and routes the user by its result. onCreate binds the
 * views, then initEvent reads the lesson name and id from the Intent, shows the name and sets the
 * toolbar. initClick must follow, since the tvPost handler uses baseModel, key and lessonId. A tap
 * sends the encrypted lesson id, decrypts the reply into a UserBean and picks the next screen from
 * its resultCode.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.UserBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyApp;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class KnowledgeDownActivity extends BaseActivity {
    @Bind(R.id.tv_post)
    TextView tvPost;
    @Bind(R.id.tv_name)
    TextView tvName;

    /**
     * key is the lesson name shown in tvName and passed on; lessonId is the only request
     * parameter.
     */
    String key;
    int lessonId;
    BaseModel baseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_down);
        ButterKnife.bind(this);
        initEvent();
        initClick();
    }

    @Override
    protected void initEvent() {
        baseModel = new BaseModel();
        key = getIntent().getStringExtra("key");
        // getExtras() must be non-null; a missing lessonId reads as 0 and is sent as 0.
        lessonId = getIntent().getExtras().getInt("lessonId");
        tvName.setText(key);
        ToolbarHelper.setup(KnowledgeDownActivity.this, "知识点下载", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initClick() {
        // Throttling keeps a double tap within the throttleFirst window from sending two requests.
        RxView.clicks(tvPost)
                .throttleFirst(MyApp.throttleFirst, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The loading indicator opened here is closed with hideLoading in both the
                        // result and the error callback.
                        showLoading();
                        String params = formatParams(lessonId);
                        String aed = MyUtil.encryptParams(params, KnowledgeDownActivity.this);
                        // The token from SP is set on baseModel before the API is called.
                        baseModel.setToken(String.valueOf(SP.getToken(KnowledgeDownActivity.this)));
                        baseModel.getAPi().sendEmail(aed)
                                .compose(KnowledgeDownActivity.this.<EncryptionBean>bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Func1<EncryptionBean, UserBean>() {
                                    @Override
                                    public UserBean call(EncryptionBean encryptionBean) {
                                        // A decryption or parse failure is passed on to the error
                                        // callback.
                                        UserBean userBean = new UserBean();
                                        try {
                                            String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(KnowledgeDownActivity.this));
                                            Gson gson = new Gson();
                                            userBean = gson.fromJson(result, UserBean.class);
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                        return userBean;
                                    }
                                })
                                .subscribe(new Action1<UserBean>() {
                                    @Override
                                    public void call(UserBean s) {
                                        // On resultCode 1 the confirmation screen gets the same
                                        // name and id; otherwise UpdateMyDataActivity opens and
                                        // the toast adds a fixed prompt after the server's
                                        // message.
                                        if (s.getResultCode() == 1) {
                                            Intent intent = new Intent(KnowledgeDownActivity.this, KnowledgeCompActivity.class);
                                            intent.putExtra("key", key);
                                            intent.putExtra("lessonId", lessonId);
                                            startActivity(intent);
                                        } else {
                                            startActivity(new Intent(mcontext,UpdateMyDataActivity.class));
                                            showToast(KnowledgeDownActivity.this, s.getMessage()+"请完善资料", 3000);
                                        }
                                        hideLoading();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Any error shows one fixed toast, whatever its cause.
                                        showToast(KnowledgeDownActivity.this, "网络错误", 3000);
                                        hideLoading();
                                    }
                                });
                    }
                });
    }

    /**
     * Builds the plain parameter string from the id alone; lessonId 12 gives "lessonId=12", which
     * is also logged.
     */
    public String formatParams(int lessonId) {
        String params = "lessonId=" + lessonId;
        Log.e("tag", params);
        return params;
    }
}
