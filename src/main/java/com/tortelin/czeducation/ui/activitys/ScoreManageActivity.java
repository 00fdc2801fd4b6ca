/*
 * Shows pass statistics and a score list for one question, whose int id arrives as the intent
 * extra "id". initView builds the list adapter and reads the id, then initEvent calls initData.
 * initData encrypts the query, sends it with the stored token, decrypts the reply on the IO thread
 * with the user secret and parses it into a ClassScoreBean with Gson. On the main thread, a reply
 * without resultMap shows its message; otherwise the count labels are filled and the score rows
 * appended. A failure at any step shows a toast.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.PersonalCenter.Bean.ClassScoreBean;
import com.tortelin.czeducation.ui.PersonalCenter.adapter.ClassScoreLvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollListView;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ScoreManageActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.lv_score)
    NoScrollListView lvScore;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_rate)
    TextView tvRate;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.tv_three)
    TextView tvThree;
    @Bind(R.id.tv_four)
    TextView tvFour;
    @Bind(R.id.tv_un)
    TextView tvUn;

    /**
     * Question id from the intent; Bundle.getInt gives 0 when the key is absent.
     */
    int id;

    List<String> name = new ArrayList<>();
    int i = 0;
    /**
     * Backs the adapter created in initView; rows are only appended, then the adapter is notified.
     */
    List<ClassScoreBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    ClassScoreLvAdapter adapter;
    BaseModel baseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_manage);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }


    private void initView() {


        adapter = new ClassScoreLvAdapter(this, list);
        lvScore.setAdapter(adapter);

        baseModel = new BaseModel();
        id = getIntent().getExtras().getInt("id");

        ToolbarHelper.setup(this, "成绩管理", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void initEvent() {
        initData();
    }

    private void initData() {


        // For id 42 the plain query is questionId=42, which is encrypted before sending.
        String params = "questionId=" + id;
        String s = MyUtil.encryptParams(params, this);
        showLoading();
        //网络请求
        baseModel.setToken(SP.getToken(this) + "", this);
        baseModel.getAPi().getQualified(s)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(new Func1<EncryptionBean, ClassScoreBean>() {
                    @Override
                    public ClassScoreBean call(EncryptionBean encryptionBean) {
                        try {

                            String aed = encryptionBean.getAed();
                            String userSecret = SP.getUserSecret(mcontext);
                            String decrypt = AESTool.decrypt(aed, userSecret);
                            Log.e("tag", decrypt);
                            Gson gson = new Gson();
                            return gson.fromJson(decrypt, ClassScoreBean.class);
                        } catch (Exception e) {
                            // Wrapping the checked exception lets it leave the Func1, and RxJava
                            // then routes it to the error callback, which shows the toast and
                            // hides loading.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClassScoreBean>() {
                    @Override
                    public void call(ClassScoreBean classScoreBean) {
                        // When resultMap is null, the reply's message is shown instead of
                        // statistics.
                        if (classScoreBean.getResultMap() == null) {
                            showToast(mcontext, classScoreBean.getMessage(), 3000);
                            hideLoading();
                        } else {
                            // Each count is shown with the suffix 人 and the rate with a percent
                            // sign; for example, a qualifiedRate of 85 shows as 85%.
                            tvAll.setText(classScoreBean.getResultMap().getAllTestCount() + "人");
                            tvCount.setText(classScoreBean.getResultMap().getQualifiedCount() + "人");
                            tvOne.setText(classScoreBean.getResultMap().getQualified90100Count() + "人");
                            tvTwo.setText(classScoreBean.getResultMap().getQualified8090Count() + "人");
                            tvThree.setText(classScoreBean.getResultMap().getQualified7080Count() + "人");
                            tvFour.setText(classScoreBean.getResultMap().getQualified6070Count() + "人");
                            tvUn.setText(classScoreBean.getResultMap().getQualified60Count() + "人");
                            tvRate.setText(classScoreBean.getResultMap().getQualifiedRate() + "%");
                            // A null or empty dataList leaves the list untouched, so the labels
                            // can fill while the list stays empty.
                            if (classScoreBean.getResultMap().getDataList() != null && classScoreBean.getResultMap().getDataList().size() != 0) {
                                list.addAll(classScoreBean.getResultMap().getDataList());
                                adapter.notifyDataSetChanged();
                            }
                            // hideLoading runs on both branches of the success callback and in the
                            // error callback, so the loading state ends on each outcome.
                            hideLoading();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }
                });
    }

}
