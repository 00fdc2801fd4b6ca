/*
 * Shows a combo's exercise types as groups of an expandable list whose question children load from
 * the server only when needed. The group list arrives through an EventBus event tagged 101, which
 * replaces the shared list and refreshes the adapter. Clicking an empty group sends an encrypted
 * request for that type's questions and fills the group when the reply comes. Clicking a child
 * marks it by renaming it, then opens the question in a web view or, when its id is 0, offers the
 * cart or the pay screen. A pay screen result of 20007 for request 3805 is sent on as a
 * VideoNextBean event.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.activity.MyWebViewActivity;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.VideoFragmentDirectoryModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.VideoFragmentQuestion;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.VideoFragmentSendModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.VideoNextBean;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.VideoFragment_Exercise_ExpandableListViewAdapter;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.activitys.VipPayActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoFragment_Exercise extends Fragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    private View rootView;

    @Bind(R.id.videofragment_exercise_expandableListView)
    ExpandableListView expandableListView;

    private VideoFragment_Exercise_ExpandableListViewAdapter adapter;

    /**
     * The adapter holds this same instance, so every change is made in place and then
     * notifyDataSetChanged is called; assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<VideoFragmentDirectoryModel.ResultMapBean.QustiontypeBean> list;

    /**
     * Read from the host activity's intent, defaulting to 111 when the extra is absent; sent with
     * both requests and passed as goodsId to the pay screen.
     */
    private int combid;

    /**
     * Read from the intent extra classPrice, defaulting to 0; used only in the purchase dialog
     * message.
     */
    private int price;

    //指定一个homePosition，用于记录点击列表时，点的是哪个
    private int homeGroupPositon = 0;
    /**
     * With homeGroupPositon, indexes the child whose name currently carries the marker suffix; it
     * is only used while lastCilckName is non-empty.
     */
    private int homeChildrenPositon = 0;
    //用于记录上次点击时的名字
    private String lastCilckName = "";

    /**
     * onStart can run several times, while unregistering happens only in onDestroy, so a repeated
     * register throws EventBusException for an already registered subscriber; the empty catch
     * absorbs it.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.video_fragment_exercise, null);
        // Must run before InitDatas, which calls methods on expandableListView, a field that stays
        // null until binding.
        ButterKnife.bind(this, rootView);
        combid = getActivity().getIntent().getIntExtra("combid", 111);
        price = getActivity().getIntent().getIntExtra("classPrice", 0);
        InitDatas();
        return rootView;
    }

    /**
     * Connects the empty shared list to a new adapter and sets this fragment as both click
     * listeners; the groups themselves come later through onEventMainThread.
     */
    private void InitDatas() {
        //消除左边的箭头图标
        expandableListView.setGroupIndicator(null);
        list = new ArrayList<>();
        adapter = new VideoFragment_Exercise_ExpandableListViewAdapter(getContext(), list);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
    }

    /**
     * Sends combid and typeId, encrypted into a single aed form field, and on success replaces the
     * lessons of the group at groupPosition with one QuestionBean per item of the reply's
     * dataList.
     */
    private void GetQuestionData(final int combid, final int typeId, final int groupPosition) {
        // 1 = POST
        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), 1, "http://app.example:8080/edu/restful/app/ecp/combo/getComboQuestionByType", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {

                    Gson gson = new Gson();
                    // The reply is JSON whose aed field holds the payload encrypted with the
                    // user's stored secret; it is decrypted first and only then parsed as
                    // VideoFragmentQuestion.
                    EncryptionBean encryptionBean = gson.fromJson(s, EncryptionBean.class);
                    String proData = encryptionBean.getAed();
                    String data = AESTool.decrypt(proData, SP.getUserSecret(getContext()));
                    VideoFragmentQuestion videoFragmentLesson = gson.fromJson(data, VideoFragmentQuestion.class);
                    //拿到习题数量
                    int sections = videoFragmentLesson.getResultMap().getDataList().size();
                    //临时list
                    List<VideoFragmentDirectoryModel.ResultMapBean.QustiontypeBean.QuestionBean> tempList = new ArrayList<>();
                    // Copies each question's id, name and type id; an empty dataList leaves the
                    // group empty, so the next click on that group sends the request again.
                    for (int i = 0; i < sections; i++) {
                        VideoFragmentQuestion.ResultMapBean.DataListBean order = videoFragmentLesson.getResultMap().getDataList().get(i);
                        tempList.add(new VideoFragmentDirectoryModel.ResultMapBean.QustiontypeBean.QuestionBean(order.getQuestion_id(), order.getQuestion_name(), order.getType_id()));
                    }
                    // Clearing and refilling keeps the group's existing lessons list object,
                    // rather than replacing it.
                    list.get(groupPosition).getLessons().clear();
                    list.get(groupPosition).getLessons().addAll(tempList);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "习题加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors are only logged; the group stays empty and is fetched again on
                // its next click.
                Log.i("hotRecommendInnerList", "----- " + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                String params = "combid=" + combid + "&typeid=" + typeId;
                String aed = MyUtil.encryptParams(params, getContext());
                map.put("aed", aed);
                return map;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    /**
     * Named so that EventBus delivers it on the main thread; only events tagged 101 replace the
     * groups, others are ignored.
     */
    public void onEventMainThread(VideoFragmentSendModel videoFragmentSendModel) {
        if (videoFragmentSendModel.getTag() == 101) {
            list.clear();
            list.addAll(videoFragmentSendModel.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the value 2 produces a toast; any other number is ignored.
     */
    public void onEvent(int number) {
        if (number == 2) {
            Toast.makeText(getContext(), "收到消息2", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onStart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Example: clicking child (0,2) named A stores A and shows A with the marker; then clicking
     * (1,0) named B first restores (0,2) to A, then stores B and marks it. Clicking the same child
     * twice restores and re-marks it, so the suffix never stacks.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long ids) {
        //判断是否有值
        if (!lastCilckName.equals("")){
            // Restores the previously marked child to its saved, unmarked name.
            list.get(homeGroupPositon).getLessons().get(homeChildrenPositon).setQuestionName(lastCilckName);
        }
        //改变点击的颜色
        homeGroupPositon = groupPosition;
        homeChildrenPositon = childPosition;
        // The name is saved before the suffix is appended, so it can be restored on the next
        // click.
        lastCilckName = list.get(groupPosition).getLessons().get(childPosition).getQuestionName();
        list.get(groupPosition).getLessons().get(childPosition).setQuestionName(lastCilckName+"DzwPelviZo");
        adapter.notifyDataSetChanged();
        int questionId = list.get(groupPosition).getLessons().get(childPosition).getQuestionId();
        // A question id of 0 is treated as not yet purchased, so a purchase dialog is shown
        // instead of the question.
        if (questionId == 0) {
            //判断练习是否购买
            showDialog();
        } else {
            // The practice page address carries the question id and the user's token, and
            // MyWebViewActivity receives it along with type 0.
            String url = "http://app.example:8080/edu/app/practice/work.html?q=" + questionId + "&t=" + SP.getToken(getContext());
            Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("type", 0);
            intent.putExtra("questionId", list.get(groupPosition).getLessons().get(childPosition).getQuestionId());
            startActivity(intent);
        }
        // Returns false, so the list's own child click handling still runs.
        return false;
    }

    /**
     * Offers three choices: add the combo to the cart, open the pay screen, or close the dialog
     * with no action.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("温馨提示");
        builder.setMessage("购买后才能进行习题练习\n(课程 / " + price + " 元)");
        builder.setIcon(R.mipmap.icon);
        builder.setPositiveButton("加入购物车", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                addToShopCart();
            }
        });
        builder.setNegativeButton("去购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(getContext(), VipPayActivity.class);
                intent.putExtra("goodsId", combid + "");
                intent.putExtra("goodsType", "1");
                // onActivityResult checks for this request code 3805.
                startActivityForResult(intent, 3805);
            }
        });
        builder.setNeutralButton("取消", null);
        builder.create().show();
    }

    /**
     * Sends goodid set to combid, encrypted like the question request, and decrypts the reply the
     * same way before reading resultCode.
     */
    private void addToShopCart() {
        // 1 = POST
        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), 1, "http://app.example:8080/edu/restful/app/ecp/shop/addshopcart", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    Gson gson = new Gson();
                    EncryptionBean encryptionBean = gson.fromJson(s, EncryptionBean.class);
                    String proData = encryptionBean.getAed();
                    String data = AESTool.decrypt(proData, SP.getUserSecret(getContext()));
                    JSONObject jsonObject = new JSONObject(data);
                    // resultCode 1 means the item was added; any other code shows the server's
                    // message text instead.
                    if (jsonObject.getInt("resultCode") == 1) {
                        Toast.makeText(getContext(), "添加至购物车成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Failures here are only printed, and no toast is shown.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("AddToShopCart", "----- " + volleyError.toString());
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                String params = "goodid=" + combid;
                String aed = MyUtil.encryptParams(params, getContext());
                map.put("aed", aed);
                return map;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    /**
     * Fetches only when the group's lessons list exists and is empty, so a group loads once after
     * a non-empty reply; a null list is never fetched. Returns false so the list still expands or
     * collapses the group.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
        if (list.get(groupPosition).getLessons() != null && list.get(groupPosition).getLessons().size() == 0) {
            GetQuestionData(combid, list.get(groupPosition).getTypeid(), groupPosition);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 20007 from the pay screen started with 3805 posts VideoNextBean(808,
        // "success", 0L) to the bus for other subscribers.
        if (requestCode == 3805 && resultCode == 20007) {
            EventBus.getDefault().post(new VideoNextBean(808, "success", 0L));
        }
    }
}
