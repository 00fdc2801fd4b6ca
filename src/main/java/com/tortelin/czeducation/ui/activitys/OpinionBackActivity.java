/*
 * Collects feedback text and submits it for the stored user. onCreate binds the views and the
 * toolbar, and initEvent then subscribes to commit clicks. Each accepted click reads the user id
 * and token from SP and sends the text through BaseModel's feedback call. The reply is handled on
 * the main thread: result code 1 closes the screen, any other code shows the server's message, and
 * a failed request shows a network error toast.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OpinionBackActivity extends BaseActivity {

    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.commit)
    Button commit;
    /**
     * Created in initEvent and reused for every submission; its token is set again before each
     * call.
     */
    private BaseModel mBaseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_back);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "意见反馈", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        mBaseModel = new BaseModel();
        // throttleFirst lets the first click through and drops any further clicks for 2000 ms, so
        // taps at 0 s, 0.5 s and 2.1 s send two requests, not three.
        RxView.clicks(commit)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        int userId = SP.getUserId(OpinionBackActivity.this);
                        // With a user id of -1 the click does nothing: no request is sent and no
                        // message is shown.
                        if (userId != -1) {
                            showLoading();
                            mBaseModel.setToken(SP.getToken(OpinionBackActivity.this), OpinionBackActivity.this);
                            // The text is sent exactly as typed, including an empty string; the
                            // request runs on an io thread, and its subscription is tied to the
                            // activity lifecycle.
                            mBaseModel.getAPi().feedback(content.getText().toString(), userId)
                                    .compose(bindToLifecycle())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<CommonBean>() {
                                        @Override
                                        public void call(CommonBean commonBean) {
                                            // Only result code 1 counts as success; the loading
                                            // indicator is hidden on both branches and on error.
                                            if (commonBean.getResultCode() == 1) {
                                                showToast(OpinionBackActivity.this, "意见提交成功", 3000);
                                                finish();
                                            } else {
                                                showToast(OpinionBackActivity.this, commonBean.getMessage(), 3000);
                                            }
                                            hideLoading();
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            showToast(OpinionBackActivity.this, "网络错误", 3000);
                                            hideLoading();
                                        }
                                    });
                        }
                    }
                });
    }
}
