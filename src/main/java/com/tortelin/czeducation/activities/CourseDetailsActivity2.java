/*
 * Plays course videos with the Polyv SDK player and, depending on how it was launched, shows brief
 * and catalog tabs with buy, collect, consult and download actions below the player. onCreate
 * reads the launch extras, builds the tab fragments when needed, connects the player widgets in
 * configuration, registers every SDK listener in initView, then plays the launch vid. Later
 * switches come through startPlay or startPlayUrl, which save progress, pass the storage and
 * write-settings permission checks, and reach play or playUrl through startPlayVideo. The tab
 * fragments call back into public methods such as changeBuyIcon, changeCollectState and startPay.
 * State shared between these paths includes playType, videoId, videoUrl, isCollect and the seek
 * target built up by the swipe gestures.
 */
package com.tortelin.czeducation.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewpagerAdapters.CommonViewPagerAdapter;
import com.tortelin.czeducation.fragments.CourseDetailBriefFragment;
import com.tortelin.czeducation.fragments.CourseDetailCatalogFragment;
import com.tortelin.czeducation.fragments.CourseDetailExerciseFragment;
import com.tortelin.czeducation.fragments.MyCourseCollectionFragment;
import com.tortelin.czeducation.polyv.bean.PolyvDownloadInfo;
import com.tortelin.czeducation.polyv.database.PolyvDownloadSQLiteHelper;
import com.tortelin.czeducation.polyv.fragment.PolyvPlayerDanmuFragment;
import com.tortelin.czeducation.polyv.permission.PolyvPermission;
import com.tortelin.czeducation.polyv.util.PolyvScreenUtils;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerAuditionView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerAuxiliaryView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerLightView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerMediaController2;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerPreviewView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerProgressView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerQuestionView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerVolumeView;
import com.tortelin.czeducation.receiver.IncomingCallBroadcastReceiver;
import com.tortelin.czeducation.utils.UIManager;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionAnswerTipsListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * polyv视频播放界面  使用polyvsdk工具
 */

public class CourseDetailsActivity2 extends BaseActivity {

    /**
     * Request code for the system write-settings screen. onActivityResult matches it and starts
     * playback once Settings.System.canWrite reports true.
     */
    private final static int SETTING = 101;//写入系统设置权限申请
    private static final String TAG = CourseDetailsActivity2.class.getSimpleName();
    /*
     从首页跳转的Activity Type
      */
    public final static int PLAYTYPE_VID = 21;//播放的類型是视频播放
    /**
     * startPlayVideo dispatches on these two values. PLAYTYPE_VID plays videoId through play, and
     * PLAYTYPE_URL plays videoUrl through playUrl.
     */
    public final static int PLAYTYPE_URL = 22;//播放的類型是url播放

    /**
     * Launch modes read from the "startType" extra. NORMAL and COUTINUINGEDUCATION build the tab
     * pages, and ONLYPLAY builds no tabs. When no extra is present startType stays 0, and
     * onCompletion then behaves as it does for ONLYPLAY.
     */
    public final static int STARTTYPE_NORMAL = 50;//正常播放
    public final static int STARTTYPE_COUTINUINGEDUCATION = 51;//续教
    public final static int STARTTYPE_ONLYPLAY = 52;//播放收藏的课程,无其他

    public static final int COURSE_NOTBUY = 0;//课程未购买
    public static final int COURSE_ISBUY = 1;//课程已购买

    /**
     * Passed to the order form screen as its request code. onActivityResult refreshes the
     * fragments only when that screen returns resultCode 9000.
     */
    public static final int PAY_REQUESTCODE = 88;//支付请求码

    @BindView(R.id.activity_course_details_video_view)
    PolyvVideoView videoView;//视频view
    @BindView(R.id.activity_course_details_auxiliary_video_view)
    PolyvAuxiliaryVideoView auxiliaryVideoView;//辅助播放view
    @BindView(R.id.activity_course_details_player_media_controller)
    PolyvPlayerMediaController2 mediaController;
    @BindView(R.id.activity_course_details_player_progress_view)
    PolyvPlayerProgressView progressView;
    @BindView(R.id.activity_course_details_player_volume_view)
    PolyvPlayerVolumeView volumeView;
    @BindView(R.id.activity_course_details_player_light_view)
    PolyvPlayerLightView lightView;
    @BindView(R.id.activity_course_details_player_question_view)
    PolyvPlayerQuestionView questionView;
    @BindView(R.id.activity_course_details_player_audition_view)
    PolyvPlayerAuditionView auditionView;
    @BindView(R.id.activity_course_details_player_auxiliary_view)
    PolyvPlayerAuxiliaryView auxiliaryView;
    @BindView(R.id.activity_course_details_nullLayout)
    RelativeLayout nullLayout;
    @BindView(R.id.activity_course_details_loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.activity_course_details_auxiliary_loading_progress)
    ProgressBar auxiliaryLoadingProgress;
    @BindView(R.id.activity_course_details_danmuTv)
    TextView srtTextView;//字幕
    @BindView(R.id.activity_course_details_player_first_start_view)
    PolyvPlayerPreviewView firstStartView;
    @BindView(R.id.activity_course_details_count_downTv)
    TextView advertCountDown;//广告倒计时
    @BindView(R.id.acitvity_course_detail_videoHideIv)
    ImageView videoHideIv;//视频隐藏预览,显示封面图片
    @BindView(R.id.activity_course_details_videoViewlayout)
    RelativeLayout viewLayout;
    /**
     * Registered at the end of onCreate with the pause handler and unregistered in onDestroy, so
     * the two calls must stay paired.
     */
    private IncomingCallBroadcastReceiver incomingCallBroadcastReceiver;

    @BindView(R.id.acitvity_course_detail_bottomLayout)
    LinearLayout bottomLayout;//底部布局
    @BindView(R.id.acitvity_course_detail_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.acitvity_course_detail_viewPager)
    ViewPager viewPager;//滑动页面
    @BindView(R.id.activity_course_detail_bottomHeadLine)
    View activityCourseDetailBottomHeadLine;
    @BindView(R.id.acitvity_course_detail_viewPager_layout)
    LinearLayout viewPagerLayout;
    @BindView(R.id.acitvity_course_detail_contentLayout)
    RelativeLayout contentLayout;//内容布局

    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页卡视图集合
    private CommonViewPagerAdapter commonViewPagerAdapter;//view适配器，普通view

    @BindView(R.id.activity_course_details_buyImmediatelyLayout)
    LinearLayout buyImmediatelyLayout;

    private CourseDetailBriefFragment courseDetailBriefFragment;
    private CourseDetailCatalogFragment courseDetailCatalogFragment;//目录界面
    private CourseDetailExerciseFragment courseDetailExerciseFragment;
    private PolyvPlayerDanmuFragment danmuFragment;

