/*
 * Shows three contact groups in an expandable list, in a fixed order: customer service, friends
 * and contacts. initEvent builds the three empty groups and the adapter, then fires three
 * encrypted requests at once, one per group. Each reply is decrypted with the user's secret and
 * parsed into its own model field. The listener then posts message 8001, 8002 or 8003 to the
 * handler, which appends that model's entries to group 0, 1 or 2 and refreshes the adapter.
 * Tapping a child opens a chat with that entry's user.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.chatui.ui.activity.ChatActivity;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyClassFriendModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyClassInfoEpand;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.MyClassInfoContractExpandListViewAdapter;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ShowLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyClassFragment_renmai extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    //使用butterknife
    @Bind(R.id.Dzw_MyClassInfoFragment_Contract_EL)
    ExpandableListView expandableListView;

    private View rootView;
    //数据源
    private List<MyClassInfoEpand> list;
    //适配器
    private MyClassInfoContractExpandListViewAdapter adapter;
    /**
     * These hold the latest parsed reply for each group. initEvent seeds them with empty models,
     * and each response listener replaces its own model before posting the matching message.
     */
    private MyClassFriendModel model_service;
    private MyClassFriendModel model_friend;
    private MyClassFriendModel model_peoples;

    /**
     * Runs on the looper of the thread that created the fragment. The message codes map to group
     * indices 0, 1 and 2, so they depend on the group order set in initEvent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8001:
                    // The loading indicator shown in initEvent is hidden here when the service
                    // response arrives, or in getData_Service when its request fails.
                    hideLoading();
                    // A reply without a data list leaves the group unchanged. Entries are appended
                    // to whatever the group already holds.
                    if (model_service.getResultMap().getDataList() != null) {
                        list.get(0).getChildList().addAll(model_service.getResultMap().getDataList());
                        adapter.notifyDataSetChanged();
                        // The entrance extra from the hosting activity's intent counts as 0 when
                        // it is absent or when the fragment has no activity. Only the value 1
                        // opens the service group automatically.
                        int entrance = getActivity() != null ? getActivity().getIntent().getIntExtra("entrance", 0) : 0;
                        if (entrance == 1) {
                            expandableListView.expandGroup(0);
                        }
                    }
                    break;
                case 8002:
                    // The friends and contacts replies do not touch the loading indicator, which
                    // tracks the service request alone.
                    if (model_friend.getResultMap().getDataList() != null) {
                        list.get(1).getChildList().addAll(model_friend.getResultMap().getDataList());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 8003:
                    if (model_peoples.getResultMap().getDataList() != null) {
                        list.get(2).getChildList().addAll(model_peoples.getResultMap().getDataList());
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initEvent runs after binding because it configures expandableListView.
        rootView = inflater.inflate(R.layout.dzw_myclassfragment_contracts, null);
        ButterKnife.bind(this, rootView);
        initEvent();
        return rootView;
    }


    /**
     * 获取我的好友数据
     */
    private void getData_Friend(int minId) {
        // Requests the friends list (typeid=1) from the same endpoint that getData_Peoples uses;
        // minId is the paging cursor, and initEvent passes 0. Parse failures and network errors
        // are only logged, so group 1 gets no entries from this request.
        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), Request.Method.POST,
                "http://edu.example:8080/service/restful/app/ecp/user/getFriends", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    //解密
                    Gson gson = new Gson();
                    String result = AESTool.decrypt(gson.fromJson(response, EncryptionBean.class).getAed(), SP.getUserSecret(getContext()));
                    //转为对象
                    model_friend = gson.fromJson(result, MyClassFriendModel.class);
                    // The model is assigned before the message is sent, so case 8002 reads this
                    // reply.
                    handler.sendEmptyMessage(8002);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowLog.I("getFriendData", "-----getFriendDataError " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                //添加要加密的参数
                String params = "typeid=1&minid=" + minId;
                //加密
                String aed = MyUtil.encryptParams(params, MyClassFragment_renmai.this.getContext());
                //添加加密后的参数
                map.put("aed", aed);
                return map;
            }
        };
        //添至队列
        Mapplication.getHttpQueue().add(baseStringRequest);
    }


    @Override
    public void initEvent() {
        super.initEvent();
        //隐藏树形图标
        expandableListView.setGroupIndicator(null);
        //设置数据源
        list = new ArrayList<MyClassInfoEpand>();
        // The insertion order here decides which handler message fills which group: service is 0,
        // friends 1 and contacts 2.
        list.add(new MyClassInfoEpand("我的客服", new ArrayList<MyClassFriendModel.ResultMapBean.DataListBean>()));
        list.add(new MyClassInfoEpand("我的好友", new ArrayList<MyClassFriendModel.ResultMapBean.DataListBean>()));
        list.add(new MyClassInfoEpand("我的人脉", new ArrayList<MyClassFriendModel.ResultMapBean.DataListBean>()));
        //初始化适配器
        adapter = new MyClassInfoContractExpandListViewAdapter(getContext(), list);
        //设置适配器
        expandableListView.setAdapter(adapter);
        //设置点击事件
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);

        // Placeholders keep the fields non-null before any reply; the handler reads a model only
        // after a reply has replaced it.
        model_service = new MyClassFriendModel();
        model_friend = new MyClassFriendModel();
        model_peoples = new MyClassFriendModel();

        //数据请求，获取客服、好友、人脉的数据
        showLoading();
        // The three requests run concurrently and may finish in any order. Each one fills only its
        // own group, so the order of completion does not change the result.
        getData_Service();
        getData_Friend(0);
        getData_Peoples(0);
    }

    /**
     * 获取我的人脉
     */
    private void getData_Peoples(int minId) {
        // Same endpoint and encryption as getData_Friend, but with typeid=2; the result fills
        // group 2 through message 8003.
        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), Request.Method.POST,
                "http://edu.example:8080/service/restful/app/ecp/user/getFriends", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    //解密
                    Gson gson = new Gson();
                    String result = AESTool.decrypt(gson.fromJson(response, EncryptionBean.class).getAed(), SP.getUserSecret(getContext()));
                    //转为对象
                    model_peoples = gson.fromJson(result, MyClassFriendModel.class);
                    handler.sendEmptyMessage(8003);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowLog.I("getFriendData", "-----getFriendDataError " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Plain params such as typeid=2&minid=0 are encrypted into the single form field
                // aed.
                Map<String, String> map = new HashMap<>();
                //添加要加密的参数
                String params = "typeid=2&minid=" + minId;
                //加密
                String aed = MyUtil.encryptParams(params, MyClassFragment_renmai.this.getContext());
                //添加加密后的参数
                map.put("aed", aed);
                return map;
            }
        };
        //添至队列
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    /**
     * 获取我的客服
     */
    private void getData_Service() {
        // The service list comes from a separate endpoint with no request parameters. It is the
        // only request tied to the loading indicator.
        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), Request.Method.POST,
                "http://edu.example:8080/service/restful/app/ecp/chart/getCSAD", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    //解密
                    Gson gson = new Gson();
                    String result = AESTool.decrypt(gson.fromJson(response, EncryptionBean.class).getAed(), SP.getUserSecret(getContext()));
                    //转为对象
                    model_service = gson.fromJson(result, MyClassFriendModel.class);
                    handler.sendEmptyMessage(8001);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A decrypt or parse failure never posts 8001, so the indicator is hidden here
                    // instead.
                    hideLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowLog.I("getFriendData", "-----getFriendDataError " + error.toString());
                hideLoading();
            }
        }) {
            // No form fields are sent for this request.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //此接口不带参数
                return new HashMap<>();
            }
        };
        //添至队列
        Mapplication.getHttpQueue().add(baseStringRequest);

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The group and child positions index directly into list, the same list given to the
        // adapter, to find the tapped entry.
        MyClassFriendModel.ResultMapBean.DataListBean dataListBean = list.get(groupPosition).getChildList().get(childPosition);
        //点击跳转
        Intent intent = new Intent(getContext(), ChatActivity.class);
        // Concatenating with an empty string stores the id as a String extra, e.g. 123 becomes
        // "123".
        intent.putExtra("userId", ""+dataListBean.getUser_id());
        intent.putExtra("teacherName", dataListBean.getUser_name());
        startActivity(intent);
        // Returning false reports the click to the list view as not handled.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list view expand or collapse the group as usual.
        return false;
    }

}
