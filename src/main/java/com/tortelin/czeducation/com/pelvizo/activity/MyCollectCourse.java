/*
 * Lists the user's collected courses with pull-to-refresh and load-more, opens a tapped course in
 * the video player, and removes a course from the collection after a long press and a
 * confirmation. Fetching pages follows the same flow as the sign-up screen: an encrypted query
 * string goes out in aed, the aed reply is decrypted with the user secret and parsed, and rows
 * land in the list shared with the adapter. canIntent is shared by the click, long-click and
 * dialog handlers so that a long press does not also open the player. Deletion asks the server
 * first and edits the local list only once the server reports success.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.DeleteMyCollectModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyCollectCuorseModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.MyCollectCourseAdapter;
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

/**课程收藏
 */

public class MyCollectCourse extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.Dzw_Activity_Orders_titleLayout_title)
    TextView titleTv;//标题

    @Bind(R.id.Dzw_Activity_Orders_swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;//刷新控件

    @Bind(R.id.Dzw_Activity_Orders_scrollView)
    ScrollView scrollView;

    @Bind(R.id.Dzw_Activity_Orders_listview)
    ListViewForScrollView listView;

    @Bind(R.id.Dzw_Activity_Orders_backLayout)
    RelativeLayout backLayout;

    @Bind(R.id.Dzw_Activity_Orders_noDataLayout_iv)
    ImageView noDataIv;//无数据的ImageView

    /**
     * Calls onRefresh and onLoad of this activity on pull-down and load-more gestures over
     * scrollView.
     */
    private SvSwipeRefreshHelper helper;
    private MyCollectCourseAdapter adapter;
    /**
     * Held jointly with the adapter: every change is made in place and is followed by message 5776
     * so the adapter redraws.
     */
    private List<MyCollectCuorseModel.ResultMapBean.DataListBean> list;
    private MyCollectCuorseModel model;

    /**
     * Cursor for load-more, taken from each successful fetch's minId; 0 requests the first page.
     */
    private int homeMinId = 0;//底部的ID，首次为0

    /**
     * Cleared on long press and set back by every dialog outcome; while it is false, item taps are
     * ignored.
     */
    private boolean canIntent = true;//可否跳转界面

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent after both a fetch and a successful delete, so the no-data image also
                // appears when the last course is removed.
                case 5776://刷新适配器

                    hideLoading();

                    adapter.notifyDataSetChanged();

                    if (list.size() == 0) {
                        noDataIv.setVisibility(View.VISIBLE);
                    } else {
                        noDataIv.setVisibility(View.GONE);
                    }

                    break;

                // Fires five seconds after onCreate to hide the loading indicator when the first
                // fetch never triggers 5776, for example on a network error or a parse failure.
                case 5779:
                    hideLoading();

                    break;

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.dzw_activity_orders, null);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), rootView));

        // Binding has to come first because initEvent uses the bound views right away.
        ButterKnife.bind(this);
        initEvent();

        //请求网络 课程
        showLoading();

        // homeMinId is 0 at this point, so the first page is requested.
        getCollectCuorse(homeMinId);

        handler.sendEmptyMessageDelayed(5779, 5000);

    }

    @Override
    protected void initEvent() {
        titleTv.setText("关注的课程");

        //自定义SwipeRefreshLayout
        helper = new SvSwipeRefreshHelper();
        helper.create(swipeRefreshLayout, scrollView, this, R.color.blue);

        model = new MyCollectCuorseModel();
        list = new ArrayList<>();
        // The adapter keeps a reference to list, which is why later updates mutate it rather than
        // assign a new one.
        adapter = new MyCollectCourseAdapter(getApplicationContext(), list);

        listView.setAdapter(adapter);

        //点击跳转到视频播放页
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // canIntent is false while the delete dialog is in play, so a tap that follows a
                // long press does not open the player.
                if (canIntent) {
                    Intent it = new Intent(getApplicationContext(), VideoPlayActivity.class);
                    it.putExtra("combid", list.get(i).getComb_id());
                    it.putExtra("teachingMaterial", list.get(i).getDescribed());
                    it.putExtra("classPrice", list.get(i).getPrice());
                    startActivity(it);
                }
            }
        });


        //长按弹出的对话框来删除
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {

                // Cleared before the dialog opens because returning false below leaves the long
                // press unconsumed, so ListView can still deliver an item click for the same
                // touch.
                canIntent = false;

                showDelDialog(i);

                return false;
            }
        });



        //返回按钮点击事件
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 长按弹出对话框
     */
    public void showDelDialog(final int position) {
        // Every way out of the dialog restores canIntent: cancelling with back or an outside
        // touch, the positive button and the negative button each set it on their own.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("收藏提示");
        builder.setMessage("取消收藏？");

        //对话框退出
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                canIntent = true;
            }
        });

        //点击删除
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                canIntent = true;
                // The server call uses the record id, not the list position. The row is removed
                // locally by the same record id once the server confirms.
                deleteCollect(list.get(position).getRecordId(), position);
            }
        });

        //点击取消
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                canIntent = true;
            }
        });

        builder.create().show();

    }

    /**
     * 获取收藏的课程信息
     */
    private void getCollectCuorse(final int minId) {

        BaseStringRequest stringRequest = new BaseStringRequest(getApplicationContext()
                , Request.Method.POST, "http://api.example:8080/service/restful/app/ecp/user/getCollect",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // Stops the refresh spinner before parsing, so a throw during
                            // decryption or parsing still leaves it stopped.
                            swipeRefreshLayout.setRefreshing(false);

                            Gson gson = new Gson();

                            EncryptionBean bean = gson.fromJson(response, EncryptionBean.class);
                            String str = AESTool.decrypt(bean.getAed(),
                                    SP.getUserSecret(getApplicationContext()));

                            // minId is the value the request was made with. Example: the first
                            // page returns minId 40, so the list is replaced and homeMinId becomes
                            // 40; the next onLoad sends minid=40 and the new rows are appended.
                            if (minId == 0) {
                                model = gson.fromJson(str, MyCollectCuorseModel.class);

                                list.clear();
                                list.addAll(model.getResultMap().getDataList());
                                homeMinId = model.getResultMap().getMinId();
                            } else {
                                model = gson.fromJson(str, MyCollectCuorseModel.class);

                                list.addAll(model.getResultMap().getDataList());
                                homeMinId = model.getResultMap().getMinId();
                            }

                            handler.sendEmptyMessage(5776);

                        } catch (Exception e) {
                            // A failed parse leaves list and homeMinId unchanged and skips the
                            // redraw.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("getCollectCuorse", "----- " + volleyError.toString());
                swipeRefreshLayout.setRefreshing(false);
                // A network error is reported to the user as a toast, while the loading indicator
                // is left to the delayed 5779 message.
                Toast.makeText(getApplicationContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                // Example: minId 0 sends typeid=1, and minId 40 sends typeid=1&minid=40, encrypted
                // into the aed field.
                String str = "typeid=1";

                if (minId != 0) {
                    str = str + "&minid=" + minId;
                }

                String aed = MyUtil.encryptParams(str, getApplicationContext());

                map.put("aed", aed);

                return map;
            }
        };

        Mapplication.getHttpQueue().add(stringRequest);
    }

    /**
     * 删除收藏的课程
     */
    private void deleteCollect(final int id, final int listPosition) {

        BaseStringRequest stringRequest = new BaseStringRequest(getApplicationContext()
                , Request.Method.POST, "http://api.example:8080/service/restful/app/ecp/user/delCollect",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            Gson gson = new Gson();

                            EncryptionBean bean = gson.fromJson(response, EncryptionBean.class);
                            String str = AESTool.decrypt(bean.getAed(),
                                    SP.getUserSecret(getApplicationContext()));
                            // This local variable shadows the model field, so the fetched page
                            // model is left untouched.
                            DeleteMyCollectModel model = gson.fromJson(str, DeleteMyCollectModel.class);

                            // Any result code other than 1 leaves the list as it is, with no toast
                            // and no redraw.
                            if (model.getResultCode() == 1) {
                                // sendEmptyMessage only queues the redraw; the handler runs it
                                // later on its own looper.
                                handler.sendEmptyMessage(5776);

                                Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();

                                // Removes at most one row, the first whose record id equals id.
                                // Example: with record ids 7, 9 and 12 and id 9, index 1 is
                                // removed and the loop stops; if no row matches, nothing changes.
                                for (int k = 0; k < list.size(); k++) {
                                    if (list.get(k).getRecordId() == id) {
                                        list.remove(k);
                                        break;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed delete is only logged; the row stays and no message is shown.
                Log.i("deleteCollect", "----- " + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                // Example: record id 9 is sent as recordIds=9 before encryption.
                String str = "recordIds=" + id;

                String aed = MyUtil.encryptParams(str, getApplicationContext());

                map.put("aed", aed);

                return map;
            }
        };

        Mapplication.getHttpQueue().add(stringRequest);

    }

    @Override
    public void onRefresh() {
        // Setting 0 before fetching makes the response replace the list rather than append to it.
        homeMinId = 0;
        getCollectCuorse(homeMinId);
    }

    @Override
    public void onLoad() {
        // Requests the page after the last stored minId; the result is appended unless homeMinId
        // is still 0.
        getCollectCuorse(homeMinId);
    }

}
