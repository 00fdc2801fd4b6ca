/*
 * Shows the user's collected items as a pageable list and lets the user open or delete them. Each
 * request builds a plain parameter string, encrypts it with MyUtil, sets the token and calls the
 * API. The reply is AES-decrypted with the user secret and parsed by Gson into MyCollectsBean. The
 * rows live in one list that the adapter, srHelper and the click handlers all share. onCreate must
 * run initEvent before the delayed first request in onPostCreate, because that request uses
 * mBaseModel and srHelper.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.MyCollectsBean;
import com.tortelin.czeducation.ui.PersonalCenter.adapter.MyJiangYiAdapter;
import com.tortelin.czeducation.ui.activitys.NewsDetailActivity;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.L;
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

public class MyJiangYiActivity extends BaseActivity implements LvSwipeRefreshHelper.OnSwipeRefreshListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Paging cursor: the empty string asks for the first page, and after each non-empty page it
     * holds the minId from that reply, so onLoad asks for the next page and onRefresh resets it.
     */
    private String mMinId = "";
    private MyJiangYiAdapter mAdapter;
    private BaseModel mBaseModel;
    LvSwipeRefreshHelper srHelper;
    /**
     * Shared with mAdapter and filled by srHelper.notifyRefresh; the click handlers index it by
     * list position, so its rows must match the list view.
     */
    private List<MyCollectsBean.ResultMapBean.DataListBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_train);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "我的讲义", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initEvent();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Waits 350 ms, then shows the spinner and makes the first request; by then onCreate has
        // run initEvent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                dataRequest();
            }
        }, 350);
    }


    private void dataRequest() {
        String params = formatParams(mMinId);
        final String aed = MyUtil.encryptParams(params, this);
        mBaseModel.setToken(String.valueOf(SP.getToken(this)), this);
        // map comes before observeOn, so decryption and parsing run on the io thread, and only the
        // subscriber runs on the main thread.
        mBaseModel.getAPi().myCollectList(aed).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).map(new Func1<EncryptionBean, MyCollectsBean>() {
            @Override
            public MyCollectsBean call(EncryptionBean encryptionBean) {
                // A failed decrypt or parse is swallowed and returns null, which the subscriber
                // takes as "stop the spinner, change nothing".
                MyCollectsBean myCollectsBean = null;
                try {
                    String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(MyJiangYiActivity.this));
                    L.e(result);
                    Gson gson = new Gson();
                    myCollectsBean = gson.fromJson(result, MyCollectsBean.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return myCollectsBean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MyCollectsBean>() {
            @Override
            public void call(MyCollectsBean myCollectsBean) {
                if (myCollectsBean == null) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                // A non-empty page moves the cursor and hands the rows to srHelper along with the
                // adapter and the list. An empty page leaves the list and cursor alone and only
                // sets the helper's status to 2.
                if (myCollectsBean.getResultMap().getDataList().size() != 0) {
                    mMinId = myCollectsBean.getResultMap().getMinId();
                    srHelper.notifyRefresh(mAdapter, list, myCollectsBean.getResultMap().getDataList());
                } else {
                    srHelper.setStatus(2);
                }
                swipeRefresh.setRefreshing(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure mMinId is unchanged, so the next load asks for the same page again.
                showToast(MyJiangYiActivity.this, "网络错误", 3000);
                swipeRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * formatParams("") gives "minId=&type=1", and formatParams("57") gives "minId=57&type=1"; the
     * values are joined with no escaping.
     */
    private String formatParams(String minId) {
        return "minId=" + minId + "&type=" + 1;
    }

    /**
     * deleteParams(12) gives "collectId=12".
     */
    private String deleteParams(int collectId) {
        return "collectId=" + collectId;
    }

    /**
     * This runs after ButterKnife.bind in onCreate, so lv and swipeRefresh are set. srHelper
     * registers this activity for onRefresh and onLoad.
     */
    @Override
    protected void initEvent() {
        mBaseModel = new BaseModel();
        srHelper = new LvSwipeRefreshHelper();
        srHelper.create(swipeRefresh, lv, this, R.color.blue);
        mAdapter = new MyJiangYiAdapter(this, list);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
        lv.setOnItemLongClickListener(this);

    }


    @Override
    public void onRefresh() {
        mMinId = "";
        dataRequest();
    }


    @Override
    public void onLoad() {
        dataRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("url", list.get(position).getUrl());
        intent.putExtra("title", list.get(position).getTitle());
        intent.putExtra("collectId", list.get(position).getId());
        intent.putExtra("type", 10);
        startActivity(intent);

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext).setTitle("提示").setMessage("是否删除").setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Position is read when the button is pressed; delete uses the row's getCollectId,
                // not the getId sent on tap.
                delCollect(list.get(position).getCollectId(), position);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();


        return true;
    }

    private void delCollect(int id, int position) {
        // The row leaves the backing list and the adapter is told, both only in the success
        // callback. The row is kept by item, not position, as the list may change meanwhile.
        final MyCollectsBean.ResultMapBean.DataListBean item = list.get(position);
        // The request carries only the collect id, and the token is set again before each call, as
        // in dataRequest.
        String params = deleteParams(id);
        final String aed = MyUtil.encryptParams(params, this);
        mBaseModel.setToken(String.valueOf(SP.getToken(this)), this);
        mBaseModel.getAPi().delCollect(aed).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).map(new Func1<EncryptionBean, MyCollectsBean>() {
            @Override
            public MyCollectsBean call(EncryptionBean encryptionBean) {
                MyCollectsBean myCollectsBean = null;
                try {
                    String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(MyJiangYiActivity.this));
                    L.e(result);
                    Gson gson = new Gson();
                    myCollectsBean = gson.fromJson(result, MyCollectsBean.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return myCollectsBean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MyCollectsBean>() {
            @Override
            public void call(MyCollectsBean myCollectsBean) {
                list.remove(item);
                mAdapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(MyJiangYiActivity.this, "网络错误", 3000);
                swipeRefresh.setRefreshing(false);
            }
        });

    }
}
