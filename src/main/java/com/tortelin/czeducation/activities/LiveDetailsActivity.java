/*
 * Shows the details page for one live course and sends the viewer into its live room. On creation
 * it builds three pages (description, catalogue, teacher) in a ViewPager and asks
 * LiveDetailsActivityPresenter for the course named by the "courseId" intent extra.
 * loadDataSucceed then fills the header, the countdown state, the purchase flag, the room number
 * and the three pages. Taps on the bottom bar and on catalogue items open
 * LiveDetailsOptDialogFragment confirmations, whose answers come back through doOpt and lead to
 * the order form, a phone call or the live room. Entering a room runs setLivingRoom, the
 * permission callbacks, requestPermissionWriteSettings and then goToLivingRoom, which share the
 * target kept in golivingRoom and golivingTeacher.
 */
package com.tortelin.czeducation.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewpagerAdapters.NormalViewPagerAdapter;
import com.tortelin.czeducation.fragments.LiveDetailsCatalogueFragment;
import com.tortelin.czeducation.fragments.LiveDetailsDesFragment;
import com.tortelin.czeducation.fragments.LiveDetailsOptDialogFragment;
import com.tortelin.czeducation.fragments.LiveDetailsTeacherFragment;
import com.tortelin.czeducation.interfaceSet.LiveDetailsDialogOpt;
import com.tortelin.czeducation.interfaceSet.OnLiveCatalagueOpt;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.LiveDetailsActivityPresenter;
import com.tortelin.czeducation.polyv.live.PolyvPlayerActivity;
import com.tortelin.czeducation.polyv.permission.PolyvPermission;
import com.tortelin.czeducation.utils.UIManager;
import com.easefun.polyvsdk.live.chat.ppt.api.PolyvLiveMessage;
import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveMessageEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLiveMessageListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.LiveInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's result callback, the pager's page listener, the dialog's result
 * handler and the catalogue's operation handler, so all four flows end in methods of this class.
 */
