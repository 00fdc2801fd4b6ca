/*
 * Lists the locally recorded video downloads and drives their download and playback. Rows come
 * from PolyvDownloadSQLiteHelper.getAll and are shown through VideoDownLoadListAdapter, which also
 * receives this activity. The header button switches the adapter's delete mode, and the bottom
 * control switches between downloadAll and pauseAll. Playback starts from checkPermission, which
 * stores the video's bitrate, vid and title and then works through the storage and phone
 * permissions and, on API 23 and above, the write-settings grant. Each of these steps can finish
 * in a later callback, which then reaches playServiceManual using the stored fields. The static
 * instance exposes the live activity until it is destroyed.
 */
package com.tortelin.czeducation.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.VideoDownLoadListAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.polyv.bean.PolyvDownloadInfo;
import com.tortelin.czeducation.polyv.database.PolyvDownloadSQLiteHelper;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so outside code can reach the current screen, for
     * example to call checkPermission or showBackIv.
     */
    public static VideoDownloadActivity instance = null;
    @BindView(R.id.activity_video_download_headLayout)
    DefaultHeaderLayout headLayout;
    @BindView(R.id.activity_video_download_controlLayoutIv)
    ImageView controlLayoutIv;
    @BindView(R.id.activity_video_download_controlTv)
    TextView controlTv;
    @BindView(R.id.activity_video_download_homeBackIv)
    ImageView homeBackIv;
    @BindView(R.id.activity_video_download_listView)
    ListView listView;

    private VideoDownLoadListAdapter adapter;
    /**
     * Tracks edit mode. true means the adapter was given setNeedDelete(1) and the header button
     * reads as cancel.
     */
    private boolean isSetting = false;
    /**
     * This value only mirrors the last click on the bottom control. It flips on every click, with
     * pauseAll and downloadAll called in turn.
     */
    private boolean isDownLoadAll = false;

    private List<PolyvDownloadInfo> lists;

    /**
     * The two request codes keep the runtime-permission reply (97) apart from the return from the
     * write-settings screen (98).
     */
    private final int REQUESTPERMISSION_READ_WRITING = 97;
    private final int REQUESTPERMISSION_SETTING = 98;
    /**
     * These hold the arguments of the last checkPermission call, so the asynchronous permission
     * callbacks can still start the right video.
     */
    private int bitrate = 0;
    private String vid = "",title = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download);
        bindbutterknife();
        instance = this;
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headLayout.setTitle("我的下载");
        headLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        headLayout.setRightTv("编辑");
        headLayout.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSetting) {
                    isSetting = false;
                    adapter.setNeedDelete(0);
                    headLayout.setRightTv("编辑");
                } else {
                    isSetting = true;
                    adapter.setNeedDelete(1);
                    headLayout.setRightTv("取消");
                }
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        lists = new ArrayList<>();
        // The rows are copied into a new list that the adapter then works on, so later changes to
        // the database are not seen until initEvent runs again.
        lists.addAll(PolyvDownloadSQLiteHelper.getInstance(this).getAll());
        ShowLog.I("list","---- " + lists.size());
        adapter = new VideoDownLoadListAdapter(lists,this,this,listView);
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.activity_video_download_controlLayout)
    public void onViewClicked() {
        if (isDownLoadAll) {
            isDownLoadAll = false;
            adapter.pauseAll();
            controlLayoutIv.setBackgroundResource(R.mipmap.download);
            controlTv.setText("下载全部");
        } else {
            isDownLoadAll = true;
            adapter.downloadAll();
            controlLayoutIv.setBackgroundResource(R.mipmap.download_pause);
            controlTv.setText("暂停全部");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShowLog.I("live","----- onResume");
        // The back icon is shown only by showBackIv, right before the player starts, and is hidden
        // again each time this screen returns to the foreground.
        homeBackIv.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShowLog.I("live","----- onPause");
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here, so destroying an older instance
        // cannot wipe the reference to a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void showBackIv() {
        homeBackIv.setVisibility(View.VISIBLE);
    }

    public void checkPermission(int bitrate, String vid, String title) {
        this.bitrate = bitrate;
        this.vid = vid;
        this.title = title;

        // All three permissions must already be granted. Otherwise they are requested, and the
        // flow continues in onRequestPermissionsResult.
        if (checkPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})) {
            if (Build.VERSION.SDK_INT >= 23) {
                // From API 23 the app also needs the write-settings grant, which is checked with
                // canWrite. Without it, the system screen for this package opens, and the result
                // comes back to onActivityResult with request code 98.
                if (Settings.System.canWrite(this))
                    playServiceManual();
                else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent,REQUESTPERMISSION_SETTING);
                }
            } else
                playServiceManual();
        } else
            requestPermissions(REQUESTPERMISSION_READ_WRITING,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUESTPERMISSION_READ_WRITING) {
            // This repeats the branch in checkPermission once every requested permission is
            // granted. Any denial only shows a toast, and playback does not start.
            if (checkAllPermissionGranted(grantResults)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.System.canWrite(this))
                        playServiceManual();
                    else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent,REQUESTPERMISSION_SETTING);
                    }
                } else
                    playServiceManual();
            } else
                toastNormal("请给予 小锤1号 系统权限，否则视频无法正常播放");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTPERMISSION_SETTING) {
            if (Build.VERSION.SDK_INT >= 23) {
                // The result code from the settings screen is not used. canWrite is checked again
                // directly, so playback starts only if the grant is now in place.
                if (Settings.System.canWrite(this))
                    playServiceManual();
                else
                    toastNormal("请允许 小锤1号 更改部分系统设置，否则视频无法正常播放");
            } else
                playServiceManual();
        }
    }

    //手动播放服务
    private void playServiceManual() {
        // The back icon becomes visible just before the player opens, and onResume hides it when
        // this screen comes back.
        showBackIv();
        // Opens the player in landscape mode for the stored vid, bitrate and title, with the fixed
        // flags and number given here.
        Intent intent = CourseDetailsActivity2.newIntent(this, CourseDetailsActivity2.PlayMode.landScape, vid, bitrate,
                true, true, 52, title,true);
        startActivity(intent);
    }
}
