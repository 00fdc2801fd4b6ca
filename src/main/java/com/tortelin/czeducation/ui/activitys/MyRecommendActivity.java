/*
 * Shows the user's recommendation earnings, their referrer and two lists of recommended users, and
 * opens the withdrawal screen. On each onResume it asks the server through BaseModel for an
 * encrypted response, then decrypts and parses it off the main thread. Back on the main thread it
 * fills the amount and referrer views and builds one adapter per list. The two lists start hidden
 * and their header rows toggle them, and the last fetched bean and amount are kept in fields for
 * the adapters and the withdrawal click.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.MyRecommendBean;
import com.tortelin.czeducation.ui.PersonalCenter.TiXianActivity;
import com.tortelin.czeducation.ui.adapter.MyRecommendAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollListView;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.L;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyRecommendActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_one)
    LinearLayout llOne;
    @Bind(R.id.nsl_one)
    NoScrollListView nslvOne;
    @Bind(R.id.ll_two)
    LinearLayout llTwo;
    @Bind(R.id.nsl_two)
    NoScrollListView nslvTwo;
    @Bind(R.id.ll_my_recommed)
    LinearLayout llMyRecommed;
    @Bind(R.id.tv_tixian)
    TextView tvTixian;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_recommed_name)
    TextView tvRecommedName;
    /**
     * Created on the first request and reused for later ones.
     */
    private BaseModel mBaseModel;
    MyRecommendBean bean;
    private MyRecommendAdapter mAdapterOne;
    private MyRecommendAdapter mAdapterTwo;
    /**
     * Latest amount from a successful response; it stays null until one arrives.
     */
    Double money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "我的推荐", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the data every time the screen comes back
        // to the front, for example on return from TiXianActivity.
        dataRequest();
    }

    private void dataRequest() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        // setToken is called before every request, not only when the model is first created.
        mBaseModel.setToken(SP.getToken(mcontext), this);
        showLoading();
        // bindToLifecycle ties the subscription to the activity lifecycle. map sits before
        // observeOn, so it runs on the io thread and decryption and parsing never block the UI.
        mBaseModel.getAPi().myRecommend("").compose((this.<EncryptionBean>bindToLifecycle())).map(new Func1<EncryptionBean, MyRecommendBean>() {
            @Override
            public MyRecommendBean call(EncryptionBean encryptionBean) {
                MyRecommendBean bean = null;
                // On any decrypt or parse failure the exception is passed on to onError.
                try {
                    String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(MyRecommendActivity.this));
                    L.e(result);
                    Gson gson = new Gson();
                    bean = gson.fromJson(result, MyRecommendBean.class);
                } catch (Exception e) {
                    // call cannot throw checked exceptions, hence the wrap. The onError path then
                    // shows 网络错误 and hides the loading view.
                    throw new RuntimeException(e);
                }
                return bean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyRecommendBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast(MyRecommendActivity.this, "网络错误", 3000);
                hideLoading();
            }

            @Override
            public void onNext(MyRecommendBean bean) {
                // Only resultCode 1 updates the screen; any other code shows the server's message
                // and leaves earlier data in place. The loading view is hidden in both cases.
                if (bean.getResultCode() == 1) {
                    MyRecommendActivity.this.bean = bean;
                    money = MyRecommendActivity.this.bean.getResultMap().getMyVirtualMoney();
                    // The Double is appended as text, so 12.5 shows as ￥12.5 and 12 shows as
                    // ￥12.0.
                    MyRecommendActivity.this.tvMoney.setText("￥" + MyRecommendActivity.this.bean.getResultMap().getMyVirtualMoney());
                    // With a referrer the row is made visible and shows the referrer's name.
                    // Otherwise only the text is set to 无, and the row keeps whatever visibility
                    // it already had.
                    if (MyRecommendActivity.this.bean.getResultMap().getMyReferrer() != null && !MyRecommendActivity.this.bean.getResultMap().getMyReferrer().equals("")) {
                        llMyRecommed.setVisibility(View.VISIBLE);
                        MyRecommendActivity.this.tvRecommedName.setText(MyRecommendActivity.this.bean.getResultMap().getMyReferrer().getRealName());
                    } else {
                        MyRecommendActivity.this.tvRecommedName.setText("无");
                    }

                    notifyAdapter();
                } else {
                    showToast(MyRecommendActivity.this, bean.getMessage(), 3000);
                }
                hideLoading();
            }
        });
    }

    private void notifyAdapter() {
        // Each successful response builds a new adapter for a list only if that list is non-null.
        // The whole bean is passed along with 1 for the first list view and 2 for the second.
        if (bean.getResultMap().getMyFirstUserList() != null) {
            mAdapterOne = new MyRecommendAdapter(mcontext, bean, 1);
            nslvOne.setAdapter(mAdapterOne);
        }
        if (bean.getResultMap().getMySecondUserList() != null) {
            mAdapterTwo = new MyRecommendAdapter(mcontext, bean, 2);
            nslvTwo.setAdapter(mAdapterTwo);
        }
    }

    private void initView() {
        // Both lists start hidden until their ll_one or ll_two header is clicked.
        nslvOne.setVisibility(View.GONE);
        nslvTwo.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        tvTixian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_one:
                // Only GONE and VISIBLE are flipped, so a list set INVISIBLE elsewhere would stay
                // as it is.
                if (nslvOne.getVisibility() == View.GONE) {
                    nslvOne.setVisibility(View.VISIBLE);
                } else if (nslvOne.getVisibility() == View.VISIBLE) {
                    nslvOne.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_two:
                if (nslvTwo.getVisibility() == View.GONE) {
                    nslvTwo.setVisibility(View.VISIBLE);
                } else if (nslvTwo.getVisibility() == View.VISIBLE) {
                    nslvTwo.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_tixian:
                // money is null until a successful load. A Double matches putExtra(String,
                // Serializable) before any unboxing is tried, so the amount travels as a
                // Serializable extra.
                startActivity(new Intent(mcontext, TiXianActivity.class).putExtra("money", money));
                break;
        }
    }
}
