/*
 * Backs a ListView of video download tasks. Each row shows a thumbnail, title, size, progress bar
 * and status text, and a click plays, pauses, starts or, in delete mode, deletes the task. getView
 * works out progress from the stored percent and total, looks up the task's PolyvDownloader and
 * attaches fresh progress and speed listeners that hold the row weakly. Those listeners write
 * progress back into the shared PolyvDownloadInfo and the database helper, so rows drawn later
 * read current values. Bulk start and pause go through PolyvDownloaderManager and then repaint
 * only the visible rows, and the click handler reads the status text as the row's state.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.VideoDownloadActivity;
import com.tortelin.czeducation.polyv.bean.PolyvDownloadInfo;
import com.tortelin.czeducation.polyv.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoDownLoadListAdapter extends BaseAdapter {
    /**
     * These labels are compared with equals against a row's status text. Any text written
     * elsewhere must match them exactly for the click logic and updateButtonStatus to recognise
     * the state.
     */
    private static final String DOWNLOADING = "正在下载";
    private static final String PAUSEED = "暂停下载";
    private static final String DOWNLOADED = "下载完成";
    private static final String TAG = VideoDownLoadListAdapter.class.getSimpleName();
    private int needDelete = 0;//是否需要删除

    private List<PolyvDownloadInfo> lists;
    private Context context;
    /**
     * Static so the static listener classes can reach it. Every construction overwrites it, so the
     * listeners use the context of the most recently created adapter.
     */
    private static Context appContext;
    /**
     * Holds the holder of the row most recently bound in getView. It is reassigned on every call.
     */
    private ViewHolder viewHolder;
    private int playPosition = 0;
    private VideoDownloadActivity activity;//从这里跳转到播放界面
    /**
     * Static for the same reason as appContext. The progress listener persists every progress and
     * success update through it.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;


    /**
     * The list this adapter fills. It maps a data position to a visible child through
     * getFirstVisiblePosition, and it supplies the rows that bulk actions repaint.
     */
    private ListView lv_download;

    /**
     * Keeps the caller's list object itself, so the removals in deleteTask change that same list.
     */
    public VideoDownLoadListAdapter(List<PolyvDownloadInfo> lists, Context context, VideoDownloadActivity activity, ListView lv_download) {
        this.lists = lists;
        this.context = context;
        appContext = context;
        this.activity = activity;
        this.lv_download = lv_download;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this.context);
    }

    /**
     * Switches delete mode, where 1 means on and any other value means off. It redraws the visible
     * rows so their state icons swap between delete and play, pause or download.
     */
    public void setNeedDelete(int needDelete) {
        this.needDelete = needDelete;
        notifyDataSetChanged();
    }

    public int getNeedDelete() {
        return needDelete;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row reuses the holder stored in its tag. Only a new row is inflated and
        // bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_load, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //获取当前项
        PolyvDownloadInfo downloadInfo = lists.get(position);
        String vid = downloadInfo.getVid();
        int bitrate = downloadInfo.getBitrate();

        long percent = downloadInfo.getPercent();
        long total = downloadInfo.getTotal();

        String title = downloadInfo.getTitle();
        long filesize = downloadInfo.getFilesize();
        // Integer percentage, e.g. percent 512 of total 1024 gives 50, and a total of 0 leaves 0
        // to avoid dividing by zero. Truncation makes 999 of 1000 give 99, so a task counts as
        // finished only once percent reaches total.
        int progress = 0;
        if (total != 0) {
            progress = (int) (percent * 100 / total);
        }
        // Its isDownloading flag selects the running branch below, and the same downloader
        // receives this row's listeners.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate);

        // A recycled row may still carry the selected flag of a paused task, so the flag is
        // cleared before the branches set it again.
        viewHolder.progressbar.setVisibility(View.VISIBLE);
        viewHolder.downloadStateTV.setVisibility(View.VISIBLE);
        viewHolder.downloadStateTV.setSelected(false);

        if (downloadInfo.getImg() != null) {
            ShowLog.E("down", "----- " + downloadInfo.getImg());
            GlideUtils.show(context, downloadInfo.getImg(), viewHolder.videoImgIv);
        }

        // The states are checked in order: finished by stored progress, running by the
        // downloader's flag, and paused otherwise. In delete mode every state shows the delete
        // icon instead.
        if (progress == 100) {//下载完成
            if (needDelete == 1) {
                //需要删除
                viewHolder.downloadStateIv.setImageResource(R.mipmap.download_delete);
            } else {
                //不需要删除
                viewHolder.downloadStateIv.setImageResource(R.mipmap.download_play);
            }
            viewHolder.downloadStateTV.setText("下载完成");
            viewHolder.progressbar.setProgress(100);
        } else if (downloader.isDownloading()) {//正在下载
            if (needDelete == 1) {
                viewHolder.downloadStateIv.setImageResource(R.mipmap.download_delete);
            } else {
                viewHolder.downloadStateIv.setImageResource(R.mipmap.download_pause);
            }
            viewHolder.downloadStateTV.setText("正在下载");
        } else {//暂停下载
            if (needDelete == 1) {
                viewHolder.downloadStateIv.setImageResource(R.mipmap.download_delete);
            } else {
                viewHolder.downloadStateIv.setImageResource(R.mipmap.download);
            }
            viewHolder.downloadStateTV.setText("暂停下载");
            // The selected flag marks the paused state on the text view. The listeners and
            // updateButtonStatus set and clear the same flag.
            viewHolder.downloadStateTV.setSelected(true);
        }

        viewHolder.videoTitle.setText(title);
        viewHolder.videlAllSize.setText(Formatter.formatFileSize(context, filesize));
        viewHolder.progressbar.setProgress(progress);

        //添加监听
        viewHolder.homeLayout.setOnClickListener(new DownloadOnClickListener(this, position, downloadInfo, viewHolder.downloadStateIv,
                viewHolder.downloadStateTV, viewHolder.downloadStateTV));

        //添加下载的变化监听
        viewHolder.setDownloadListener(downloader, downloadInfo, position);
        return convertView;
    }

    /**
     * Handles a row click. As an inner class it reads the adapter's context and activity directly,
     * and it captures the position and info from bind time.
     */
    private class DownloadOnClickListener implements View.OnClickListener {
        private VideoDownLoadListAdapter adapter;
        private int position;
        private PolyvDownloadInfo downloadInfo;
        private ImageView iv_start;
        private TextView tv_status, tv_speed;

        public DownloadOnClickListener(VideoDownLoadListAdapter adapter, int position, PolyvDownloadInfo downloadInfo, ImageView iv_start, TextView tv_status, TextView tv_speed) {
            this.adapter = adapter;
            this.position = position;
            this.downloadInfo = downloadInfo;
            this.iv_start = iv_start;
            this.tv_status = tv_status;
            this.tv_speed = tv_speed;
        }

        @Override
        public void onClick(View v) {
            //当点击删除是处理的事件
            if (adapter.getNeedDelete() == 1) {
                // In delete mode the task is removed only after confirmation. The positive button
                // skips deleteTask when NoDoubleClickUtils reports a double click.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("温馨提示");
                builder.setMessage(downloadInfo.getTitle() + "即将删除，是否继续？");
                //设置图标
                builder.setIcon(R.mipmap.icon);
                builder.setPositiveButton("立即删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            // Uses the position captured at bind time. deleteTask then redraws the
                            // list, so each row picks up its new position and handler.
                            adapter.deleteTask(position);
                        }
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
            } else {
                //点击播放时的事件
                String vid = downloadInfo.getVid();
                int bitrate = downloadInfo.getBitrate();
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate);
                // The status text decides the action. DOWNLOADED means open playback. DOWNLOADING or a
                // percentage written by onDownload ("已下载…") means running, so the click stops the download.
                // Any other text starts it.
                if (tv_status.getText().equals(DOWNLOADED)) {
                    ShowLog.I("load", "---- 1");
                    // Playback goes through the activity's permission check with bitrate, vid and
                    // title. Nothing happens when no activity was given.
                    if (activity != null) {
                        activity.checkPermission(bitrate, vid, downloadInfo.getTitle());
                    }
                } else {
                    //正在下载时点击暂停，否则开始下载
                    if (tv_status.getText().toString().contains("已下载") || tv_status.getText().equals(DOWNLOADING)) {
                        ShowLog.I("load", "---- 2");
                        // Text and icon change at once, without waiting for a downloader callback.
                        tv_status.setText(PAUSEED);
                        iv_start.setImageResource(R.mipmap.download);
                        downloader.stop();
                    } else {
                        ShowLog.I("load", "---- 3");
                        tv_status.setText(DOWNLOADING);
                        iv_start.setImageResource(R.mipmap.download_pause);
                        // Once started, progress arrives through the listener attached in getView.
                        downloader.start(context);
                    }
                }

            }
        }
    }

    // 使用WeakReference避免持有ListView及ViewHolder的强引用
    private static class MyDownloadListener implements IPolyvDownloaderProgressListener {
        /**
         * Last total seen in onDownload. onDownloadSuccess uses it to mark the task complete.
         */
        private long total;

        private WeakReference<Context> contextWeakReference;
        private WeakReference<ListView> wr_lv_download;
        private WeakReference<ViewHolder> viewHolder;

        /**
         * The same info object the adapter's list holds, passed in by getView, so updates made
         * here are seen when the row is redrawn.
         */
        private PolyvDownloadInfo downloadInfo;
        private int position;

        public MyDownloadListener(Context context, ListView lv_download, ViewHolder viewHolder, PolyvDownloadInfo downloadInfo, int position) {
            this.contextWeakReference = new WeakReference<>(context);
            this.wr_lv_download = new WeakReference<>(lv_download);
            this.viewHolder = new WeakReference<>(viewHolder);
            this.downloadInfo = downloadInfo;
            this.position = position;
        }

        /**
         * True only while the list and holder are still reachable and the task's position is among
         * the visible children. For position 5 with first visible 3, child index 2 must exist; a
         * position off screen gives a null child and skips the UI update.
         */
        private boolean canUpdateView() {
            ListView lv_download = wr_lv_download.get();
            if (lv_download == null || viewHolder.get() == null) {
                return false;
            }
            if (lv_download.getChildAt(position - lv_download.getFirstVisiblePosition()) == null) {
                return false;
            }
            return true;
        }

        @Override
        public void onDownload(long current, long total) {
            // Progress is stored in memory and in the database before any view check, so a task
            // that is off screen still shows the right progress when its row is redrawn.
            this.total = total;
            downloadInfo.setPercent(current);
            downloadInfo.setTotal(total);
            downloadSQLiteHelper.update(downloadInfo, current, total);
            if (canUpdateView()) {
                // Same integer percentage as getView, e.g. 300 of 1200 gives 25, shown as
                // "已下载25%". The click handler treats text containing "已下载" as running.
                int progress = (int) (current * 100 / total);
                viewHolder.get().progressbar.setProgress(progress);
                viewHolder.get().downloadStateTV.setText("已下载" + progress + "%");
            }
        }

        @Override
        public void onDownloadSuccess() {
            // 将进度标记为已完成
            if (total == 0) {
                total = 1;
            }
            downloadInfo.setPercent(total);
            downloadInfo.setTotal(total);
            downloadSQLiteHelper.update(downloadInfo, total, total);

            if (canUpdateView()) {
                viewHolder.get().downloadStateTV.setText(DOWNLOADED);
                viewHolder.get().downloadStateTV.setSelected(false);
                viewHolder.get().downloadStateIv.setImageResource(R.mipmap.download_play);
                viewHolder.get().progressbar.setProgress(100);
                viewHolder.get().downloadStateTV.setText(DOWNLOADED);
                // The toast uses the static appContext and appears only when canUpdateView passed.
                Toast.makeText(appContext, downloadInfo.getTitle() + " 下载成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
            // Failure is shown only for a visible row, and the stored progress is left unchanged.
            // The row returns to the paused look, whose text makes the next click start the
            // download again.
            if (canUpdateView()) {
                viewHolder.get().downloadStateTV.setText(PAUSEED);
                viewHolder.get().downloadStateTV.setSelected(true);
                viewHolder.get().downloadStateIv.setImageResource(R.mipmap.download);
                showPauseSpeeView(downloadInfo, viewHolder.get().downloadStateTV, 1);
                // The message starts with the 1-based task number, e.g. position 0 gives "第1个任务",
                // followed by a reason for each error type and then the error code.
                String message = "第" + (position + 1) + "个任务";
                switch (errorReason.getType()) {
                    case VIDEO_NULL:
                        message += "视频信息加载失败，请重新下载";
                        break;
                    case M3U8_NOT_DATA:
                        message += "视频信息加载失败，请重新下载";
                        break;
                    case QUESTION_NOT_DATA:
                        message += "视频问答数据加载失败，请重新下载";
                        break;
                    case MULTIMEDIA_LIST_EMPTY:
                        message += "视频文件数据加载失败，请重新下载";
                        break;
                    case CAN_NOT_MKDIR:
                        message += "视频存储目录创建失败";
                        break;
                    case DOWNLOAD_TS_ERROR:
                        message += "视频文件下载失败，请重新下载";
                        break;
                    case MULTIMEDIA_EMPTY:
                        message += "视频下载失败，请重新下载";
                        break;
                    case VID_IS_NULL:
                        message += "视频id不正确，请设置正确的视频id进行播放";
                        break;
                    case DIR_SPACE_LACK:
                        message += "检测到移动设备存储空间不足，请清除存储空间再重新下载";
                        break;
                    case NOT_CREATE_DIR:
                        message += "视频存储目录创建失败，无法下载";
                        break;
                    case DOWNLOAD_DIR_IS_NUll:
                        message += "检测到存储目录未设置，请先设置存储目录再重新下载";
                        break;
                    case NOT_CREATE_EXTRA_DIR:
                        message += "资源目录创建失败，无法下载";
                        break;
                    case EXTRA_DIR_IS_NUll:
                        message += "检测到资源目录未设置，请先设置存储目录再重新下载";
                        break;
                    case RUNTIME_EXCEPTION:
                        message += "下载中异常，请重新下载";
                        break;
                    case HLS_15X_URL_ERROR:
                        message += "视频下载地址异常，请重新下载";
                        break;
                    case HLS_SPEED_TYPE_IS_NULL:
                        message += "视频速度类型错误，请设置了速度类型后重新下载";
                        break;
                    case HLS_15X_ERROR:
                        message += "视频不支持1.5倍速，无法下载";
                        break;
                    case GET_VIDEO_INFO_ERROR:
                        message += "视频信息加载异常，请重新下载";
                        break;
                    case VIDEO_STATUS_ERROR:
                        message += "视频状态异常，无法下载";
                        break;
                    case VID_ERROR:
                        message += "视频id不正确，无法播放视频";
                        break;
                    case NOT_PERMISSION:
                        message += "非法下载";
                        break;
                    // This type adds no reason text, so the message holds only the task number and
                    // the code.
                    case VIDEO_LOAD_FAILURE:
                        break;
                    case WRITE_EXTERNAL_STORAGE_DENIED:
                        message += "检测到拒绝写入存储设备，请先为应用程序分配权限，再重新下载";
                        break;
                    default:
                        message += "下载异常，请联系管理员或者客服";
                        break;
                }
                message += "(error code " + errorReason.getType().getCode() + ")";
                // Uses the context captured when the listener was created, held weakly.
                AlertDialog.Builder builder = new AlertDialog.Builder(contextWeakReference.get());
                builder.setTitle("错误");
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Holds the list and holder weakly, like the progress listener. onSpeed leaves the row
     * untouched, so the status text changes only through progress callbacks, clicks and bulk
     * actions.
     */
    private static class MyDownloadSpeedListener implements IPolyvDownloaderSpeedListener {

        private WeakReference<ListView> wr_lv_download;
        private WeakReference<ViewHolder> viewHolder;
        private PolyvDownloader downloader;
        private int position;

        public MyDownloadSpeedListener(ListView lv_download, ViewHolder viewHolder, PolyvDownloader downloader, int position) {
            this.wr_lv_download = new WeakReference<>(lv_download);
            this.viewHolder = new WeakReference<>(viewHolder);
            this.downloader = downloader;
            this.position = position;
        }

        private boolean canUpdateView() {
            ListView lv_download = wr_lv_download.get();
            if (lv_download == null || viewHolder.get() == null) {
                return false;
            }
            if (lv_download.getChildAt(position - lv_download.getFirstVisiblePosition()) == null) {
                return false;
            }
            return true;
        }

        @Override
        public void onSpeed(int speed) {
        }
    }

    /**
     * An inner class, so setDownloadListener can pass the adapter's lv_download and context into
     * the listeners.
     */
    public class ViewHolder {
        @BindView(R.id.item_video_load_iv)
        ImageView videoImgIv;
        @BindView(R.id.item_video_load_leftLayout)
        RelativeLayout leftLayout;
        @BindView(R.id.item_video_load_state)
        ImageView downloadStateIv;
        @BindView(R.id.item_video_load_title)
        TextView videoTitle;
        @BindView(R.id.item_video_load_allSize)
        TextView videlAllSize;
        @BindView(R.id.item_video_load_stateTV)
        TextView downloadStateTV;
        @BindView(R.id.pb_progress)
        ProgressBar progressbar;
        @BindView(R.id.item_video_load_homeLayout)
        RelativeLayout homeLayout;

        public ViewHolder(View view) {
            // Fills the @BindView fields from the row view. A missing id or wrong view type makes
            // the binding throw.
            ButterKnife.bind(this, view);
        }

        public void setDownloadListener(PolyvDownloader downloader, PolyvDownloadInfo downloadInfo, int position) {
            //设置下载速度和进度监听
            downloader.setPolyvDownloadSpeedListener(new MyDownloadSpeedListener(lv_download, this, downloader, position));
            downloader.setPolyvDownloadProressListener(new MyDownloadListener(context, lv_download, this, downloadInfo, position));
        }
    }

    /**
     * Type 0 writes the percentage, worked out as in getView, and type 1 writes the paused label.
     * Any other type leaves the text as it is, which pauseAll relies on for finished rows.
     */
    private static void showPauseSpeeView(PolyvDownloadInfo downloadInfo, TextView downloadStateTv, int type) {
        long percent = downloadInfo.getPercent();
        long total = downloadInfo.getTotal();
        int progress = 0;
        if (total != 0) {
            progress = (int) (percent * 100 / total);
        }
        if (type == 0) {
            downloadStateTv.setText("已下载" + progress + "%");
        } else if (type == 1) {
            downloadStateTv.setText("暂停下载");
        }
    }

    /**
     * 下载所有视频
     */
    public void downloadAll() {
        // Keys of tasks already at 100 percent, built from vid and bitrate with the manager's own
        // key function, so startUnfinished can skip them.
        List<String> finishKey = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            PolyvDownloadInfo downloadInfo = lists.get(i);
            long percent = downloadInfo.getPercent();
            long total = downloadInfo.getTotal();
            int progress = 0;
            if (total != 0) {
                progress = (int) (percent * 100 / total);
            }
            if (progress == 100) {
                finishKey.add(PolyvDownloaderManager.getKey(downloadInfo.getVid(), downloadInfo.getBitrate()));
            }
        }
        // 开始列表中的所有未完成任务
        updateButtonStatus(false);
        PolyvDownloaderManager.startUnfinished(finishKey, context);
    }

    /**
     * 暂停下载所有视频
     */
    public void pauseAll() {
        // Stops every downloader, then repaints the visible rows as paused.
        PolyvDownloaderManager.stopAll();
        updateButtonStatus(true);
        for (int i = 0; i < lists.size(); i++) {
            //获取当前可见的item
            View child = lv_download.getChildAt(i - lv_download.getFirstVisiblePosition());
            if (child != null) {
                TextView tv_speed = (TextView) child.findViewById(R.id.item_video_load_stateTV);
                // Finished rows pass type 2, which leaves their status text as the finished label.
                showPauseSpeeView(lists.get(i), tv_speed, tv_speed.getText().equals(DOWNLOADED) ? 2 : 1);
            }
        }
    }

    /**
     * 删除选中的任务
     *
     * @param position
     */
    public void deleteTask(int position) {
        // The item is removed first, so later items shift down one index. notifyDataSetChanged
        // below redraws the rows and rebinds click handlers and listeners with the new positions.
        PolyvDownloadInfo downloadInfo = lists.remove(position);
        // Clears the task from the manager, deletes its video through the returned downloader,
        // then removes the database record.
        PolyvDownloader downloader = PolyvDownloaderManager.clearPolyvDownload(downloadInfo.getVid(), downloadInfo.getBitrate());
        downloader.deleteVideo();
        downloadSQLiteHelper.delete(downloadInfo);
        notifyDataSetChanged();
    }

    /**
     * 批量控制全部开始下载或暂停下载时更改按钮状态
     *
     * @param isPause true时按钮显示为暂停，false时按钮显示为下载中
     */
    private void updateButtonStatus(boolean isPause) {
        // Walks only the attached children. A row already showing the finished label keeps its
        // state.
        for (int i = 0; i < lv_download.getChildCount(); i++) {
            TextView tv_status = (TextView) lv_download.getChildAt(i).findViewById(R.id.item_video_load_stateTV);
            ImageView iv_start = (ImageView) lv_download.getChildAt(i).findViewById(R.id.item_video_load_state);
            if (!tv_status.getText().equals(DOWNLOADED)) {
                if (isPause) {
                    tv_status.setText(PAUSEED);
                    tv_status.setSelected(true);
                    iv_start.setImageResource(R.mipmap.download);
                } else {
                    tv_status.setText(DOWNLOADING);
                    tv_status.setSelected(false);
                    iv_start.setImageResource(R.mipmap.download_pause);
                }
            }
        }
    }

}
