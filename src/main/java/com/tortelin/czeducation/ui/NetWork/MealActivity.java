/*
 * Shows a paged, pull-to-refresh list of combos for one type id and lets the user pick items to
 * buy. The list field is handed by reference to MealLvAdapter, so clearing or filling it here
 * changes what the adapter shows. Each load encrypts the query, calls getComboListByTypeId,
 * decrypts and parses the reply, then hands the page to the refresh helper; the reply's minId is
 * kept in id as the cursor for the next page. onResume, onRefresh and order events restart from
 * the first page, while onLoad continues from id.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.module.Orderevent;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.NetWork.Bean.ComboBean;
import com.tortelin.czeducation.ui.adapter.NetWorkGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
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

import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;

public class MealActivity extends BaseActivity implements LvSwipeRefreshHelper.OnSwipeRefreshListener {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_buy)
    TextView tvBuy;
    MealLvAdapter mealLvAdapter;
    int parentId;
    NetWorkGvAdapter gvAdapter;
    List<NetWorkBean.ResultMapBean.DataListBean> netlist = new ArrayList<>();
    /**
     * Shared with the adapter, which keeps this same reference; it is cleared in place, and
     * replacing the object instead would leave the adapter showing a stale list.
     */
    List<ComboBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    LvSwipeRefreshHelper srHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        ToolbarHelper.setup(this, name, R.mipmap.icon_back_gray, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        srHelper = new LvSwipeRefreshHelper();
        srHelper.create(sr, lv, this, R.color.blue);
        // getExtras() must be non-null, so the launching intent needs at least one extra; a
        // missing parentId key yields 0.
        parentId = getIntent().getExtras().getInt("parentId");
        // Runs after parentId is read, because initEvent passes parentId to the adapter as its
        // type id.
        initEvent();
    }

    BaseModel baseModel;

    @Override
    protected void initEvent() {
        mealLvAdapter = new MealLvAdapter(this, list, tvPrice,tvBuy,this);
        mealLvAdapter.setTypeId(parentId);
        lv.setAdapter(mealLvAdapter);
        baseModel = new BaseModel();

    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        id = "";
        list.clear();
        mealLvAdapter.notifyDataSetChanged();
        initData("");

    }

    /**
     * Paging cursor: the minId of the last non-empty page, passed on by onLoad; an empty string
     * means start from the first page.
     */
    String id;

    void initData(String minId) {
        String params = formatParams(minId);
        String aed = MyUtil.encryptParams(params, mcontext);
        baseModel.setToken(String.valueOf(SP.getToken(mcontext)), this);
        // bindToLifecycle ties the request to the activity's lifecycle; because observeOn comes
        // before map, decryption and JSON parsing run on the main thread while the request itself
        // is subscribed on the io scheduler.
        baseModel.getAPi().getComboListByTypeId(aed).compose(this.<EncryptionBean>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, ComboBean>() {
                    @Override
                    public ComboBean call(EncryptionBean response) {
                        // A failure in decryption or JSON parsing is passed on to the error callback.
                        ComboBean user = null;
                        try {
                            String decryptData = AESTool.decrypt(response.getAed(), SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            Log.e("tag", decryptData);
                            user = gson.fromJson(decryptData, ComboBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return user;
                    }
                })
                .subscribe(new Action1<ComboBean>() {
                    @Override
                    public void call(ComboBean list) {

                        List<ComboBean.ResultMapBean.DataListBean> dataList = list.getResultMap().getDataList();
                        // An empty page leaves id unchanged, so a later onLoad asks again with the
                        // same cursor.
                        if (dataList.size() != 0) {
                            id = list.getResultMap().getMinId();
                            srHelper.notifyRefresh(mealLvAdapter, MealActivity.this.list, list.getResultMap().getDataList());
                            rl.setVisibility(View.VISIBLE);

                        } else {
                            srHelper.setStatus(2);
                        }

                        // The error callback below does the same two steps, so the spinner and
                        // loading indicator are cleared whichever way the request ends.
                        sr.setRefreshing(false);
                        hideLoading();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(mcontext, "网络错误", 3000);
                        sr.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    /**
     * Example: parentId 5 with minId "" gives typeId=5, and with minId "12" gives
     * typeId=5&minId=12. minId must not be null, since equals is called on it.
     */
    private String formatParams(String minId) {
        String params;
        if (!minId.equals("")) {
            params = "typeId=" + parentId + "&minId=" + minId;
        } else {
            params = "typeId=" + parentId;
        }
        return params;
    }

    /**
     * Restarts from the first page when an Orderevent arrives, the same reset as onResume but
     * without showing the loading indicator.
     */
    public void onEventMainThread(Orderevent event) {
        id = "";
        list.clear();
        initData("");
    }

    @Override
    public void onRefresh() {
        // Clears the shared list and notifies the adapter before reloading, so old rows vanish
        // while the request is pending; id is not reset here, but the next non-empty reply
        // overwrites it.
        list.clear();
        mealLvAdapter.notifyDataSetChanged();
        initData("");
    }

    @Override
    public void onLoad() {
        // Continues paging from the cursor left by the last non-empty page.
        initData(id);
    }
}