public class LiveDetailsActivity extends BaseActivity implements ICommonCallback<LiveInfoModel>, ViewPager.OnPageChangeListener
        , LiveDetailsDialogOpt, OnLiveCatalagueOpt {


    @BindView(R.id.Activity_LiveDetails_combImg)
    ImageView courseImg;
    @BindView(R.id.Activity_LiveDetails_toLiveLayout)
    RelativeLayout toLiveLayout;
    @BindView(R.id.Activity_LiveDetails_desLine)
    ImageView desLineIv;
    @BindView(R.id.Activity_LiveDetails_catalogueLine)
    ImageView catalogueLineIv;
    @BindView(R.id.Activity_LiveDetails_teacherLine)
    ImageView teacherLineIv;
    @BindView(R.id.Activity_LiveDetails_viewpager)
    ViewPager viewpager;
    @BindView(R.id.Activity_LiveDetails_lessonName)
    TextView courseName;
    @BindView(R.id.Activity_LiveDetails_appointmentTv)
    TextView appointmentTv;
    @BindView(R.id.Activity_LiveDetails_liveTime)
    TextView liveTimeTv;
    @BindView(R.id.Activity_LiveDetails_liveState)
    TextView liveStateTv;
    @BindView(R.id.Activity_LiveDetails_desTv)
    TextView desTv;
    @BindView(R.id.Activity_LiveDetails_catalogueTv)
    TextView catalogueTv;
    @BindView(R.id.Activity_LiveDetails_teacherTv)
    TextView teacherTv;
    @BindView(R.id.Activity_LiveDetails_layout1)
    RelativeLayout ActivityLiveDetailsLayout1;
    @BindView(R.id.Activity_LiveDetails_bottomLayout2_iv)
    ImageView ActivityLiveDetailsBottomLayout2Iv;
    @BindView(R.id.Activity_LiveDetails_bottomLayout2)
    RelativeLayout ActivityLiveDetailsBottomLayout2;

    /**
     * The order in which initEvent fills this list fixes page indices 0, 1 and 2, which
     * onViewClicked and changeIndicator use for description, catalogue and teacher.
     */
    private List<Fragment> fragmentList;
    private NormalViewPagerAdapter adapter;
    //课程id
    private String courseId = "";
    //倒计时
    private long waittime = 0;

    //是否已购买
    private int isbuy = 0;

    //直播间号
    private String livingRoom = "";

    //客服电话
    private String serviceTelephone = "";

    //教师名
    private String teacherName = "";

    private LiveDetailsDesFragment liveDetailsDesFragment;

    private LiveDetailsCatalogueFragment liveDetailsCatalogueFragment;

    private LiveDetailsTeacherFragment liveDetailsTeacherFragment;

    /**
     * Rebuilt on every successful load; the previous one is stopped first so only the newest
     * countdown can reset waittime, and onDestroy stops it.
     */
    private CountdownView countdownView;

    /**
     * Created in initEvent with this activity as both context and callback, and disposed in
     * onDestroy.
     */
    private LiveDetailsActivityPresenter presenter;

    //获取购买直播请求码
    public static final int PAY_REQUESTCODE = 88;

    //直播列表回调
    public static final int LIVECATALAGUEOPT_NEEDBUY = 71;
    /**
     * These codes are passed to the dialog through setShowContent, and doOpt(int, int) switches on
     * the same codes as requestOpt; the catalogue fragment reports LIVECATALAGUEOPT_NEEDBUY and
     * this one as optType.
     */
    public static final int LIVECATALAGUEOPT_NEEDCHANGROOM = 72;
    public static final int LIVECATALAGUEOPT_CALLSERVICE = 73;


    /*
        直播相关
     */
    private static final int SETTING = 1;
    /**
     * Created in initEvent; its response callback always continues into
     * requestPermissionWriteSettings, whatever OperationType it reports.
     */
    private PolyvPermission polyvPermission = null;
    /**
     * Set only when the loaded image URL is non-empty, and passed on to the order form; otherwise
     * it stays null.
     */
    private String imgUrl = null;//课程图片地址

    //前往直播时 房间id
    private String golivingRoom = "";
    /**
     * golivingRoom and golivingTeacher hold the pending room entry across the permission round
     * trip, because goToLivingRoom and its asynchronous listener read these fields, not
     * parameters.
     */
    private String golivingTeacher = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_details);
        bindbutterknife();
        // The loading view is shown before initEvent starts the request; loadDataSucceed and
        // loadDataFailed each hide it.
        showLoading(false);
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Must exist before setLivingRoom or onRequestPermissionsResult run, since both call into
        // it.
        polyvPermission = new PolyvPermission();

        polyvPermission.setResponseCallback(new PolyvPermission.ResponseCallback() {
            @Override
            public void callback(@NonNull PolyvPermission.OperationType type) {
                requestPermissionWriteSettings();
            }
        });
        // getStringExtra returns null when the extra is absent, and that value goes straight to
        // the presenter.
        courseId = getIntent().getStringExtra("courseId");
        fragmentList = new ArrayList<>();
        fragmentList.add(liveDetailsDesFragment = new LiveDetailsDesFragment());
        fragmentList.add(liveDetailsCatalogueFragment = new LiveDetailsCatalogueFragment());
        fragmentList.add(liveDetailsTeacherFragment = new LiveDetailsTeacherFragment());
        // Lets the catalogue page report its buy and change-room taps to doOpt(int).
        liveDetailsCatalogueFragment.setOnLiveCatalagueOpt(this);
        adapter = new NormalViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive after creation, so the fragments
        // handed data in loadDataSucceed are not torn down by swiping.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(this);
        presenter = new LiveDetailsActivityPresenter(this, this);
        // The answer arrives in loadDataSucceed or loadDataFailed; the same call is repeated after
        // a purchase in onActivityResult.
        presenter.getLivingInfo(courseId);
    }

    @OnClick({R.id.Activity_LiveDetails_backLayout, R.id.Activity_LiveDetails_telephoneLayout, R.id.Activity_LiveDetails_desLayout
            , R.id.Activity_LiveDetails_catalogueLayout, R.id.Activity_LiveDetails_teacherLayout, R.id.Activity_LiveDetails_toLiveLayout, R.id.Activity_LiveDetails_bottomLayout2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Activity_LiveDetails_backLayout:
                onBackPressed();
                break;
            case R.id.Activity_LiveDetails_telephoneLayout:
                // The service number from the last load is handed to the dialog; the call is
                // placed only in doOpt(int, int) once the dialog answers with 75.
                LiveDetailsOptDialogFragment liveDetailsOptDialogFragment = new LiveDetailsOptDialogFragment();
                liveDetailsOptDialogFragment.setLiveDetailsDialogOpt(this);
                liveDetailsOptDialogFragment.setShowContent(LIVECATALAGUEOPT_CALLSERVICE);
                liveDetailsOptDialogFragment.setTelephone(serviceTelephone);
                liveDetailsOptDialogFragment.show(getSupportFragmentManager(), "live");
                break;
            case R.id.Activity_LiveDetails_desLayout:
                viewpager.setCurrentItem(0);
                break;
            case R.id.Activity_LiveDetails_catalogueLayout:
                viewpager.setCurrentItem(1);
                break;
            case R.id.Activity_LiveDetails_teacherLayout:
                viewpager.setCurrentItem(2);
                break;
            case R.id.Activity_LiveDetails_toLiveLayout://底部前往直播
                // isbuy 0 means not purchased and opens the same buy dialog as doBuyOpt; otherwise
                // the room is entered only once a room number has loaded and waittime is 0, and
                // the tap does nothing before that.
                if (isbuy == 0) {
                    LiveDetailsOptDialogFragment needBuyOptDialogFragment = new LiveDetailsOptDialogFragment();
                    needBuyOptDialogFragment.setLiveDetailsDialogOpt(this);
                    needBuyOptDialogFragment.setShowContent(LIVECATALAGUEOPT_NEEDBUY);
                    needBuyOptDialogFragment.show(getSupportFragmentManager(), "live");
                } else {
                    if (!livingRoom.equals("") && waittime == 0) {
                        setLivingRoom(livingRoom, teacherName);
                    }
                }
                break;

        }
    }

    @Override
    public void loadDataSucceed(LiveInfoModel data) {
        if (data.getImageUrl() != null && !data.getImageUrl().equals("")) {
            GlideUtils.show(this, notNull(data.getImageUrl()), courseImg);
            imgUrl = notNull(data.getImageUrl());
        }
        // A missing waittime takes the ended branch below; a present one is parsed as seconds, so
        // 90 becomes 90 * 1000 = 90000 ms for the countdown.
        if (data.getWaittime() != null) {
            try {
                waittime = Long.parseLong(notNull(data.getWaittime()));
                // A positive wait shows the upcoming state with the video name; zero or negative
                // is normalised to 0 so the room-entry checks in onViewClicked and doOpt(int)
                // pass.
                if (waittime > 0) {

                    courseName.setText(notNull(data.getVideoName()));
                    liveStateTv.setText("即将直播");
                    liveTimeTv.setText(notNull(data.getBeginTime()));
                    if (countdownView != null) {
                        countdownView.stop();
                    }
                    countdownView = new CountdownView(this);
                    countdownView.start(waittime * 1000);
                    // When the countdown ends, the state text switches and waittime drops to 0,
                    // which unlocks room entry without reloading.
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            liveStateTv.setText("正在直播");
                            waittime = 0;
                        }
                    });
                    // Replaces the text set a few lines above: the first 16 characters of the
                    // begin time, then " ~ " and characters 5 to 15 of the end time; btime and
                    // etime are used when the begin time is null, and an empty string when both
                    // are null.
                    liveTimeTv.setText(data.getBeginTime() != null ? data.getBeginTime().substring(0, 16) + (data.getEndTime() != null ? " ~ " + data.getEndTime().substring(5, 16) : "") : (data.getBtime() != null ? data.getBtime().substring(0, 16) + (data.getEtime() != null ? " ~ " + data.getEtime().substring(5, 16) : "") : ""));
                } else {
                    waittime = 0;
                    courseName.setText(notNull(data.getCourseName()));
                    liveStateTv.setText("正在直播");
                    liveTimeTv.setText(data.getBeginTime() != null ? data.getBeginTime().substring(0, 16) + (data.getEndTime() != null ? " ~ " + data.getEndTime().substring(5, 16) : "") : (data.getBtime() != null ? data.getBtime().substring(0, 16) + (data.getEtime() != null ? " ~ " + data.getEtime().substring(5, 16) : "") : ""));
                }
            } catch (Exception e) {
            }
        } else {
            courseName.setText(notNull(data.getCourseName()));//若waittime字段无值，说明直播结束，显示直播结束
            liveStateTv.setText("直播结束");
            liveTimeTv.setText(data.getBtime()!=null?data.getBtime():"");
        }
        // A value of 1 hides the appointment label; nothing in this class makes it visible again,
        // so it stays hidden on later loads.
        isbuy = data.getIsBuy();
        if (isbuy == 1) {
            appointmentTv.setVisibility(View.GONE);
        }

        // The purchase count is turned into text by concatenating it with an empty string.
        liveDetailsDesFragment.setData(
                notNull(data.getCourseName()),
                notNull(data.getPrice()),
                ""+data.getPurchaseCount(),
                notNull(data.getBtime()),
                notNull(data.getEtime()),
                notNull(data.getDescribe()));
        liveDetailsTeacherFragment.setTeacherIntro(notNull(data.getLecturerIntroUrl()));
        // Click handlers and doOpt read these three fields later; before a successful load they
        // are empty, so the room-entry checks on livingRoom fail.
        livingRoom = notNull(data.getRoomNumber());
        serviceTelephone = notNull(data.getServiceTel());
        teacherName = notNull(data.getLecturer());



        // Gives the catalogue the purchase flag and room number it uses to decide which operation
        // each item reports.
        liveDetailsCatalogueFragment.setData(isbuy,livingRoom);
        hideLoading();
    }

    @Override
    public void loadDataFailed(String message) {
        hideLoading();
        toastError(message);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        changeIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Resets all three tabs to the default colour and hides every underline, then highlights only
     * the selected tab; a position outside 0 to 2 leaves none highlighted.
     */
    private void changeIndicator(int nowPosition) {
        desTv.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        catalogueTv.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        teacherTv.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        desLineIv.setVisibility(View.GONE);
        catalogueLineIv.setVisibility(View.GONE);
        teacherLineIv.setVisibility(View.GONE);
        switch (nowPosition) {
            case 0:
                desTv.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
                desLineIv.setVisibility(View.VISIBLE);
                break;

            case 1:
                catalogueTv.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
                catalogueLineIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                teacherTv.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
                teacherLineIv.setVisibility(View.VISIBLE);
                break;
        }
    }

    //电话和去购买获得响应
    @Override
    public void doOpt(int requestOpt, int dialogOpt) {
        // Only a dialogOpt of 75 acts; any other answer from the dialog is ignored.
        if(dialogOpt == 75){
            switch (requestOpt) {
                //根据不同响应做判断
                //本页面内的去购买
                case LIVECATALAGUEOPT_NEEDBUY:
                    // Opens the order form with type 3, the course id and image, and waits for its
                    // result under PAY_REQUESTCODE in onActivityResult.
                    UIManager.jump2OrderFormActivity(this, 3, courseId,imgUrl,PAY_REQUESTCODE);
                    break;
                case LIVECATALAGUEOPT_NEEDCHANGROOM:
                    if(!livingRoom.equals("")){
                        setLivingRoom(livingRoom,teacherName);
                    }
                    break;
                case LIVECATALAGUEOPT_CALLSERVICE:
                    // NoDoubleClickUtils keeps a quick repeat from starting a second call;
                    // ACTION_CALL dials the number directly instead of opening the dialer.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        //拨打客服电话
                        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serviceTelephone));
                        startActivity(phoneIntent);
                    }
                    break;
            }
        }
    }

    //直播列表里的购买和切换房间
    @Override
    public void doOpt(int optType) {
        // Called by the catalogue fragment; catalogue codes other than the two below are ignored.
        switch (optType) {
            //根据不同响应做判断
            //本页面内的去购买
            case LIVECATALAGUEOPT_NEEDBUY:
                doBuyOpt();
                break;
            case LIVECATALAGUEOPT_NEEDCHANGROOM:
                // The change-room dialog appears only when waittime is 0; confirming it comes back
                // as doOpt(LIVECATALAGUEOPT_NEEDCHANGROOM, 75), which enters this page's
                // livingRoom.
                if(waittime == 0){
                    LiveDetailsOptDialogFragment needChangeRoomOptDialogFragment = new LiveDetailsOptDialogFragment();
                    needChangeRoomOptDialogFragment.setLiveDetailsDialogOpt(this);
                    needChangeRoomOptDialogFragment.setShowContent(LIVECATALAGUEOPT_NEEDCHANGROOM);
                    needChangeRoomOptDialogFragment.show(getSupportFragmentManager(),"live");

                }else {
                    toastNormal("当前直播尚未开始，请耐心等待");
                }
                break;
        }
    }


    //购买
    public void doBuyOpt() {
        // Shows the same buy confirmation as the bottom bar; confirming it reaches the order form
        // through doOpt(int, int).
        LiveDetailsOptDialogFragment needBuyOptDialogFragment = new LiveDetailsOptDialogFragment();
        needBuyOptDialogFragment.setLiveDetailsDialogOpt(this);
        needBuyOptDialogFragment.setShowContent(LIVECATALAGUEOPT_NEEDBUY);
        needBuyOptDialogFragment.show(getSupportFragmentManager(), "live");
    }

    //前往直播前的检查
    public void setLivingRoom(String livingRoom,String teacher) {
        // The target must be stored before applyPermission, because the permission flow may finish
        // later and reaches goToLivingRoom without arguments.
        golivingRoom = livingRoom;
        golivingTeacher = teacher;
        polyvPermission.applyPermission(this, PolyvPermission.OperationType.play);
    }

    private void goToLivingRoom() {
        showLoading(true);
        // Queries the live type of golivingRoom; on success it starts PolyvPlayerActivity with the
        // user id from resources, the room as "cid" and the teacher name, and on failure it shows
        // an error toast.
        new PolyvLiveMessage().getLiveType(golivingRoom, new PolyvLiveMessageListener() {
            @Override
            public void success(boolean isPPTLive, PolyvLiveMessageEntity entity) {

                Intent playUrl = new Intent(LiveDetailsActivity.this, PolyvPlayerActivity.class);
                playUrl.putExtra("uid", getResources().getString(R.string.polyvLiveUserId));
                playUrl.putExtra("cid", golivingRoom);
                playUrl.putExtra("teacher", golivingTeacher);

                startActivity(playUrl);
                hideLoading();
            }

            @Override
            public void fail(String failTips, int code) {
                hideLoading();
                toastError("获取直播信息失败");
            }
        });
    }


    @Override
    @SuppressLint("InlinedApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SETTING returns from the system write-settings screen and checks the grant again;
        // PAY_REQUESTCODE reloads the course and the catalogue only when resultCode is 9000, and
        // other results are ignored.
        switch (requestCode) {
            case SETTING:
                if (Settings.System.canWrite(this)) {
                    goToLivingRoom();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("showPermissionInternet")
                            .setMessage(Settings.ACTION_MANAGE_WRITE_SETTINGS + " not granted")
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
                break;
            case PAY_REQUESTCODE://购买回调
                if (resultCode == 9000) {
                    showLoading(false);
                    presenter.getLivingInfo(courseId);
                    liveDetailsCatalogueFragment.reGetData();
                }
                break;
        }
    }

    @SuppressLint("InlinedApi")
    private void requestPermissionWriteSettings() {
        // When canMakeSmores returns false, the write-settings check is skipped and the room is
        // entered at once.
        if (!PolyvPermission.canMakeSmores()) {
            goToLivingRoom();
            return;
        }
        if (Settings.System.canWrite(this)) {
            goToLivingRoom();
        } else {
            // Opens the system write-settings page for this package; the user's return is handled
            // in onActivityResult under SETTING.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, SETTING);
        }
    }


    /**
     * Returns 0 until a load succeeds, then the value from the last loaded model.
     */
    public int getIsbuy() {
        return isbuy;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If polyvPermission reports that this request code was granted, entry continues;
        // otherwise it shows its snack prompt and the room is not entered.
        if (polyvPermission.operationHasPermission(requestCode)) {
            requestPermissionWriteSettings();
        } else {
            polyvPermission.makePostRequestSnack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work and stops the countdown so its end listener cannot
        // run after the page is gone.
        if(presenter!=null)
            presenter.dispose();
        if (countdownView != null) {
            countdownView.stop();
        }
    }
}
