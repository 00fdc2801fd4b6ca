/*
 * Loads a paged list of entries requested with typeid=2 and shows it through FriendCircleAdapter
 * inside a swipe-refresh scroll view. onCreateView binds the views, initEvent wires the refresh
 * helper and adapter, and getFriends(0) fetches the first page. Each request sends an encrypted
 * parameter string. Each response is decrypted with the user secret and parsed into
 * ClassmateModel, which replaces or extends the shared list and moves the homeMinId cursor. A
 * Handler message then tells the adapter to redraw. Pull-to-refresh resets the cursor and reloads,
 * while load-more continues from the cursor.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassmateModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.FriendCircleAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class FriendCircle_contacts extends BaseFragment implements SvSwipeRefreshHelper.OnSwipeRefreshListener{
    private View rootView;
    @Bind(R.id.Dzw_Activity_FriendCircle_swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.Dzw_Activity_FriendCircle_ScrollView)
    ScrollView scrollView;
    @Bind(R.id.Dzw_Activity_FriendCircle_ListView)
    ListViewForScrollView listView;

    private FriendCircleAdapter adapter;

    private List<ClassmateModel.ResultMapBean.DataListBean> list;
    private ClassmateModel model;

    private SvSwipeRefreshHelper helper;

    /**
     * Paging cursor taken from the last successful response; 0 means no page is loaded yet, so the
     * next request is treated as a first load.
     */
    private int homeMinId=0;

    private static final int FatchFriendsSUCCESS=5776;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment, and the adapter refresh runs there.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case FatchFriendsSUCCESS:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused if onCreateView runs again, but binding, initEvent and the
        // first-page fetch still rerun, building a fresh list and adapter each time.
        if (rootView==null){
            rootView=inflater.inflate(R.layout.dzw_fragment_friendcircle_friend,null);
        }
        ButterKnife.bind(this,rootView);
        initEvent();
        getFriends(0);
        return rootView;
    }

    @Override
    public void initEvent() {
        helper=new SvSwipeRefreshHelper();
        helper.create(swipeRefreshLayout,scrollView,this,R.color.blue);

        model=new ClassmateModel();
        list =new ArrayList<>();
        // The adapter shares this list instance, and getFriends only clears and appends to it
        // without reassigning it, so notifyDataSetChanged is enough to show new rows.
        adapter=new FriendCircleAdapter(getContext(), list);
        listView.setAdapter(adapter);
    }

    private void getFriends(final int minId){
        BaseStringRequest baseStringRequest=new BaseStringRequest(getContext(), Request.Method.POST, "http://app.example:8080/api/restful/app/ecp/user/getFriends", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Stopped before parsing so the spinner clears even when decryption or JSON
                    // parsing throws below.
                    swipeRefreshLayout.setRefreshing(false);
                    Gson gson=new Gson();
                    EncryptionBean bean =gson.fromJson(response, EncryptionBean.class);
                    String result= AESTool.decrypt(bean.getAed(), SP.getUserSecret(getContext()));
                    Log.e("getFriends","-----getFriends  "+result);
                    // A zero cursor means first load or refresh, so old rows are replaced;
                    // otherwise the page is appended. Example: two pages of 10 rows, then a
                    // refresh, leaves only the new first page's rows.
                    if (minId==0){
                        model=gson.fromJson(result, ClassmateModel.class);
                        list.clear();
                        list.addAll(model.getResultMap().getDataList());
                        homeMinId=model.getResultMap().getMinId();
                    }else {
                        model=gson.fromJson(result, ClassmateModel.class);
                        list.addAll(model.getResultMap().getDataList());
                        homeMinId=model.getResultMap().getMinId();
                    }
                    handler.sendEmptyMessage(FatchFriendsSUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("getFriendsReeor","----- "+error.toString());
                swipeRefreshLayout.setRefreshing(false);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<>();
                String params="typeid=2";
                // The cursor is sent only for later pages. 0 gives "typeid=2", and 57 gives
                // "typeid=2&minid=57".
                if (minId!=0){params+="&minid="+minId;}
                Log.e("getFriendsParams","----- "+params);
                String aed= MyUtil.encryptParams(params,FriendCircle_contacts.this.getContext());
                map.put("aed",aed);
                return map;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    @Override
    public void onRefresh() {
        homeMinId=0;
        getFriends(homeMinId);
    }

    @Override
    public void onLoad() {
        getFriends(homeMinId);
    }
}
