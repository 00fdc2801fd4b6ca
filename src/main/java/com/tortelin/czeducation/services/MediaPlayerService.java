/*
 * Plays a list of audio book items through one reused MediaPlayer as a bound service and mirrors
 * playback in a foreground notification. A client binds, gets the service from MediaPlayerBinder,
 * sets an OnMediaPlayerListener on the binder, loads items with addDataList and starts one with
 * playNew. Preparation is asynchronous, so onPrepared starts playback, builds the notification
 * through startForeground() and tells the listener. A one-second CountDownTimer then pushes
 * position and duration to the listener and refreshes the notification time text while playing.
 * The notification button sends a broadcast to MediaPlayerReceiver, which on API 18 and later
 * carries the binder in a bundle.
 */
package com.tortelin.czeducation.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.BookListeningActivity;
import com.tortelin.czeducation.interfaceSet.OnMediaPlayerListener;
import com.tortelin.czeducation.receiver.MediaPlayerReceiver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.pelvizo.mainlibrary.dataModelSet.models.AudioBookModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideCircle;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaPlayerService extends Service implements MediaPlayer.OnPreparedListener,MediaPlayer.OnErrorListener,MediaPlayer.OnCompletionListener,MediaPlayer.OnBufferingUpdateListener {

    /**
     * The same ID is used for startForeground and for the Glide NotificationTarget, so a finished
     * image load updates this same notification instead of posting another.
     */
    final int NOTIFICATION_ID =110;

    //当前播放的集数
    private int playPosition = -1;

    /**
     * Returned from onBind; the listener it holds is the only path for playback events back to the
     * client.
     */
    private MediaPlayerBinder binder = null;

    /**
     * One player serves every item; playNew resets it before each new data source.
     */
    private MediaPlayer mediaPlayer = null;

    //通知栏
    private Notification notification = null;
    /**
     * Built lazily by startForeground(); until both this and notification exist,
     * updateNotification does nothing.
     */
    private RemoteViews remoteViews = null;

    //音频数据合集
    private List<AudioBookModel> dataList = null;

    /**
     * Registering this service as every listener routes all player callbacks to the overrides
     * below.
     */
    public MediaPlayerService() {
        binder = new MediaPlayerBinder();
        mediaPlayer = new MediaPlayer();
        dataList = new ArrayList<>();
        //注册播放器监听器
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        ShowLog.I("MediaPlayerService","contruction");
    }

    @Override
    public IBinder onBind(Intent intent) {
        ShowLog.I("MediaPlayerService","onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ShowLog.I("MediaPlayerService","onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * play, pause, onPrepared and the timer tick call the listener without a null check, so a
     * client must set it before playback starts; onError, onCompletion and onBufferingUpdate check
     * for null first.
     */
    public class MediaPlayerBinder extends Binder {

        public MediaPlayerService getService(){
            return MediaPlayerService.this;
        }

        private OnMediaPlayerListener onMediaPlayerListener;

        public OnMediaPlayerListener getOnMediaPlayerListener() {
            return onMediaPlayerListener;
        }

        public void setOnMediaPlayerListener(OnMediaPlayerListener onMediaPlayerListener) {
            this.onMediaPlayerListener = onMediaPlayerListener;
        }
    }

    /**
     * With isClear false the items are appended, so earlier positions stay valid: three items plus
     * two more gives the new ones positions 3 and 4.
     */
    public void addDataList(boolean isClear,List<AudioBookModel> arr){
        if(isClear){
            dataList.clear();
        }
        dataList.addAll(arr);
    }

    public boolean isPlaying(){
        return mediaPlayer.isPlaying();
    }

    /**
     * Resumes the current item after pause; the timer restarts its ticks and the notification
     * switches back to the playing icon state.
     */
    public void play(){

        playProgressTimer.start();

        mediaPlayer.start();

        binder.getOnMediaPlayerListener().onMediaPlay();

        updateNotification(true,null,null);
    }

    /**
     * The timer is cancelled last, so no further progress tick arrives after the pause.
     */
    public void pause(){
        mediaPlayer.pause();

        binder.getOnMediaPlayerListener().onMediaPause();

        updateNotification(false,null,null);

        playProgressTimer.cancel();
    }

    /**
     * position indexes dataList; on an IOException playPosition goes back to -1 so the same index
     * can be tried again.
     */
    public void playNew(int position){
        //如果点击的是同一首歌曲则什么都不做
        if(position == playPosition){
            return;
        }

        playPosition = position;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(dataList.get(position).getAudioFileUrl());
            // Playback does not begin here; onPrepared starts it once the source is ready.
            mediaPlayer.prepareAsync();//准备资源

        } catch (IOException e) {
            e.printStackTrace();
            playPosition = -1;
        }
    }

    /**
     * precent is a fraction of the duration: for a 200000 ms item, 0.25 seeks to 50000 ms.
     */
    public void seekTo(double precent){
        mediaPlayer.seekTo(((int)(mediaPlayer.getDuration() * precent)));
    }

    /**
     * Needs a valid playPosition into dataList, since the title and image come from that item; the
     * views, button intent and notification are built once and then reused on later calls.
     */
    public void startForeground(){

        if(remoteViews == null){

            remoteViews = new RemoteViews(getPackageName(), R.layout.layout_media_player_notification);

            Intent button_intent = new Intent(this, MediaPlayerReceiver.class);

            Bundle bundle = new Bundle();
            // Bundle.putBinder exists only from API 18, so older devices send the bundle without
            // the binder.
            if (Build.VERSION.SDK_INT >= 18) {
                bundle.putBinder("music", binder);
            }
            button_intent.putExtra("data", bundle);

            // FLAG_CANCEL_CURRENT replaces any earlier pending broadcast, so the button always
            // carries this bundle.
            PendingIntent pending_intent = PendingIntent.getBroadcast(this, 0, button_intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            remoteViews.setOnClickPendingIntent(R.id.layout_media_player_notification_playing_state, pending_intent);
        }


        remoteViews.setTextViewText(R.id.layout_media_player_notification_playing_title,dataList.get(playPosition).getAudioName());

        if(notification == null){
            Intent notificationIntent = new Intent(this, BookListeningActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification = new Notification.Builder(MediaPlayerService.this).setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.icon)
                    .build();
        }

        // The time is refreshed on every call so the notification is stamped with the latest
        // start.
        notification.when = System.currentTimeMillis();

        notification.contentView = remoteViews;

        // Created once; Glide sets the loaded bitmap on the image view and re-posts notification
        // under NOTIFICATION_ID.
        if(notificationTarget == null){
            notificationTarget = new NotificationTarget(this,remoteViews,R.id.layout_media_player_notification_playing_image,notification,NOTIFICATION_ID);
        }

        // The image loads asynchronously, so the notification is posted first with the old or
        // empty image and updated when loading ends.
        Glide.with(this)
                .load(dataList.get(playPosition).getAudioImgUrl())
                .asBitmap()
                .transform(new GlideCircle(MediaPlayerService.this))
                .into(notificationTarget);


        startForeground(NOTIFICATION_ID,notification);
    }

    private NotificationTarget notificationTarget = null;

    /**
     * isPlaying true shows the listen_pausing icon and false listen_playing; a null title falls
     * back to the current item's name, while null times leaves the previous time text in place.
     */
    public void updateNotification(boolean isPlaying,String title,String times){
        if(remoteViews != null && notification != null){

            if(isPlaying){
                remoteViews.setImageViewResource(R.id.layout_media_player_notification_playing_state,R.mipmap.listen_pausing);
            }else{
                remoteViews.setImageViewResource(R.id.layout_media_player_notification_playing_state,R.mipmap.listen_playing);
            }

            if(title != null){
                remoteViews.setTextViewText(R.id.layout_media_player_notification_playing_title,title);
            }else{
                remoteViews.setTextViewText(R.id.layout_media_player_notification_playing_title,dataList.get(playPosition).getAudioName());
            }

            if(times != null){
                remoteViews.setTextViewText(R.id.layout_media_player_notification_playing_time,times);
            }

            startForeground(NOTIFICATION_ID,notification);
        }

    }

    /**
     * Cancelling before starting restarts the ticker cleanly when a new item is prepared while the
     * previous one's timer is still running.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        playProgressTimer.cancel();
        playProgressTimer.start();

        mp.start();

        startForeground();

        binder.getOnMediaPlayerListener().onMediaPlay();
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion; reset returns the player to its idle state.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if(binder.getOnMediaPlayerListener() != null){
            binder.getOnMediaPlayerListener().onError();
        }
        playProgressTimer.cancel();
        mp.reset();
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(binder.getOnMediaPlayerListener() != null){
            binder.getOnMediaPlayerListener().onCompletion();
        }
        playProgressTimer.cancel();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if(binder.getOnMediaPlayerListener() != null){
            binder.getOnMediaPlayerListener().onBufferingUpdate(percent);
        }
    }

    /**
     * Long.MAX_VALUE as the span with a 1000 ms interval makes this act as an open-ended
     * one-second ticker.
     */
    private CountDownTimer playProgressTimer = new CountDownTimer(Long.MAX_VALUE , 1 * 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks while paused or buffering send nothing, so the listener and notification show
            // the last position.
            if(mediaPlayer != null && mediaPlayer.isPlaying()){
                binder.getOnMediaPlayerListener().onPlayingUpdate(mediaPlayer.getCurrentPosition(),mediaPlayer.getDuration());
                // Both values are millisecond positions, shown as total minutes and seconds, so
                // 3725000 ms shows as 62:05.
                updateNotification(true,null,formatTime(mediaPlayer.getCurrentPosition())+"/"+formatTime(mediaPlayer.getDuration()));
            }
        }

        @Override
        public void onFinish() {
            // Reached only after the full Long.MAX_VALUE span has run out.
            mediaPlayer.release();
        }
    };

    /**
     * Integer division truncates: 59999 ms gives 00:59.
     */
    private String formatTime(int ms) {
        return String.format(Locale.US, "%02d:%02d", ms / 60000, (ms / 1000) % 60);
    }

    /**
     * On unbinding, the player is released, the ticker stops and the foreground notification is
     * removed.
     */
    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);

        if(mediaPlayer != null){
            mediaPlayer.release();
        }

        if(playProgressTimer != null){
            playProgressTimer.cancel();
        }

        stopForeground(true);
    }

    /**
     * The player is stopped before release, and stopForeground(true) also removes the
     * notification.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        if(playProgressTimer != null){
            playProgressTimer.cancel();
        }

        stopForeground(true);
    }

    /**
     * Runs when the app's task is removed; setting mediaPlayer to null makes the timer tick's null
     * check skip it.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(playProgressTimer != null){
            playProgressTimer.cancel();
        }

        stopForeground(true);
    }
}
