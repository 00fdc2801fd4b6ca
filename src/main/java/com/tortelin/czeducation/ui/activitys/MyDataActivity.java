/*
 * Shows the signed-in user's profile and opens an edit screen. onCreate binds views, sets up the
 * toolbar and wires the update button. Each onResume sends an encrypted request for the user's
 * info, keyed by the stored userId. The reply is decrypted with the user's secret, parsed into
 * MyInfoBean on a background thread, and written into the text views on the main thread. The
 * loaded user entity is kept in a field so the update button can pass it to UpdateMyDataActivity.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.MyInfoBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.L;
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

public class MyDataActivity extends BaseActivity {
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.btn_update)
    Button btnUpdate;
    /**
     * Replaced with a new instance on every dataRequest call, so each request gets a fresh model
     * and token.
     */
    private  BaseModel mBaseModel;
    /**
     * Null until the first successful load; read by the update button's click handler.
     */
    private MyInfoBean.ResultMapEntity.UserInfoEntity mUserInfoEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "我的资料", R.mipmap.icon_back_gray, new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    /**
     * Loading here rather than in onCreate refetches the profile each time the activity returns to
     * the foreground, for instance after UpdateMyDataActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dataRequest();
    }


    private void dataRequest(){
        mBaseModel=new BaseModel();
        int userId= SP.getUserId(this);
        // When the stored userId is -1, no request is sent, no loading indicator appears, and the
        // views keep their current text.
        if(userId!=-1){
            String params=formatParams(userId);
            // The plain query, for example "userId=42", is encrypted before it goes to the API;
            // the raw form is never sent.
            final  String  prams=MyUtil.encryptParams(params, this);
            showLoading();
            // The token must be set on the model before getAPi() builds the call.
            mBaseModel.setToken(String.valueOf(SP.getToken(this)), this);
            // bindToLifecycle ties the subscription to this activity, and the map runs before
            // observeOn moves delivery to the main thread. Decryption and JSON parsing therefore
            // stay off the UI thread.
            mBaseModel.getAPi().myInfo(prams)
                    .compose(this.<EncryptionBean>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<EncryptionBean, MyInfoBean>() {
                        @Override
                        public MyInfoBean call(EncryptionBean encryptionBean) {
                            MyInfoBean comDataBean=null;
                            try {
                                // The response's encrypted payload is decoded with the per-user
                                // secret from SP, then parsed by Gson.
                                String s= AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(MyDataActivity.this));
                                L.e(s);
                                Gson g = new Gson();
                                comDataBean=g.fromJson(s, MyInfoBean.class);
                            } catch (Exception e) {
                                // Wrapping the checked exception lets Rx route a decrypt or parse
                                // failure to the error Action1, which shows the network-error
                                // toast.
                                throw new RuntimeException(e);
                            }
                            return  comDataBean;

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MyInfoBean>() {
                        @Override
                        public void call(MyInfoBean data) {
                            // A null result map is treated as a server-side refusal, and the
                            // reply's message is shown instead.
                            if(data.getResultMap()!=null){
                                tvTel.setText(""+data.getResultMap().getUserInfo().getTelephone());
                                // Cached so the update button can hand the current data to the
                                // edit screen.
                                mUserInfoEntity=data.getResultMap().getUserInfo();
                                if(data.getResultMap().getUserInfo().getUserName()!=null)tvUserName.setText(data.getResultMap().getUserInfo().getUserName());
                                if(data.getResultMap().getUserInfo().getRealName()!=null)tvName.setText(data.getResultMap().getUserInfo().getRealName());
                                if(data.getResultMap().getUserInfo().getCompany()!=null)tvCompany.setText(data.getResultMap().getUserInfo().getCompany());
                                if(data.getResultMap().getUserInfo().getEmail()!=null)tvEmail.setText(data.getResultMap().getUserInfo().getEmail());
                                // Any gender except -1 is first written as its raw number, but the
                                // branch below always overwrites tvSex. It shows "女" (female) for
                                // 1 and "男" (male) for every other value, including -1.
                                if(data.getResultMap().getUserInfo().getGender()!=-1)tvSex.setText(""+data.getResultMap().getUserInfo().getGender());
                                if(data.getResultMap().getUserInfo().getCity()!=null)tvCity.setText(data.getResultMap().getUserInfo().getCity());
                                if(data.getResultMap().getUserInfo().getBirthday()!=null)tvBirthday.setText(data.getResultMap().getUserInfo().getBirthday());

                                if(data.getResultMap().getUserInfo().getGender()==1){//1:女 0:男
                                    tvSex.setText("女");
                                }else {
                                    tvSex.setText("男");
                                }
                            }else {
                                // Shows the reply's own message for 3000 ms.
                                showToast(MyDataActivity.this, data.getMessage(), 3000);
                            }
                            // Runs on both branches, so the loading indicator started in
                            // dataRequest is always cleared after a reply.
                            hideLoading();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Handles transport errors and the wrapped decrypt or parse errors
                            // alike, showing "network error".
                            showToast(MyDataActivity.this, "网络错误", 3000);
                            hideLoading();
                        }
                    });
        }
    }

    /**
     * Produces the plain query string that dataRequest encrypts, e.g. 42 gives "userId=42".
     */
    private String formatParams(int userId) {
        return "userId="+userId;
    }

    @Override
    protected void initEvent() {
        // throttleFirst passes the first click and drops further clicks for 2000 ms, so a double
        // tap opens only one edit screen.
        RxView.clicks(btnUpdate)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent=new Intent(MyDataActivity.this,UpdateMyDataActivity.class);
                        // Before the first successful load, the edit screen is started without the
                        // "myInfo" extra.
                        if(mUserInfoEntity!=null){
                            intent.putExtra("myInfo",mUserInfoEntity);
                        }
                        startActivity(intent);

                    }
                });
    }
}
