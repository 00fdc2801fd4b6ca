/*
 * Plays a live channel in a PolyvVideoView. onCreate reads the account id, channel number and
 * teacher from the launching Intent, then builds the header and the player views. initEvent binds
 * the views and shows the channel info. If the channel number is empty, it toasts and finishes
 * before any listener is set or playback starts. Otherwise it wires buffering, prepared and error
 * callbacks that all hide the loading spinner, then calls playLive. The lifecycle methods pause on
 * leaving, restart only if the video was playing then, and destroy the player with the activity.
 */
package com.tortelin.czeducation.polyv.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

/**
 * 直播播放页
 * 由 LiveDetailsActivity 在确认直播间信息后进入，传入：
 * uid     - 保利威直播账号id
 * cid     - 直播间号（频道号）
 * teacher - 主讲老师
 */
public class PolyvPlayerActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();

    private DefaultHeaderLayout headerLayout;
    private PolyvVideoView videoView;
    private ProgressBar loadingProgress;
    private TextView teacherTv;
    private TextView channelTv;

    //直播账号id
    private String userId = "";
    //直播间号
    private String channelId = "";
    //主讲老师
    private String teacher = "";

    //进入后台前是否在播放
    private boolean isPlayingBeforePause = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polyv_live_player);
        //观看直播时保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The three extras must be read before initHeaderLayout and initEvent, which build the
        // title and labels from them.
        userId = notNull(getIntent().getStringExtra("uid"));
        channelId = notNull(getIntent().getStringExtra("cid"));
        teacher = notNull(getIntent().getStringExtra("teacher"));

        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout = (DefaultHeaderLayout) findViewById(R.id.activity_polyv_live_player_headerLayout);
        // With teacher "A" the title is "A的直播间"; without a usable teacher name it falls back to
        // "直播间".
        headerLayout.setTitle(legalString(teacher) ? teacher + "的直播间" : "直播间");
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Views are bound before the channel check, so even when the activity finishes early
        // videoView is set and onPause/onDestroy still reach it.
        videoView = (PolyvVideoView) findViewById(R.id.activity_polyv_live_player_videoView);
        loadingProgress = (ProgressBar) findViewById(R.id.activity_polyv_live_player_loadingProgress);
        teacherTv = (TextView) findViewById(R.id.activity_polyv_live_player_teacherTv);
        channelTv = (TextView) findViewById(R.id.activity_polyv_live_player_channelTv);

        teacherTv.setText(legalString(teacher) ? "主讲：" + teacher : "");
        channelTv.setText("直播间号：" + channelId);

        //直播账号id 由发布时的配置（polyvLiveUserId）给出，可能为空；进入直播间只要有频道号
        if (TextUtils.isEmpty(channelId)) {
            toastError("直播间信息有误，请稍后重试");
            finish();
            return;
        }

        //缓冲时显示加载进度
        videoView.setPlayerBufferingIndicator(loadingProgress);
        // Whichever comes first, preparation or an error, hides the spinner that playLive made
        // visible.
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                loadingProgress.setVisibility(View.GONE);
            }
        });
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(int playErrorReason) {
                loadingProgress.setVisibility(View.GONE);
                toastError("直播播放失败，错误码：" + playErrorReason);
                return true;
            }
        });
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                loadingProgress.setVisibility(View.GONE);
                toastError("直播播放失败，请检查网络后重试");
                return true;
            }
        });
        playLive();
    }

    /**
     * 播放当前直播间（频道）的直播，自动码率
     */
    private void playLive() {
        loadingProgress.setVisibility(View.VISIBLE);
        // The channel number is passed as the video id; the bitrate argument is the numeric value
        // of the ziDong PolyvBitRate.
        videoView.setVid(channelId, PolyvBitRate.ziDong.getNum(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPlayingBeforePause starts false, so the first onResume after onCreate does not call
        // start; only a return from a pause that interrupted playback does.
        if (videoView != null && isPlayingBeforePause) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // The boolean returned by onActivityStop becomes the flag onResume checks.
            isPlayingBeforePause = videoView.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.destroy();
        }
    }
}
