/*
 * Plays one video in an IjkVideoView controlled by a MediaController2. The launching Intent
 * supplies the URL, lesson id, a stored play time and a mode string. onCreate wires the
 * controller's orientation, layout, back and swipe callbacks, then startPlay sets the source, and
 * a background service is started if it is not already running. The lifecycle methods share the
 * playback position through the "position" preference: onPause writes it, or 0 once playback has
 * completed, and onResume seeks to it before starting playback. Several back paths clear the
 * controller's handler and release the media player.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.downtool.LepengService;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.NetWork.Bean.ComboBean;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.Preferences;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.Times;
import com.tortelin.czeducation.videoview.IjkVideoView;
import com.tortelin.czeducation.videoview.MediaController2;
import com.easefun.polyvsdk.ijk.OnPreparedListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as its own click listener and as a BackClick target, although onCreate also registers a
 * separate anonymous back handler.
 */
public class VideoPlayActivity2 extends Activity implements View.OnClickListener, MediaController2.BackClick {

    private Handler handler;
    private EditText edit_comments;
    private PopupWindow popupWindow;
    private Button btn_send;
	/**
	 * Screen width and height in pixels, read once in onCreate and reused by both orientation
	 * switches.
	 */
	private int w;
	private int h;
	private float ratio;
	/**
	 * Portrait height of the video frame, derived from w and ratio so the frame keeps a 5:3 shape.
	 */
	private int adjusted_h;
    private int height;
    private int width;
	private Button poptxt_send;
	private Button poptxt_exit;
    private Configuration configuration;
    /**
     * Flipped by both changeToLandscape and changeToPortrait rather than set directly, so it stays
     * correct only while the two calls alternate.
     */
    private boolean isLandscape = false;
    private boolean needResume;
    private Button edit_comm;
    private WebView webView;
    private int shouState=1;
    private LinearLayout lin_alls;
    private RelativeLayout video_container;
    private RelativeLayout rel_back;
    private RelativeLayout re_shoucan;
    private ImageView img_shoucan;
    private RelativeLayout re_share;
    /**
     * Set by the completion listener so onPause stores 0 instead of the end position.
     */
    private boolean isEnd = false;

    BaseModel baseModel;
    /**
     * Assigned by the generated ViewBinder during ButterKnife.bind, so it is null until onCreate
     * has run that call.
     */
    @Bind(R.id.Dzw_Activity_FullScreen_Tv)
    TextView tv;

    MediaController2 mediaController;
    IjkVideoView videoview;
    int lessonId;
    ProgressBar progressBar;
    private int mVideoLayout = 0;
    private int bufSize = 1024 * 1024;
    private String key;
    private String path;
    private TextView first_text,sec_text;
    private FrameLayout fr;
    private LinearLayout centerLin;
    private int mLoc;

    private String mVideoPath = "http://203.0.113.10:8080/resources/swing/man3.mp4 ";
    private String jiluMiao;
    /**
     * Raw playTime extra, parsed with Long.parseLong in startPlay only when types is "longUrl".
     */
    String playTime;
    String types;
    String url;

