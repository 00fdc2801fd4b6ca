/*
 * Plays a video in a frame sized to the screen width at a 5:3 ratio, with a MediaController wired
 * to an IjkVideoView for orientation switching, layout changes, back handling and seek/volume
 * slide gestures. The playback position is kept in Preferences under "position": onPause stores
 * the current position, or 0 once playback has completed, and onResume seeks to it when it is
 * positive before starting playback. The orientation switches toggle isLandscape rather than set
 * it. The back-key handler, onBackPressed, the controller's back listener and onDestroy each clear
 * the controller's handler and release the media player.
 */
package com.tortelin.czeducation.videoview;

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

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.utils.Preferences;
import com.tortelin.czeducation.utils.Times;
import com.easefun.polyvsdk.ijk.OnPreparedListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayActivity extends Activity implements View.OnClickListener,com.tortelin.czeducation.videoview.MediaController.BackClick {
	private String path;
	IjkVideoView videoview;
	/**
	 * Portrait frame height, derived in onCreate from the display width and the 5:3 ratio.
	 */
	private int adjusted_h;
	private int mLoc;
	public static String vid;
	/**
	 * Launch mode from the "types" extra; "jilu" makes startPlay seek to the "miao" extra.
	 */
	String types;
	private int height;
	private int width;
	private FrameLayout fr;
	private RelativeLayout lin_alls;
    private PopupWindow popupWindow;
	ProgressBar progressBar;
	/**
	 * Start position taken from the "miao" extra and parsed as a long in startPlay.
	 */
	private String jiluMiao;
	/**
	 * 媒体控制器
	 */
	private MediaController mediaController;
	private Configuration configuration;
	/**
	 * Flipped by each orientation switch, so it is only accurate while the two switches alternate.
	 */
	private boolean isLandscape = false;
	private float ratio;
	private int w;
	private int h;
	ProgressBar bar;	
	private boolean needResume;
	private RelativeLayout video_container;
	private TextView first_text;
	private TextView sec_text;
	private LinearLayout centerLin;
	private int mVideoLayout = 0;
	private String mVideoPath = "http://203.0.113.10:8080/resources/swing/man3.mp4";
	private int bufSize = 0x100000;
	String looktime;//时长
    private RelativeLayout rel_back, re_share, re_shoucan;
    private Button btn_send;
    private EditText edit_comments;
    private Button edit_comm;
    private WebView webView;
    private Button poptxt_exit, poptxt_send;
    private int shouState = 1;
    private ImageView img_shoucan;
    /**
     * Set by the completion listeners; tells onPause to store 0 instead of the current position.
     */
    private boolean isEnd = false;
	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playvideo);
		// This value replaces the field's initial URL and is the one startPlay hands to the
		// player.
		mVideoPath = "http://wvideo.spriteapp.cn/video/2016/0328/56f8ec01d9bfe_wpd.mp4";
		vid = getIntent().getStringExtra("vid");
		types = getIntent().getStringExtra("types");
		// A fresh launch resets the saved position to 0, so onResume does not seek; a recreated
		// activity keeps the stored value.
		if (savedInstanceState == null) {
			Preferences.put(VideoPlayActivity.this,"position",0L);
		}
		/**
		 * 上次播放位置
		 */
		if("1".equals(types)){
			Preferences.put(VideoPlayActivity.this,"position",0L);
			types="2";
		}else if("jilu".equals(types)) {
			jiluMiao = getIntent().getStringExtra("miao");
		}
        Log.i("cxfvidss",""+vid);
		// types is read again from the intent, undoing the "2" assignment above, so startPlay sees
		// the original extra.
		types = getIntent().getStringExtra("types");
    	Log.i("mppptt",""+types);
		progressBar = (ProgressBar)findViewById(R.id.loadingprogress);
		videoview = (IjkVideoView) findViewById(R.id.videoview);
		video_container = (RelativeLayout)findViewById(R.id.video_container);
		first_text = (TextView)findViewById(R.id.first_text); //touch时buff
		sec_text = (TextView)findViewById(R.id.sec_text); //touch时buff
		centerLin = (LinearLayout)findViewById(R.id.bot);
		
		fr = (FrameLayout) findViewById(R.id.fr);
		WindowManager m = getWindowManager();
		w = m.getDefaultDisplay().getWidth();
		h = m.getDefaultDisplay().getHeight();
		ratio = (float)5 / 3;
		// The height rounds up, e.g. w = 1081 gives 1081 / (5/3) = 648.6, so adjusted_h = 649.
		adjusted_h = (int)Math.ceil(w/ratio);
		path = "http://video-cdn.example/5中国股市投资逻辑.MP4";
	    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, adjusted_h);
	    fr.setLayoutParams(lp);
		// init player
		videoview.setMediaBufferingIndicator(progressBar);
		// init controller
		mediaController = new MediaController(this, false);
		mediaController.setAnchorView(videoview);
		videoview.setMediaController(mediaController);
		// startPlay later registers another completion listener that also sets isEnd and switches
		// back to portrait.
		videoview.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                isEnd = true;
            }
        });
		
		mediaController.setBackClickListener(this);
		// listen landscape/portrait change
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

		// listen videoview mode/layout change
		mediaController.setOnVideoChangeListener(new MediaController.OnVideoChangeListener() {

			@Override
			public void onVideoChange(int layout) {
				videoview.setVideoLayout(layout);

			}
		});
		

		// Registered after setBackClickListener(this) above; this listener releases the player and
		// finishes, while the activity's own ClickBack only records looktime.
		mediaController.setBackClickListener(new MediaController.BackClick() {

			@Override
			public void ClickBack() {
				System.out.println("slide backclick called");
				mediaController.clearMHandler();
				if(videoview.getMediaPlayer() != null) {
					videoview.getMediaPlayer().release();
				}
				finish();
			}
		});
		
		videoview.setSlideProgressListener(new IjkVideoView.SlideProgress() {
			
			@Override
			public void slideProgress(int slideType, float slidePercent) {				
				onProcessSlide(slideType, slidePercent);
			}
		});
		initView();
		startPlay();
		
		super.onCreate(savedInstanceState);
	}

	/**
	 * 手机返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e("cxfskeydo",""+mediaController.getCurPos()+"www"+videoview.getCurrentPosition());
		long mPosition = mediaController.getCurPos();
		// looktime is recomputed for every key event, not only for back.
		looktime = Times.formatDuring(mPosition);
        boolean tag = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& KeyEvent.KEYCODE_BACK == keyCode) {
			if(mediaController != null)	
				mediaController.clearMHandler();
			if(videoview.getMediaPlayer() != null) {
				videoview.getMediaPlayer().release();
			}
			finish();
			tag = true;
		}
		else {
			// Returning true without calling super for the back key consumes it, so the
			// framework's default back handling does not run for that event.
			tag = super.onKeyDown(keyCode, event);
		}
		
		return tag;
	}

	private void initView() {
		lin_alls = (RelativeLayout) findViewById(R.id.lin_alls);
	}
	
	/**
	 * slideType 0 previews a seek, 1 hides the overlay and 2 changes the volume; both adjusting
	 * cases add slidePercent to the current fraction and clamp it to 0..1.
	 */
	private void onProcessSlide(int slideType, float slidePercent) {
		System.out.println("slide progress" + slidePercent);
		if (slideType == 0) {
			// E.g. at 30 s of a 120 s video nowPercent is 0.25; a slide of 0.1 gives 0.35, so
			// first_text shows 0分42秒 and sec_text shows 2分0秒:.
			float nowPercent = (float) mediaController.getCurPos() / mediaController.getDuration();
			float toPercent = nowPercent + slidePercent;
			if(toPercent >= 1f)
				toPercent = 1f;
			else if(toPercent <= 0f)
				toPercent = 0f;
			mediaController.setProgress(toPercent);			
			centerLin.setVisibility(View.VISIBLE);
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) centerLin.getLayoutParams();
			// Centres a 130 dp wide box horizontally on the screen width, 60 dp from the top.
			lp.setMargins((w - dip2px(this, 130)) / 2, dip2px(this, 60), 0, 0);
			centerLin.setLayoutParams(lp);
			sec_text.setText(secToMin(mediaController.getDuration() / 1000) + ":");
			first_text.setText(secToMin((int)(mediaController.getDuration() * toPercent / 1000)));
			
		} 
		else if(slideType == 1) {
			centerLin.setVisibility(View.GONE);
		} 
		else if(slideType == 2) {
			// Same clamping as the seek case, applied to currentVolume / maxVolume.
			float nowPercent = (float)mediaController.getCurrentVolume() / mediaController.getMaxVolume();
			float toPercent = nowPercent + slidePercent;
			System.out.println("today now percent toPercent" + nowPercent + "," + slidePercent + "," + toPercent + "," + mediaController.getMaxVolume());
			if(toPercent >= 1f)
				toPercent = 1f;
			else if(toPercent <= 0f)
				toPercent = 0f;
			mediaController.setVolume(toPercent);			
			centerLin.setVisibility(View.VISIBLE);
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) centerLin.getLayoutParams();
			lp.setMargins((w - dip2px(this, 130)) / 2, dip2px(this, 60), 0, 0);
			centerLin.setLayoutParams(lp);
			first_text.setText("音量");
			sec_text.setText("" + mediaController.getCurrentVolume());
		}			
		
	}
	
	public int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel, e.g. 130 dp at density 2.0 gives 260.5, cast to
		// 260.
		return (int) (dpValue * scale + 0.5f);
	}
	private String secToMin(int sec) {
		// E.g. 125 seconds gives "2分5秒".
		int min = sec / 60;
		sec = sec % 60;
		return min + "分" + sec + "秒";
	}
	/**
	 * play video 1st time
	 */
	private void startPlay() {
		progressBar.setVisibility(View.GONE);
		videoview.setVideoURI(Uri.parse(mVideoPath));		
		// Off Wi-Fi, playback is paused and the user is asked whether to continue; the negative
		// button pauses again and closes the dialog.
		if(!Times.isWifi(this)){
			videoview.pause();
			new AlertDialog.Builder(this).setMessage("当前不是使用wifi哦..")
					.setPositiveButton("继续播放？",new DialogInterface.OnClickListener(){
						public void onClick(
								DialogInterface dialog,
								int which) {
							videoview.isPlaying();
						}
					})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									videoview.pause();
									dialog.dismiss();
								}
							}).show();
		}
        if("jilu".equals(types)){
            // The "".equals check comes first so a null jiluMiao is not dereferenced; a
            // non-numeric value makes parseLong throw out of onCreate.
            if(!"".equals(jiluMiao) && jiluMiao != null && !("null").equals(jiluMiao)){
                Log.i("cxfjlm",""+jiluMiao+"11111");
                videoview.seekTo(Long.parseLong(jiluMiao));
            }else{
            	Log.i("cxfjls","aaaaaaaa");
            }

        }
		videoview.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(IMediaPlayer mp) {
				isEnd = true;
				if(isLandscape){
					changeToPortrait();
				}
			}
		});
		// Once the media is prepared, the play/pause control is refreshed and the container is
		// shown.
		videoview.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(IMediaPlayer mp) {
				mediaController.updatePausePlay();
                video_container.setVisibility(View.VISIBLE);
			}
		});
	}
		

	/**
	 * 横屏
	 */
	private void changeToLandscape() {
		// The display width and height are swapped so the frame fills the screen after rotation.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(h, w);
		fr.setLayoutParams(p);
		lin_alls.setSystemUiVisibility(View.INVISIBLE);
	    centerLin.setVisibility(View.GONE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		mediaController.ShowHideBottomLin(1);

		isLandscape = !isLandscape;
		mediaController.setVideoSize(2);
	}

	/**
	 * 竖屏
	 */
	private void changeToPortrait() {
		// Restores the portrait frame size computed in onCreate.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, adjusted_h);
		fr.setLayoutParams(p);
		lin_alls.setSystemUiVisibility(View.VISIBLE);
		  centerLin.setVisibility(View.GONE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mediaController.ShowHideBottomLin(0);
		isLandscape = !isLandscape;
	}

	@Override
	public void onConfigurationChanged(Configuration arg0) {
		super.onConfigurationChanged(arg0);
	    // The controller is hidden after every configuration change, including the rotations
	    // requested above.
	    mediaController.hide();
	}

	@Override
	public void onPause() {
		Log.e("onPause",""+mediaController);
		long mPositions = mediaController.getCurPos();
		Log.i("cxftime",""+mPositions+"parse"+videoview.getCurrentPosition());
        if(mediaController != null){
			long mPosition = mediaController.getCurPos();
			looktime = Times.formatDuring(mPosition);
			Log.i("cxftime",""+looktime+"ppp"+videoview.getCurrentPosition());
			Log.i("mppp",""+isEnd+mPosition);
			// Storing 0 after completion makes the next onResume skip the seek and start from the
			// beginning.
			if(isEnd){
				//播放到结尾时，重置为0
				Preferences.put(VideoPlayActivity.this,"position",0L);
			}else{
				//暂停时按时长记录位置
				Preferences.put(VideoPlayActivity.this,"position",mPosition);
			}
			mLoc = mediaController.getCurPos();
			System.out.println("slide on pause loc" + mLoc);
			super.onPause();
	       }
	
	}

	@Override
	public void onBackPressed() {
		Log.i("cxftime",""+looktime+"back"+videoview.getCurrentPosition());
		// The stored position is read only to fill looktime before the player is released.
		long mPosition = (Long)Preferences.get(VideoPlayActivity.this,"position",0L);
		looktime = Times.formatDuring(mPosition);
		Log.i("cxfjilu",""+mPosition+"doudou"+mediaController.getCurPos());
		System.out.println("slide backclick called");
		mediaController.clearMHandler();
		if(videoview.getMediaPlayer() != null) {
			videoview.getMediaPlayer().release();
		}
		finish();
	}

	@Override
	public void onResume() {
		System.out.println("slide on resume loc" + mLoc);
		long mPosition = (Long)Preferences.get(VideoPlayActivity.this,"position",0L);
		Log.e("mpppsss",""+mPosition);
		if(mPosition > 0){
			//播放大于0时再设置
			Log.e("mppp",mPosition+"进来了"+mPosition);
			// The stored value is divided by 1000 before seeking, e.g. 90500 becomes 90.
			mediaController.simpleSeekTo((int)(mPosition/1000));
		}
		// Playback starts whether or not a seek was made.
		videoview.start();	
		super.onResume();
}

	@Override
	protected void onDestroy() {
		long mPosition = (Long)Preferences.get(VideoPlayActivity.this,"position",0L);
		looktime = Times.formatDuring(mPosition);
		Log.i("cxfjilu",""+mPosition+"doudou"+mediaController.getCurPos());
		mediaController.clearMHandler();
		if(videoview.getMediaPlayer() != null) {
			// The player is released here as well, so teardown also covers exits that skip the
			// back handlers.
			videoview.getMediaPlayer().release();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// No view ids are handled, so clicks routed here do nothing.
		switch (v.getId()) {
			default:
				break;
		}
	}


	@Override
	public void ClickBack() {
		// Only records the watched time; it neither releases the player nor finishes.
		long mPosition = mediaController.getCurPos();
		looktime = Times.formatDuring(mPosition);
	}

}
