/*
 * Lists the user's orders with pull-to-refresh and load-more paging, and opens a video player for
 * the tapped order. onCreate binds the views, sets up the swipe helper, adapter and shared list,
 * then fetches the first page. Each encrypted POST response is decrypted, parsed, and either
 * replaces the list (cursor 0) or is appended to it, after which a handler message hides the
 * loader, refreshes the list and toggles the empty-state image. onRefresh resets the cursor to 0,
 * while onLoad reuses the cursor from the last response.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.OrdersModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.OrdersListViewAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ShowLog;
import com.tortelin.czeducation.utils.VideoPlayActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class OrdersActivity extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.Dzw_Activity_Orders_swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.Dzw_Activity_Orders_scrollView)
    ScrollView scrollView;
    @Bind(R.id.Dzw_Activity_Orders_listview)
    ListViewForScrollView listView;
    @Bind(R.id.Dzw_Activity_Orders_backLayout)
    RelativeLayout backLayout;
    @Bind(R.id.Dzw_Activity_Orders_noDataLayout_iv)
    ImageView noDataIv;

    private OrdersListViewAdapter adapter;
    /**
     * Passed to the adapter once in initEvent; responses clear and append to this instance in
     * place, and item clicks index into it by position.
     */
    private List<OrdersModel.ResultMapBean.DataListBean> list;
    private SvSwipeRefreshHelper helper;
    private OrdersModel ordersModel;
    /**
     * Paging cursor taken from each response's minId. Trace: it starts at 0, a response with minId
     * 120 sets it to 120, onLoad then sends minid=120 and appends, and onRefresh sets it back to 0
     * so the next response clears the list first.
     */
    private int homeMinId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_orders, null)));
        // Must precede initEvent, which hands swipeRefreshLayout, scrollView, listView and
        // backLayout to other objects.
        ButterKnife.bind(this);
        initEvent();
        showLoading();
        getOrders(homeMinId);
        // The error listener does not hide the loading indicator, so this delayed 5779 message hides it
        // if no successful response arrives within 5 s.
        handler.sendEmptyMessageDelayed(5779, 5000);
    }

    /**
     * Created during construction on the main thread, so it exists before onCreate posts to it and
     * handles messages there; 5776 follows a merged response and 5779 is the delayed timeout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5776:
                    hideLoading();
                    adapter.notifyDataSetChanged();
                    // The check runs after the merge, so a first page with zero orders shows the
                    // empty-state image, and any non-empty result hides it again.
                    if (list.size() == 0){
                        noDataIv.setVisibility(View.VISIBLE);
                    } else {
                        noDataIv.setVisibility(View.GONE);
                    }
                    break;
                case 5779:
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    protected void initEvent() {
        helper = new SvSwipeRefreshHelper();
        // Registers this activity as the listener whose onRefresh and onLoad start the requests,
        // tying the refresh layout to the scroll view that holds the list.
        helper.create(swipeRefreshLayout, scrollView, this, R.color.blue);
        ordersModel = new OrdersModel();
        list = new ArrayList<>();
        adapter = new OrdersListViewAdapter(getApplicationContext(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
                // Passes the tapped order's combid to the player, with teachingMaterial sent as an
                // empty string.
                intent.putExtra("combid",list.get(position).getCombid());
                intent.putExtra("teachingMaterial","");
                startActivity(intent);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*
   获取订单
    */
    private void getOrders(final int minId) {

        // The listener and getParams use the minId given to this call rather than the live
        // homeMinId.
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), com.android.volley.Request.Method.POST,
                "http://api.example:8080/service/restful/app/ecp/user/getOrder", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The spinner is stopped before parsing, so it stops even if decoding below
                    // throws. The error listener stops it as well.
                    swipeRefreshLayout.setRefreshing(false);
                    Gson gson = new Gson();
                    EncryptionBean bean = gson.fromJson(s, EncryptionBean.class);
                    // The reply wraps ciphertext in its aed field; it is decrypted with the user's
                    // stored secret before the second Gson parse.
                    String result = AESTool.decrypt(bean.getAed(), SP.getUserSecret(getApplicationContext()));
                    ShowLog.I("result","------ "+result);
                    // minId 0 clears the list so refresh or first load replaces it, and any other
                    // value appends the next page; both branches take the response's minId as the
                    // new cursor.
                    if (minId == 0) {
                        ordersModel = gson.fromJson(result, OrdersModel.class);
                        list.clear();
                        list.addAll(ordersModel.getResultMap().getDataList());
                        homeMinId = ordersModel.getResultMap().getMinId();
                    } else {
                        ordersModel = gson.fromJson(result, OrdersModel.class);
                        list.addAll(ordersModel.getResultMap().getDataList());
                        homeMinId = ordersModel.getResultMap().getMinId();
                    }
                    handler.sendEmptyMessage(5776);
                } catch (Exception e) {
                    // Failures are printed and swallowed; the spinner is already stopped, but no
                    // 5776 is sent, so the list and the empty-state image keep their previous
                    // state.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Stops the pull spinner on network errors; the loading indicator is left to the
                // delayed 5779 message.
                swipeRefreshLayout.setRefreshing(false);
                Log.i("getOrders", "----- " + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Example: minId 0 leaves an empty string and minId 120 gives "minid=120"; the
                // string is encrypted into the single form field aed.
                String params = "";
                if (minId != 0) {
                    params = "minid=" + minId;
                }
                String aed = MyUtil.encryptParams(params, getApplicationContext());
                map.put("aed", aed);
                return map;
            }

        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the response take the clearing branch, so the list restarts from
        // the first page.
        homeMinId = 0;
        getOrders(homeMinId);
    }

    @Override
    public void onLoad() {
        // Requests the page after the last one received, using the stored cursor; before any
        // response has set it, it is still 0 and behaves like a refresh.
        getOrders(homeMinId);
    }
}
