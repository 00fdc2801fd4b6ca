/*
 * Catalog tab of the course page: loads chapters and their videos through a presenter into a list
 * shared with an expandable adapter, and plays a video through the host activity when allowed. For
 * a locked video, a formal course opens payment, while a trial course remembers the video in
 * exchangeVideo, fetches the coin balance and offers an exchange dialog. A successful exchange
 * sets playAfterLoadId and reloads, and getVideoSuccess then plays that video. playingVideo tracks
 * the current video across reloads, so saveRecord, autoPlayNext and the highlight stay tied to it.
 * Collect, handout and share results are passed back to the host activity or shown as toasts.
 */
package com.tortelin.czeducation.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.adapters.expandableListViewAdapter.CourseDetailCatalogAdapter;
import com.tortelin.czeducation.interfaceSet.OnHandoutsClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICourseDetailCatalogFragment;
import com.tortelin.czeducation.netServiceManage.presenterManage.CourseDetailCatalogFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.CourseVideoCatalogModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ExchangeSuccessModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.UrlSet;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.SP;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情-目录：按章节列出视频，点击播放（未购买的视频先购买或用锤币兑换），
 * 保存播放进度，收藏课程，打开讲义。宿主必须是 CourseDetailsActivity2。
 */
public class CourseDetailCatalogFragment extends BaseFragment implements ICourseDetailCatalogFragment,
        OnHandoutsClickListener, ExpandableListView.OnChildClickListener {
    //分享得锤币的请求码，结果由 CourseDetailsActivity2.onActivityResult 交给 getShareReceiveData
    private static final int SHARE_REQUESTCODE = 145;

    @BindView(R.id.fragment_course_detail_catalog_expandableListView)
    ExpandableListView expandableListView;

    private CourseDetailCatalogFragmentPresenter presenter;
    private CourseDetailCatalogAdapter adapter;
    /**
     * The adapter holds this same list, so it is always refilled in place and followed by
     * notifyDataSetChanged.
     */
    private List<CourseVideoCatalogModel> dataList = new ArrayList<>();
    private String courseId = "";
    private int courseType = 0;//课程类型  0-正式 1-体验

    /**
     * Points into dataList; after each reload it is rebound to the matching new object so progress
     * updates reach the shown row.
     */
    private CourseVideoCatalogModel.VideosBean playingVideo;//正在播放的视频
    private CourseVideoCatalogModel.VideosBean exchangeVideo;//等待用锤币兑换的视频
    /**
     * -1 means no pending playback; it is consumed by the next getVideoSuccess.
     */
    private int playAfterLoadId = -1;//兑换成功后，刷新目录再播放的视频id

    @Override
    public int getContentViewId() {
        return R.layout.fragment_course_detail_catalog;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, and that value is then passed to
        // every presenter call.
        courseId = getActivity().getIntent().getStringExtra("courseId");
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(this);
        // The adapter also receives this fragment as its handout click listener.
        adapter = new CourseDetailCatalogAdapter(getContext(), dataList, this, host().getStartType());
        adapter.setCourseType(courseType);
        expandableListView.setAdapter(adapter);

        presenter = new CourseDetailCatalogFragmentPresenter(getContext(), this);
        // This first load runs with courseType 0; startLoadData updates the type and loads again.
        presenter.loadData(courseId);
    }

    @Override
    protected void lazyLoad() {

    }

    private CourseDetailsActivity2 host() {
        // Casts the activity, so it throws ClassCastException under any other host.
        return (CourseDetailsActivity2) getActivity();
    }

    /**
     * 课程简介加载后按课程类型重新加载目录（体验课程的视频用锤币兑换）
     */
    public void startLoadData(int courseType) {
        this.courseType = courseType;
        if (adapter != null) {
            adapter.setCourseType(courseType);
        }
        if (presenter != null) {
            presenter.loadData(courseId);
        }
    }

    /**
     * 支付成功后刷新目录
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.loadData(courseId);
        }
    }

    @Override
    public void getVideoSuccess(List<CourseVideoCatalogModel> datas) {
        dataList.clear();
        dataList.addAll(datas);
        adapter.notifyDataSetChanged();
        // Every group is expanded after each load, so all videos stay visible.
        for (int i = 0; i < dataList.size(); i++) {
            expandableListView.expandGroup(i);
        }

        //刷新后继续标出正在播放的视频
        if (playingVideo != null) {
            int[] position = findVideo(playingVideo.getId());
            if (position != null) {
                // The reload created new model objects, so the reference and highlight move to the
                // video with the same id.
                playingVideo = dataList.get(position[0]).getVideos().get(position[1]);
                adapter.setSelected(position[0], position[1]);
            } else {
                // The played video is no longer in the list, so the highlight is cleared while
                // playingVideo keeps the old object.
                adapter.setSelected(-1, -1);
            }
        }

        //兑换成功的视频，刷新后直接播放
        if (playAfterLoadId != -1) {
            int[] position = findVideo(playAfterLoadId);
            // Cleared before playing, so the request happens at most once even if playVideo leads
            // to another reload.
            playAfterLoadId = -1;
            if (position != null) {
                // playVideo checks canWatch again with the freshly loaded purchase flags.
                playVideo(position[0], position[1]);
            }
        }
    }

    /**
     * @return {章节位置, 视频位置}，找不到时为 null
     */
    private int[] findVideo(int videoId) {
        for (int i = 0; i < dataList.size(); i++) {
            List<CourseVideoCatalogModel.VideosBean> videos = dataList.get(i).getVideos();
            if (videos == null) {
                continue;
            }
            for (int j = 0; j < videos.size(); j++) {
                // Null entries are skipped; videos are matched by id, not by object, because
                // reloads replace the objects.
                if (videos.get(j) != null && videos.get(j).getId() == videoId) {
                    return new int[]{i, j};
                }
            }
        }
        return null;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A fast repeat click is ignored but still consumed by returning true.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            playVideo(groupPosition, childPosition);
        }
        return true;
    }

    /**
     * 免费或已购买的视频直接播放；正式课程未购买时提示购买，体验课程未兑换时用锤币兑换
     */
    private void playVideo(int groupPosition, int childPosition) {
        // Assumes the clicked group's video list is non-null, which holds for rows the adapter
        // displays.
        CourseVideoCatalogModel.VideosBean video = dataList.get(groupPosition).getVideos().get(childPosition);
        if (canWatch(video)) {
            //先保存上一个视频的进度（startPlay 里调用 saveRecord），再记下新的视频
            host().startPlay(notNull(video.getVid()), CourseDetailsActivity2.PLAYTYPE_VID, notNull(video.getVideoName()));
            playingVideo = video;
            // Only watchable videos get the highlight; locked ones keep the previous selection.
            adapter.setSelected(groupPosition, childPosition);
        } else {
            doLockedOpt(video);
        }
    }

    private boolean canWatch(CourseVideoCatalogModel.VideosBean video) {
        // Watchable when the video is free, the video itself is bought, or a formal course (type
        // 0) is bought as a whole; a trial course's whole-course flag is not consulted.
        return video.getIsFree() == 1 || video.getVideoIsBuy() == 1
                || (courseType == 0 && host().getIsBuy() == CourseDetailsActivity2.COURSE_ISBUY);
    }

    private void doLockedOpt(CourseVideoCatalogModel.VideosBean video) {
        // Formal course: the host opens payment with argument 0. Trial course: the video is
        // remembered and the balance request continues in loadMyBalanceSuccess.
        if (courseType == 0) {
            host().startPay(0);
        } else {
            exchangeVideo = video;
            presenter.getMyBalance();
        }
    }

    /**
     * 自动播放下一节（本章下一个视频，本章结束时为下一章的第一个视频）
     */
    public void autoPlayNext() {
        // With nothing playing, or the playing video gone from the list, the search starts at the
        // first video of the first chapter.
        int[] position = playingVideo != null ? findVideo(playingVideo.getId()) : null;
        int group = position != null ? position[0] : 0;
        int child = position != null ? position[1] + 1 : 0;
        while (group < dataList.size()) {
            List<CourseVideoCatalogModel.VideosBean> videos = dataList.get(group).getVideos();
            // Example: after the third of three videos in chapter 0, child becomes 3, so the loop
            // moves to chapter 1, child 0; null or empty chapters are skipped.
            if (videos != null && child < videos.size()) {
                // May open payment or exchange instead of playback if that video is locked.
                playVideo(group, child);
                return;
            }
            group++;
            child = 0;
        }
        toastNormal("已经是最后一节了");
    }

    /**
     * 保存正在播放视频的进度
     *
     * @param playTime 播放位置（毫秒）
     * @param allTime  视频时长（毫秒），播放器没有给出时用目录中的时长
     */
    public void saveRecord(String playTime, String allTime) {
        if (presenter == null || playingVideo == null) {
            return;
        }
        // A null or non-numeric value parses as 0 and is then treated as missing.
        long play = parseLong(playTime);
        long all = parseLong(allTime);
        if (all <= 0) {
            // The catalog duration is multiplied by 1000 to get milliseconds; example: a duration
            // of 120 becomes 120000.
            all = playingVideo.getDuration() * 1000L;
        }
        // No record is sent when nothing has played or no length is known.
        if (play <= 0 || all <= 0) {
            return;
        }
        if (play > all) {
            play = all;
        }
        presenter.addVideoRecord(courseId, playingVideo.getId(), String.valueOf(all), String.valueOf(play));
        // Example: 30000 of 120000 gives 0.25; the stored plan only increases, so replaying the
        // start does not lower it.
        double plan = (double) play / (double) all;
        if (plan > playingVideo.getPlan()) {
            playingVideo.setPlan(plan);
            adapter.notifyDataSetChanged();
        }
    }

    private long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 收藏或取消收藏本课程
     *
     * @param isCollect 当前是否已收藏
     */
    public void collectOrCancelCollect(boolean isCollect) {
        if (presenter == null) {
            return;
        }
        if (isCollect) {
            // Already collected: remove it; otherwise add it. The result arrives in
            // doCollectSuccess or cancelCollectSuccess.
            presenter.delCollect(courseId);
        } else {
            presenter.addCollect(courseId);
        }
    }

    @Override
    public void doCollectSuccess(int position) {
        // The host is told the new state so it can update its collect button.
        host().changeCollectState(true);
        toastSuccess("收藏成功");
    }

    @Override
    public void cancelCollectSuccess(int position) {
        host().changeCollectState(false);
        toastNormal("已取消收藏");
    }

    @Override
    public void onHandoutsClick(View v, int groupPosition, int childPosition) {
        // Unlike onChildClick, the double-click check comes first and returns early.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        CourseVideoCatalogModel.VideosBean video = dataList.get(groupPosition).getVideos().get(childPosition);
        if (!canWatch(video)) {
            doLockedOpt(video);
        } else if (!legalString(video.getHandoutsUrl())) {
            toastNormal("本节暂无讲义");
        } else {
            UIManager.jump2PdfShowActivity(getContext(), notNull(video.getVideoName()), video.getHandoutsUrl());
        }
    }

    /**
     * 余额返回后：够兑换时询问是否兑换，不够时提示分享得锤币或联系客服
     *
     * @param isBalanced 是否是分享成功后返回的余额
     * @param myBalance  锤币余额
     * @param points     分享成功时为今日还可获得锤币的分享次数
     */
    @Override
    public void loadMyBalanceSuccess(boolean isBalanced, double myBalance, int points) {
        SP.setUserBalance(getContext(), String.valueOf(myBalance));
        // The share summary appears only when this is called from getShareReceiveData.
        String head = isBalanced ? "分享成功！今日还可获得锤币的分享次数为" + points + "次。\n" : "";
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("温馨提示");
        builder.setIcon(R.mipmap.icon);
        // No pending exchange, so only the balance is shown.
        if (exchangeVideo == null) {
            builder.setMessage(head + "当前锤币余额为" + myBalance + "。");
            builder.setPositiveButton("确定", null);
        } else if (myBalance >= exchangeVideo.getPrice()) {
            // Captured in a final local because exchangeVideo can change before the button is
            // pressed.
            final CourseVideoCatalogModel.VideosBean video = exchangeVideo;
            builder.setMessage(head + "观看本节视频需要" + video.getPrice() + "锤币，当前锤币余额为" + myBalance + "，是否兑换？");
            builder.setPositiveButton("立即兑换", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //兑换的是整门体验课程，兑换后全部视频可看
                    presenter.userExpConversion(Integer.parseInt(courseId));
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling clears the pending video, so a later success reload plays
                    // nothing.
                    exchangeVideo = null;
                }
            });
        } else {
            // exchangeVideo is kept here, so coming back from sharing shows this dialog again with
            // the new balance and can offer the exchange.
            builder.setMessage(head + "观看本节视频需要" + exchangeVideo.getPrice() + "锤币，当前锤币余额为" + myBalance + "，锤币不足。分享可获得锤币。");
            builder.setPositiveButton("分享得锤币", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    share();
                }
            });
            builder.setNeutralButton("联系客服", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    contactService();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exchangeVideo = null;
                }
            });
        }
        builder.create().show();
    }

    /**
     * 打开分享页，分享成功后带着新的余额返回
     */
    private void share() {
        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
        intent.putExtra("title", "");
        // The request code is also passed as an extra, alongside the shared page URL.
        intent.putExtra("url", UrlSet.shareUrl);
        intent.putExtra("requestCode", SHARE_REQUESTCODE);
        // Started on the activity, so the result reaches the activity and not this fragment.
        getActivity().startActivityForResult(intent, SHARE_REQUESTCODE);
    }

    /**
     * 分享页返回的结果：余额、本次获得的锤币、今日还可分享的次数
     */
    public void getShareReceiveData(Intent data) {
        // Missing extras default to 0.
        double balance = data.getDoubleExtra("balance", 0);
        double shareExp = data.getDoubleExtra("shareExp", 0);
        int shareNum = data.getIntExtra("shareNum", 0);
        toastSuccess("本次分享获得" + shareExp + "个锤币");
        // Runs the balance dialog again, with the share summary added to its message.
        loadMyBalanceSuccess(true, balance, shareNum);
    }

    /**
     * 联系客服：第一次进入客服频道时先发送频道消息
     */
    private void contactService() {
        // The channel message is sent only the first time, and the flag is cleared before sending.
        if (SP.getServiceChannel(getContext())) {
            SP.setServiceChannel(getContext(), false);
            presenter.channelSendMsg();
        }
        UIManager.jump2ChatActivity(getContext(), 1, "service_channel", "我的客服");
    }

    @Override
    public void exchangeSuccess(ExchangeSuccessModel datas) {
        toastSuccess("兑换成功");
        SP.setUserBalance(getContext(), String.valueOf(datas.getBalance()));
        if (exchangeVideo != null) {
            // Remember which video to play once the reload shows it as unlocked.
            playAfterLoadId = exchangeVideo.getId();
            exchangeVideo = null;
        }
        // Reload with the new purchase state; getVideoSuccess then plays the remembered video.
        presenter.loadData(courseId);
    }

    @Override
    public void loadDataFailed(String msg) {
        toastError(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Lets the presenter release its pending requests when the fragment goes away.
            presenter.dispose();
        }
    }
}