    // 滑动快进快退时的目标位置
    private int fastForwardPos = 0;
    private boolean isPlay = false;
    /**
     * Both stay empty until startPlay or startPlayUrl sets them. The error dialog's retry checks
     * whether both are still empty to choose between replaying the launch vid and calling
     * startPlayVideo.
     */
    private String videoId = "";
    private String videoUrl = "";
    private String mediaControllTitle = "";
    /**
     * Start offset handed to videoView.seekTo in playUrl. Only startPlayUrl sets it, so a later
     * URL play reuses the last cursor given.
     */
    long playTime;
    private int playType = PLAYTYPE_VID;//播放的類型接受值
    /**
     * Kept in sync by changeCollectState. The collect button passes it to the catalog to pick
     * between collecting and cancelling, and onDestroy reads it to decide whether to remove the
     * item from the collection list.
     */
    private boolean isCollect = false;//直播课表的回放是否加入收藏

    private int startType = 0;

    private PolyvPermission polyvPermission;//权限

    @BindView(R.id.activity_course_details_collectIv)
    ImageView collectIv;//收藏图标
    @BindView(R.id.activity_course_details_collectTv)
    TextView collectTv;//收藏提示tab
    @BindView(R.id.activity_course_details_downloadLayout)
    LinearLayout downloadLayout;//下载

    /**
     * When true, onCreate makes the window fullscreen and stretches the video layout to
     * MATCH_PARENT, and the flag is also forwarded to the media controller.
     */
    private boolean isServiceManual = false;//判断是否是云课馆连续教育界面跳转过来的

    /**
     * Database of queued downloads. showVideoBitRate checks it to avoid queuing the same download
     * twice, and MyDownloadListener updates it on success.
     */
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    private final int REQUESTPERMISSION_READ_WRITING = 97;//读写权限request code
    private final int REQUESTPERMISSION_SETTING = 98;//写入系统权限request code
    /**
     * isBuy and price are written only by changeBuyIcon for courseType 0. price appears in the
     * startPay dialog text.
     */
    public int isBuy;//表明课程是否购买
    public double price;//课程价格
    private int courseType = 0;//课程类型  0-正式 1-体验
    /**
     * Read by both swipe listeners, which return before touching the seek target when it is false.
     * configuration sets it for continuing-education launches, and setCanGastureProgress lets
     * callers change it.
     */
    private boolean canGastureProgress = true;

