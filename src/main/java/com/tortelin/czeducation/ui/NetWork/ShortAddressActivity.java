/*
 * Lists the user's shipping addresses and returns the one the user taps to the caller, along with
 * its id. Each request encrypts a query string, sends it with the stored token, then decrypts the
 * response with the user's secret and parses it into AddressBean. Opening or resuming the screen
 * and pulling to refresh all reload from the first page. Loading more sends the minId cursor saved
 * from the last successful response. A button opens AddAddressManageActivity in add mode.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.PersonalCenter.AddAddressManageActivity;
import com.tortelin.czeducation.ui.PersonalCenter.AddressBean;
import com.tortelin.czeducation.ui.PersonalCenter.adapter.ShortAddressAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;

/**
 * The refresh helper built in initEvent gets this activity as its listener, and onRefresh and
 * onLoad are the callbacks it drives.
 */
public class ShortAddressActivity extends BaseActivity implements LvSwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.rl)
    RelativeLayout rl;
    LvSwipeRefreshHelper srHelper;
    ShortAddressAdapter adapter;
    BaseModel baseModel;
    /**
     * Backing list shared with the adapter and srHelper.notifyRefresh. Item clicks index into it
     * by position, so it must stay in step with what the ListView shows.
     */
    List<AddressBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    /**
     * Paging cursor copied from minId in each successful response. onLoad sends it, and an empty
     * value requests the first page.
     */
    String id = "";
    @Bind(R.id.action_search)
    ImageView actionSearch;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        // This matters only when the activity is shown as a floating window; a touch outside its
        // bounds then finishes it.
        setFinishOnTouchOutside(true);
        ButterKnife.bind(this);
        // Must run after binding, because it sets listeners on the bound views and creates the
        // adapter that onResume uses.
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        // Runs on every return to the screen, including when the add-address screen closes, so the
        // list is emptied and reloaded from the first page to show new entries.
        list.clear();
        adapter.notifyDataSetChanged();
        getUserAddress("");
    }

    @Override
    protected void initEvent() {
        title.setText("收货地址管理");
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, AddAddressManageActivity.class);
                // With flag 0 the next screen saves a new address and reads no other extras.
                intent.putExtra("flag", 0);
                startActivity(intent);
            }
        });

        showLoading();
        srHelper = new LvSwipeRefreshHelper();
        srHelper.create(sr, lv, this, R.color.blue);
        baseModel = new BaseModel();
        adapter = new ShortAddressAdapter(this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends back the tapped row's address text and id with RESULT_OK, then closes;
                // position indexes straight into list.
                setResult(RESULT_OK, new Intent().putExtra("address", list.get(position).getShippingAddress()).putExtra("addressId", list.get(position).getId()));
                finish();
            }
        });
    }

    /**
     * Fetches one page: an empty minId asks for the first page, otherwise the page after that
     * cursor. The call runs on the io scheduler, results arrive on the main thread, and
     * bindToLifecycle ties the subscription to the activity's lifecycle.
     */
    private void getUserAddress(final String minId) {
        String params = formatParams(minId);
        String aed = MyUtil.encryptParams(params, mcontext);
        baseModel.setToken(SP.getToken(mcontext), this);
        baseModel.getAPi().getUserAddressList(aed)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, AddressBean>() {
                    @Override
                    public AddressBean call(EncryptionBean mbean) {
                        // If decryption or parsing fails, the error is passed on to the subscriber's error path.
                        AddressBean n = null;
                        try {
                            // Because map comes after observeOn, this decryption and parsing run
                            // on the main thread.
                            String s = AESTool.decrypt(mbean.getAed(), SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            n = gson.fromJson(s, AddressBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return n;
                    }
                }).subscribe(new Action1<AddressBean>() {
            @Override
            public void call(AddressBean n) {
                // Code 1 means success. The new cursor is saved first so a later onLoad continues
                // from here, and setStatus(1) is called only when the page has items.
                // notifyRefresh then gets the page, which may be null or empty, with the shared
                // list and adapter.
                if (n.getResultCode() == 1) {
                    id = n.getResultMap().getMinId();
                    if (n.getResultMap().getDataList() != null && n.getResultMap().getDataList().size() != 0) {
                        srHelper.setStatus(1);
                    }
                    srHelper.notifyRefresh(adapter, list, n.getResultMap().getDataList());
                } else {
                    // Any other code shows the server's message and stops the spinner, leaving
                    // list and id unchanged.
                    showToast(mcontext, n.getMessage(), 3000);
                    sr.setRefreshing(false);
                }
                hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Reached on request failures and on exceptions thrown by the map step; it shows a
                // generic error and clears both loading indicators.
                showToast(mcontext, "网络错误", 3000);
                hideLoading();
                sr.setRefreshing(false);
            }
        });
    }

    /**
     * Builds the plain query string before encryption. An empty minId gives "", and minId "25"
     * gives "minId=25"; a null minId throws NullPointerException at equals.
     */
    public String formatParams(String minId) {
        String params = "";
        if (!minId.equals("")) {
            params = params + "minId=" + minId;
        }

        return params;
    }

    @Override
    public void onRefresh() {
        // Clears the old rows and tells the adapter before the request starts, so they are gone
        // before the first page arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        getUserAddress("");
    }

    @Override
    public void onLoad() {
        // Asks for the page after the saved cursor; if no successful response has come yet, id is
        // still empty and the first page is fetched again.
        getUserAddress(id);
    }


}