    /**
     * Formatted watch time, refreshed from the current or stored position by several handlers.
     */
    String looktime;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dzw_activity_fullscreen);
        // Must follow setContentView, because binding looks up tv in the inflated layout.
        ButterKnife.bind(this);
        key = getIntent().getStringExtra("key");
        // Bundle.getInt returns 0 when the "lessonId" key is absent.
        lessonId = getIntent().getExtras().getInt("lessonId");
        String	videoUrl = getIntent().getStringExtra("videoUrl");
        playTime = getIntent().getStringExtra("playTime");
        // Only a fresh start resets the stored position; a recreation with saved state keeps the
        // old value for onResume to seek to.
        if (savedInstanceState == null) {
            Preferences.put(this,"position",0l);
        }
        baseModel=new BaseModel();
        baseModel.setToken(String.valueOf(SP.getToken(this)),this);
        mVideoPath=videoUrl;
        // Without a videoUrl extra, a fixed fallback clip is played.
        if(mVideoPath==null){
            mVideoPath="http://wvideo.spriteapp.cn/video/2016/0328/56f8ec01d9bfe_wpd.mp4";
        }
        types = getIntent().getStringExtra("types");
        progressBar = (ProgressBar) findViewById(R.id.Dzw_Activity_FullScreen_progressBar);
        videoview = (IjkVideoView) findViewById(R.id.Dzw_Activity_FullScreen_VideoView);
        video_container = (RelativeLayout) findViewById(R.id.Dzw_Activity_FullScreen_container);

        first_text= (TextView) findViewById(R.id.Dzw_Activity_FullScreen_firstText);
        sec_text= (TextView) findViewById(R.id.Dzw_Activity_FullScreen_secondText);
        centerLin= (LinearLayout) findViewById(R.id.Dzw_Activity_FullScreen_bot);
        fr= (FrameLayout) findViewById(R.id.Dzw_Activity_FullScreen_fr);

        WindowManager manager=getWindowManager();
        w=manager.getDefaultDisplay().getWidth();
        h=manager.getDefaultDisplay().getHeight();
        ratio = (float) (5.0/3);
        // Float division then rounding up: w=1080 gives 1080/1.6667 = 648, and w=720 gives 432.
        adjusted_h = (int) (Math.ceil(w / ratio));
        path="http://cdn.example/5中国股市投资逻辑.MP4";
        // The frame starts at full width and 5:3 height; changeToPortrait restores exactly these
        // sizes.
        fr.setLayoutParams(new LinearLayout.LayoutParams(w,adjusted_h));
        videoview.setMediaBufferingIndicator(progressBar);
        mediaController = new MediaController2(this,false);
        mediaController.setType(this);
        mediaController.setAnchorView(videoview);
        videoview.setMediaController(mediaController);
        // startPlay, called later in onCreate, installs a second completion listener that also
        // leaves landscape.
        videoview.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                isEnd = true;
            }
        });
        mediaController.setBackClickListener(this);
        // Each callback switches to the opposite orientation: onPortrait goes landscape and
        // onLandscape goes portrait.
        mediaController.setOnBoardChangeListener(new MediaController2.OnBoardChangeListener() {
            @Override
            public void onPortrait() {
                changeToLandscape();
            }
            @Override
            public void onLandscape() {

                changeToPortrait();

            }
        });
        mediaController.setOnVideoChangeListener(new  MediaController2.OnVideoChangeListener(){
            @Override
            public void onVideoChange(int layout) {
                videoview.setVideoLayout(layout);

            }
        });

        // Back from the controller stops its handler before releasing the player, then finishes
        // the activity.
        mediaController.setBackClickListener(new MediaController2.BackClick() {
            @Override
            public void ClickBack() {
                System.out.println("slide backclick called");
                mediaController.clearMHandler();
                if (videoview.getMediaPlayer() != null) {
                    videoview.getMediaPlayer().release();

                }
                finish();
            }
        });
        // Swipe gestures arrive as a type code plus a relative fraction, and onProcessSlide
        // interprets both.
        videoview.setSlideProgressListener(new IjkVideoView.SlideProgress() {
            @Override
            public void slideProgress(int type, float percent) {
                onProcessSlide(type, percent);
            }
        });
        initView();
        // startPlay needs the controller, the views and mVideoPath set above.
        startPlay();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Runs after playback setup, so a slow service check does not delay setting the source.
        startService();

        super.onCreate(savedInstanceState);

    }

    /**
     * Scans the running services for LepengService by class name and starts it only when no match
     * is found. It uses the application context so the service is not bound to this activity.
     */
    private void startService() {
        boolean isServiceRunning = false;
        ActivityManager manager = (ActivityManager) Mapplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
            if ("com.tortelin.czeducation.downtool.LepengService".equals(runningServiceInfo.service.getClassName())) {
                isServiceRunning = true;
                break;
            }
        }
        if (!isServiceRunning) {
            Intent intent = new Intent(Mapplication.getContext(), LepengService.class);
            Mapplication.getContext().startService(intent);
        }

    }



    /**
     * Refreshes looktime on every key. A Back key press on ACTION_DOWN releases the player and
     * finishes the activity, and returning true consumes the key so default Back handling does not
     * also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.e("cxfskeydo", mediaController.getCurPos()+"www"+videoview.getCurrentPosition());
        boolean flag;
        long mPosition=mediaController.getCurPos();
        looktime= Times.formatDuring(mPosition);
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_BACK == keyCode) {


            if (mediaController != null) {

                mediaController.clearMHandler();
            }
            if (videoview.getMediaPlayer() != null) {
                videoview.getMediaPlayer().release();
            }
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    private void initView() {
        lin_alls= (LinearLayout)findViewById(R.id.Dzw_Activity_FullScreen_lineAlls);

    }


    /**
     * Type 0 seeks, type 1 ends a swipe and hides the overlay, and type 2 changes volume. In both
     * adjusting cases the swipe fraction is added to the current fraction and clamped to 0..1.
     */
    private void onProcessSlide(int type, float percent) {
        System.out.println("slide progress" + percent);

        if (type == 0) {

            // Example: a position of 30000 in a 120000 duration gives 0.25, and a swipe of +0.1
            // moves it to 0.35.
            float nowPercent = (float) mediaController.getCurPos()
                    / mediaController.getDuration();
            float toPercent = nowPercent + percent;
            if (toPercent >= 1) {
                toPercent = 1;
            } else if (toPercent <= 0) {
                toPercent = 0;
            }
            mediaController.setProgress(toPercent);
            centerLin.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp= (FrameLayout.LayoutParams) centerLin.getLayoutParams();
            // Centres the 130dp-wide overlay horizontally, 60dp from the top. With w=1080 and
            // density 3 the left margin is (1080-390)/2 = 345.
            lp.setMargins((w-dip2px(this,130))/2, dip2px(this,60),0,0);
            centerLin.setLayoutParams(lp);
            sec_text.setText(secToMin(mediaController.getDuration()/1000)+":");
            // Shows the target time computed from the clamped fraction: 120000*0.35/1000 = 42
            // seconds, shown as 0 minutes 42 seconds.
            first_text.setText(secToMin((int) (mediaController.getDuration()*toPercent/1000)));
        } else if (type == 1) { // end slide
            centerLin.setVisibility(View.GONE);
        } else if (type == 2) {
            // Float cast avoids integer division: volume 5 of 15 gives 0.333, and a +0.2 swipe
            // sets 0.533.
            float nowPercent = (float) mediaController.getCurrentVolume()
                    / mediaController.getMaxVolume();
            float toPercent = nowPercent + percent;
            System.out.println("today now percent toPercent"
                    + nowPercent + "," + percent + "," + toPercent
                    +"," + mediaController.getMaxVolume());
            if (toPercent >= 1) {
                toPercent = 1;
            } else if (toPercent <= 0) {
                toPercent = 0;
            }
            mediaController.setVolume(toPercent);
            centerLin.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp= (FrameLayout.LayoutParams) centerLin.getLayoutParams();
            lp.setMargins((w-dip2px(this,130))/2, dip2px(this,60),0,0);
            centerLin.setLayoutParams(lp);
            first_text.setText("音量");
            // Reads the volume back after setVolume, so the overlay shows the value the controller
            // actually applied.
            sec_text.setText(mediaController.getCurrentVolume()+"");
        }
    }
    /**
     * Scales by screen density and adds 0.5 to round to the nearest pixel: 130dp at density 2.75
     * gives 357.5+0.5, which becomes 358.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Splits whole seconds into minutes and remaining seconds without zero padding: 125 becomes 2
     * minutes 5 seconds.
     */
    private  String secToMin(int secs){
        String string;
        int min;
        min=secs/60;
        secs=secs%60;
        string=min+"分"+secs+"秒";


        return string;
    }

    private void startPlay(){
        tv.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        // The source is set before the Wi-Fi check, so the dialog appears over a player that is
        // already loading.
        videoview.setVideoURI(Uri.parse(mVideoPath));
        if(!Times.isWifi(this)){
            // On a non-Wi-Fi connection asks the user first. The positive button only queries
            // isPlaying, so playback state is left as it is, while the negative button pauses.
            new AlertDialog.Builder(this).setMessage("当前不是使用wifi哦..").setPositiveButton("继续播放？", new DialogInterface.OnClickListener() {

                                                                  @Override
                                                                  public void onClick(DialogInterface arg0, int arg1) {
                                                                      videoview.isPlaying();
                                                                  }
                                                              }
            ).setNegativeButton("取消",new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    videoview.pause();
                    dialog.dismiss();

                }

            }).show();

        }

        // Only "longUrl" mode resumes at the passed play time; empty, null or the text "null" skip
        // the seek, and any other non-numeric text makes parseLong throw.
        if("longUrl".equals(types)){
            if (playTime != null && !"".equals(playTime) && !"null".equals(playTime)) {
                videoview.seekTo(Long.parseLong(playTime));
            } else {
                Log.i("cxfjls","aaaaaaaa");
            }
        }


        // On completion, marks the video ended and, if in landscape, returns to portrait.
        videoview.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                isEnd = true;
                if (isLandscape) {
                    changeToPortrait();
                }
            }
        });

        // Once prepared, the play/pause button is synced with the player state and the container
        // is shown.
        videoview.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mediaController.updatePausePlay();
                video_container.setVisibility(View.VISIBLE);
            }
        });
    }


    private void changeToLandscape() {

        // Swaps width and height so the frame fills the rotated screen: h wide and w tall.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(h,w);
        fr.setLayoutParams(p);
        lin_alls.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        centerLin.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mediaController.ShowHideBottomLin(1);
        // Toggles rather than sets the flag, which keeps it in step only because the orientation
        // callbacks alternate.
        isLandscape = !isLandscape;
        mediaController.setVideoSize(2);
    }

    private void changeToPortrait() {
        // Restores the portrait sizes from onCreate: full width and the 5:3 adjusted height.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w,adjusted_h);
        fr.setLayoutParams(p);

        lin_alls.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        centerLin.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mediaController.ShowHideBottomLin(0);
        isLandscape = !isLandscape;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Hides the controller on each configuration change, such as a rotation.
        mediaController.hide();
    }

    /**
     * Persists the controller's position so onResume can continue from it. If the video has
     * finished, 0 is written so the next resume starts from the beginning.
     */
    @Override
    public void onPause() {
        Log.e("onPause", "" + mediaController);
        long mPositions= mediaController.getCurPos();
        Log.i("cxftime",mPositions+"parse"+videoview.getCurrentPosition());
        if (mediaController != null) {
            long mPosition = mediaController.getCurPos();
            looktime=Times.formatDuring(mPosition);
            if (mPosition > 0) {
                Log.e("tag", "a");
            }

            Log.i("cxftime",looktime+"ppp"+videoview.getCurrentPosition());
            Log.i("mppp",isEnd+""+mPosition);
            if(isEnd){
                Preferences.put(this,"position",0l);
            }else{
                Preferences.put(this,"position",mPosition);
            }
            // mLoc keeps the same position in memory; onResume only logs it.
            mLoc = mediaController.getCurPos();
            System.out.println("slide on pause loc" + mLoc);
            super.onPause();
        }
    }

    @Override
    public void onBackPressed() {

        Log.i("cxftime",looktime+"back"+videoview.getCurrentPosition());
        // Reads the stored position, which onPause wrote, rather than the live one.
        long mPosition= (long) Preferences.get(this,"position",0l);
        looktime=Times.formatDuring(mPosition);

        Log.i("cxfjilu",mPosition+"doudou"+mediaController.getCurPos());
        System.out.println("slide backclick called");
        // Releases the player when one exists and finishes the activity only in the other branch.
        mediaController.clearMHandler();
        if (videoview.getMediaPlayer() != null) {
            videoview.getMediaPlayer().release();

        }else{
            finish();
        }

    }

    /**
     * A stored position above 0 is passed to simpleSeekTo in whole seconds, so 95500 becomes 95,
     * before playback starts.
     */
    @Override
    public void onResume() {
        System.out.println("slide on resume loc" + mLoc);

        long mPosition= (long) Preferences.get(this,"position",0l);
        Log.e("mpppsss",mPosition+"");
        if(mPosition>0){
            Log.e("mppp",mPosition+"进来了"+mPosition);
            mediaController.simpleSeekTo((int) (mPosition/1000));
        }

        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int orientation = mConfiguration.orientation; //获取屏幕方向
        videoview.start();

        super.onResume();

    }




    @Override
    protected void onDestroy() {
        // Uses the last stored position for looktime, then frees the controller handler and the
        // player before the superclass teardown.
        long mPosition= (long) Preferences.get(this,"position",0l);
        looktime=Times.formatDuring(mPosition);

        Log.i("cxfjilu",mPosition+"doudou"+mediaController.getCurPos());

        if (mPosition>0) {
            Log.e("tag","c");
        }
        mediaController.clearMHandler();
        if (videoview.getMediaPlayer() != null) {
            videoview.getMediaPlayer().release();
        }

        super.onDestroy();

    }


    @Override
    public void onClick(View view){
        switch (view.getId()){

        }

    }




    /**
     * This is the activity's own BackClick implementation; it only recalculates looktime from the
     * current position.
     */
    @Override
    public void ClickBack() {
        Log.e("cxfsiza","------");
        long mPosition=mediaController.getCurPos();
        looktime=Times.formatDuring(mPosition);

        Log.e("tag",mPosition+"mPosition");
    }

    /**
     * Encrypts the lesson's progress parameters and sends them on an IO thread. The map step runs
     * on the main thread, after observeOn, and decrypts the response's aed field with the user
     * secret before parsing it as ComboBean JSON. Any decrypt or parse exception leaves comboBean
     * null. Both subscriber callbacks ignore their argument.
     */
    public void addVideoPlayRecord() {
        Log.e("tag", "111");
        String params = formatParams();
        String aed = MyUtil.encryptParams(params, this);
        Log.e("tag", "2222");
        baseModel.getAPi().addVideoPlayRecord(aed).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, ComboBean>() {

                    @Override
                    public ComboBean call(EncryptionBean encryptionBean) {
                        String result = null;
                        ComboBean comboBean = null;
                        try {
                            result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(VideoPlayActivity2.this));
                            Gson gson = new Gson();
                            Log.e("tag", result);
                            comboBean = gson.fromJson(result, ComboBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return comboBean;

                    }
                })
                .subscribe(new Action1<ComboBean>() {
                    @Override
                    public void call(ComboBean comboBean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Builds a query string such as "lessonId=7&allTime=120000&playTime=30000" from the lesson id
     * and the controller's duration and current position.
     */
    private String formatParams() {
        String params = "lessonId=" + lessonId+"&allTime="+mediaController.getDuration()+"&playTime="+mediaController.getCurPos();
        Log.e("tag", params);
        return params;
    }



}
