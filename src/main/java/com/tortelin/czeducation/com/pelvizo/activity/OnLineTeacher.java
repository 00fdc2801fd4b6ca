/*
 * Shows a grid of teachers fetched from the server and opens a chat screen for the tapped one.
 * onCreate binds the views, builds the adapter over a shared list, shows a loading indicator and
 * sends one encrypted POST. The response is decrypted with the user's secret, parsed into the
 * model and copied into the list, then a handler message hides the indicator and refreshes the
 * grid. A delayed handler message hides the indicator after 5 seconds whatever the outcome of the
 * request.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.chatui.ui.activity.ChatActivity;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.OnlineTeacherModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.OnlineQuestionAdapter;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ShowLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnLineTeacher extends BaseActivity {

    @Bind(R.id.Dzw_Activity_onlineTeacher_scrollView)
    ScrollView scrollView;
    @Bind(R.id.Dzw_Activity_onlineTeacher_gridview)
    NoScrollGridView gridView;
    @Bind(R.id.Dzw_Activity_onlineTeacher_backLayout)
    RelativeLayout backLayout;
    private OnlineTeacherModel model;
    private OnlineQuestionAdapter adapter;
    /**
     * Passed to the adapter once in initEvent; responses clear and append to this same instance
     * rather than assigning a new list, so notifyDataSetChanged is enough to show new rows.
     */
    private List<OnlineTeacherModel.ResultMapBean.TeacherListBean> list;
    /**
     * Paging cursor: 0 requests the first page and makes the response replace the list; after each
     * parsed response it holds the minId the server returned.
     */
    private int homeMinId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(),
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_online_teacher,null)));
        // Binding must come before initEvent, which calls methods on gridView and backLayout.
        ButterKnife.bind(this);
        initEvent();
        showLoading();
        getTeacherListm(homeMinId);
        // The error listener only logs, so this delayed message is what hides the indicator when
        // the request fails; after a success it still fires and calls hideLoading a second time.
        handler.sendEmptyMessageDelayed(5779,5000);
    }

    /**
     * Field initializers run before onCreate, so the handler exists when onCreate posts to it;
     * being created on the main thread, it handles messages there. Message 5776 is sent after a
     * response has been merged into the list, and 5779 is the delayed timeout.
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

    @Override
    protected void initEvent() {
        // initEvent runs before the first request, so list and adapter exist before any response
        // can touch them.
        model = new OnlineTeacherModel();
        list = new ArrayList<>();
        adapter = new OnlineQuestionAdapter(getApplicationContext(),list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly because the adapter was built on this same list.
                ShowLog.E("Online","------ "+list.get(position).getTeacherName());
               startActivity(new Intent(getApplicationContext(), ChatActivity.class)
                       .putExtra("userId","191").putExtra("teacherName",list.get(position).getTeacherName()));
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getTeacherListm(final int minId) {

        // The listener and getParams use the minId passed to this call, not the current homeMinId,
        // so later changes to homeMinId don't alter this request.
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), com.android.volley.Request.Method.POST,
                "http://api.example:8080/service/restful/app/ecp/chart/getTeacherList", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    Gson gson = new Gson();
                    // The body is a JSON wrapper whose aed field holds the ciphertext; it is
                    // decrypted with the secret SP stores for this user, and the plain text is
                    // parsed again with Gson.
                    EncryptionBean bean = gson.fromJson(s, EncryptionBean.class);
                    String result = AESTool.decrypt(bean.getAed(), SP.getUserSecret(getApplicationContext()));
                    // minId 0 clears the list before adding, so a first-page load replaces the
                    // contents; any other value appends the next page. Both branches move
                    // homeMinId to the response's minId.
                    if (minId == 0){
                        model = gson.fromJson(result,OnlineTeacherModel.class);
                        list.clear();
                        list.addAll(model.getResultMap().getTeacherList());
                        homeMinId = model.getResultMap().getMinId();
                    }else {
                        model = gson.fromJson(result,OnlineTeacherModel.class);
                        list.addAll(model.getResultMap().getTeacherList());
                        homeMinId = model.getResultMap().getMinId();
                    }
                    // Hiding the indicator and redrawing the grid happen in the handler's 5776
                    // case.
                    handler.sendEmptyMessage(5776);

                } catch (Exception e) {
                    // Decrypt or parse failures are printed and swallowed: the list keeps its old
                    // contents, no 5776 message is sent, and only the delayed timeout hides the
                    // indicator.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("getTeacherListmError", "----- " + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Example: minId 0 leaves an empty string and minId 37 gives "&minId=37"; the
                // string is encrypted and sent as the single form field aed.
                String params = "";
                if (minId!=0){
                    params+="&minId="+minId;
                }
                Log.e("params", "-----params  " + params);
                String aed = MyUtil.encryptParams(params, getApplicationContext());
                map.put("aed", aed);
                return map;
            }

        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

}
