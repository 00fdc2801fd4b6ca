/*
 * Shows a refreshable grid of classmates, loaded page by page from a POST endpoint whose request
 * and reply bodies are encrypted. onCreate binds views, sets up the pull helper, adapter and click
 * handlers, shows a loading view and requests the first page with id 0. getClassmate posts the
 * request, and its listener decrypts the reply, replaces or extends the shared list, and stores
 * the paging cursor in homeMinId. It then posts a message so the handler hides loading and redraws
 * the grid. onRefresh resets the cursor to 0, and onLoad reuses it to fetch the next page.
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassmateModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.ClassMateAdapter;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;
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

public class MyClassInfo extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.Dzw_Activity_ClassInfo_topIv)
    ImageView topIv;
    @Bind(R.id.Dzw_Activity_ClassInfo_swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.Dzw_Activity_ClassInfo_scrollView)
    ScrollView scrollView;
    @Bind(R.id.Dzw_Activity_ClassInfo_GridView)
    NoScrollGridView gridView;
    @Bind(R.id.Dzw_Activity_ClassInfo_backLayout)
    RelativeLayout backLayout;

    /**
     * Links the swipe layout and scroll view and calls back onRefresh and onLoad on this activity.
     */
    private SvSwipeRefreshHelper helper;

    private ClassMateAdapter adapter;
    /**
     * Mutated in place and never reassigned after initEvent, because the same object is handed to
     * the adapter and read by the item click listener.
     */
    private List<ClassmateModel.ResultMapBean.DataListBean> list;
    /**
     * Paging cursor: 0 requests the first page and makes the reply replace the list; otherwise it
     * holds the minId from the last reply and is sent as minid to get the following page.
     */
    private int homeMinId = 0;
    private ClassmateModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_myclassinfo, null);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), view));
        ButterKnife.bind(this);
        initEvent();
        showLoading();
        getClassmate(homeMinId);
        // Queued whatever the request outcome; if the first reply arrives sooner, 5776 has already
        // hidden loading and this message hides it again.
        handler.sendEmptyMessageDelayed(5779,5000);
    }


    @Override
    protected void initEvent() {

        helper = new SvSwipeRefreshHelper();
        helper.create(swipeRefreshLayout, scrollView, this, R.color.blue);
        model = new ClassmateModel();
        list = new ArrayList<>();
        adapter = new ClassMateAdapter(getApplicationContext(), list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), PersonalData.class);
                // The position indexes the same list the adapter shows, and the id is sent as a
                // string, so user_id 42 becomes "42".
                intent.putExtra("userId", "" + list.get(position).getUser_id());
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

    /**
     * minId is captured by both callbacks: 0 clears the list before adding the page, and any other
     * value appends. Example: the first call with 0 loads a page and stores its minId, say 120;
     * onLoad then calls with 120, and that page is appended.
     */
    private void getClassmate(final int minId) {

        BaseStringRequest request = new BaseStringRequest(getApplicationContext(), Request.Method.POST, "http://api.example:8080/school/restful/app/ecp/user/getClassStudent", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Stopped before parsing so the indicator ends even if decryption or parsing
                    // throws below.
                    swipeRefreshLayout.setRefreshing(false);

                    Gson gson = new Gson();
                    EncryptionBean bean = gson.fromJson(response, EncryptionBean.class);
                    String userSecret = SP.getUserSecret(getApplicationContext());

                    // The reply's aed field is decrypted with the stored user secret to get the
                    // JSON for ClassmateModel.
                    String decrypt = AESTool.decrypt(bean.getAed(), userSecret);
                    if (minId == 0) {
                        model = gson.fromJson(decrypt, ClassmateModel.class);
                        list.clear();
                        list.addAll(model.getResultMap().getDataList());
                        homeMinId = model.getResultMap().getMinId();
                    } else {
                        model = gson.fromJson(decrypt, ClassmateModel.class);
                        list.addAll(model.getResultMap().getDataList());
                        homeMinId = model.getResultMap().getMinId();
                    }
                    // Sent only after parsing succeeds; any exception is only printed, so no 5776
                    // is sent and the grid is not redrawn.
                    handler.sendEmptyMessage(5776);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are logged and the pull indicator is stopped; the loading view is hidden by
                // the delayed 5779 message.
                Log.i("getCollectCuorse", "----- " + error.toString());
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();


                // Plain parameters are built as a query-style string and encrypted into a single
                // aed field; the string stays empty for the first page, otherwise it becomes,
                // e.g., "&minid=120".
                String params = "";
                if (minId != 0) {
                    params += "&minid=" + minId;
                }
                String aed = MyUtil.encryptParams(params, getApplicationContext());
                map.put("aed", aed);

                return map;
            }
        };

        Mapplication.getHttpQueue().add(request);


    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes getClassmate take the branch that replaces the list.
        homeMinId = 0;
        getClassmate(homeMinId);
    }

    @Override
    public void onLoad() {
        // Fetches the page after the cursor stored by the last successful reply.
        getClassmate(homeMinId);
    }

    @Override
    protected void onDestroy() {
        // Drops pending 5776 and 5779 messages so the handler does not touch the adapter or
        // loading view after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Created during construction on the thread building the activity, so its messages are handled
     * there; 5776 hides loading and redraws the grid, and 5779 only hides loading.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5776:
                    hideLoading();
                    adapter.notifyDataSetChanged();
                    break;
                case 5779:
                    hideLoading();
                    break;
            }
        }
    };
}
