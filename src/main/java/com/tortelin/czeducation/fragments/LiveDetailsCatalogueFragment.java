/*
 * Builds a course outline in an expandable list, where live sessions become childless groups and
 * recorded sections become groups whose children are videos. initEvent wires the list and creates
 * the presenter from the host intent's "courseId" extra. It then binds the adapter to the shared
 * mainList and loads, and the presenter answers through loadDataSucceed or loadDataFailed.
 * loadDataSucceed rebuilds mainList in place and starts a timer for each waiting session, which
 * flips its row to started when it ends. Clicks read mainList by position to prompt buying or
 * switching, hand a live room to LiveDetailsActivity, or open CourseDetailsActivity2 for a
 * recorded video.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.activities.LiveDetailsActivity;
import com.tortelin.czeducation.adapters.expandableListViewAdapter.LiveCatalogueAdapter;
import com.tortelin.czeducation.interfaceSet.OnLiveCatalagueOpt;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.LiveDetailsCatalogueFragmentPresenter;
import com.easefun.polyvsdk.PolyvBitRate;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.LiveCatalogueChildModel;
import com.pelvizo.mainlibrary.dataModelSet.LiveCatalogueGroupModel;
import com.pelvizo.mainlibrary.dataModelSet.LiveDetailsCountDownModel;
import com.pelvizo.mainlibrary.dataModelSet.LivingCatalogueNetModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailsCatalogueFragment extends BaseFragment implements
        ICommonCallback<LivingCatalogueNetModel>,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {
    @BindView(R.id.Fragment_LDC_expandablelistview)
    ExpandableListView expandableListView;
    private LiveCatalogueAdapter adapter;

    // 条目类型：31 录播  32 直播已结束  33 直播已开始  34 直播未开始
    private List<LiveCatalogueGroupModel> mainList; // 主大纲列表
    /**
     * Each timer started by loadDataSucceed is kept here so stopCountdowns can halt it before a
     * rebuild and when the view is destroyed. Without that, a stale onEnd could still change rows
     * and refresh the adapter.
     */
    private List<LiveDetailsCountDownModel> countDownList;  // 当前显示的倒计时模块

    private LiveDetailsCatalogueFragmentPresenter presenter;

    /**
     * Read only by onGroupClick, where 0 means not bought; it defaults to 1, so groups act as
     * bought until setData says otherwise.
     */
    private int isBuy = 1;  // 是否购买
    /**
     * Empty means no room is live. A non-empty id makes clicks on ended or not-yet-started
     * sessions offer a switch instead of showing a toast.
     */
    private String outLivingRoomId = "";  // 当前在播频道的id
    private OnLiveCatalagueOpt onLiveCatalagueOpt;

    public void setOnLiveCatalagueOpt(OnLiveCatalagueOpt onLiveCatalagueOpt) {
        this.onLiveCatalagueOpt = onLiveCatalagueOpt;
    }

    // 传入父布局处网络加载到的数据（当前在播的房间号信息以及是否购买信息）
    public void setData(int isBuy, String outLivingRoomId) {
        this.isBuy = isBuy;
        this.outLivingRoomId = outLivingRoomId;
        ShowLog.I("OkHttp", "roomid1 " + this.outLivingRoomId);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_livedetails_catalogue;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        expandableListView.setGroupIndicator(null); // 去除父条目的点击指示器
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);

        presenter =
                new LiveDetailsCatalogueFragmentPresenter(getContext(),
                        getActivity().getIntent().getStringExtra("courseId"), this);
        mainList = new ArrayList<>();
        countDownList = new ArrayList<>();
        // The adapter holds this same list object, so later code clears and refills mainList in
        // place and then notifies the adapter. Assigning a new list would leave the adapter
        // showing the old one.
        adapter = new LiveCatalogueAdapter(getContext(), mainList);
        expandableListView.setAdapter(adapter);

        reGetData();
    }

    // 加载网络数据（根据courseId去获取相应的数据）
    public void reGetData() {
        // presenter stays null until initEvent has run, so an earlier call does nothing.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    private void stopCountdowns() {
        for (LiveDetailsCountDownModel cdModel : countDownList) {
            cdModel.getCountdownView().stop();
        }
    }

    @Override
    public void onDestroyView() {
        stopCountdowns();
        super.onDestroyView();
    }

    // 网络加载成功
    @Override
    public void loadDataSucceed(LivingCatalogueNetModel netModel) {
        mainList.clear();

        // Old timers are stopped before the list is cleared, so none of them fires onEnd against
        // the rebuilt rows.
        stopCountdowns();
        countDownList.clear();

        try {
            // 设置直播课程大纲模块
            if (netModel.getLive_vedios() != null) {
                for (LivingCatalogueNetModel.LiveVediosBean liveLessonsBean : netModel.getLive_vedios()) {
                    if (liveLessonsBean.getWaittime() == null) {   // 等待时间为空，该分段按直播已结束处理
                        mainList.add(new LiveCatalogueGroupModel(32,
                                notNull(liveLessonsBean.getGroupName()), notNull(liveLessonsBean.getBeginTime()), notNull(liveLessonsBean.getEndTime()),
                                notNull(liveLessonsBean.getLecturer()), liveLessonsBean.getId() + "", notNull(liveLessonsBean.getVideoName()),
                                liveLessonsBean.getType() + "", liveLessonsBean.getId() + "", notNull(liveLessonsBean.getRoomNumber()), notNull(liveLessonsBean.getUrl()), notNull(liveLessonsBean.getPlaywitch() + "")));
                    } else {  // 有等待时间，根据剩余时间判断直播是否已开始
                        try {
                            // waittime is a count of seconds held as a string. A non-numeric value
                            // throws, the inner catch shows a toast, and only that session is
                            // dropped while the loop goes on.
                            long time = Long.parseLong(liveLessonsBean.getWaittime());
                            // For example, waittime "90" gives a 90000 ms countdown and a type 34
                            // row, while "0" or "-5" skips the timer and yields a type 33 row at
                            // once.
                            if (time > 0) { // 还没到直播时间
                                LiveDetailsCountDownModel cdModel = new LiveDetailsCountDownModel();
                                cdModel.setLessonId(liveLessonsBean.getId() + "");

                                CountdownView cv = new CountdownView(getContext());
                                // The view id carries the session id, so onEnd can find the
                                // matching row by comparing getLesson_id with the id as a string;
                                // both come from the same getId() value.
                                cv.setId(liveLessonsBean.getId());
                                cv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                    @Override
                                    public void onEnd(CountdownView cv) {
                                        ShowLog.I("OkHttp", "----- " + cv.getId());
                                        if (mainList != null) {
                                            for (int i = 0; i < mainList.size(); i++) {
                                                // Only the first row with a matching id is changed,
                                                // and the search stops there.
                                                if (mainList.get(i).getLesson_id().equals(String.valueOf(cv.getId()))) {   // 找到倒计时对应的分段
                                                    // Type 33 makes onGroupClick hand this session's
                                                    // room to the host on the next click.
                                                    mainList.get(i).setItemType(33);
                                                    adapter.notifyDataSetChanged();   // 刷新列表
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                });
                                // The wait is converted to milliseconds in long arithmetic,
                                // because time is a long.
                                cv.start(1000 * time);
                                cdModel.setCountdownView(cv);
                                countDownList.add(cdModel);

                                mainList.add(new LiveCatalogueGroupModel(34,
                                        notNull(liveLessonsBean.getGroupName()), notNull(liveLessonsBean.getBeginTime()), notNull(liveLessonsBean.getEndTime()),
                                        notNull(liveLessonsBean.getLecturer()), liveLessonsBean.getId() + "", notNull(liveLessonsBean.getVideoName()),
                                        liveLessonsBean.getType() + "", liveLessonsBean.getId() + "", notNull(liveLessonsBean.getRoomNumber()), notNull(liveLessonsBean.getUrl()), notNull(liveLessonsBean.getPlaywitch() + "")));
                            } else {  // 当前时间已经到直播时间
                                mainList.add(new LiveCatalogueGroupModel(33,
                                        notNull(liveLessonsBean.getGroupName()), notNull(liveLessonsBean.getBeginTime()), notNull(liveLessonsBean.getEndTime()),
                                        notNull(liveLessonsBean.getLecturer()), liveLessonsBean.getId() + "", notNull(liveLessonsBean.getVideoName()),
                                        liveLessonsBean.getType() + "", liveLessonsBean.getId() + "", notNull(liveLessonsBean.getRoomNumber()), notNull(liveLessonsBean.getUrl()), notNull(liveLessonsBean.getPlaywitch() + "")));
                            }
                        } catch (Exception e) {
                            toastError("数据异常，请联系客服");
                        }
                    }
                }

            }

            // 设置录播课程大纲模块
            if (netModel.getRecord_vedios() != null && netModel.getRecord_vedios().size() > 0) {
                for (LivingCatalogueNetModel.RecordVediosBean recordLessonsBean : netModel.getRecord_vedios()) {
                    List<LiveCatalogueChildModel> childList = new ArrayList<>();
                    if (recordLessonsBean.getVedios() != null && recordLessonsBean.getVedios().size() > 0) {  // 有些录播课程是没有课程的
                        for (LivingCatalogueNetModel.RecordVediosBean.VediosBean lessonsBean : recordLessonsBean.getVedios()) {
                            LiveCatalogueChildModel child = new LiveCatalogueChildModel(
                                    notNull(lessonsBean.getBeginTime()), notNull(lessonsBean.getEndTime()), "", notNull(lessonsBean.getId() + ""),
                                    notNull(lessonsBean.getVideoName()), notNull(lessonsBean.getType() + ""), notNull(lessonsBean.getId() + ""),
                                    notNull(lessonsBean.getRoomNumber()), notNull(lessonsBean.getGroupName()), notNull(lessonsBean.getUrl()), notNull(lessonsBean.getVid()), notNull(lessonsBean.getPlaywitch() + ""));
                            childList.add(child);
                        }
                    }
                    // A recorded section becomes a type 31 group even when it has no videos; its
                    // childList then stays empty.
                    mainList.add(new LiveCatalogueGroupModel(31, notNull(recordLessonsBean.getGroupName()), childList));
                }
            }
        } catch (Exception e) {
            // A failure here keeps the rows added so far, and the adapter is still refreshed below
            // with that partial list.
            toastError("数据异常，请联系客服");
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFailed(String message) {
        // A failure only shows the message; mainList and any running countdowns are left as they
        // were.
        toastError(message);
    }

    // 录播模块子条目点击事件
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (!NoDoubleClickUtils.isDoubleClick()) { // 当不是快速双击时
            // Purchase state is read from the host activity here, not from isBuy, so the host must
            // be a LiveDetailsActivity or the cast throws.
            if (((LiveDetailsActivity) getActivity()).getIsbuy() == 0) {
                ((LiveDetailsActivity) getActivity()).doBuyOpt();
            } else {  // 播放录播视频
                // A videoswitch of "1" sends the vid, and any other number sends the long URL; a
                // non-numeric value makes parseInt throw. The bitrate passed is the automatic one.
                Intent intent = CourseDetailsActivity2.newIntent(getContext(),
                        CourseDetailsActivity2.PlayMode.landScape,
                        Integer.parseInt(mainList.get(groupPosition).getChildModelList().get(childPosition).getVideoswitch()) == 1 ?
                                notNull(mainList.get(groupPosition).getChildModelList().get(childPosition).getVid()) : notNull(mainList.get(groupPosition).getChildModelList().get(childPosition).getVideo_long_url()),
                        PolyvBitRate.ziDong.getNum(),
                        true,
                        false,
                        52, notNull(mainList.get(groupPosition).getChildModelList().get(childPosition).getLesson_name()), false);
                getActivity().startActivity(intent);
            }
        }
        // Returning false leaves the default click handling to the list.
        return false;
    }

    // 直播模块父条目点击事件
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (mainList.get(groupPosition).getItemType() != 31) {  // 不是录播(即当前条目是直播分段)，才可以进行点击交互
                // setOnLiveCatalagueOpt must have been called first, because the listener is used
                // without a null check on the buy and switch paths. Codes 71 and 72 are the values
                // LiveDetailsOptDialogFragment maps to its buy and switch texts.
                if (isBuy == 0) {  // 未购买
                    onLiveCatalagueOpt.doOpt(71);   // 购买提示
                } else {  // 已购买
                    LiveCatalogueGroupModel model = mainList.get(groupPosition);
                    if (model.getItemType() == 32) {  // 直播已结束
                        if (outLivingRoomId.equals(""))   // 获取当前正在播放的直播间id为空，说明该分段直播已结束
                            toastNormal("当前直播已经结束");
                        else {  // 不为空，则提示是否进行切换
                            onLiveCatalagueOpt.doOpt(72);   // 点击切换至其他直播间提示
                        }
                    } else if (model.getItemType() == 33) { // 点击条目开始直播条目
                        // The room number of the started session and its lecturer are passed to
                        // the host's setLivingRoom.
                        String channelId = mainList.get(groupPosition).getRoom_number();
                        ((LiveDetailsActivity) getActivity()).setLivingRoom(channelId, notNull(mainList.get(groupPosition).getLecturer()));
                    } else if (model.getItemType() == 34) {  // 直播开始时间未到
                        if (outLivingRoomId.equals(""))   // 获取当前正在播放的直播间id为空，说明还没到该分段直播
                            toastNormal("当前直播尚未开始，请耐心等待");
                        else {  // 不为空，则提示是否进行切换
                            onLiveCatalagueOpt.doOpt(72);   // 点击切换至其他直播间提示
                        }
                    }
                }
            }
        }
        // Returning false lets the list expand or collapse the group as usual, which is how type
        // 31 sections open.
        return false;
    }
}
