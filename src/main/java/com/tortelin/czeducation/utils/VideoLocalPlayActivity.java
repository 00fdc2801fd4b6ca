/*
 * Plays a video from a URL passed in the launching Intent, using an IjkVideoView with a
 * MediaController bar. Swipe gestures seek or change the volume, and the view switches between a
 * 5:3 portrait frame and full-screen landscape. onCreate reads the Intent extras, sizes the frame
 * from the display width, wires the controller callbacks and starts playback. When the types extra
 * is "jilu", playback seeks to the position in the miao extra. The playback position is shared
 * through the "position" preference: onPause writes it (0 once playback has ended), onResume seeks
 * back to it, and onCreate resets it on a fresh start.
 */
package com.tortelin.czeducation.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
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
import com.tortelin.czeducation.videoview.IjkVideoView;
import com.tortelin.czeducation.videoview.MediaController;
import com.easefun.polyvsdk.ijk.OnPreparedListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放页
 */
public class VideoLocalPlayActivity extends Activity implements View.OnClickListener,
        MediaController.BackClick {
    /**
     * Both orientation methods flip this flag rather than assign it, so it only matches the real
     * orientation while landscape and portrait switches alternate.
     */
    private boolean isLandscape = false;
    private RelativeLayout video_container;
    ProgressBar progressBar;
    private int shouState = 1;
    /**
     * 是否播放到头?
     */
    private boolean isEnd = false;

    /**
     * 播放器控制器View
     */
    private MediaController mediaController;
    private LinearLayout centerLin;
    private TextView first_text;
    private TextView sec_text;
    private FrameLayout fr;
    //适配手机
    private int width;
    private int height;
    private ImageView img_shoucan;
    /**
     * 视频播放控件
     */
    IjkVideoView videoview;
    private EditText edit_comments;
    private Button btn_send;
    private RelativeLayout re_share;
    private int mVideoLayout = 0;
    String url;
    private int bufSize = 1024 * 1024;
    /**
     * Display width and height in pixels, read once in onCreate; w sizes the portrait frame and
     * centres the gesture overlay, and both are swapped for landscape.
     */
    private int w;
    private int h;
    private RelativeLayout re_shoucan;
    private PopupWindow popupWindow;
    private Button edit_comm;
    private Button poptxt_exit;
    private Button poptxt_send;
    private String mVideoPath = "http://203.0.113.10:8080/resources/swing/man3.mp4 ";
    private Configuration configuration;

    /**
     * Portrait frame height, derived from w and ratio in onCreate.
     */
    private int adjusted_h;
    private float ratio;
    @Bind(R.id.tv)
    TextView tv;
    /**
     * Public and static, so the id from the most recent onCreate stays readable from other classes
     * and is overwritten at each launch.
     */
    public static String vid;
    private RelativeLayout lin_alls;
    String types;
    private RelativeLayout rel_back;
    private String key;
    private WebView webView;
    /**
     * Kept as text from the Intent until startPlay parses it with Long.parseLong.
     */
    private String jiluMiao;
    private boolean needResume;
    /**
     * Last controller position taken in onPause; onResume only prints it, and seeking uses the
     * stored preference instead.
     */
    private int mLoc;

    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.playvideo);
        // Binding needs the layout to be set already, because the generated binder looks up
        // R.id.tv and fails if it is missing.
        ButterKnife.bind(this);
        key = getIntent().getStringExtra("key");
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // The videoUrl extra always replaces the field's initial value.
        mVideoPath = videoUrl;
        vid = getIntent().getStringExtra("vid");
        types = getIntent().getStringExtra("types");
        if ("jilu".equals(types)) {
            // "miao" is the recorded position in milliseconds, as VideoPlayActivity reads it.
            jiluMiao = getIntent().getStringExtra("miao");
        }
        // Only a fresh launch clears the stored position; a recreated activity keeps the value, so
        // onResume can seek back to it.
        if (savedInstanceState == null) {
            Preferences.put(this, "position", (long) (0));
        }

        // 初始化控件
        progressBar = (ProgressBar) findViewById(R.id.loadingprogress);
        videoview = (IjkVideoView) findViewById(R.id.videoview);
        video_container = (RelativeLayout) findViewById(R.id.video_container);
        first_text = (TextView) findViewById(R.id.first_text);
        sec_text = (TextView) findViewById(R.id.sec_text);
        centerLin = (LinearLayout) findViewById(R.id.bot);
        fr = (FrameLayout) findViewById(R.id.fr);
        WindowManager wm = this.getWindowManager();

        w = wm.getDefaultDisplay().getWidth();
        h = wm.getDefaultDisplay().getHeight();

        ratio = 5.0f / 3.0f;
        // With the 5:3 ratio, a 1080px-wide display gives ceil(1080 / 1.6667) = 648px, so the
        // portrait frame is 1080×648.
        adjusted_h = (int) Math.ceil(w / ratio);
        //播放地址
        path = "http://media.example/5中国股市投资逻辑.MP4";
        fr.setLayoutParams(new LinearLayout.LayoutParams(w, adjusted_h));
        videoview.setMediaBufferingIndicator(progressBar);
        // 实例化控制条
        mediaController = new MediaController(this, false);
        mediaController.setAnchorView(videoview);
        videoview.setMediaController(mediaController);
        // startPlay, called later in this method, sets a completion listener again; that one also
        // marks isEnd and additionally leaves landscape.
        videoview.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                isEnd = true;

            }
        });
        mediaController.setBackClickListener(this);
        // The callbacks map crosswise: onPortrait calls changeToLandscape, and onLandscape calls
        // changeToPortrait.
        mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {

            @Override
            public void onPortrait() {
                changeToLandscape();
            }

            @Override
            public void onLandscape() {
                changeToPortrait();
            }
        });
        mediaController.setOnVideoChangeListener(new MediaController.OnVideoChangeListener() {

            @Override
            public void onVideoChange(int layout) {
                videoview.setVideoLayout(layout);

            }
        });
        // This listener releases the player and finishes the activity, unlike the activity's own
        // ClickBack registered above, which only records the position.
        mediaController.setBackClickListener(new MediaController.BackClick() {

            @Override
            public void ClickBack() {
                System.out.println("slide backclick called");
                mediaController.clearMHandler();
                // The null check skips release when the view holds no player, as in the other exit
                // paths.
                if (videoview.getMediaPlayer() != null) {
                    videoview.getMediaPlayer().release();
                }
                finish();
            }
        });
        videoview.setSlideProgressListener(new IjkVideoView.SlideProgress() {

            @Override
            public void slideProgress(int type, float percent) {
                onProcessSlide(type, percent);
            }
        });


        // initView must run before any orientation change, because both change methods set flags
        // on lin_alls.
        initView();
        startPlay();
        super.onCreate(savedInstanceState);

    }

    /**
     * Formatted watch position from Times.formatDuring, rewritten on key presses, pause, back,
     * destroy and ClickBack; in this class it is only read for logging.
     */
    String looktime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("cxfskeydo", mediaController.getCurPos() + "www" + videoview.getCurrentPosition());
        // The position is formatted into looktime on every key press, not only on Back.
        long mPosition = mediaController.getCurPos();
        looktime = Times.formatDuring(mPosition);
        boolean flag = false;
        // Back is handled on ACTION_DOWN: the player is released and the activity finished, and
        // returning true stops the framework from processing the key further.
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
        lin_alls = (RelativeLayout) findViewById(R.id.lin_alls);
    }

    /**
     * @param type     0：滑动调节播放进度，1:滑动停止，2 滑动调节声音
     * @param percent  滑动改变的百分比
     */
    private void onProcessSlide(int type, float percent) {
        System.out.println("slide progress" + percent);
        if (type == 0) {
            // Seeking adds the swipe fraction to the current fraction and clamps the result to
            // 0..1. For example, at 30000 of 120000 the fraction is 0.25, and a 0.10 swipe moves
            // it to 0.35.
            float nowPercent = mediaController.getCurPos()
                    / (float) mediaController.getDuration();
            float toPercent = nowPercent + percent;
            if (toPercent >= 1) {
                toPercent = 1;
            } else if (toPercent <= 0) {
                toPercent = 0;
            }
            mediaController.setProgress(toPercent);
            centerLin.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) centerLin
                    .getLayoutParams();
            // The overlay is centred on the assumption that it is 130dp wide, and it sits 60dp
            // from the top. At w=1080 and density 3, the left margin is (1080 − 390) / 2 = 345px.
            lp.setMargins((w - dip2px(VideoLocalPlayActivity.this, 130)) / 2,
                    dip2px(VideoLocalPlayActivity.this, 60), 0, 0);
            centerLin.setLayoutParams(lp);
            // Dividing by 1000 gives the seconds that secToMin expects: sec_text shows the total
            // length and first_text the target time.
            sec_text.setText(secToMin(mediaController.getDuration() / 1000)
                    + ":");
            first_text.setText(secToMin((int) (mediaController.getDuration()
                    * toPercent / 1000.0f)));
        } else if (type == 1) {
            // Type 1 marks the end of a swipe, so the overlay is hidden.
            centerLin.setVisibility(View.GONE);

        } else if (type == 2) {
            // Volume works like seeking but on the current/max ratio. For example, level 5 of 15
            // is 0.333, and a 0.2 swipe asks for 0.533 of the maximum.
            float nowPercent = mediaController.getCurrentVolume()
                    / (float) mediaController.getMaxVolume();
            float toPercent = nowPercent + percent;
            System.out.println("today now percent toPercent" + nowPercent
                    + "," + percent + "," + toPercent + ","
                    + mediaController.getMaxVolume());
            if (toPercent >= 1) {
                toPercent = 1;
            } else if (toPercent <= 0) {
                toPercent = 0;
            }
            mediaController.setVolume(toPercent);
            centerLin.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) centerLin
                    .getLayoutParams();
            lp.setMargins((w - dip2px(VideoLocalPlayActivity.this, 130)) / 2,
                    dip2px(VideoLocalPlayActivity.this, 60), 0, 0);
            centerLin.setLayoutParams(lp);
            first_text.setText("音量");
            sec_text.setText("" + mediaController.getCurrentVolume());
        }
    }

    public int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 130dp at density 2.75 is
        // 357.5, and adding 0.5 gives 358px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private String secToMin(int secs) {
        // Minutes are not capped at 60: 125 gives "2分5秒" and 3725 gives "62分5秒".
        int min = secs / 60;
        int sec = secs % 60;
        return min + "分" + sec + "秒";
    }

    private String path;


    private void startPlay() {
        tv.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        //设置视频路径
        videoview.setVideoURI(Uri.parse(mVideoPath));
        //非wifi环境提示
        if (!Times.isWifi(this)) {
            // On a non-Wi-Fi connection, a dialog asks whether to continue; the positive button
            // leaves playback as it is, and the negative one pauses it.
            new AlertDialog.Builder(this)
                    .setMessage("当前不是使用wifi哦..")
                    .setPositiveButton("继续播放？",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    videoview.isPlaying();

                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    videoview.pause();
                                    dialog.dismiss();
                                }
                            }).show();
        }
        if ("jilu".equals(types)) {
            // An empty, null or literal "null" value skips the seek; any other value must parse as
            // a long, or Long.parseLong throws NumberFormatException.
            if ("".equals(jiluMiao) || jiluMiao == null || "null".equals(jiluMiao)) {
                Log.i("cxfjls", "aaaaaaaa");
            } else {
                videoview.seekTo(Long.parseLong(jiluMiao));
            }
        }
        //视频播放结束时，恢复屏幕并返回按钮功能
        videoview.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                isEnd = true;
                // Finishing in landscape switches back to portrait, so the frame and screen
                // orientation return to their normal layout.
                if (isLandscape) {
                    changeToPortrait();
                }

            }
        });

        videoview.setOnPreparedListener(new OnPreparedListener() {

            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Once the media is prepared, the controller's pause/play button is refreshed and
                // the container is made visible.
                mediaController.updatePausePlay();
                video_container.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 切换到横屏显示
     */
    private void changeToLandscape() {
        // w and h were read at creation, so on a launch in portrait, swapping them gives a
        // full-screen landscape frame; a 1080×1920 display yields a 1920×1080 frame.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(h,
                w);
        fr.setLayoutParams(p);
        lin_alls.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        centerLin.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mediaController.ShowHideBottomLin(1);
        isLandscape = !isLandscape;
        mediaController.setVideoSize(2);
    }

    /**
     * 切换到竖屏显示
     */
    private void changeToPortrait() {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w,
                adjusted_h);
        fr.setLayoutParams(p);
        // Restores the w × adjusted_h frame from onCreate and clears the full-screen flag so the
        // status bar shows again.
        lin_alls.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        centerLin.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mediaController.ShowHideBottomLin(0);
        isLandscape = !isLandscape;
    }

    /**
     * 屏幕方向变化时隐藏控制条
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only for configuration changes that the activity handles itself instead of being
        // recreated.
        mediaController.hide();

    }
    //Activity被切换到后台

    @Override
    public void onPause() {
        Log.e("onPause", "" + mediaController);
        long mPositions = mediaController.getCurPos();
        Log.i("cxftime", mPositions + "parse" + videoview.getCurrentPosition());
        if (mediaController != null) {
            long mPosition = mediaController.getCurPos();
            looktime = Times.formatDuring(mPosition);
            Log.i("cxftime", looktime + "ppp" + videoview.getCurrentPosition());
            Log.i("mppp", "" + isEnd + mPosition);
            // A finished video stores 0, so the next resume starts from the beginning rather than
            // seeking to the end.
            if (isEnd) {
                Preferences.put(this, "position", (long) (0));
            } else {
                Preferences.put(this, "position", mPosition);
            }
            mLoc = mediaController.getCurPos();
            System.out.println("slide on pause loc" + mLoc);
            super.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        Log.i("cxftime", looktime + "back" + videoview.getCurrentPosition());
        // Reads the position stored by onPause rather than asking the controller.
        long mPosition = (Long) Preferences.get(this, "position", (long) (0));
        looktime = Times.formatDuring(mPosition);
        Log.i("cxfjilu", mPosition + "doudou" + mediaController.getCurPos());
        System.out.println("slide backclick called");
        mediaController.clearMHandler();
        if (videoview.getMediaPlayer() != null) {
            videoview.getMediaPlayer().release();
        } else {
            finish();
        }
    }
//Activity被切换到前台

    @Override
    public void onResume() {
        System.out.println("slide on resume loc" + mLoc);
        long mPosition = (Long) Preferences.get(this, "position", (long) (0));
        Log.e("mpppsss", mPosition + "");
        // The stored milliseconds are divided by 1000 for simpleSeekTo, so 95500 seeks to 95; a
        // stored 0 from a fresh start or a finished video skips the seek.
        if (mPosition > 0) {
            Log.e("mppp", mPosition + "进来了" + mPosition);
            mediaController.simpleSeekTo((int) (mPosition / 1000));
        }

        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Playback starts on every resume, including the first one straight after onCreate.
        videoview.start();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Formats the stored position into looktime, then clears the controller handler and
        // releases the player before calling the superclass.
        long mPosition = (Long) Preferences.get(this, "position", (long) (0));
        looktime = Times.formatDuring(mPosition);
        Log.i("cxfjilu", mPosition + "doudou" + mediaController.getCurPos());
        mediaController.clearMHandler();
        if (videoview.getMediaPlayer() != null) {
            videoview.getMediaPlayer().release();
        }

        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * Only formats the controller position into looktime; it neither releases the player nor
     * finishes the activity.
     */
    @Override
    public void ClickBack() {
        Log.e("cxfsiza", "------");
        long mPosition = mediaController.getCurPos();
        looktime = Times.formatDuring(mPosition);

    }


}
