/*
 * Shows a grid of teachers fetched from the server and opens a chat with the one tapped.
 * onCreateView inflates and binds the layout and runs initEvent, which creates the list and
 * adapter that the request listener later fills. It then shows loading and requests the first
 * page. The listener decrypts the reply, updates the shared list and posts to the handler, which
 * hides loading and refreshes the grid.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.OnlineTeacherModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.OnlineQuestionAdapter;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DzwOnlineQuestion extends BaseFragment {

    @Bind(R.id.Dzw_Activity_OnlineQuestion_scrollView)
    ScrollView scrollView;
    @Bind(R.id.Dzw_Activity_OnlineQuestion_gridview)
    NoScrollGridView gridView;

    private View rootView;
    private OnlineTeacherModel model;
    private List<OnlineTeacherModel.ResultMapBean.TeacherListBean> list;
    private OnlineQuestionAdapter adapter;
    /**
     * Paging cursor copied from each response's minId; a request with minId 0 asks for the first
     * page.
     */
    private int homeMinId = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted after a reply is parsed: the list changed behind the adapter, so
                // notifyDataSetChanged redraws the grid.
                case 5776:
                    hideLoading();
                    adapter.notifyDataSetChanged();
                    break;
                // Posted five seconds after view creation, so loading is hidden even when the
                // request fails or never answers.
                case 5779:
                    hideLoading();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated, but binding, list setup
        // and the request still run every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dzw_fragment_onlinequestion, null);
        }
        ButterKnife.bind(this, rootView);
        initEvent();
        showLoading();
        getTeacherListm(0);
        handler.sendEmptyMessageDelayed(5779, 5000);
        return rootView;
    }

    @Override
    public void initEvent() {
        model = new OnlineTeacherModel();
        list = new ArrayList<>();
        adapter = new OnlineQuestionAdapter(getContext(), list);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String qq = list.get(position).getQq();
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;//uin是发送过去的qq号码
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    showToast(getContext(), "请先安装QQ", 3000);
                }
            }
        });
    }

    /**
     * 获取老师信息列表
     */
    private void getTeacherListm(final int minId) {
        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), Request.Method.POST, "http://app.example:8080/school/restful/app/ecp/chart/getTeacherList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    EncryptionBean bean = gson.fromJson(response, EncryptionBean.class);
                    // The payload arrives encrypted in the aed field under the user's stored
                    // secret and must be decrypted before it is parsed as JSON.
                    String result = AESTool.decrypt(bean.getAed(), SP.getUserSecret(getContext()));
                    // minId 0 means a fresh first page, so the old list is cleared; any other
                    // value appends the next page.
                    if (minId == 0) {
                        model = gson.fromJson(result, OnlineTeacherModel.class);
                        list.clear();
                        list.addAll(model.getResultMap().getTeacherList());
                        homeMinId = model.getResultMap().getMinId();
                    } else {
                        model = gson.fromJson(result, OnlineTeacherModel.class);
                        list.addAll(model.getResultMap().getTeacherList());
                        homeMinId = model.getResultMap().getMinId();
                    }
                    handler.sendEmptyMessage(5776);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("getTeacherListmError", "----- " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Example: minId 0 sends an empty string and minId 12 sends "&minId=12"; the
                // result is encrypted and sent as the single aed form field.
                String params = "";
                if (minId != 0) {
                    params = params + "&minId" + "=" + minId;
                }
                Log.e("params", "-----params  " + params);
                String aed = MyUtil.encryptParams(params, getContext());
                map.put("aed", aed);

                return map;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }
}
