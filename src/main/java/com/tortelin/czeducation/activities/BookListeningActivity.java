/*
 * Plays a paged list of audio books through a bound MediaPlayerService and mirrors its state in a
 * bottom player bar. onCreate binds the views and then binds the service. The presenter fetches
 * the first page only once the connection arrives. Each page goes both into dataList, shown by the
 * adapter, and to the service in the same order, so onItemClick can pass a list index to playNew.
 * The service reports back through the OnMediaPlayerListener callbacks, which drive the seek bar,
 * the time label, the play/pause icon and a rotating cover, while isRefresh tells the data
 * callbacks whether a result replaces the list or extends it.
 */
package com.tortelin.czeducation.activities;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.BookListeningAdapter;
import com.tortelin.czeducation.interfaceSet.OnMediaPlayerListener;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.BookListeningActivityPresenter;
import com.tortelin.czeducation.services.MediaPlayerService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.AudioBookModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 书籍听读
 */
public class BookListeningActivity extends BaseActivity implements OnRecyclerViewItemClickListener, SeekBar.OnSeekBarChangeListener, OnMediaPlayerListener, ICommonCallback<List<AudioBookModel>>, OnRefreshLoadmoreListener {
    @BindView(R.id.activity_book_listening_toolbar)
    Toolbar toolbar;
    @BindView(R.id.common_layout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.common_layout_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_layout_statefulLayout)
    StatefulLayout statefulLayout;
    @BindView(R.id.activity_book_listening_playing_seek_bar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.activity_book_listening_playing_image)
    ImageView playingImage;
    @BindView(R.id.activity_book_listening_playing_title)
    TextView playingTitle;
    @BindView(R.id.activity_book_listening_playing_time)
    TextView playingTime;
    @BindView(R.id.activity_book_listening_playing_state)
    ImageView playingState;
    @BindView(R.id.activity_book_listening_playing_layout)
    ConstraintLayout playingLayout;
    private final String TAG = getClass().getSimpleName();
    /**
     * Index in dataList of the item chosen for playback; -1 until the first tap, which is why
     * onItemClick clears the old playing flag only when it isn't -1.
     */
    private int playPosition = -1;
    /**
     * Set by onRefresh and onLoadmore just before each request and read by loadDataSucceed and
     * loadDataFailed: true replaces the list and reports problems in the stateful layout, false
     * appends and reports by toast. Starts true so the first fetch acts as a refresh.
     */
    private boolean isRefresh = true;
    private BookListeningAdapter adapter = null;
    /**
     * The adapter is built on this same list object, so it is changed in place with clear and
     * addAll and followed by a notify call.
     */
    private List<AudioBookModel> dataList;
    private MediaPlayerService mediaPlayerService = null;
    private BookListeningActivityPresenter presenter = null;
    /**
     * Created on the first play and then reused, so a pause and resume carry on from the current
     * angle.
     */
    private ObjectAnimator animator = null;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((MediaPlayerService.MediaPlayerBinder) service).setOnMediaPlayerListener(BookListeningActivity.this);
            mediaPlayerService = ((MediaPlayerService.MediaPlayerBinder) service).getService();
            // Requesting the first page only here means mediaPlayerService is already set when
            // loadDataSucceed hands the page to it.
            presenter.getAudioBooks(isRefresh);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ShowLog.I(TAG, "onServiceDisconnected");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedAddBar(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the layout extend under the translucent status bar; the stable flag keeps insets
        // fixed as system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_book_listening);
        // Views must be bound before initHeaderLayout and initEvent, which both use the bound
        // fields.
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {//加载header布局
        super.initHeaderLayout();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {//初始化事件
        super.initEvent();
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        adapter = new BookListeningAdapter(dataList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        presenter = new BookListeningActivityPresenter(this, this);
        // The loading view stays until loadDataSucceed or loadDataFailed answers the first
        // request.
        statefulLayout.showLoading();
        // BIND_AUTO_CREATE creates the service if needed; start-up continues in
        // onServiceConnected.
        bindService(new Intent(this, MediaPlayerService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        playingLayout.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        // A different item moves the playing flag, updates the bar and starts the item from the
        // beginning with playNew; tapping the current item again only toggles pause and play.
        if (playPosition != position) {
            if (playPosition != -1) dataList.get(playPosition).setPlaying(false);
            dataList.get(position).setPlaying(true);
            // Two rows change, the old and the new playing item, so the whole list is redrawn.
            adapter.notifyDataSetChanged();
            playingTitle.setText(dataList.get(position).getAudioName());
            GlideUtils.showCircle(this, dataList.get(position).getAudioImgUrl(), playingImage);
            playPosition = position;
            mediaPlayerService.playNew(playPosition);
        } else {
            if (mediaPlayerService.isPlaying()) mediaPlayerService.pause();
            else mediaPlayerService.play();
        }
    }

    /**
     * 播放暂停
     */
    @OnClick(R.id.activity_book_listening_playing_state)
    public void onViewClicked() {
        // The icon and cover animation change later, through the onMediaPlay and onMediaPause
        // callbacks from the service.
        if (mediaPlayerService.isPlaying()) {
            mediaPlayerService.pause();
        } else {
            mediaPlayerService.play();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ShowLog.I(TAG, "progress = " + progress + ",fromUser=" + fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ShowLog.I(TAG, "onStartTrackingTouch = " + seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ShowLog.I(TAG, "onStopTrackingTouch = " + seekBar.getProgress());
        // Progress is the percentage set in onPlayingUpdate, turned into a fraction for the
        // service: 25 gives 0.25. Seeking happens only on release, not on every move.
        double precent = seekBar.getProgress() / 100d;
        mediaPlayerService.seekTo(precent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ShowLog.I(TAG, "onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ShowLog.I(TAG, "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShowLog.I(TAG, "onResume");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShowLog.I(TAG, "onNewIntent.." + intent.getStringExtra("data"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShowLog.I(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        unbindService(serviceConnection);
        // The rotation repeats without end, so it is cancelled here.
        if (animator != null) animator.cancel();
        super.onDestroy();
        if (presenter != null) presenter.dispose();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        seekBar.setSecondaryProgress(percent);
    }

    @Override
    public void onPlayingUpdate(int currentPosition, int duration) {
        // Example: 30000 of 120000 ms gives 0.25, shown as progress 25.
        double progress = (double) currentPosition / (double) duration;
        seekBar.setProgress((int) (progress * 100));
        // Both values are millisecond positions, shown as total minutes and seconds.
        playingTime.setText(formatTime(currentPosition) + "/" + formatTime(duration));
    }

    /**
     * Minutes don't wrap at an hour: 75500 ms gives 01:15 and 3725000 ms gives 62:05.
     */
    private String formatTime(int ms) {
        return String.format(Locale.US, "%02d:%02d", ms / 60000, (ms / 1000) % 60);
    }

    @Override
    public void onMediaPlay() {
        playingState.setImageResource(R.mipmap.listen_pausing);
        if (animator == null) {
            // One turn of the cover every 10 seconds at constant speed, repeating until paused or
            // cancelled.
            animator = ObjectAnimator.ofFloat(playingImage, "rotation", 0, 360);
            animator.setDuration(10000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        // Animator pause and resume exist from KITKAT on, so there a paused cover resumes from its
        // angle; otherwise start() begins again at 0 degrees.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && animator.isPaused()) {
            animator.resume();
        } else animator.start();
    }

    @Override
    public void onMediaPause() {
        if (animator != null) {
            // Below KITKAT end() jumps to 360 degrees, which looks the same as 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) animator.pause();
            else animator.end();
        }
        playingState.setImageResource(R.mipmap.listen_playing);
    }

    @Override
    public void onCompletion() {
        // cancel leaves the cover at its current angle, and a cancelled animator isn't paused, so
        // the next onMediaPlay starts again from 0.
        if (animator != null) animator.cancel();
        playingState.setImageResource(R.mipmap.listen_playing);
    }

    @Override
    public void onError() {
        playingState.setImageResource(R.mipmap.listen_playing);
        if (animator != null) animator.cancel();
        toastNormal("数据错误，该音频无法播放");
    }

    @Override
    public void loadDataSucceed(List<AudioBookModel> data) {
        // The refresh or load-more indicator stops whatever the result.
        hideLoadingRefresh(refreshLayout);
        if (isRefresh) {
            // An empty refresh shows the empty state and returns before dataList is cleared.
            if (data == null || data.size() == 0) {
                statefulLayout.showEmpty();
                return;
            } else dataList.clear();
        } else {
            // An empty next page ends paging: a toast, and the shown list stays.
            if (data == null || data.size() == 0) {
                toastNormal(NOMOREDATA);
                return;
            }
        }
        // The service gets the page with the same flag before dataList changes, so both lists grow
        // in step.
        mediaPlayerService.addDataList(isRefresh, data);
        statefulLayout.showContent();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFailed(String msg) {
        hideLoadingRefresh(refreshLayout);
        if (isRefresh) {
            // Only a failed refresh shows an error view; its retry shows loading again and repeats
            // the request with the current isRefresh.
            statefulLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statefulLayout.showLoading();
                    presenter.getAudioBooks(isRefresh);
                }
            });
        } else {
            toastError(msg);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The flag is set before the request because the result callbacks read it.
        isRefresh = false;
        presenter.getAudioBooks(isRefresh);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        presenter.getAudioBooks(isRefresh);
    }
}
