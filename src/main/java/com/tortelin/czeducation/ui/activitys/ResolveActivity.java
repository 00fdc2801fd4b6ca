/*
 * Shows the analysis of one exercise: it reads an exercise id from the launching intent, sends it
 * encrypted to the server, decrypts and parses the reply, then fills in the question, its options
 * and the analysis. Depending on the question type it shows the option rows with the correct ones
 * checked, or the fill-in block. The request runs once, from initEvent, which onCreate calls after
 * binding views because the reply handlers write to them.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.ResolveBean;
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

public class ResolveActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_title_answer)
    TextView tvTitleAnswer;
    @Bind(R.id.ll_tk)
    LinearLayout llTk;
    @Bind(R.id.cb1)
    CheckBox cb1;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.cb2)
    CheckBox cb2;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.cb3)
    CheckBox cb3;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.ll3)
    LinearLayout ll3;
    @Bind(R.id.cb4)
    CheckBox cb4;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.ll4)
    LinearLayout ll4;
    @Bind(R.id.cb5)
    CheckBox cb5;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.ll5)
    LinearLayout ll5;
    @Bind(R.id.ll_xuan)
    LinearLayout llXuan;
    @Bind(R.id.sr)
    ScrollView sr;
    @Bind(R.id.tv_jx_content)
    TextView tvJxContent;
    /**
     * Exercise id from the "id" intent extra, and the only input of the request.
     */
    int id;
    BaseModel baseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resolve);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        ToolbarHelper.setup(this, "题目解析",
                R.mipmap.icon_back_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        id = getIntent().getExtras().getInt("id");
        baseModel = new BaseModel();
        getXtObject();
    }
    //获取习题对象
    private void getXtObject() {
        // For id 42 the plain parameters are "exercisesId=42", which are encrypted before sending;
        // the token is set on the model before the API call is built.
        String params = formatParams(id);
        String aed = MyUtil.encryptParams(params, this);
        baseModel.setToken(String.valueOf(SP.getToken(this)));
        // The request runs on the io scheduler, but observeOn comes before map, so the decryption
        // and JSON parsing in map run on the main thread together with onNext.
        baseModel.getAPi()
                .getXcExercisesObject(aed)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, ResolveBean>() {
                    @Override
                    public ResolveBean call(EncryptionBean encryptionBean) {
                        ResolveBean resolve=null;
                        // The reply's aed field is decrypted with the stored user secret and
                        // parsed as a ResolveBean; any failure is rethrown unchecked, which RxJava
                        // routes to onError, so bad ciphertext or JSON shows the same toast as a
                        // network failure.
                        try {
                            String result=AESTool.decrypt(encryptionBean.getAed(),SP.getUserSecret(ResolveActivity.this));
                            Gson gson=new Gson();
                            Log.e("tag",result);
                            resolve = gson.fromJson(result, ResolveBean.class);
                        }catch (Exception e){
                            throw new RuntimeException(e);
                        }
                        return resolve;
                    }
                })
                .subscribe(new Observer<ResolveBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(ResolveActivity.this,"网络错误",3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(ResolveBean resolveBean) {
                        String correctOption = resolveBean.getResultMap().getXcExercisesObject().getCorrectOption();//正确选项
                        String type = resolveBean.getResultMap().getXcExercisesObject().getType();//类型
                        tvContent.setText(resolveBean.getResultMap().getXcExercisesObject().getQuestion());//题干
                        tvTitle.setText(resolveBean.getResultMap().getXcExercisesObject().getName());//标题
                        // Single-choice questions hide the fifth row and fill options A to D;
                        // multiple-choice questions do the same but leave ll5 as it is; fill-in
                        // questions show only llTk; any other type makes neither block visible.
                        // The comparisons are exact, so a type string with extra spaces matches
                        // none.
                        if (type.equals("单选题")) {
                            llXuan.setVisibility(View.VISIBLE);
                            ll5.setVisibility(View.GONE);
                            tv1.setText(resolveBean.getResultMap().getXcExercisesObject().getOptionA());
                            tv2.setText(resolveBean.getResultMap().getXcExercisesObject().getOptionB());
                            tv3.setText(resolveBean.getResultMap().getXcExercisesObject().getOptionC());
                            tv4.setText(resolveBean.getResultMap().getXcExercisesObject().getOptionD());
                            isTrue(correctOption, resolveBean);
                        } else if (type.equals("多选题")) {
                            llXuan.setVisibility(View.VISIBLE);
                            tv1.setText(resolveBean.getResultMap().getXcExercisesObject().getOptionA());
                            tv2.setText(resolveBean.getResultMap().getXcExercisesObject().getOptionB());
                            tv3.setText(resolveBean.getResultMap().getXcExercisesObject().getOptionC());
                            tv4.setText(resolveBean.getResultMap().getXcExercisesObject().getOptionD());
                            isTrue(correctOption, resolveBean);
                        } else if (type.equals("填空题")) {
                            llTk.setVisibility(View.VISIBLE);
                        }
                        // The analysis text and the scroll view are shown for every type,
                        // including unrecognised ones.
                        tvJxContent
                                .setText(resolveBean.getResultMap().getXcExercisesObject().getAnalysis());
                        sr.setVisibility(View.VISIBLE);
                    }
                });

    }

    //判断题目的对错
    private void isTrue(String correctOption, ResolveBean resolveBean) {
        // Each letter is tested on its own with contains, so "AC" checks cb1 and cb3 and leaves
        // the others unchanged; the test is case-sensitive and cb5 is never checked.
        if (correctOption.contains("A")){//包含A
            cb1.setChecked(true);
        }
        if (correctOption.contains("B")){
            cb2.setChecked(true);
        }
        if (correctOption.contains("C")){
            cb3.setChecked(true);
        }
        if (correctOption.contains("D")){
            cb4.setChecked(true);
        }
    }


    /**
     * Builds the plain parameter string that getXtObject encrypts; for id 7 it returns
     * "exercisesId=7".
     */
    public String formatParams(int id) {
        return "exercisesId=" + id;
    }

}
