/*
 * Lists the user's lesson records with pull-to-refresh and paging, and opens the video player for
 * the tapped row. onCreate inflates and binds the layout, sets up listeners in initEvent and
 * fetches the first page. getViodeo posts encrypted params, decrypts the reply with the user's
 * secret and replaces or appends to list by minId, keeping the returned min id in homeMinId. Only
 * a successful parse posts MY_VIDEO to handler, which refreshes the adapter and toggles the
 * no-data image; the TIME message five seconds after creation hides the loading indicator either
 * way.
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
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyVideoAdapter;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyVideoModel;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.VideoPlayActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

/**
 * 我的视频界面
 */
public class MyVideo extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.Dzw_Activity_Orders_titleLayout_title)
    TextView titleTv;
    @Bind(R.id.Dzw_Activity_Orders_swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.Dzw_Activity_Orders_scrollView)
    ScrollView scrollView;
    @Bind(R.id.Dzw_Activity_Orders_listview)
    ListViewForScrollView listView;                             //列表
    @Bind(R.id.Dzw_Activity_Orders_backLayout)
    RelativeLayout backLayout;
    @Bind(R.id.Dzw_Activity_Orders_noDataLayout_iv)
    ImageView noDataIv;                                          //没有数据

    private SvSwipeRefreshHelper helper;
    private MyVideoModel model;
    /**
     * Shared with the adapter and mutated only in place, so notifyDataSetChanged sees new rows
     * without the adapter being rebuilt.
     */
    private List<MyVideoModel.ResultMapBean.DataListBean> list;
    private MyVideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_orders, null)));   //为状态栏添加内边距
        // Must run before initEvent, which uses titleTv, listView, backLayout and the other bound
        // fields.
        ButterKnife.bind(this);
        initEvent();

        showLoading();
        //从网络获取我的视频数据
        getViodeo(homeMinId);

        // Five-second fallback for the loading indicator; on a failed first request this is what
        // hides it, since that path posts no MY_VIDEO.
        handler.sendEmptyMessageDelayed(TIME, 5000);
    }

    @Override
    protected void initEvent() {
        titleTv.setText("我的视频");
        helper = new SvSwipeRefreshHelper();
        helper.create(swipeRefreshLayout, scrollView, this, R.color.blue);

        model = new MyVideoModel();
        list = new ArrayList<>();
        // The adapter holds the same list that getViodeo fills.
        adapter = new MyVideoAdapter(getApplicationContext(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped row's comb id is passed, and teachingMaterial is sent as an
                // empty string.
                Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
                intent.putExtra("combid", list.get(position).getComb_id());
                intent.putExtra("teachingMaterial","");
                startActivity(intent);
            }
        });

        //返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Paging cursor: 0 fetches from the start, any other value is the min id from the last reply
     * and is sent as minid.
     */
    private int homeMinId = 0;

    /**
     * Adds one POST to the shared Volley queue. The final minId seen by the listener and getParams
     * fixes, per request, both whether minid is sent and whether the reply clears list first.
     */
    private void getViodeo(final int minId) {
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), Request.Method.POST,
                "http://app.school.example:8080/edu/restful/app/ecp/user/getLessonRecord",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // Stopped ahead of parsing so the spinner ends even if decryption or
                            // parsing throws.
                            swipeRefreshLayout.setRefreshing(false);
                            Gson gson = new Gson();
                            EncryptionBean encryptionBean = gson.fromJson(s, EncryptionBean.class);
                            // The aed field of the reply is decrypted with the user's stored
                            // secret into the result JSON.
                            String lessonInfoResultJson = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(getApplicationContext()));
                            Log.e("getViodeo", "-----getViodeo  " + lessonInfoResultJson);

                            // Example: a first page of 8 rows sets list to 8 and a next page of 4
                            // appends to 12; each stores the reply's min id as the new cursor.
                            if (minId == 0) {
                                model = gson.fromJson(lessonInfoResultJson, MyVideoModel.class);
                                list.clear();
                                list.addAll(model.getResultMap().getDataList());
                                homeMinId = model.getResultMap().getMinId();
                            } else {
                                model = gson.fromJson(lessonInfoResultJson, MyVideoModel.class);
                                list.addAll(model.getResultMap().getDataList());
                                homeMinId = model.getResultMap().getMinId();
                            }
                            handler.sendEmptyMessage(MY_VIDEO);
                        } catch (Exception e) {
                            // No message is posted here, so the adapter, list and no-data image
                            // stay as they were.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only the spinner is stopped; the list and the no-data image are left unchanged.
                swipeRefreshLayout.setRefreshing(false);
                Log.i("getViodeoReeor", "----- " + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Empty for the first page; when paging it becomes minid=N, e.g. minid=42. The
                // string is encrypted and sent as the single form field aed.
                String definePARAMS = "";

                if (minId != 0) {
                    definePARAMS += "minid=" + minId;
                }
                Log.e("getViodeoParams", "----- " + definePARAMS);
                String encryptParams = MyUtil.encryptParams(definePARAMS, getApplicationContext());

                params.put("aed", encryptParams);
                return params;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    @Override
    public void onRefresh() {
        // A cursor of 0 makes the reply clear list rather than append.
        homeMinId = 0;
        getViodeo(homeMinId);
    }

    @Override
    public void onLoad() {
        // Continues from the last reply's min id; before any reply it is still 0 and acts like a
        // refresh.
        getViodeo(homeMinId);
    }

    /**
     * MY_VIDEO marks parsed data ready and TIME the loading timeout; handleMessage switches on
     * them.
     */
    private final int MY_VIDEO = 5776;
    private final int TIME = 5779;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MY_VIDEO:
                    hideLoading();
                    adapter.notifyDataSetChanged();
                    if (list.size() == 0) {
                        noDataIv.setVisibility(View.VISIBLE);
                    } else {
                        noDataIv.setVisibility(View.GONE);
                    }
                    break;
                case TIME:
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clears pending messages, including a not-yet-due TIME, so handleMessage never runs
        // against views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
