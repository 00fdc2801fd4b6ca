/*
 * Shows a course package's lessons as an expandable list of lesson types, and uses EventBus to
 * drive which lesson the player plays. When the view is created it reads combid and price from the
 * hosting activity's intent and fetches the lesson types with an encrypted POST. It then fills the
 * shared list and asks the handler to pick a starting group and restore the saved play position. A
 * group's lessons are fetched by GetLessData when the group is clicked, or when next or previous
 * navigation crosses into a group that is still empty. The current lesson is tracked by
 * homeGroupPosition and homeChildPosition and is tagged by appending a fixed suffix to its name,
 * while lastClickName holds the untagged name so it can be restored. VideoNextBean events move
 * this position forward, back or to the last clicked child, and a child whose lesson id is 0 opens
 * a purchase dialog instead.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.EventBusSendVideoMessage;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.VideoFragmentDirectoryModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.VideoFragmentDirectoryModel2;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.VideoFragmentSendModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.VideoNextBean;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.VideoFragment_Directory_ExpandableListViewAdapter;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.activitys.VipPayActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoFragment_Directory extends Fragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    private View rootView;
    /**
     * Lesson types shown by the adapter. InitDatas hands this same instance to the adapter, so
     * afterwards it is only cleared and refilled, never replaced, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<VideoFragmentDirectoryModel.ResultMapBean.LessontypeBean> list;
    /**
     * Holds the last decoded GetFirstPageData response, and the SendToVideo case reads its play
     * entry. Until the first response arrives it is an empty model created by InitDatas.
     */
    private VideoFragmentDirectoryModel model;

    @Bind(R.id.videofragment_directory_expandableListView)
    ExpandableListView expandableListView;
    private VideoFragment_Directory_ExpandableListViewAdapter adapter;
    /**
     * Message sent once the first page has loaded. Its case chooses the starting group and
     * restores the saved play position.
     */
    public static final int SendToVideo = 30001;
    /**
     * Package id taken from the intent's combid extra, or 111 if absent. It is sent with every
     * request and used as the goods id for the cart and the purchase screen.
     */
    private int combid;


    //录制状态下自动播放快进和退 , 点击事件的位置 , 全局变量
    private int homeGroupPosition = 0, homeChildPosition = 0;

    /**
     * The handleMessage body is empty, so any message sent to this static handler has no effect.
     */
    public static final Handler dHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
    };
    private int typeid;
    /**
     * Course price from the intent's classPrice extra, or 0 if absent. It is only shown in the
     * purchase dialog text.
     */
    private int price;
    /**
     * Main-thread handler that applies navigation after network replies. SendToVideo sets up the
     * start position. 6223 moves to the last lesson of the previous group and 6224 to the first
     * lesson of the next group, each after GetLessData has filled that group.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SendToVideo:

                    // Expands the first group whose lessons are already loaded and makes it
                    // current. If no group has lessons, homeGroupPosition keeps its value, which
                    // is 0 at start.
                    for (int i = 0; i < list.size(); i++){
                        if (list.get(i).getLessons().size() != 0){
                            expandableListView.expandGroup(i);
                            homeGroupPosition = i;
                            break;
                        }
                    }
                    // A non-null play entry is a saved playback point. Its time (empty if null),
                    // lesson id and URL are posted to the player, and the matching lesson in the
                    // current group is tagged.
                    if (model.getResultMap().getPlay() != null){
                        VideoFragmentDirectoryModel.ResultMapBean.PlayBean play = model.getResultMap().getPlay();

                        EventBus.getDefault().post(new EventBusSendVideoMessage("longUrl", play.getPlay_time() != null ? play.getPlay_time() : "", play.getLesson_id(), play.getVideo_long_url()));

                        // Only the current group is searched. If the saved lesson id is not found
                        // there, no lesson is tagged, lastClickName stays as it was and
                        // homeChildPosition keeps its value.
                        if (list.get(homeGroupPosition).getLessons().size() != 0){
                            int count = list.get(homeGroupPosition).getLessons().size();
                            for (int i = 0; i < count; i++){
                                if (play.getLesson_id() == list.get(homeGroupPosition).getLessons().get(i).getLesson_id()){
                                    lastClickName = list.get(homeGroupPosition).getLessons().get(i).getLesson_name();
                                    // The untagged name is kept in lastClickName first, so the
                                    // suffix can be removed when another lesson becomes current.
                                    list.get(homeGroupPosition).getLessons().get(i).setLesson_name(lastClickName + "DzwPelviZo");
                                    adapter.notifyDataSetChanged();
                                    homeChildPosition = i;
                                    break;
                                }
                            }
                        }
                    }

                    break;
                case 6223:

                    //播放上一个vidoe
                    expandableListView.expandGroup(homeGroupPosition - 1);

                    // Restores the name of the lesson being left before the group index changes,
                    // since after the change homeGroupPosition points at the previous group.
                    list.get(homeGroupPosition).getLessons().get(homeChildPosition).setLesson_name(lastClickName);


                    homeGroupPosition = homeGroupPosition - 1;
                    // Size minus one selects the last lesson. For example, a loaded group of 5
                    // lessons gives child index 4.
                    homeChildPosition = list.get(homeGroupPosition).getLessons().size() - 1;

                    changeState();


                    break;
                case 6224:   //播放下一个video

                    // If the next group came back with no lessons, nothing moves and the current
                    // lesson stays tagged.
                    if (list.get(homeGroupPosition + 1).getLessons().size() == 0) {
                        break;
                    }
                    expandableListView.expandGroup(homeGroupPosition + 1);

                    list.get(homeGroupPosition).getLessons().get(homeChildPosition).setLesson_name(lastClickName);

                    homeGroupPosition = homeGroupPosition + 1;
                    homeChildPosition = 0;

                    changeState();

                    break;
            }
        }
    };

    /**
     * Makes the lesson at homeGroupPosition and homeChildPosition current. It saves the lesson's
     * name, tags it, refreshes the list and posts its play time, id and URL to the player as a
     * longUrl message. Callers restore the previous lesson's name first, or that lesson would keep
     * the suffix, and both indices must already point at an existing lesson.
     */
    private void changeState(){

        lastClickName = list.get(homeGroupPosition).getLessons().get(homeChildPosition).getLesson_name();
        list.get(homeGroupPosition).getLessons().get(homeChildPosition).setLesson_name(lastClickName + "DzwPelviZo");
        adapter.notifyDataSetChanged();

        VideoFragmentDirectoryModel.ResultMapBean.LessontypeBean.LessonsBean currentLesson = list.get(homeGroupPosition).getLessons().get(homeChildPosition);
        // A null play time is sent as an empty string, the same way the SendToVideo case handles
        // it.
        EventBus.getDefault().post(new EventBusSendVideoMessage("longUrl", currentLesson.getPlay_time() != null ? currentLesson.getPlay_time() : "", currentLesson.getLesson_id(), currentLesson.getVideo_long_url()));

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.video_fragment_directory, null);
        // Binding must run before InitDatas, which uses expandableListView.
        ButterKnife.bind(this, rootView);
        // Registers this fragment for onEventMainThread. The matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);


        this.combid = getActivity().getIntent().getIntExtra("combid", 111);
        this.price = getActivity().getIntent().getIntExtra("classPrice", 0);

        // InitDatas creates the list and the adapter before GetFirstPageData is called, because
        // its response fills them.
        InitDatas();
        GetFirstPageData();
        return rootView;
    }

    /**
     * Creates an empty model and list, attaches an adapter that shares that list, hides the
     * default group indicator and routes group and child clicks to this fragment.
     */
    private void InitDatas() {
        model = new VideoFragmentDirectoryModel();
        expandableListView.setGroupIndicator(null);
        list = new ArrayList<VideoFragmentDirectoryModel.ResultMapBean.LessontypeBean>();
        adapter = new VideoFragment_Directory_ExpandableListViewAdapter(getContext(), list);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
    }

    /**
     * Posts the encrypted combid and decrypts the reply with the user's secret. It then replaces
     * the list contents with the returned lesson types and posts the question types as a
     * VideoFragmentSendModel with code 101. Last it triggers SendToVideo. It is called at start,
     * on an 808 success event and after the purchase screen returns 20007.
     */
    private void GetFirstPageData() {
        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), Request.Method.POST, "http://app.example:8080/edu/restful/app/ecp/combo/getComboLessonType",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            Gson gson = new Gson();
                            // The reply is JSON whose aed field is AES-encrypted with the user's
                            // secret, and the decrypted text is the model's JSON.
                            String ss = AESTool.decrypt(gson.fromJson(s, EncryptionBean.class).getAed(), SP.getUserSecret(getContext()));
                            model = gson.fromJson(ss, VideoFragmentDirectoryModel.class);
                            list.clear();
                            list.addAll(model.getResultMap().getLessontype());

                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new VideoFragmentSendModel(101, model.getResultMap().getQustiontype()));

                            // Posted through the handler after the adapter update, so position
                            // setup runs only once the new lesson types are in the list.
                            handler.sendEmptyMessage(SendToVideo);

                        } catch (Exception e) {
                            // Any decrypt or parse failure is only logged, and the list is left as
                            // it stood when the failure happened.
                            Log.i("GetFirstPageData", "-----54564 ");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors are only logged, and nothing is retried.
                Log.i("hotRecommendInnerList", "----- " + volleyError.toString());
            }
        }) {
            // Sends one form field, aed, which holds the combid query string encrypted by
            // MyUtil.encryptParams.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                String 哥哥 = "combid=" + combid;
                String 哥 = MyUtil.encryptParams(哥哥, getContext());
                map.put("aed", 哥);
                return map;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }


    /*
    * 0 : 上一个   1 ： 下一个   2 : 点击
    * */

    private void GetLessData(final int homeGroupPosition, final int typeID, final int lastOrNext) {
        // Loads the lessons of lesson type typeID into group homeGroupPosition; this parameter
        // shadows the field. The lessons are added only if that group is still empty, so a second
        // reply for the same group adds nothing. lastOrNext then picks the follow-up: 0 sends
        // 6223, 1 sends 6224 and 2 only refreshes the list.
        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), Request.Method.POST, "http://app.example:8080/edu/restful/app/ecp/combo/getComboLessonByType",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            Gson gson = new Gson();
                            String ss = AESTool.decrypt(gson.fromJson(s, EncryptionBean.class).getAed(), SP.getUserSecret(getContext()));
                            VideoFragmentDirectoryModel2 chidList = gson.fromJson(ss, VideoFragmentDirectoryModel2.class);

                            List<VideoFragmentDirectoryModel2.ResultMapBean.DataListBean> dataList = chidList.getResultMap().getDataList();

                            int count = dataList.size();
                            List<VideoFragmentDirectoryModel.ResultMapBean.LessontypeBean.LessonsBean> lesList = new ArrayList<VideoFragmentDirectoryModel.ResultMapBean.LessontypeBean.LessonsBean>();

                            for (int i = 0; i < count; i++) {

                                VideoFragmentDirectoryModel2.ResultMapBean.DataListBean dataListBean = dataList.get(i);
                                // Copies each returned field into the directory's own lesson type.
                                // plan is narrowed to int by the cast.
                                VideoFragmentDirectoryModel.ResultMapBean.LessontypeBean.LessonsBean addBean = new VideoFragmentDirectoryModel.ResultMapBean.LessontypeBean.LessonsBean(dataListBean.getAll_time(), dataListBean.getLesson_id(), dataListBean.getLesson_name(), (int) dataListBean.getPlan(), dataListBean.getPlay_time(), dataListBean.getStatus(), dataListBean.getType_id(), dataListBean.getVideo_long_url());
                                lesList.add(addBean);
                            }

                            if (list.get(homeGroupPosition).getLessons().size() == 0) {
                                list.get(homeGroupPosition).getLessons().addAll(lesList);
                            }
                            adapter.notifyDataSetChanged();
                            // The handler message runs after this callback returns, so the group's
                            // lessons are already in place when the navigation case reads them.
                            if (lastOrNext == 0) {
                                handler.sendEmptyMessage(6223);
                            } else if (lastOrNext == 1) {
                                handler.sendEmptyMessage(6224);
                            } else if (lastOrNext == 2) {

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // On failure the group stays empty, so a later group click or
                            // navigation step requests it again.
                            Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("hotRecommendInnerList", "----- " + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();


                // Before encryption, the query string carries both combid and the group's typeid.
                String 哥哥 = "combid=" + combid + "&typeid=" + typeID;
                String 哥 = MyUtil.encryptParams(哥哥, getContext());
                map.put("aed", 哥);
                return map;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }



    /**
     * Untagged name of the current lesson. It stays empty until a lesson is first tagged, and the
     * empty checks below then skip restoring a name.
     */
    private String lastClickName = "";

    /**
     * Handles player events on the main thread. 101 with okok steps forward, 202 with mkmk steps
     * back, 303 with record jumps to the last clicked child, and 808 with success reloads the
     * directory; any other pair is ignored. Before moving, the reported record time is saved as
     * the current lesson's play time. In the first and last group this happens only when
     * lastClickName is set.
     */
    public void onEventMainThread(VideoNextBean bean) {

        if (bean.getN() == 101 && bean.getStr().equals("okok")) {   //下一个

            // The last group has no following group to load, so the end of its lessons is the end
            // of the course.
            if (homeGroupPosition == list.size() - 1) {    // 最后一个group

                // For example, with 3 lessons in the last group, child 2 is the end and only a
                // toast is shown.
                if (homeChildPosition == list.get(homeGroupPosition).getLessons().size() - 1) {
                    Toast.makeText(getContext(), "已经是最后一个视频了", Toast.LENGTH_SHORT).show();
                } else {

                    if (!lastClickName.equals("")) {
                        list.get(homeGroupPosition).getLessons().get(homeChildPosition).setLesson_name(lastClickName);
                        list.get(homeGroupPosition).getLessons().get(homeChildPosition).setPlay_time("" + bean.getRecordTime());
                    }

                    homeChildPosition = homeChildPosition + 1;
                    changeState();
                }
            } else {

                list.get(homeGroupPosition).getLessons().get(homeChildPosition).setPlay_time("" + bean.getRecordTime());

                if (homeChildPosition == list.get(homeGroupPosition).getLessons().size() - 1) {//某分组的最后一个   请求下面的一个分组

                    // An unloaded next group is requested with mode 1, and the 6224 reply performs
                    // the move. The positions stay unchanged until then.
                    if (list.get(homeGroupPosition + 1).getLessons().size() == 0) {
                        GetLessData(homeGroupPosition + 1, list.get(homeGroupPosition + 1).getTypeid(), 1);
                    } else {
                        expandableListView.expandGroup(homeGroupPosition + 1);

                        if (!lastClickName.equals("")) {
                            list.get(homeGroupPosition).getLessons().get(homeChildPosition).setLesson_name(lastClickName);
                        }

                        homeGroupPosition = homeGroupPosition + 1;
                        homeChildPosition = 0;
                        changeState();
                    }
                } else {

                    if (!lastClickName.equals("")) {
                        list.get(homeGroupPosition).getLessons().get(homeChildPosition).setLesson_name(lastClickName);
                    }

                    homeChildPosition = homeChildPosition + 1;
                    changeState();
                }
            }

        } else if (bean.getN() == 808 && bean.getStr().equals("success")) {

            GetFirstPageData();


        } else if (bean.getN() == 202 && bean.getStr().equals("mkmk")) { //上一个

            if (homeGroupPosition == 0) {    // 第一个group

                if (homeChildPosition == 0) {
                    Toast.makeText(getContext(), "已经是第一个视频了", Toast.LENGTH_SHORT).show();
                } else {

                    if (!lastClickName.equals("")) {
                        list.get(homeGroupPosition).getLessons().get(homeChildPosition).setLesson_name(lastClickName);
                        list.get(homeGroupPosition).getLessons().get(homeChildPosition).setPlay_time("" + bean.getRecordTime());
                    }

                    homeChildPosition = homeChildPosition - 1;
                    changeState();
                }
            } else {

                list.get(homeGroupPosition).getLessons().get(homeChildPosition).setPlay_time("" + bean.getRecordTime());

                if (homeChildPosition == 0) {//某分组的第一个 ,请求上面的一个分组的全部

                    // An unloaded previous group is requested with mode 0, and the 6223 reply
                    // moves to its last lesson.
                    if (list.get(homeGroupPosition - 1).getLessons().size() == 0) {
                        GetLessData(homeGroupPosition - 1, list.get(homeGroupPosition - 1).getTypeid(), 0);
                    } else {
                        expandableListView.expandGroup(homeGroupPosition - 1);

                        if (!lastClickName.equals("")) {
                            list.get(homeGroupPosition).getLessons().get(homeChildPosition).setLesson_name(lastClickName);
                        }

                        homeGroupPosition = homeGroupPosition - 1;
                        // Jumps to the last lesson of the previous group, which is already loaded.
                        homeChildPosition = list.get(homeGroupPosition).getLessons().size() - 1;
                        changeState();
                    }
                } else {

                    if (!lastClickName.equals("")) {
                        list.get(homeGroupPosition).getLessons().get(homeChildPosition).setLesson_name(lastClickName);
                    }

                    homeChildPosition = homeChildPosition - 1;
                    changeState();
                }
            }
        } else if (bean.getN() == 303 && bean.getStr().equals("record")) {

            // Saves the current lesson's play time and restores its name, then moves to the child
            // stored by the most recent onChildClick.
            list.get(homeGroupPosition).getLessons().get(homeChildPosition).setPlay_time("" + bean.getRecordTime());
            if (!lastClickName.equals("")) {
                list.get(homeGroupPosition).getLessons().get(homeChildPosition).setLesson_name(lastClickName);
            }

            homeGroupPosition = personalClickGroup;
            homeChildPosition = personalClickChild;

            changeState();
        }
    }




    /**
     * Requests a group's lessons the first time it is clicked while empty, using mode 2 so no
     * navigation follows. Returning false lets the list expand or collapse the group as usual. A
     * null lesson list skips the request.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        if (list.get(groupPosition).getLessons() != null) {
            if (list.get(groupPosition).getLessons().size() == 0) {
                GetLessData(groupPosition, list.get(groupPosition).getTypeid(), 2);
            }
        }
        return false;
    }


    /**
     * Position of the last clicked child, which the 303 record event applies. Both start at 0.
     */
    private int personalClickGroup = 0, personalClickChild = 0;


    /**
     * A lesson id of 0 opens the purchase dialog. Any other lesson posts a getRecord message to
     * the player, and the move to that lesson is done later by the 303 record case. Returning
     * false leaves the list's default click handling in place.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

        // Stored before the lesson id check, so the position is recorded even for a lesson whose
        // id is 0.
        personalClickGroup = groupPosition;
        personalClickChild = childPosition;


        VideoFragmentDirectoryModel.ResultMapBean.LessontypeBean.LessonsBean lessonsBean = list.get(groupPosition).getLessons().get(childPosition);

        if (lessonsBean.getLesson_id() == 0) {
            showDialog();
        } else {
            EventBus.getDefault().post(new EventBusSendVideoMessage("getRecord", "", 0, ""));
        }

        return false;
    }


    /**
     * Offers three choices. The positive button adds the package to the cart. The negative button
     * opens VipPayActivity with combid as goods id and goods type 1, using request code 3804. The
     * neutral button only closes the dialog.
     */
    private void showDialog() {
        //创建一个AlertDialog对象。
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("温馨提示");
        builder.setMessage("购买后才能观看视频\n(课程 / " + this.price + " 元)");
        builder.setIcon(R.mipmap.icon);
        builder.setPositiveButton("加入购物车", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                addToShopCart();
            }
        });
        builder.setNegativeButton("去购买", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The result comes back in onActivityResult, which reloads the directory when the
                // result code is 20007.
                startActivityForResult(new Intent(getContext(), VipPayActivity.class).putExtra("goodsId", "" + combid).putExtra("goodsType", "1"), 3804);
            }
        });
        builder.setNeutralButton("取消", null);
        builder.create().show();
    }

    /**
     * Posts the encrypted goodid=combid. It shows a success toast when resultCode is 1 and
     * otherwise the server's message. Parse and network errors are only printed or logged.
     */
    private void addToShopCart() {

        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), Request.Method.POST, "http://app.example:8080/edu/restful/app/ecp/shop/addshopcart",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {

                            Gson gson = new Gson();
                            String ss = AESTool.decrypt(gson.fromJson(s, EncryptionBean.class).getAed(), SP.getUserSecret(getContext()));

                            JSONObject jsonObject = new JSONObject(ss);
                            int resultCode = jsonObject.getInt("resultCode");
                            if (resultCode == 1) {

                                Toast.makeText(getContext(), "添加至购物车成功", Toast.LENGTH_SHORT).show();

                            } else {
                                String resultMsg = jsonObject.getString("message");
                                Toast.makeText(getContext(), resultMsg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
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

                String 哥哥 = "goodid=" + combid;
                String 哥 = MyUtil.encryptParams(哥哥, getContext());
                map.put("aed", 哥);
                return map;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the purchase screen (3804) with result code 20007 reloads the
        // directory from the server.
        if (requestCode == 3804 && resultCode == 20007){
            GetFirstPageData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so no events reach this fragment once its view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

}
