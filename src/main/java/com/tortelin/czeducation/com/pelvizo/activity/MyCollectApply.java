/*
 * Shows the user's collected sign-up entries in a pull-to-refresh list and opens a tapped entry in
 * the news detail screen. onCreate binds the views, sets up the list in initEvent and requests the
 * first page; refresh and load-more call the same request, which pages on homeMinId. Each request
 * sends its query string encrypted in a single aed field, and each reply's aed field is decrypted
 * with the user secret before Gson parses it. Rows go into the list shared with the adapter, and a
 * handler message then redraws it.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyCollectApplyModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.MyCollectApplyAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.activitys.NewsDetailActivity;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

/**我的收藏 -报名
 */

public class MyCollectApply extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.Dzw_Activity_Orders_titleLayout_title)
    TextView titleTv;//标题

    @Bind(R.id.Dzw_Activity_Orders_swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;//刷新控件

    @Bind(R.id.Dzw_Activity_Orders_scrollView)
    ScrollView scrollView;

    @Bind(R.id.Dzw_Activity_Orders_listview)
    ListViewForScrollView listView;

    @Bind(R.id.Dzw_Activity_Orders_backLayout)
    RelativeLayout backLayout;

    @Bind(R.id.Dzw_Activity_Orders_noDataLayout_iv)
    ImageView noDataIv;//无数据的ImageView

    /**
     * Calls back onRefresh and onLoad on this activity for the pull-down and load-more gestures
     * over scrollView.
     */
    private SvSwipeRefreshHelper helper;
    private MyCollectApplyAdapter adapter;
    /**
     * The adapter is given this same list object, so it is filled in place with clear and addAll
     * and must not be reassigned, or the adapter would keep showing the old one.
     */
    private List<MyCollectApplyModel.ResultMapBean.DataListBean> list;
    private MyCollectApplyModel model;

    /**
     * Replaced by the minId of each successful response and sent as the next load-more cursor;
     * onRefresh puts it back to 0.
     */
    private int homeMinId = 0;//底部的ID，首次为0

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent after each parsed response; it also ends the loading indicator that
                // onCreate started.
                case 5776://刷新适配器

                    hideLoading();

                    adapter.notifyDataSetChanged();

                    // The no-data image is shown for an empty list and hidden otherwise.
                    if (list.size() == 0) {
                        noDataIv.setVisibility(View.VISIBLE);
                    } else {
                        noDataIv.setVisibility(View.GONE);
                    }

                    break;

                // Queued five seconds after onCreate so the loading indicator is hidden even when
                // the first request fails or its reply cannot be parsed, since neither path sends
                // 5776.
                case 5779:
                    hideLoading();

                    break;

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.dzw_activity_orders, null);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), rootView));

        // Must run before initEvent, which reads titleTv, listView and the other bound fields.
        ButterKnife.bind(this);
        initEvent();

        //请求网络 报名
        showLoading();

        // homeMinId is 0 here, so this fetches the first page and replaces the list.
        getCollectApply(homeMinId);

        handler.sendEmptyMessageDelayed(5779, 5000);

    }

    @Override
    protected void initEvent() {
        titleTv.setText("关注的报名");

        //自定义SwipeRefreshLayout
        helper = new SvSwipeRefreshHelper();
        helper.create(swipeRefreshLayout, scrollView, this, R.color.blue);

        model = new MyCollectApplyModel();
        list = new ArrayList<>();
        adapter = new MyCollectApplyAdapter(getApplicationContext(), list);

        listView.setAdapter(adapter);

        //返回按钮点击事件
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        //点击跳转到详情页
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent it = new Intent(getApplicationContext(), NewsDetailActivity.class);
                // i indexes list directly because the adapter is built on that same list.
                it.putExtra("url", list.get(i).getUrl());
                it.putExtra("title", list.get(i).getTitle());
                it.putExtra("collectId", list.get(i).getId());
                it.putExtra("type", 1);

                startActivity(it);
            }
        });


    }

    /**
     * 获取报名信息
     */
    private void getCollectApply(final int minid) {

        BaseStringRequest stringRequest = new BaseStringRequest(getApplicationContext()
                , Request.Method.POST, "http://api.example:8080/service/restful/app/ecp/user/getCollect",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // The spinner is stopped before parsing, so it stops even when
                            // decryption or parsing throws below.
                            swipeRefreshLayout.setRefreshing(false);

                            Gson gson = new Gson();

                            EncryptionBean bean = gson.fromJson(response, EncryptionBean.class);
                            String str = AESTool.decrypt(bean.getAed(),
                                    SP.getUserSecret(getApplicationContext()));
                            Log.e("getCollectApply", "-----getCollectApply  " + str);

                            // minid is the value this request was sent with, not the current
                            // homeMinId. Example: a first load returning minId 57 fills the list
                            // and stores 57; the next onLoad sends minid=57, and its rows are
                            // appended after the existing ones.
                            if (minid == 0) {
                                model = gson.fromJson(str, MyCollectApplyModel.class);

                                list.clear();

                                list.addAll(model.getResultMap().getDataList());

                                homeMinId = model.getResultMap().getMinId();
                            } else {
                                model = gson.fromJson(str, MyCollectApplyModel.class);

                                list.addAll(model.getResultMap().getDataList());

                                homeMinId = model.getResultMap().getMinId();
                            }

                            handler.sendEmptyMessage(5776);

                        } catch (Exception e) {
                            // On any failure the list and homeMinId stay as they were and no
                            // redraw message is sent.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("getCollectApply", "----- " + volleyError.toString());
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                // Example: minid 0 gives typeid=3, while minid 57 gives typeid=3&minid=57; the
                // whole string is then encrypted into aed.
                String str = "typeid=3";

                if (minid != 0) {
                    str = str + "&minid=" + minid;
                }

                Log.e("params", "-----params  " + str);

                String aed = MyUtil.encryptParams(str, getApplicationContext());

                map.put("aed", aed);

                return map;
            }
        };

        Mapplication.getHttpQueue().add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the response clear the list instead of appending to it.
        homeMinId = 0;
        getCollectApply(homeMinId);
    }

    @Override
    public void onLoad() {
        // Continues from the minId of the last successful response; while homeMinId is still 0
        // this reloads the first page.
        getCollectApply(homeMinId);
    }

}
