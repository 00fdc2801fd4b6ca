/*
 * Lists the user's exams and routes a tapped item by its status: an exam page whose finished
 * result triggers a reload, a waiting notice, or a grade page. getQuestionRccord posts a request
 * with no parameters, decrypts and parses the reply, and replaces the shared list. It then
 * messages the handler, which redraws the adapter and toggles the no-data image. The list reloads
 * in onResume, on pull-to-refresh and after a finished exam. There is no paging, so onLoad only
 * stops the spinner.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.MyExaminationAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class MyExamination extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener{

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

    /**
     * The fully qualified name is needed because this activity shares the simple name
     * MyExamination with the bean class.
     */
    private com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyExamination model;
    /**
     * Shared with the adapter and mutated in place, so notifyDataSetChanged shows each reload.
     */
    private List<com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyExamination.ResultMapBean.DataListBean> list;

    private MyExaminationAdapter adapter;
    private SvSwipeRefreshHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is wrapped by AddStatusBarPadding before becoming the content view. bind must
        // follow setContentView, and initEvent must follow bind because it uses the bound fields.
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_orders, null)));
        ButterKnife.bind(this);
        initEvent();
        showLoading();
        getQuestionRccord();
        // Hide the loading view after 5 seconds even if no response arrived
        handler.sendEmptyMessageDelayed(5779, 5000);
    }

    @Override
    protected void initEvent() {
        titleTv.setText("我的考试");
        helper = new SvSwipeRefreshHelper();
        helper.create(swipeRefreshLayout, scrollView, this, R.color.blue);
        model = new com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyExamination();
        list = new ArrayList<>();
        adapter = new MyExaminationAdapter(getApplicationContext(), list);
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
                // Status 1 opens the exam page in MyWebViewActivity with type 1 and waits for a
                // result under request code 6633. Status 0 only shows a waiting toast. Status 2
                // opens the grade page with type 3 and expects no result. Any other value does
                // nothing. The question id and saved token go in the page's q and t query
                // parameters.
                if (list.get(position).getIsexer().equals("1")) {
                    String url = "http://api.example:8080/portal/app/practice/exam.html?" + "q=" + list.get(position).getQuestion_id() + "&t=" + SP.getToken(getApplicationContext());
                    Intent intent = new Intent(getApplicationContext(), MyWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("type", 1);
                    intent.putExtra("questionId", list.get(position).getQuestion_id());
                    startActivityForResult(intent, 6633);
                } else if (list.get(position).getIsexer().equals("0")) {
                    Toast.makeText(getApplicationContext(), "考试即将开始，请耐心等待", Toast.LENGTH_SHORT).show();
                } else if(list.get(position).getIsexer().equals("2")){
                    String url = "http://api.example:8080/portal/app/usercenter/grade.html?" + "q=" + list.get(position).getQuestion_id() + "&t=" + SP.getToken(getApplicationContext());
                    Intent intent = new Intent(getApplicationContext(), MyWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("type", 3);
                    intent.putExtra("questionId", list.get(position).getQuestion_id());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 6633 reply carrying RESULT_EXAM_FINISHED reloads here. Any other result leaves
        // the list to the reload in onResume.
        if (requestCode == 6633 && resultCode == MyWebViewActivity.RESULT_EXAM_FINISHED) {
            getQuestionRccord();
        }
    }

    /**
     * 5779 only hides loading and comes from the delayed message in onCreate. 5776 follows each
     * reply, successful or not, and also redraws the list and shows the no-data image when the
     * list is empty.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5776:
                    hideLoading();
                    adapter.notifyDataSetChanged();
                    if (list.size() == 0) {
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

    private void getQuestionRccord() {
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), Request.Method.POST, "http://api.example:8080/portal/restful/app/ecp/XcExercises/getExamine", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Stopped before parsing so the spinner ends even if decryption or parsing
                    // throws.
                    swipeRefreshLayout.setRefreshing(false);
                    Gson gson = new Gson();
                    EncryptionBean encryptionBean = gson.fromJson(response, EncryptionBean.class);
                    String json = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(getApplicationContext()));
                    model = gson.fromJson(json, com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyExamination.class);
                    // Each reply replaces the whole list, and no cursor is kept.
                    list.clear();
                    list.addAll(model.getResultMap().getDataList());
                    handler.sendEmptyMessage(5776);
                } catch (Exception e) {
                    // On failure the previous list stays, 5776 still ends loading, and a failure
                    // toast is shown.
                    e.printStackTrace();
                    handler.sendEmptyMessage(5776);
                    Toast.makeText(getApplicationContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("getQuestionRccordError", "----- " + error.toString());
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The endpoint is called with no form fields, yet the reply is still decrypted
                // with the user's secret.
                return new HashMap<String, String>();
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }


    @Override
    public void onRefresh() {
        getQuestionRccord();
    }

    @Override
    protected void onResume() {
        getQuestionRccord();
        super.onResume();
    }

    @Override
    public void onLoad() {
        // No further pages exist here, so a load-more gesture just ends the spinner.
        swipeRefreshLayout.setRefreshing(false);
    }
}
