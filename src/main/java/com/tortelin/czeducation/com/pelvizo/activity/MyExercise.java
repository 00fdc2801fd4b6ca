/*
 * Shows the user's exercise records in a pull-to-refresh list and opens a web page for the tapped
 * question. onCreate inflates the layout, binds views, wires listeners in initEvent, then requests
 * the first page. Each request posts encrypted params, decrypts the reply with the user's secret,
 * and either replaces list (minId 0) or appends to it, keeping the returned min id in homeMindId
 * as the next cursor. Success, parse failure and network error all post MY_EXERCISE to handler,
 * which refreshes the adapter and toggles the empty-data image; a TIME message five seconds after
 * creation also hides the loading indicator.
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
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyExerciseModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.MyExerciseAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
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

/**
 * The helper created in initEvent calls back onRefresh for a pull-down and onLoad for loading
 * more.
 */
public class MyExercise extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener {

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
    /**
     * Overwritten with the parsed response on every successful request.
     */
    private MyExerciseModel model;
    /**
     * Shared with the adapter and only changed in place with clear and addAll, so the adapter
     * keeps reading the same list object.
     */
    private List<MyExerciseModel.ResultMapBean.DataListBean> list;
    private MyExerciseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_orders, null)));   //为状态栏添加内边距
        // Binding has to come before initEvent, which dereferences titleTv, listView, backLayout
        // and the other bound views.
        ButterKnife.bind(this);
        initEvent();

        showLoading();
        //从网络获取我的习题数据
        getMyExercise(homeMindId);

        // Fallback that hides the loading indicator after 5000 ms even if the request has not
        // answered yet.
        handler.sendEmptyMessageDelayed(TIME, 5000);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending message, including a TIME not yet due, keeps handleMessage from
        // touching views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        titleTv.setText("我的习题");
        helper = new SvSwipeRefreshHelper();
        helper.create(swipeRefreshLayout, scrollView, this, R.color.blue);

        model = new MyExerciseModel();
        list = new ArrayList<>();
        // The adapter reads the same list instance that the response handler fills.
        adapter = new MyExerciseAdapter(getApplicationContext(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The token is read at tap time and sent as t, with the tapped row's question id
                // as q.
                String token = SP.getToken(getApplicationContext());
                String url = "http://app.school.example:8080/edu/app/work.html?q=" + list.get(position).getQuestion_id() + "&t=" + token;

                Intent intent = new Intent(getApplication(), MyWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("type", 0);
                intent.putExtra("questionId", list.get(position).getQuestion_id());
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
     * Paging cursor: 0 loads from the start; otherwise it holds the min id returned with the last
     * page and is sent as minid.
     */
    private int homeMindId = 0;

    /**
     * Queues one POST on the app-wide Volley queue. minId decides both the params and whether the
     * reply replaces or extends list; because the listener and getParams capture this final copy,
     * a reply is handled in the mode it was requested in even if homeMindId has changed since.
     */
    private void getMyExercise(final int minId) {
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), Request.Method.POST,
                "http://app.school.example:8080/edu/restful/app/ecp/user/getQuetionRecord",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // Stopped before parsing, so the spinner also stops when decryption or
                            // parsing throws.
                            swipeRefreshLayout.setRefreshing(false);
                            Gson gson = new Gson();
                            EncryptionBean encryptionBean = gson.fromJson(s, EncryptionBean.class);
                            // The reply's aed value is decrypted with the user's stored secret to
                            // give the actual result JSON.
                            String lessonInfoResultJson = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(getApplicationContext()));

                            // Example: a refresh returning 10 rows leaves list at 10, and a
                            // following load returning 5 rows appends to make 15; both store the
                            // reply's min id as the next cursor.
                            if (minId == 0) {
                                model = gson.fromJson(lessonInfoResultJson, MyExerciseModel.class);
                                list.clear();
                                list.addAll(model.getResultMap().getDataList());
                                homeMindId = model.getResultMap().getMinId();
                            } else {
                                model = gson.fromJson(lessonInfoResultJson, MyExerciseModel.class);
                                list.addAll(model.getResultMap().getDataList());
                                homeMindId = model.getResultMap().getMinId();
                            }
                            handler.sendEmptyMessage(MY_EXERCISE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failure still posts MY_EXERCISE, so the loading indicator is
                            // hidden and the empty-data image matches whatever list holds.
                            handler.sendEmptyMessage(MY_EXERCISE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("getMyExerciseError", "----- " + volleyError.toString());
                swipeRefreshLayout.setRefreshing(false);
                // The network-error path also stops the spinner and posts the same message, so the
                // UI settles the same way as on success.
                handler.sendEmptyMessage(MY_EXERCISE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // questiontype=1 is always sent and &minid=N only when paging, e.g. minid 42 gives
                // questiontype=1&minid=42; the string is encrypted and sent as the single form
                // field aed.
                String definePARAMS = "questiontype=1";

                if (minId != 0) {
                    definePARAMS += "&minid=" + minId;
                }
                String encryptParams = MyUtil.encryptParams(definePARAMS, getApplicationContext());

                params.put("aed", encryptParams);
                return params;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor to 0 makes the reply clear list instead of appending to it.
        homeMindId = 0;
        getMyExercise(homeMindId);
    }

    @Override
    public void onLoad() {
        // Reuses the cursor from the last reply; before any reply it is still 0, so this behaves
        // like a refresh.
        getMyExercise(homeMindId);
    }

    /**
     * MY_EXERCISE marks a finished request and TIME the loading timeout; handler switches on these
     * values.
     */
    private final int MY_EXERCISE = 5778;
    private final int TIME = 5779;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MY_EXERCISE:
                    hideLoading();
                    adapter.notifyDataSetChanged();
                    // The no-data image is shown only when list ends up empty after the update.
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
}
