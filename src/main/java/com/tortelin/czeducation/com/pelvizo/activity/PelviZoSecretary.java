/*
 * Shows a list of news items fetched from the server, and opens each tapped item in
 * NewsDetailActivity. onCreate sets the content view and binds the views. It then calls initEvent,
 * which wires the title, the refresh helper, the back button, the adapter and the item clicks, and
 * then sends the first request. getQuestionRccord POSTs homeMinId, parses the response with Gson
 * into model, and signals the handler, which updates homeMinId, appends the new items to list and
 * refreshes the adapter. The requesting flag keeps only one request in flight. A pull to refresh
 * sends the latest homeMinId again, and the result is appended to what is already shown.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.PelviZoSecretaryModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.PelviZoSecretaryAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.activitys.NewsDetailActivity;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

/**
 * 小锤秘书
 */

public class PelviZoSecretary extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener {
    @Bind(R.id.Dzw_Activity_Orders_titleLayout_title)
    TextView titleTv;//标题

    @Bind(R.id.Dzw_Activity_Orders_swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;//下拉刷新
    @Bind(R.id.Dzw_Activity_Orders_scrollView)
    ScrollView scrollView;//刷新布局控件
    @Bind(R.id.Dzw_Activity_Orders_listview)
    ListViewForScrollView listView;//列表
    @Bind(R.id.Dzw_Activity_Orders_backLayout)
    RelativeLayout backLayout;//back键

    /**
     * The first request sends 0; after each successful load this is replaced by the server's minId
     * and sent as the next request's minId parameter.
     */
    private int homeMinId = 0;//最小id,刷新数据需用到
    /**
     * Set before a request is queued, and cleared in the error listener, in the parse-failure
     * catch, or in the handler's success case; while it is true, getQuestionRccord does nothing.
     */
    private boolean requesting = false;//是否有请求进行中
    private PelviZoSecretaryModel model;//实体对象
    private List<PelviZoSecretaryModel.ResultMapBean.DataListBean> list;//数据集合
    private PelviZoSecretaryAdapter adapter;//listview适配器

    /**
     * Only the first successful load scrolls to the bottom; later loads leave the scroll position
     * where it is.
     */
    private boolean firstPage = true;//是否是第一页

    private SvSwipeRefreshHelper helper;//刷新数据控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout passes through AddStatusBarPadding.getViewGroup before it is set.
        // ButterKnife.bind must come after setContentView, because the views are looked up in the
        // activity's content.
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_orders, null)));
        ButterKnife.bind(this);

        // initEvent must run before the request, because the handler writes into the list and
        // adapter that it creates.
        initEvent();
        getQuestionRccord();
    }

    @Override
    protected void initEvent() {
        titleTv.setText("小锤快讯");//设置标题

        helper = new SvSwipeRefreshHelper();
        // The helper joins the refresh layout with the scroll view and uses this activity as the
        // listener for onRefresh and onLoad.
        helper.create(swipeRefreshLayout, scrollView, this, R.color.blue);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        model = new PelviZoSecretaryModel();
        list = new ArrayList<>();
        // The adapter holds the same list instance that the handler appends to, so
        // notifyDataSetChanged is enough to show new items.
        adapter = new PelviZoSecretaryAdapter(getApplicationContext(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the shared list directly, because the adapter was built on
                // that same list.
                PelviZoSecretaryModel.ResultMapBean.DataListBean bean = list.get(position);
                Intent intent = new Intent(getApplicationContext(), NewsDetailActivity.class);
                intent.putExtra("url", bean.getUrl());
                intent.putExtra("title", bean.getTitle());
                // collectId and type are passed as fixed values, 0 and 1, for every item.
                intent.putExtra("collectId", 0);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取消息列表
     */
    private void getQuestionRccord() {
        if (requesting) {
            return;
        }
        requesting = true;
        // A POST whose form body comes from getParams below; both listeners are anonymous classes
        // that share this activity's fields.
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), Request.Method.POST,
                "http://app.example:8080/service/restful/app/pub/indexNews/getSECList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // model is replaced on every response; if parsing yields null, the
                            // handler's null check skips the update.
                            model = new PelviZoSecretaryModel();
                            // The spinner is hidden before parsing, so it also stops when parsing
                            // throws.
                            swipeRefreshLayout.setRefreshing(false);
                            Gson gson = new Gson();
                            model = gson.fromJson(response, PelviZoSecretaryModel.class);
                            // Processing continues in handleMessage, which is also where
                            // requesting is cleared on success.
                            handler.sendEmptyMessage(8850);
                        } catch (Exception e) {
                            // A parse exception never reaches the handler, so the flag must be
                            // cleared here, or no later request could start.
                            requesting = false;
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are logged, so the next refresh sends the same minId again.
                        requesting = false;
                        Log.i("getQuestionRccordError", "----- " + error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Sent as a decimal string, for example "0" on the first request.
                map.put("minId", "" + homeMinId);
                return map;
            }
        };
        // The request runs asynchronously on the application-wide Volley queue; this method
        // returns at once.
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once; if a request is already running, the call below returns
        // without sending anything.
        swipeRefreshLayout.setRefreshing(false);
        getQuestionRccord();
    }

    @Override
    public void onLoad() {
        //滑动底部加载
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 消息当前状态
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only 8850 is handled, and only onResponse sends it.
            switch (msg.what) {
                case 8850://获取消息列表 成功
                    // Cleared before the null check, so an empty or malformed result still lets
                    // the next refresh run.
                    requesting = false;
                    // If any level is missing, both homeMinId and list are left unchanged.
                    if (model == null || model.getResultMap() == null || model.getResultMap().getDataList() == null) {
                        break;
                    }
                    homeMinId = model.getResultMap().getMinId();
                    // New items are added after the existing ones; nothing is cleared, so every
                    // refresh adds to the list.
                    list.addAll(model.getResultMap().getDataList());
                    adapter.notifyDataSetChanged();
                    if (firstPage) {
                        firstPage = false;
                        //滚动条置底
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                    break;
            }
        }
    };
}
