/*
 * Shows the signed-in user's shipping addresses and lets the user refresh, page, add, edit, delete
 * and pick a default address. Each server call follows the same path: build a query string,
 * encrypt it with MyUtil, attach the stored token and call the API on the io scheduler. The reply
 * is then decrypted with the user secret and parsed with Gson on the main thread. The list field
 * is shared with AddressLvAdapter, so each success handler changes it and then notifies the
 * adapter. onCreate must run initEvent before onResume, because onResume uses the adapter that
 * initEvent creates.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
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

//地址管理
public class AddressManageActivity extends BaseActivity implements LvSwipeRefreshHelper.OnSwipeRefreshListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    AddressLvAdapter adapter;
    LvSwipeRefreshHelper srHelper;
    BaseModel baseModel;
    /**
     * This is the one list the adapter displays; it is cleared and changed in place rather than
     * replaced, because the adapter keeps this same reference.
     */
    List<AddressBean.ResultMapBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void onResume() {
        // Clears the list and reloads the first page each time the screen returns to the
        // foreground, so changes made in the add or edit screen appear without a manual refresh.
        super.onResume();
        showLoading();
        list.clear();
        adapter.notifyDataSetChanged();
        getUserAddress("");
    }

    @Override
    protected void initEvent() {
        showLoading();
        // The helper is tied to the refresh layout and the list view, and it reports pulls and
        // load-more requests to onRefresh and onLoad.
        srHelper = new LvSwipeRefreshHelper();
        srHelper.create(sr, lv, this, R.color.blue);
        baseModel = new BaseModel();
        // Created before onResume first runs, because onResume needs the adapter for
        // notifyDataSetChanged.
        adapter = new AddressLvAdapter(this, list, this);
        lv.setAdapter(adapter);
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
                // flag 0 opens the form in add mode; the adapter's edit action uses flag 1.
                intent.putExtra("flag", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Paging cursor the server returns as minId; onLoad sends it to fetch the next page, while
     * onRefresh ignores it and starts over with an empty one.
     */
    String id = "";

    /**
     * Fetches one page of addresses: an empty minId asks for the first page, and any other value
     * is sent as the paging cursor.
     */
    private void getUserAddress(String minId) {
        String params = formatParams(minId);
        String aed = MyUtil.encryptParams(params, mcontext);
        baseModel.setToken(SP.getToken(mcontext), this);
        // bindToLifecycle ties the subscription to the activity lifecycle, and observeOn runs the
        // decrypt-and-parse map and both callbacks on the main thread.
        baseModel.getAPi().getUserAddressList(aed).
                compose(this.<EncryptionBean>bindToLifecycle()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                map(new Func1<EncryptionBean, AddressBean>() {
                    @Override
                    public AddressBean call(EncryptionBean encryptionBean) {
                        AddressBean userHomePage = null;
                        try {
                            String result = AESTool.decrypt(encryptionBean.getAed(),
                                    SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            userHomePage = gson.fromJson(result, AddressBean.class);
                        } catch (Exception e) {
                            // A decrypt or parse failure is rethrown unchecked, which sends it to
                            // the error callback and shows the network-error toast.
                            throw new RuntimeException(e);
                        }
                        return userHomePage;
                    }
                }).subscribe(new Action1<AddressBean>() {
            @Override
            public void call(AddressBean addressBean) {
                if (addressBean.getResultCode() == 1) {
                    // The cursor is saved before the list check, so even an empty page sets the
                    // minId that the next load sends.
                    id=addressBean.getResultMap().getMinId();
                    if (addressBean.getResultMap().getDataList()==null||addressBean.getResultMap().getDataList().size() == 0) {
                    } else {
                        // Status 1 is set only when the page has rows; a null or empty page leaves
                        // the helper's status unchanged.
                        srHelper.setStatus(1);
                    }
                    // Hands the new rows to the helper together with the shared list and the
                    // adapter.
                    srHelper.notifyRefresh(adapter, list, addressBean.getResultMap().getDataList());
                } else {
                    // A resultCode other than 1 is a refusal, and the server's message is shown as
                    // a toast.
                    showToast(mcontext, addressBean.getMessage(), 3000);
                }
                hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(mcontext, "网络错误", 3000);
                hideLoading();
                // Stops the pull-to-refresh spinner when the request fails.
                sr.setRefreshing(false);
            }
        });
    }

    /**
     * Deletes the address at position on the server and removes that row locally only after the
     * server confirms with resultCode 1.
     */
    public void deleteAddress(final int position) {
        showLoading();
        // For example, an address with id 7 sends "addressId=7" before encryption.
        String params = "addressId=" + list.get(position).getId();
        String aed = MyUtil.encryptParams(params, mcontext);
        baseModel.setToken(SP.getToken(mcontext), this);
        baseModel.getAPi().delUserAddress(aed).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                map(new Func1<EncryptionBean, AddressBean>() {
                    @Override
                    public AddressBean call(EncryptionBean encryptionBean) {
                        AddressBean userHomePage = null;
                        try {
                            String result = AESTool.decrypt(encryptionBean.getAed(),
                                    SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            Log.e("tag", result);
                            userHomePage = gson.fromJson(result, AddressBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return userHomePage;
                    }
                }).subscribe(new Action1<AddressBean>() {
            @Override
            public void call(AddressBean addressBean) {
                if (addressBean.getResultCode() == 1) {
                    // Removing by index keeps the shared list in step with the rows the adapter
                    // shows.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(mcontext, addressBean.getMessage(), 3000);
                }
                hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(mcontext, "网络错误", 3000);
                hideLoading();
            }
        });
        //删除
        baseModel.getAPi().delUserAddress("").
                compose(this.<EncryptionBean>bindToLifecycle()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                map(new Func1<EncryptionBean, CommonBean>() {
                    // A second delete call, with an empty payload, is subscribed right after the
                    // first one without waiting for it. Its reply is parsed as a CommonBean, and
                    // on success it only hides the loading indicator.
                    @Override
                    public CommonBean call(EncryptionBean encryptionBean) {
                        CommonBean verifyCodeBean = null;
                        try {
                            String result = AESTool.decrypt(encryptionBean.getAed(),
                                    SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            Log.e("tag", result);
                            verifyCodeBean = gson.fromJson(result, CommonBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return verifyCodeBean;
                    }
                }).subscribe(new Action1<CommonBean>() {
            @Override
            public void call(CommonBean commonBean) {
                if (commonBean.getResultCode() == 1) {
                }
                hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(mcontext, "网络错误", 3000);
                hideLoading();
            }
        });
    }

    /**
     * Sets the default flag (isDefault 1) or clears it (isDefault 0) for the address at position.
     * The local rows and the tapped checkbox change only when the reply has resultCode 1.
     */
    public void updateUserAddress(final int isDefault, final CheckBox cb, final List<AddressBean.ResultMapBean.DataListBean> list, final int position) {
        showLoading();
        // For example, id 7 with isDefault 1 gives "addressId=7&isDefault=1".
        String params = "addressId=" + list.get(position).getId() + "&isDefault=" + isDefault;
        String aed = MyUtil.encryptParams(params, mcontext);
        baseModel.setToken(SP.getToken(mcontext) + "", this);
        baseModel.getAPi().updateUserAddress(aed).compose(this.<EncryptionBean>bindToLifecycle()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                map(new Func1<EncryptionBean, CommonBean>() {
                    @Override
                    public CommonBean call(EncryptionBean encryptionBean) {
                        CommonBean commonBean = null;
                        try {
                            String result = AESTool.decrypt(encryptionBean.getAed(),
                                    SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            Log.e("tag", result);
                            commonBean = gson.fromJson(result, CommonBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return commonBean;
                    }
                }).subscribe(new Action1<CommonBean>() {
            @Override
            public void call(CommonBean commonBean) {
                if (commonBean.getResultCode() == 1) {
                    // A checked box means this row was the default, so its flag is cleared.
                    // Otherwise every row's flags are reset first, so only the tapped row ends up
                    // as the default. With rows A (default) and B, tapping B clears A and marks B.
                    if (cb.isChecked()) {
                        cb.setChecked(false);
                        list.get(position).isCheck = 0;
                        list.get(position).setIsDefault(0);
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isCheck == 1) {
                                list.get(i).isCheck = 0;
                            }
                            list.get(i).setIsDefault(0);
                        }
                        cb.setChecked(true);
                        list.get(position).isCheck = 1;
                        list.get(position).setIsDefault(1);
                    }
                    adapter.notifyDataSetChanged();
                }
                hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(mcontext, "网络错误", 3000);
                hideLoading();
            }
        });
    }

    /**
     * Returns an empty string for an empty minId and "minId=" plus the cursor otherwise, so "12"
     * gives "minId=12"; a null minId throws a NullPointerException at the equals call.
     */
    public String formatParams(String minId) {
        String params = "";
        if (!minId.equals("")) {
            params = "minId=" + minId;
        }
        return params;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh empties the list and notifies the adapter before it fetches the first
        // page, so old rows are gone while the request runs.
        list.clear();
        adapter.notifyDataSetChanged();
        getUserAddress("");
    }

    @Override
    public void onLoad() {
        // Load-more sends the cursor saved by the last successful fetch.
        getUserAddress(id);
    }
}
