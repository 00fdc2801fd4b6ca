/*
 * Lists the device's videos from the media store in a grid and returns the chosen one to the
 * hosting activity. initEvent makes the list and adapter. onViewCreated attaches them and loads
 * the videos, so BaseFragment must call initEvent first. A tap returns the file path and duration
 * in milliseconds as a RESULT_OK result and finishes the activity. Videos larger than 10 MB are
 * refused with a toast.
 */
package com.tortelin.chatui.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.tortelin.chatui.domain.VideoEntity;
import com.tortelin.czeducation.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 聊天页面视频选取：以网格列出手机中的视频，选中后把路径和时长返回给发起页面
 * 返回：path 视频文件路径，dur 时长（毫秒）
 */
public class ImageGridFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    //可发送视频的最大字节数（10M）
    private static final int MAX_VIDEO_SIZE = 10 * 1024 * 1024;

    private GridView gridView;
    private TextView emptyTv;
    private List<VideoEntity> videoList;
    private VideoAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_image_grid;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        videoList = new ArrayList<>();
        adapter = new VideoAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (GridView) view.findViewById(R.id.fragment_image_grid_gridView);
        emptyTv = (TextView) view.findViewById(R.id.fragment_image_grid_emptyTv);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        loadVideos();
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * 读取手机中的视频（最新的在前）
     */
    private void loadVideos() {
        videoList.clear();
        Cursor cursor = null;
        try {
            // Rows come back oldest first, by date added, and each one is inserted at index 0, so
            // the list ends newest first: added times t1 < t2 < t3 give [t3, t2, t1].
            cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
                    null, null, MediaStore.Video.Media.DATE_ADDED);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    VideoEntity entity = new VideoEntity();
                    entity.ID = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    entity.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    entity.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    entity.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    // The byte size is capped at Integer.MAX_VALUE before the int cast, so a
                    // 3,000,000,000-byte file becomes 2,147,483,647 instead of wrapping to a
                    // negative number, and it is still refused as too big.
                    entity.size = (int) Math.min(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)), Integer.MAX_VALUE);
                    videoList.add(0, entity);
                }
            }
        } catch (RuntimeException e) {
            //没有存储权限或读取失败时按没有视频处理
        } finally {
            // The cursor is closed in finally, so it is released even when a read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs after failures too, so a failed query shows the empty message rather than stale
        // rows.
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoEntity entity = videoList.get(position);
        // The limit is 10,485,760 bytes; a file of exactly that size is still allowed.
        if (entity.size > MAX_VIDEO_SIZE) {
            toastNormal("暂不支持大于10M的视频");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("path", entity.filePath);
        intent.putExtra("dur", entity.duration);
        // The result goes to the hosting activity, which is then finished so the caller receives
        // it.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private static String formatDuration(int millis) {
        // Whole seconds are split into minutes and seconds, so 125000 ms gives "02:05"; minutes
        // are not capped at 59, so 3725 s gives "62:05".
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private class VideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videoList.size();
        }

        @Override
        public VideoEntity getItem(int position) {
            return videoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only new cells are inflated; recycled cells are reused, but their child views are
            // looked up again on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.item_image_grid_iv);
            TextView titleTv = (TextView) convertView.findViewById(R.id.item_image_grid_titleTv);
            TextView durationTv = (TextView) convertView.findViewById(R.id.item_image_grid_durationTv);
            VideoEntity entity = getItem(position);
            // The thumbnail is loaded by GlideUtils from the video's file path.
            GlideUtils.show(parent.getContext(), notNull(entity.filePath), imageView);
            titleTv.setText(notNull(entity.title));
            durationTv.setText(formatDuration(entity.duration));
            return convertView;
        }
    }
}
