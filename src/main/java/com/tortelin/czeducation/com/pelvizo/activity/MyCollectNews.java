/*
 * Lists news items fetched from the collect endpoint as a pull-to-refresh, load-more list, and
 * opens a detail screen for a tapped item. onCreate binds the views, wires the listeners in
 * initEvent and requests the first page. getCollectNews posts an encrypted request, decrypts and
 * parses the reply, and updates the shared list. It then posts a message so the handler redraws
 * the adapter and the empty-state image. Paging state lives in homeMindId: onRefresh resets it to
 * 0 and reloads, while onLoad sends the last value the server returned.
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
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyCollectNewsModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.MyCollectNewsListViewAdapter;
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

public class MyCollectNews extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener{

    @Bind(R.id.Dzw_Activity_Orders_titleLayout_title)
    TextView titleTv;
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

    private MyCollectNewsModel model;
    /**
     * Backing list shared with the adapter. It is mutated in place and never replaced, so
     * adapter.notifyDataSetChanged is enough to show changes.
     */
    private List<MyCollectNewsModel.ResultMapBean.DataListBean> list;
    private MyCollectNewsListViewAdapter adapter;
    /**
     * Paging cursor taken from the last reply's minId. A value of 0 makes the next request a
     * first-page load that replaces the list.
     */
    private int homeMindId = 0;
    private SvSwipeRefreshHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AddStatusBarPadding wraps the inflated layout before it becomes the content view.
        // ButterKnife.bind must follow, because binding finds views in that content, and initEvent
        // uses the bound fields, so it must come after bind.
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_orders, null)));
        ButterKnife.bind(this);
        initEvent();
        showLoading();
        getCollectNews(0);
        // Hide the loading view after 5 seconds even if no response arrived
        handler.sendEmptyMessageDelayed(5777, 5000);
    }

    @Override
    protected void initEvent() {
        titleTv.setText("关注的新闻");
        helper = new SvSwipeRefreshHelper();
        helper.create(swipeRefreshLayout, scrollView, this, R.color.blue);
        model = new MyCollectNewsModel();
        list = new ArrayList<>();
        adapter = new MyCollectNewsListViewAdapter(getApplicationContext(), list);
        listView.setAdapter(adapter);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), NewsDetailActivity.class);
                // Passes the clicked item's url, title and id to the detail screen, along with a
                // fixed type of 1.
                intent.putExtra("url", list.get(position).getUrl());
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("collectId", list.get(position).getId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Message 5777 only hides the loading view. Message 5776 also redraws the list, showing the
     * no-data image when the list is empty and hiding it otherwise.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5777:
                    hideLoading();
                    break;
                case 5776:
                    hideLoading();
                    adapter.notifyDataSetChanged();
                    if (list.size() == 0) {
                        noDataIv.setVisibility(View.VISIBLE);
                    } else {
                        noDataIv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    private void getCollectNews(final int minId) {
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), Request.Method.POST, "http://api.example:8080/portal/restful/app/ecp/user/getCollect", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The spinner is stopped before parsing, so it stops even when decryption or
                    // parsing throws.
                    swipeRefreshLayout.setRefreshing(false);
                    Gson gson = new Gson();
                    // The reply is JSON whose aed field is decrypted with the per-user secret from
                    // SP, and the decrypted text is parsed again as the model.
                    EncryptionBean encryptionBean = gson.fromJson(response, EncryptionBean.class);
                    String json = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(getApplicationContext()));
                    // A minId of 0 replaces the list with the reply's items, and any other value
                    // appends them. Example: the first load stores minId 37 from the reply, so the
                    // next onLoad sends minid=37 and appends. If a reply carries minId 0, the next
                    // onLoad counts as a first load and clears the list.
                    if (minId == 0) {
                        model = gson.fromJson(json, MyCollectNewsModel.class);
                        list.clear();
                        list.addAll(model.getResultMap().getDataList());
                        homeMindId = model.getResultMap().getMinId();

                    } else {
                        model = gson.fromJson(json, MyCollectNewsModel.class);
                        list.addAll(model.getResultMap().getDataList());
                        homeMindId = model.getResultMap().getMinId();
                    }
                    handler.sendEmptyMessage(5776);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(5776);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("getCollectNews", "----- " + error.toString());
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Parameters are built as a query string such as typeid=2 or typeid=2&minid=37.
                // MyUtil.encryptParams encrypts the string, and it is sent as the single form
                // field aed.
                String params = "typeid=2";
                if (minId != 0) {
                    params = params + "&minid=" + minId;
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
        // Resetting the cursor makes the reply replace the list instead of appending to it.
        homeMindId = 0;
        getCollectNews(homeMindId);
    }

    @Override
    public void onLoad() {
        // Continues from the cursor stored by the previous reply.
        getCollectNews(homeMindId);
    }
}
