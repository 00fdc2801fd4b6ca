/*
 * Shows the user's friend list inside a scroll view with pull-to-refresh and load-more.
 * onCreateView binds the views, then initEvent sets up the refresh helper and an adapter over the
 * list, and then the first page is requested with cursor 0. getFriendData posts an encrypted
 * request; on reply it decrypts and parses the body, replaces or extends the list, refreshes the
 * adapter and stores the server's minId as the next cursor. onRefresh restarts from cursor 0,
 * while onLoad continues from the stored cursor.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyClassFriendModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.MyClassFriendAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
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

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class MyClassFragment_haoyou extends BaseFragment implements SvSwipeRefreshHelper.OnSwipeRefreshListener {
    //各个item的引用
    @Bind(R.id.Dzw_MyClassInfoFragment_Haoyou_swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.Dzw_MyClassInfoFragment_Haoyou_ListView)
    ListViewForScrollView listView;
    @Bind(R.id.Dzw_MyClassInfoFragment_ScrollView)
    ScrollView scrollView;

    private View rootView;
    //使用外部库刷新控件
    private SvSwipeRefreshHelper helper;

    //适配器
    private MyClassFriendAdapter adapter;
    //数据源
    private List<MyClassFriendModel.ResultMapBean.DataListBean> list;
    //数据集
    private MyClassFriendModel model;

    /**
     * Paging cursor sent as minid; 0 asks for the first page and makes the reply replace the list
     * instead of extending it.
     */
    private int homeMinId=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dzw_myclassfragment_haoyou_renmai, null);
        // Binding must come before initEvent, which uses swipeRefreshLayout, scrollView and
        // listView.
        ButterKnife.bind(this, rootView);
        initEvent();
        getFriendData(homeMinId);
        return rootView;
    }


    /**
     * 获取好友数据
     */
    private void getFriendData(final int minId) {
        ShowLog.E("result", "------ 0");
        // minId is captured per request, so the clear-or-append choice below uses the cursor this
        // request was sent with, not homeMinId at reply time.
        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), Request.Method.POST, "http://edu.example:8080/service/restful/app/ecp/user/getFriends", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The spinner is stopped first, so it also stops when decoding or parsing
                    // throws below.
                    swipeRefreshLayout.setRefreshing(false);
                    //解密
                    Gson gson = new Gson();
                    // The aed field of the JSON body holds the payload encrypted with the user's
                    // stored secret; a decrypt or parse failure only prints the stack trace.
                    String result = AESTool.decrypt(gson.fromJson(response, EncryptionBean.class).getAed(), SP.getUserSecret(getContext()));
                    //转为对象
                    model = gson.fromJson(result, MyClassFriendModel.class);
                    if(minId==0){
                        list.clear();
                    }
                    list.addAll(model.getResultMap().getDataList());
                    adapter.notifyDataSetChanged();
                    // Example: a refresh sends minid=0 and fills the cleared list with the first
                    // page; if the reply's minId is 40, the next onLoad sends minid=40 and
                    // appends.
                    homeMinId=model.getResultMap().getMinId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                ShowLog.I("getFriendData", "-----getFriendDataError " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The plain query string, e.g. typeid=1&minid=40, is encrypted and sent as the
                // single form field aed.
                Map<String, String> map = new HashMap<>();
                //添加要加密的参数
                String params = "typeid=1&minid=" + minId;
                ShowLog.E("result", "------params " + params);
                //加密
                String aed = MyUtil.encryptParams(params, MyClassFragment_haoyou.this.getContext());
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
        //初始化刷新控件
        helper = new SvSwipeRefreshHelper();
        // The helper drives swipeRefreshLayout over scrollView and reports gestures to this
        // fragment's onRefresh and onLoad; four color resources are passed along.
        helper.create(swipeRefreshLayout, scrollView, this, R.color.holo_blue_bright, R.color.holo_green_light
                , R.color.holo_orange_light, R.color.holo_red_light);
        //初始化 数据集，数据源，适配器
        model = new MyClassFriendModel();
        // getFriendData mutates this list and then calls notifyDataSetChanged, so the adapter must
        // be built over it before any reply arrives.
        list = new ArrayList<>();
        adapter = new MyClassFriendAdapter(getContext(), list);
        //设置
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor to 0 makes the reply clear the list rather than append to it.
        homeMinId = 0;
        getFriendData(homeMinId);
    }

    @Override
    public void onLoad() {
        getFriendData(homeMinId);
    }
}