    //来电时暂停播放
    private Handler handler = new Handler() {
        // Pauses the controller and the video and hides the progress, volume and brightness
        // overlays, which is the same sequence onPause runs. The handler is passed to
        // IncomingCallBroadcastReceiver and ignores the contents of any message it gets. A
        // NullPointerException from views that are not yet bound is caught and printed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i(TAG, "RINGING :  message");
            try {
                mediaController.pause();
                progressView.hide();
                volumeView.hide();
                lightView.hide();
                videoView.pause();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };

    //上个页面传递过来的播放参数
    private String homeVid = null;
    /**
     * Together with homeVid, these hold the launch parameters from the intent. The error dialog
     * can replay them through play when no other video has been selected with startPlay or
     * startPlayUrl.
     */
    private int homeBitRate = -1;
    private boolean homeStartNow = false;
    private boolean homeIsMustFromLocal = false;
    private String playTitle = "";

    public int getStartType() {
        return startType;
    }

    /**
     * Set to true only in onActivityResult after the write-settings grant succeeds. Other code
     * reads it through the accessor.
     */
    private boolean allPermissionGranted = false;

    public boolean isAllPermissionGranted() {
        return allPermissionGranted;
    }

    public void setAllPermissionGranted(boolean allPermissionGranted) {
        this.allPermissionGranted = allPermissionGranted;
    }

    /**
     * The order of steps matters. addFragment or configuration must create danmuFragment before
     * initView's listeners and play use it. configuration must connect the controller and views
     * before initView registers listeners. play runs last so that every listener is already in
     * place when the vid is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedAddBar(false);
        setContentView( R.layout.polyv_activity_player2);
        setSwipeBackEnable(false);
        bindbutterknife();
        Intent intent = getIntent();

        mediaControllTitle = intent.getStringExtra("mediaControllTitle");
        // Accepts startType as either a String or an int extra. getStringExtra returns null when
        // the extra was stored as an int, as newIntent does, so the int branch is used. A string
        // such as "51" is parsed to 51, and a non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        startType = intent.getStringExtra("startType") == null ?
                intent.getIntExtra("startType", 0)
                :
                Integer.valueOf(intent.getStringExtra("startType"));

        isServiceManual = intent.getBooleanExtra("isServiceManual", false);
        // For this launch the status bar is made translucent and hidden on API 19 and above, and
        // the video layout is stretched to fill the parent instead of keeping its layout size.
        if (isServiceManual) {
            // 透明状态栏
            if (Build.VERSION.SDK_INT >= 19) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            RelativeLayout.LayoutParams params = new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            viewLayout.setLayoutParams(params);
        }
        // Loads the course image into the cover ImageView only when the extra is non-null and
        // non-empty. The buffering listener hides this cover once data starts arriving.
        if (intent.getStringExtra("courseImg") != null && !intent.getStringExtra("courseImg").equals("")) {
            ShowLog.I("img", "----- " + intent.getStringExtra("courseImg"));
            GlideUtils.show(this, intent.getStringExtra("courseImg"), videoHideIv);
        }

        //首页跳转过来时的不同处理
        if (startType == STARTTYPE_NORMAL) {
            //全屏显示
            if (Build.VERSION.SDK_INT >= 19) {
                // Lets the layout extend under a translucent status bar on API 19 and above, which
                // is why the pager's bottom margin is corrected in the pre-draw listener below.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            ViewTreeObserver viewTreeObserver = bottomLayout.getViewTreeObserver();

            // Runs before every draw for the life of the activity and keeps the pager's bottom
            // margin equal to the measured height of the bottom action bar, so the bar never
            // covers the pager. Returning true lets each frame draw.
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //边距已对时不再设置，否则每帧都重新布局
                    if (((ViewGroup.MarginLayoutParams) viewPagerLayout.getLayoutParams()).bottomMargin == bottomLayout.getMeasuredHeight()) {
                        return true;
                    }
                    // New params are copied from the current ones so that everything except the
                    // margins is kept. For example, a 120 px bar gives a bottom margin of 120,
                    // after which the equality check above skips further work.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewPagerLayout.getLayoutParams());
                    lp.setMargins(0, 0, 0, bottomLayout.getMeasuredHeight());
                    viewPagerLayout.setLayoutParams(lp);
                    return true;
                }
            });
            // NORMAL keeps the bottom bar, while COUTINUINGEDUCATION hides it before building the
            // same tabs. ONLYPLAY builds nothing, so courseDetailCatalogFragment stays null in
            // that mode.
            addFragment();
        } else if (startType == STARTTYPE_ONLYPLAY) {

        } else if (startType == STARTTYPE_COUTINUINGEDUCATION) {
            bottomLayout.setVisibility(View.GONE);
            addFragment();
        }


        // 配置播放器
        configuration();

        // 重要:播放视频之前的必要初始化，定义各种条件监听器
        initView();

        // The download helper is fetched here, before any download dialog can be opened.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);

        // 获取上个页面传递过来需要切换的播放模式(横竖屏)
        int playModeCode = intent.getIntExtra("playMode",
                PlayMode.portrait.getCode());
        // getPlayMode returns null for any code other than 3 or 4, so unknown values fall back to
        // portrait.
        PlayMode playMode = PlayMode.getPlayMode(playModeCode);
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }

        // 获取上个页面传递过来的视频vid和码率
        homeVid = intent.getStringExtra("value");
        // Missing extras default to automatic bitrate, preview before play, and no requirement to
        // play from local storage.
        homeBitRate = intent.getIntExtra("bitrate", PolyvBitRate.ziDong.getNum());
        homeStartNow = intent.getBooleanExtra("startNow", false);
        homeIsMustFromLocal = intent.getBooleanExtra("isMustFromLocal", false);

        // 根据从上个页面传递进来的标识(playmode)来设置横竖屏播放
        switch (playMode) {
            case landScape:
                // Switches the controller's layout before playback starts so that the first frame
                // appears in the requested orientation.
                mediaController.changeToLandscape();
                break;
            case portrait:
                mediaController.changeToPortrait();
                break;
        }

        if (mediaControllTitle != null) {
            mediaController.setMCTitle(mediaControllTitle);
        }

        // play returns at once when homeVid is null or empty, so a launch with no vid shows the
        // screen without starting a video.
        play(homeVid, homeBitRate, homeStartNow, homeIsMustFromLocal);


        //如果在播放视频是接入来电,关闭视频
        incomingCallBroadcastReceiver = new IncomingCallBroadcastReceiver(
                handler);
        // Listens for phone-state broadcasts. The receiver holds the pause handler, and the extra
        // Handler argument means onReceive runs on the main thread.
        IntentFilter intentFilter = new IntentFilter(
                "android.intent.action.PHONE_STATE");
        registerReceiver(incomingCallBroadcastReceiver, intentFilter, null,
                new Handler());
    }

    /**
     * Adds the danmu fragment to its container, then builds the two tabs, brief and catalog, and
     * binds them to the pager. It must run at most once, because each call appends to mTitleList
     * and mFragmentList and commits another add of the same danmu fragment.
     */
    private void addFragment() {
        if (danmuFragment == null) {
            danmuFragment = new PolyvPlayerDanmuFragment();// 弹幕fragment
        }

        // The danmu fragment is reused if it already exists. configuration later hands this same
        // instance to the controller and the auxiliary view.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.activity_course_details_danmuFr, danmuFragment, "danmuFragment");
        ft.commit();
        mTitleList.add("简介");
        mTitleList.add("目录");

        //创建fragment
        mFragmentList.add(courseDetailBriefFragment = new CourseDetailBriefFragment());
        mFragmentList.add(courseDetailCatalogFragment = new CourseDetailCatalogFragment());

        //设置TabLayout的模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Titles and fragments are matched by index, so "简介" pairs with the brief fragment and
        // "目录" with the catalog fragment.
        commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        //viewpager加载adapter
        viewPager.setAdapter(commonViewPagerAdapter);


        //TabLayout加载viewpager
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 is above the two pages, so both tabs stay alive. This lets the catalog
        // receive callbacks such as saveRecord while the brief tab is showing.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * 设置是否能快进和快退
     *
     * @param canGastureProgress
     */
    public void setCanGastureProgress(boolean canGastureProgress) {
        // This updates only the activity flag used by the swipe listeners. configuration also
        // pushes the value into the media controller.
        this.canGastureProgress = canGastureProgress;
    }

    /***
     * 设置是否可以使用播放器功能
     *
     * @param speedShown 0 表示都不可以,1则可以
     */
    public void setCanChangeMediaControllerSpeed(int speedShown) {
        // The call is skipped when the bound controller is null, which makes it harmless before
        // binding.
        if (mediaController != null){
            mediaController.setSpeedShown(speedShown);
        }
    }

    /**
     * Connects the player's views to each other: the controller drives videoView, the question,
     * audition and auxiliary views observe it, and the buffering indicators are attached. It also
     * creates danmuFragment when addFragment was not called, as in ONLYPLAY, where that instance
     * is never added to a container by this class.
     */
    private void configuration() {
        if (danmuFragment == null) {
            danmuFragment = new PolyvPlayerDanmuFragment();// 弹幕fragment
        }

        mediaController.initConfig(viewLayout);
        mediaController.setServiceManual(isServiceManual);
        mediaController.setDanmuFragment(danmuFragment);
        mediaController.setMediaPlayer(videoView);

        questionView.setPolyvVideoView(videoView);
        auditionView.setPolyvVideoView(videoView);

        auxiliaryVideoView.setPlayerBufferingIndicator(auxiliaryLoadingProgress);
        auxiliaryView.setPolyvVideoView(videoView);
        auxiliaryView.setDanmakuFragment(danmuFragment);

        videoView.setMediaController(mediaController);
        videoView.setAuxiliaryVideoView(auxiliaryVideoView);
        videoView.setPlayerBufferingIndicator(loadingProgress);

        //初始化一些设置
        if (startType == STARTTYPE_COUTINUINGEDUCATION && ClassManageActivity.instance != null) {
            // Applies the gesture-seek and speed settings from ClassManageActivity only for
            // continuing-education launches while that activity's instance exists. getCanGasure()
            // returning 0 disables swipe seeking, and any other value enables it.
            if (ClassManageActivity.getCanGasure() == 0) {
                canGastureProgress = false;
                mediaController.setCanGastureProgress(canGastureProgress);
            } else {
                canGastureProgress = true;
                mediaController.setCanGastureProgress(canGastureProgress);
            }
            setCanChangeMediaControllerSpeed(ClassManageActivity.getIsSpeed());
        }
    }

    /**
     * Registers all player listeners. Apart from the permission callback, none of them starts
     * playback, so they must be in place before play or playUrl is called.
     */
    private void initView() {
        polyvPermission = new PolyvPermission();
        // PolyvPermission reports back here, and the callback goes straight to the write-settings
        // step whatever operation type it receives.
        polyvPermission.setResponseCallback(new PolyvPermission.ResponseCallback() {
            @Override
            public void callback(@NonNull PolyvPermission.OperationType type) {
                requestPermissionWriteSettings();
            }
        });

        videoView.setOpenAd(true);//开启广告
        videoView.setOpenTeaser(true);//开启暖场
        videoView.setOpenQuestion(true);//开启互动题
        videoView.setOpenSRT(true);//开启字幕
        videoView.setOpenPreload(true, 2);//开启视频预加载
        videoView.setAutoContinue(true);//自动续播
        videoView.setNeedGestureDetector(true);//手势

        // Hides the cover image as soon as the buffered percentage is above 0, so the cover shows
        // only until real data arrives.
        videoView.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                if (i > 0 && videoHideIv != null && videoHideIv.getVisibility() == View.VISIBLE) {
                    videoHideIv.setVisibility(View.GONE);
                }
            }
        });

        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {

            @Override
            public void onPrepared() {
                if (mediaController != null) {
                    mediaController.preparedView();
                }
            }
        });
        // The danmu fragment is started only when a preloaded video begins playing, which keeps
        // comments in step with the video.
        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {//预加载后开始播放，弹幕开始

            @Override
            public void onPlay() {
                danmuFragment.start();
            }
        });

        //onInfo
        videoView.setOnInfoListener(new IPolyvOnInfoListener2() {

            @Override
            public boolean onInfo(int what, int extra) {
                // Keeps the danmu fragment in step with buffering: it pauses on buffering start
                // and resumes on buffering end. Other info codes are ignored.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START://加载暂停
                        danmuFragment.pause(false);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END://加载完成
                        danmuFragment.resume(false);
                        break;
                }
                return true;
            }
        });

        // Statuses below 60 are shown to the user as a toast, and 60 and above are only logged.
        // For example, 59 produces a toast and 60 a debug log line.
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                if (status < 60) {   // 提示信息
                    Toast.makeText(CourseDetailsActivity2.this, String.format("状态错误 %d", status), Toast.LENGTH_SHORT).show();
                } else {  // 调试信息
                    Log.d(TAG, String.format("状态正常 %d", status));
                }
            }
        });

        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(int playErrorReason) {
                // Maps each listed SDK error code to a user message. Codes not listed use the
                // default message, and 30013 and 30016 share one text.
                String message;
                switch (playErrorReason) {
                    case 20003:
                        message = "无法连接网络，请连接网络后播放";
                        break;
                    case 20004:
                        message = "流量超标";
                        break;
                    case 20005:
                        message = "账号过期";
                        break;
                    case 20007:
                        message = "本地视频文件损坏，请重新下载";
                        break;
                    case 20008:
                        message = "播放异常，请重新播放";
                        break;
                    case 20009:
                        message = "非法播放";
                        break;
                    case 20010:
                        message = "请先设置播放凭证，再进行播放";
                        break;
                    case 20011:
                        message = "视频状态异常，无法播放";
                        break;
                    case 20014:
                        message = "视频id不正确，请设置正确的视频id进行播放";
                        break;
                    case 20015:
                        message = "清晰度不正确，请设置正确的清晰度进行播放";
                        break;
                    case 20016:
                        message = "视频信息加载失败，请重新播放";
                        break;
                    case 20017:
                        message = "MP4 播放地址服务器数据错误";
                        break;
                    case 20018:
                        message = "HLS 播放地址服务器数据错误";
                        break;
                    case 30001:
                        message = "请设置播放速度";
                        break;
                    case 30002:
                        message = "找不到本地下载的视频文件，请连网后重新下载";
                        break;
                    case 30003:
                        message = "视频不支持1.5倍自动清晰度播放";
                        break;
                    case 30004:
                        message = "视频不支持1.5倍当前清晰度播放";
                        break;
                    case 30005:
                        message = "1.5倍当前清晰度视频正在编码中";
                        break;
                    case 30006:
                        message = "HLS 1.5倍播放地址服务器数据错误";
                        break;
                    case 30007:
                        message = "切换清晰度相同，请选择其它清晰度";
                        break;
                    case 30008:
                        message = "切换播放速度相同，请选择其它播放速度";
                        break;
                    case 30009:
                        message = "未开始播放视频不能切换清晰度，请先播放视频";
                        break;
                    case 30010:
                        message = "未开始播放视频不能切换播放速度，请先播放视频";
                        break;
                    case 30011:
                        message = "视频信息加载中出现异常，请重新播放";
                        break;
                    case 30012:
                        message = "视频问答数据加载失败，请重新播放";
                        break;
                    case 30013:
                        message = "播放地址异常，无法播放";
                        break;
                    case 30014:
                        message = "视频没有这个清晰度，请切换其它清晰度";
                        break;
                    case 30015:
                        message = "播放授权获取失败，请重新播放";
                        break;
                    case 30016:
                        message = "播放地址异常，无法播放";
                        break;
                    case 30017:
                        message = "视频异常结束，请重新播放";
                        break;
                    case 30018:
                        message = "检测到拒绝读取存储设备，请先为应用程序分配权限，再重新播放";
                        break;
                    default:
                        message = "播放异常，请联系管理员或者客服";
                        break;
                }
                // The raw code is always appended, so 20003 shows the network message followed by
                // "(error code 20003)".
                message += "(error code " + playErrorReason + ")";

                AlertDialog.Builder builder = new AlertDialog.Builder(CourseDetailsActivity2.this);
                builder.setTitle("错误");
                builder.setMessage(message);
                // The positive button retries and the negative button leaves through
                // onBackPressed, so every error offers both choices.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Retry replays the video set by startPlay or startPlayUrl if there is
                        // one, otherwise the launch parameters from the intent.
                        if (TextUtils.isEmpty(videoId) && TextUtils.isEmpty(videoUrl)) {
                            play(homeVid, homeBitRate, homeStartNow, homeIsMustFromLocal);
                        } else {
                            startPlayVideo();
                        }
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                });
                builder.show();
                return true;
            }
        });
        // A generic error only shows a toast and does not retry or leave.
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                Toast.makeText(CourseDetailsActivity2.this, "视频异常，请重新播放", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        // Ad material is shown in the auxiliary view. The countdown listener's onEnd hides it
        // again.
        videoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
            @Override
            public void onOut(@NonNull PolyvADMatterVO adMatter) {
                auxiliaryView.show(adMatter);
            }
        });
        videoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {
            @Override
            public void onCountDown(int time) {
                // Shows the remaining ad time in seconds, for example "广告也精彩：5秒" when time is 5.
                advertCountDown.setText(String.format("广告也精彩：%d秒", time));
                advertCountDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                advertCountDown.setVisibility(View.GONE);
                auxiliaryView.hide();
            }
        });
        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
            @Override
            public void onShow(PolyvADMatterVO vo) {
                Log.i(TAG, "开始播放视频广告");
            }

            @Override
            public void onClick(PolyvADMatterVO vo) {
                // The URL object is built only to validate the ad address. A malformed address is
                // logged and ignored, and only a well-formed one is opened with ACTION_VIEW.
                if (!TextUtils.isEmpty(vo.getAddrUrl())) {
                    URL url = null;
                    try {
                        url = new URL(vo.getAddrUrl());
                    } catch (MalformedURLException e) {
                        Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(vo.getAddrUrl()));
                    startActivity(intent);
                }
            }
        });

        videoView.setOnQuestionOutListener(new IPolyvOnQuestionOutListener2() {
            @Override
            public void onOut(@NonNull PolyvQuestionVO questionVO) {
                // Question type 0 goes to the question view and type 1 to the audition view. Any
                // other type is dropped.
                switch (questionVO.getType()) {
                    case 0:
                        questionView.show(questionVO);
                        break;
                    case 1:
                        auditionView.show(questionVO);
                        break;
                }
            }
        });

        // Teaser images share the auxiliary view with ads, and the teaser countdown's onEnd hides
        // it.
        videoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {
            @Override
            public void onOut(@NonNull String imageUrl) {
                auxiliaryView.show(imageUrl);
            }
        });

        videoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {
            @Override
            public void onEnd() {
                auxiliaryView.hide();
            }
        });

        videoView.setOnQuestionAnswerTipsListener(new IPolyvOnQuestionAnswerTipsListener() {
            @Override
            public void onTips(@NonNull String tips) {
                questionView.showAnswerTips(tips);
            }
        });
        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
            }

            @Override
            public void onPlay() {
                ShowLog.I("video", "----onPlay");

            }

            // On completion the danmu fragment is paused. Launches with startType 0 or ONLYPLAY
            // close the screen. Other launches record the full duration as both position and
            // duration, marking the lesson finished, then ask the catalog to play the next lesson.
            // This branch needs the catalog fragment that addFragment creates.
            @Override
            public void onCompletion() {
                danmuFragment.pause();

                ShowLog.I("video", "----onCompletion" + videoView.getCurrentPosition() + "     " + videoView.getDuration());

                if (startType == 0 || startType == STARTTYPE_ONLYPLAY) {
                    finish();
                } else {
                    //保存播放记录
                    courseDetailCatalogFragment.saveRecord(String.valueOf(videoView.getDuration()), String.valueOf(videoView.getDuration()));
                    //自动播放下一节
                    courseDetailCatalogFragment.autoPlayNext();
                }
            }
        });//视频播放或暂停的监听器

        videoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {
            @Override
            public void onVideoSRT(@Nullable PolyvSRTItemVO subTitleItem) {
                // A null item clears the subtitle text and keeps the view visible, so the line
                // empties between cues instead of leaving stale text.
                if (subTitleItem == null) {
                    srtTextView.setText("");
                } else {
                    srtTextView.setText(subTitleItem.getSubTitle());
                }
                srtTextView.setVisibility(View.VISIBLE);
            }
        });

        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean down, boolean up) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", down, up, videoView.getBrightness()));
                // Brightness rises by 5 per callback and is capped at 100, so 98 becomes 100 and
                // not 103. The overlay receives the clamped value.
                int newBrightness = videoView.getBrightness() + 5;
                if (newBrightness > 100) {
                    newBrightness = 100;
                }
                videoView.setBrightness(newBrightness);
                lightView.setViewLightValue(newBrightness, up);
            }
        });
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean down, boolean up) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", down, up, videoView.getBrightness()));
                // Brightness falls by 5 per callback and does not go below 0, so 3 becomes 0.
                int newBrightness = videoView.getBrightness() - 5;
                if (newBrightness < 0) {
                    newBrightness = 0;
                }
                videoView.setBrightness(newBrightness);
                lightView.setViewLightValue(newBrightness, up);
            }
        });
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean down, boolean up) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", down, up, videoView.getVolume()));
                // Volume rises by 10 per callback and is capped at 100, so 95 becomes 100.
                int newVolume = videoView.getVolume() + 10;
                if (newVolume > 100) {
                    newVolume = 100;
                }
                videoView.setVolume(newVolume);
                volumeView.setViewVolumeValue(newVolume, up);
            }
        });
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean down, boolean up) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", down, up, videoView.getVolume()));
                // Volume falls by 10 per callback and does not go below 0, so 5 becomes 0.
                int newVolume = videoView.getVolume() - 10;
                if (newVolume < 0) {
                    newVolume = 0;
                }
                videoView.setVolume(newVolume);
                volumeView.setViewVolumeValue(newVolume, up);
            }
        });
        // Each callback during a left swipe moves the shared target back 10 seconds, and the seek
        // happens only on release. A value of 0 means no swipe is in progress, so the first
        // callback starts from the current position. For example, from 35000 ms the target becomes
        // 25000, 15000, 5000 and then -1, and releasing seeks to 0.
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean down, boolean up) {
                if (!canGastureProgress) {//不能快进和快退时return
                    return;
                }

                Log.d(TAG, String.format("SwipeLeft %b %b", down, up));
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                // On release the video and danmu seek together. If the video had already completed
                // it restarts. The target is then reset to 0 for the next gesture.
                if (up) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    videoView.seekTo(fastForwardPos);
                    danmuFragment.seekTo();
                    if (videoView.isCompletedState()) {
                        videoView.start();
                        danmuFragment.resume();
                    }
                    fastForwardPos = 0;
                } else {
                    // A target that reaches 0 or below is set to -1 and not to 0, so the next
                    // callback does not mistake it for "no swipe yet" and restart from the current
                    // position. The -1 is clamped to 0 on release.
                    fastForwardPos -= 10000; // 10秒
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), up, false);
            }
        });
        // Each callback moves the same shared target forward 10 seconds, capped at the duration.
        // For example, from 50000 ms in a 55000 ms video the first callback sets the target to
        // 55000.
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean down, boolean up) {
                if (!canGastureProgress) {//不能快进和快退时return
                    return;
                }

                Log.d(TAG, String.format("SwipeRight %b %b", down, up));
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (up) {
                    // The cap is checked again on release in case the duration differs from the
                    // one used while the target was built up.
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                    videoView.seekTo(fastForwardPos);
                    danmuFragment.seekTo();
                    if (videoView.isCompletedState()) {
                        videoView.start();
                        danmuFragment.resume();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos += 10000; // 10秒
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), up, true);
            }
        });
        // The controller is toggled only while the video is in a playback state, so taps during
        // loading or on the preview do nothing.
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {

            @Override
            public void callback(boolean down, boolean up) {
                if (videoView.isInPlaybackState() && mediaController != null) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
            }
        });
    }

    /**
     * Saves the progress of the current video to the catalog, then records the new vid, type and
     * title, and starts playback through the permission checks. It needs the catalog fragment, so
     * it is valid only for launches that called addFragment.
     */
    public void startPlay(String vid, int playType, String mediaControllTitle) {
        courseDetailCatalogFragment.saveRecord(String.valueOf(videoView.getCurrentPosition()), String.valueOf(videoView.getDuration()));
        this.videoId = vid;
        this.playType = playType;
        this.mediaControllTitle = mediaControllTitle;
        mediaController.setMCTitle(mediaControllTitle);

        // playTitle later becomes the title of any download created from this video.
        playTitle = mediaControllTitle;

        checkPermission();
    }

    /**
     * Works like startPlay for a URL. The cursor is stored in playTime, and playUrl seeks to it
     * after setting the path.
     */
    public void startPlayUrl(String url, int playType, String mediaControllTitle, long cursor) {
        courseDetailCatalogFragment.saveRecord(String.valueOf(videoView.getCurrentPosition()), String.valueOf(videoView.getDuration()));
        this.videoUrl = url;
        this.playType = playType;
        this.mediaControllTitle = mediaControllTitle;
        this.playTime = cursor;
        mediaController.setMCTitle(mediaControllTitle);
        playTitle = mediaControllTitle;

        checkPermission();
    }

    /**
     * 播放指定vid的视频
     *
     * @param vid            视频vid
     * @param bitrate        清晰度
     * @param startNow       true直接开始播放，false预加载
     * @param isMustFromLoac 是否必须播放本地视频
     */
    public void play(final String vid, final int bitrate, final boolean startNow, final boolean isMustFromLoac) {
        if (TextUtils.isEmpty(vid)) {
            return;
        }

        // Releases the current player and hides every overlay, subtitle and loading indicator left
        // from the previous video before the new vid is set.
        videoView.release();//停止视频播放功能
        srtTextView.setVisibility(View.GONE);

        mediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        questionView.hide();
        auditionView.hide();
        auxiliaryVideoView.hide();
        auxiliaryLoadingProgress.setVisibility(View.GONE);
        auxiliaryView.hide();
        advertCountDown.setVisibility(View.GONE);
        firstStartView.hide();
        videoView.setAspectRatio(1);

        // The danmu fragment is pointed at the new vid before playback starts, so comments load
        // for the right video.
        danmuFragment.setVid(vid, videoView);

        // With startNow the vid is set at once. Otherwise the preview view is shown and the vid is
        // set only when the user taps start in it.
        if (startNow) {
            // 不显示第一次播放前的预览界面,可以不设置
            videoView.setVid(vid, bitrate, isMustFromLoac);
        } else {
            // 显示第一次播放前的预览界面,相关设置
            firstStartView.setCallback(new PolyvPlayerPreviewView.Callback() {
                @Override
                public void onClickStart() {
                    videoView.setVid(vid, bitrate, isMustFromLoac);
                }
            });
            firstStartView.show(vid);
        }
    }

    /**
     * Needs three runtime permissions first. On Android M and above it also needs the
     * write-settings grant, which can only be given on the system settings screen, so the result
     * comes back in onActivityResult under SETTING. When both are present it plays at once.
     */
    private void checkPermission() {
        //是否有读写权限
        if (checkPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //是否有写入系统权限, 1合,播放视频
                if (Settings.System.canWrite(this)) {
                    startPlayVideo();
                } else {//2不合,获取写入系统权限
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, SETTING);
                }
            } else {//3不是M版本,播放视频
                startPlayVideo();
            }
        } else {//4没有读写权限,获取读写权限
            // Uses the base class's request helper. The answer arrives in
            // onRequestPermissionsResult under REQUESTPERMISSION_READ_WRITING, which repeats the
            // write-settings step.
            requestPermissions(REQUESTPERMISSION_READ_WRITING, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }

    }

    /**
     * 播放Url
     */
    public void playUrl(String url) {
        // An empty or null URL is ignored and the current video keeps playing. Otherwise it resets
        // the same overlays as play, without danmu or preview, and plays the path directly.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        videoView.release();
        srtTextView.setVisibility(View.GONE);

        mediaController.hide();
        mediaController.setMCTitle(mediaControllTitle);
        loadingProgress.setVisibility(View.GONE);
        questionView.hide();
        auditionView.hide();
        auxiliaryVideoView.hide();
        auxiliaryLoadingProgress.setVisibility(View.GONE);
        auxiliaryView.hide();
        advertCountDown.setVisibility(View.GONE);
        firstStartView.hide();
        videoView.setAspectRatio(1);

        // 调用播放接口
        videoView.setVideoPath(url);
        // Seeks to playTime immediately after setting the path, and any exception thrown by the
        // seek is discarded.
        try {
            videoView.seekTo(playTime);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same pause sequence as the incoming-call handler. A NullPointerException is
        // discarded here without logging.
        try {
            mediaController.pause();
            progressView.hide();
            volumeView.hide();
            lightView.hide();
            videoView.pause();
        } catch (NullPointerException e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is told that the activity stopped, and the danmu fragment is paused as well.
        isPlay = videoView.onActivityStop();
        danmuFragment.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from onCreate before the player and overlays are torn down.
        unregisterReceiver(incomingCallBroadcastReceiver);
        if (videoView != null) {
            videoView.destroy();
        }
        if (questionView != null) {
            questionView.hide();
        }
        if (auditionView != null) {
            auditionView.hide();
        }
        if (auxiliaryView != null) {
            auxiliaryView.hide();
        }
        if (firstStartView != null) {
            firstStartView.hide();
        }
        if (mediaController != null) {
            mediaController.disable();
        }
        //移除未收藏对应课程
        if (!isCollect && MyCourseCollectionFragment.instance != null) {
            // When the video was not collected by the time the screen closes, the collection list,
            // if it exists, removes its item.
            MyCourseCollectionFragment.instance.removeItem();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // STARTTYPE_ONLYPLAY leaves at once without saving progress. In landscape, back only
        // returns to portrait and is consumed. Otherwise progress is saved, when the catalog
        // exists, before the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (startType == STARTTYPE_ONLYPLAY) {//直接退出
                this.finish();
                return true;
            } else if (PolyvScreenUtils.isLandscape(this) && mediaController != null) {//处于横屏时，切换到竖屏，不退出页面
                mediaController.changeToPortrait();
                videoView.setAspectRatio(1);
                return true;
            }

            // The catalog fragment is null for ONLYPLAY and for default launches, which is why
            // this null check is needed before saveRecord.
            if (courseDetailCatalogFragment != null) {
                saveRecord();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 保存续播的记录
     */
    public void saveRecord() {
        // Stores the current position and duration, both in milliseconds as returned by the
        // player, as strings. The caller must make sure the catalog fragment exists.
        courseDetailCatalogFragment.saveRecord(String.valueOf(videoView.getCurrentPosition()),
                String.valueOf(videoView.getDuration()));
    }

    /**
     * 放入Intent检查集合里
     *
     * @param context            上下文
     * @param playMode           横竖屏模式
     * @param vid                视频vid
     * @param startType          首页 跳转
     * @param mediaControllTitle 播放视频标题
     * @return 放入Intent检查后的集合
     */
    public static Intent newIntent(Context context, PlayMode playMode, String vid, int startType, String mediaControllTitle, boolean isServiceManual) {
        // These overloads fill in defaults one step at a time: automatic bitrate, then startNow
        // false, then isMustFromLocal false. All of them end in the full newIntent.
        return newIntent(context, playMode, vid, PolyvBitRate.ziDong.getNum(), startType, mediaControllTitle, isServiceManual);
    }

    /**
     * 放入Intent检查集合里
     *
     * @param context            上下文
     * @param playMode           横竖屏模式
     * @param vid                视频vid
     * @param startType          首页 跳转
     * @param mediaControllTitle 播放视频标题
     * @param bitrate            视频清晰度
     * @return 放入Intent检查后的集合
     */
    public static Intent newIntent(Context context, PlayMode playMode, String vid, int bitrate, int startType, String mediaControllTitle, boolean isServiceManual) {

        return newIntent(context, playMode, vid, bitrate, false, startType, mediaControllTitle, isServiceManual);
    }

    /**
     * 放入Intent检查集合里
     *
     * @param context            上下文
     * @param playMode           横竖屏模式
     * @param vid                视频vid
     * @param startType          首页 跳转
     * @param mediaControllTitle 播放视频标题
     * @param bitrate            视频清晰度
     * @param startNow           是否立即开始播放
     * @return 放入Intent检查后的集合
     */

    public static Intent newIntent(Context context, PlayMode playMode, String vid, int bitrate, boolean startNow, int startType, String mediaControllTitle, boolean isServiceManual) {
        return newIntent(context, playMode, vid, bitrate, startNow, false, startType, mediaControllTitle, isServiceManual);
    }

    /**
     * 放入Intent检查集合里
     *
     * @param context            上下文
     * @param playMode           横竖屏模式
     * @param vid                视频vid
     * @param startType          首页 跳转
     * @param mediaControllTitle 播放视频标题
     * @param bitrate            视频清晰度
     * @param startNow           是否立即开始播放
     * @param isMustFromLoac     是否必须播放本地视频
     * @return 放入Intent检查后的集合
     */

    public static Intent newIntent(Context context, PlayMode playMode, String vid, int bitrate, boolean startNow, boolean isMustFromLoac, int startType, String mediaControllTitle, boolean isServiceManual) {
        // The extra keys must match the ones onCreate reads. "value" carries the vid, and
        // startType is stored as an int, so onCreate takes its getIntExtra branch.
        Intent intent = new Intent(context, CourseDetailsActivity2.class);
        intent.putExtra("playMode", playMode.getCode());
        intent.putExtra("value", vid);
        intent.putExtra("bitrate", bitrate);
        intent.putExtra("startNow", startNow);
        intent.putExtra("isMustFromLocal", isMustFromLoac);
        intent.putExtra("startType", startType);
        intent.putExtra("mediaControllTitle", mediaControllTitle);
        intent.putExtra("isServiceManual", isServiceManual);
        return intent;
    }

    /**
     * 跳转（imtetn封装）
     *
     * @param context            上下文
     * @param playMode           横竖屏
     * @param vid                初始vid
     * @param startType          首页跳转
     * @param mediaControllTitle 视频标题
     */
    public static void intentTo(Context context, PlayMode playMode, String vid, int startType, String mediaControllTitle, boolean isServiceManual) {
        // The intentTo overloads apply the same defaults as newIntent and start the activity from
        // the given context.
        intentTo(context, playMode, vid, PolyvBitRate.ziDong.getNum(), startType, mediaControllTitle, isServiceManual);
    }

    /**
     * 跳转（imtetn封装）
     *
     * @param context            上下文
     * @param isServiceManual    是否手动
     * @param playMode           横竖屏
     * @param vid                初始vid
     * @param startType          首页跳转
     * @param mediaControllTitle 视频标题
     */
    public static void intentTo(Context context, PlayMode playMode, String vid, int bitrate, int startType, String mediaControllTitle, boolean isServiceManual) {
        intentTo(context, playMode, vid, bitrate, false, startType, mediaControllTitle, isServiceManual);
    }

    /**
     * 跳转（imtetn封装）
     *
     * @param context            上下文
     * @param playMode           横竖屏
     * @param vid                初始vid
     * @param startType          首页跳转
     * @param mediaControllTitle 视频标题
     * @param isServiceManual    是否手动
     */
    public static void intentTo(Context context, PlayMode playMode, String vid, int bitrate, boolean startNow, int startType, String mediaControllTitle, boolean isServiceManual) {
        intentTo(context, playMode, vid, bitrate, startNow, false, startType, mediaControllTitle, isServiceManual);
    }

    /**
     * 视频播放页面跳转（imtetn封装）
     *
     * @param context            上下文
     * @param playMode           横竖屏
     * @param vid                初始vid
     * @param startType          首页跳转
     * @param mediaControllTitle 视频标题
     * @param isServiceManual    是否手动
     */
    public static void intentTo(Context context, PlayMode playMode, String vid, int bitrate, boolean startNow, boolean isMustFromLocal, int startType, String mediaControllTitle, boolean isServiceManual) {
        context.startActivity(newIntent(context, playMode, vid, bitrate, startNow, isMustFromLocal, startType, mediaControllTitle, isServiceManual));
    }

    /**
     * Called from the PolyvPermission callback. When PolyvPermission.canMakeSmores() is false, or
     * the grant is already present, it plays at once. Otherwise it opens the write-settings
     * screen, and the result returns under SETTING.
     */
    @SuppressLint("InlinedApi")
    private void requestPermissionWriteSettings() {
        if (!PolyvPermission.canMakeSmores()) {
            startPlayVideo();
            return;
        }
        if (Settings.System.canWrite(this)) {
            startPlayVideo();
            return;
        }
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, SETTING);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the write-settings screen, playback starts only if the grant is now present.
        // Otherwise a toast explains that the video cannot play properly.
        if (requestCode == SETTING) {
            if (Settings.System.canWrite(this)) {
                startPlayVideo();
                allPermissionGranted = true;
            } else {
                toastNormal("请允许 小锤1号 更改部分系统设置，否则视频无法正常播放");
            }
        } else if (requestCode == PAY_REQUESTCODE) {
            // Only resultCode 9000 from the order screen triggers a refresh, and each fragment is
            // refreshed only when it is non-null.
            if (resultCode == 9000) {//支付成功
                ShowLog.E("msp", "----- 支付成功，刷新数据吧   -.-");
                if (courseDetailBriefFragment != null) {
                    courseDetailBriefFragment.refreshData();
                }
                if (courseDetailCatalogFragment != null) {
                    courseDetailCatalogFragment.refreshData();
                }
                if (courseDetailExerciseFragment != null) {
                    courseDetailExerciseFragment.refreshData();
                }
            }
        } else if (requestCode == 145) {//分享返回
            // Share results with data are forwarded to the catalog fragment. A null intent is
            // ignored.
            if (data != null) {
                courseDetailCatalogFragment.getShareReceiveData(data);
            }
        }
    }

    private void startPlayVideo() {
        // Any playType other than the two constants does nothing. A vid always plays with
        // automatic bitrate and starts at once, without the preview.
        switch (playType) {
            case PLAYTYPE_VID:
                play(videoId, PolyvBitRate.ziDong.getNum(), true, false);
                break;
            case PLAYTYPE_URL:
                playUrl(videoUrl);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUESTPERMISSION_READ_WRITING) {
            // Mirrors checkPermission once the runtime permissions have been granted. If any
            // permission is denied, a toast is shown and nothing plays.
            if (checkAllPermissionGranted(grantResults)) {//3合

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//大于6.0
                    //是否有写入系统权限, 1合,播放视频
                    if (Settings.System.canWrite(this)) {
                        startPlayVideo();
                    } else {//2不合,获取写入系统权限
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, SETTING);
                    }
                } else {//3不是M版本,播放视频
                    startPlayVideo();
                }
            } else {//4不合
                toastNormal("请给予 小锤1号 系统权限，否则视频无法正常播放");
            }
        }
    }

    @OnClick({R.id.activity_course_details_buyImmediatelyLayout, R.id.activity_course_details_collectLayout, R.id.activity_course_details_consultLayout, R.id.activity_course_details_downloadLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_course_details_buyImmediatelyLayout://充值，支付界面
                // Buying and collecting use the brief and catalog fragments directly, so these
                // buttons rely on addFragment having built them.
                UIManager.jump2OrderFormActivity(this, 0, courseDetailBriefFragment.getCourseId(), courseDetailBriefFragment.getCourseImg(), PAY_REQUESTCODE);
                break;
            case R.id.activity_course_details_collectLayout://收藏
                courseDetailCatalogFragment.collectOrCancelCollect(isCollect);
                break;
            case R.id.activity_course_details_consultLayout://咨询
                toastNormal("此功能暂未开放");

                break;
            case R.id.activity_course_details_downloadLayout://下载
                showVideoBitRate();
                break;
        }
    }


    /**
     * 设置view的展现(view,按钮的显示与隐藏)
     *
     * @param courseType
     * @param isBuy
     * @param price
     */
    public void changeBuyIcon(int courseType, int isBuy, double price) {
        //设置级别
        this.courseType = courseType;
        // courseType 0 stores purchase state and price and swaps the buy button for download only
        // when isBuy equals COURSE_ISBUY. For example, (0, 1, 99.0) hides buy and shows download.
        // Any other courseType shows download and starts the catalog's load for that type, without
        // changing isBuy or price.
        if (this.courseType == 0) {//正式课程
            this.isBuy = isBuy;
            this.price = price;
            if (isBuy == COURSE_ISBUY) {
                buyImmediatelyLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
            }
        } else {//体验课程
            buyImmediatelyLayout.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.VISIBLE);
            if (courseDetailCatalogFragment != null) {
                courseDetailCatalogFragment.startLoadData(courseType);
            }
        }
    }

    public int getIsBuy() {
        return isBuy;
    }

    /**
     * 显示视频画质
     */
    public void showVideoBitRate() {
        // Downloading needs the loaded video's metadata. Before any video has loaded, getVideo
        // returns null and a toast is shown instead.
        final PolyvVideoVO videoVO = videoView.getVideo();
        if (videoVO == null) {
            toastNormal("当前视频不支持下载");
            return;
        }

        String[] bitRates;
        // The number of offered qualities follows getDfNum: 1 gives one option, 2 gives two, and
        // any other value, 0 included, gives three.
        switch (videoVO.getDfNum()) {
            case 1:
                String[] bitRates1 = {"流畅画质"};
                bitRates = bitRates1;
                break;
            case 2:
                String[] bitRates2 = {"流畅画质", "高清画质"};
                bitRates = bitRates2;
                break;
            default:
                String[] bitRates3 = {"流畅画质", "高清画质", "超清画质"};
                bitRates = bitRates3;
                break;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, bitRates);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setTitle("请选择您要下载的画质");
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // List position 0, 1 or 2 becomes bitrate 1, 2 or 3, which generateDownloadInfo
                // may lower when that quality has no file size.
                PolyvDownloadInfo downloadInfo = generateDownloadInfo(which + 1);

                ShowLog.I("info", "----- " + downloadInfo.toString());
                // A download already in the database is not queued again. A new one is saved
                // first, then gets its listener before start so that no progress callback is
                // missed.
                if (!downloadSQLiteHelper.isAdd(downloadInfo)) {//未加入该缓存队列
                    downloadSQLiteHelper.insert(downloadInfo);//保存数据库
                    PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate());
                    downloader.setPolyvDownloadProressListener(new MyDownloadListener(downloadInfo));
                    downloader.start();//启动
                    toastNormalLong(downloadInfo.getTitle() + "   已加入缓存列表\n请至个人中心下载页了解下载详情");
                }
            }
        });
        builder.show();
    }

    /**
     * 创建一条下载信息
     *
     * @param bitrate 清晰度
     * @return 信息
     */
    private PolyvDownloadInfo generateDownloadInfo(int bitrate) {
        // Starts at the requested bitrate and steps down until a positive file size is found. For
        // example, a request for 3 with no size for 3 but a size for 2 yields bitrate 2. If no
        // level has a size, the loop stops at bitrate 0 with the last non-positive size.
        PolyvVideoVO videoVO = videoView.getVideo();
        long filesize = -1;

        // 当前清晰度没有文件大小时依次降低清晰度
        while (filesize <= 0) {
            if (bitrate <= 0) {
                break;
            }

            filesize = videoVO.getFileSize(bitrate);
            if (filesize <= 0) {
                bitrate--;
            }
        }

        // The title comes from playTitle, the title given to the last startPlay or startPlayUrl
        // call, and not from the video metadata.
        return new PolyvDownloadInfo(videoVO.getVid(), videoVO.getDuration(),
                filesize, bitrate, playTitle, videoVO.getFirstImage());
    }

    /**
     * 弹出交费对话框
     */
    public void startPay(int requestType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        // requestType 0 shows the video purchase text and any other value shows the exercise text.
        // Both include the price stored by changeBuyIcon.
        builder.setMessage(requestType == 0 ? "购买后才能观看视频(课程 / " + price + " 元)" : "购买后才能进行习题练习(课程 / " + price + " 元)");
        builder.setIcon(R.mipmap.icon);
        builder.setPositiveButton("立即购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIManager.jump2OrderFormActivity(CourseDetailsActivity2.this, 0, courseDetailBriefFragment.getCourseId(), courseDetailBriefFragment.getCourseImg(), PAY_REQUESTCODE);
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Keeps the latest total size reported for one download and writes it to the database when the
     * download finishes. Failures are ignored.
     */
    private class MyDownloadListener implements IPolyvDownloaderProgressListener {
        private PolyvDownloadInfo downloadInfo;
        private long total;

        public MyDownloadListener(PolyvDownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onDownload(long current, long total) {
            this.total = total;
        }

        @Override
        public void onDownloadSuccess() {
            // A total of 0, as when no progress was ever reported, is stored as 1. The record then
            // has progress equal to a non-zero total and reads as complete.
            if (total == 0) {
                total = 1;
            }

            PolyvDownloadSQLiteHelper.getInstance(CourseDetailsActivity2.this).update(downloadInfo, total, total);
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
        }
    }

    /**
     * The codes 3 and 4 are what travels in the "playMode" extra, and getPlayMode converts them
     * back.
     */
    public enum PlayMode {
        landScape(3), portrait(4);
        private final int code;

        PlayMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static PlayMode getPlayMode(int code) {
            // Any code other than 3 or 4 yields null, and onCreate replaces null with portrait.
            switch (code) {
                default:
                    return null;
                case 3:
                    return PlayMode.landScape;
                case 4:
                    return PlayMode.portrait;
            }
        }
    }

    /**
     * 改变播放收藏得显示（图标和字）
     *
     * @param isFavor
     */
    public void changeCollectState(boolean isFavor) {
        // Updates isCollect along with the icon and label. onDestroy and the collect button read
        // isCollect, so it must always be set through this method.
        if (isFavor) {//已收藏
            isCollect = isFavor;
            collectIv.setBackgroundResource(R.mipmap.course_collect_pre);
            collectTv.setText("已收藏");
            collectTv.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
        } else {//正常
            isCollect = isFavor;
            collectIv.setBackgroundResource(R.mipmap.course_collect);
            collectTv.setText("收藏");
            collectTv.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        }
    }

    /**
     * Replaces the cover image shown before buffering starts with the given URL.
     */
    public void showBackImg(String url) {
        GlideUtils.show(this, url, videoHideIv);
    }


}
