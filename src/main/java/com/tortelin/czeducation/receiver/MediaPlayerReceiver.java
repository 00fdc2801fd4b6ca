/*
 * Toggles playback of the media service from a notification broadcast. The binder is read from the
 * "data" bundle under the key "music", checked to be the service's binder type, and used to get
 * the service. That service is then paused if it is playing and played otherwise.
 */
package com.tortelin.czeducation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.tortelin.czeducation.services.MediaPlayerService;
import com.pelvizo.mainlibrary.utils.ShowLog;

/**
 * 听书通知栏播放按钮的广播：MediaPlayerService.startForeground 把自己的 binder 放进
 * extras 的 "data" Bundle（键 "music"），点击按钮时在这里切换播放 / 暂停
 */
public class MediaPlayerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle == null) {
            return;
        }
        IBinder binder = bundle.getBinder("music");
        // instanceof is also false for null, so a missing "music" entry ends here as well.
        if (!(binder instanceof MediaPlayerService.MediaPlayerBinder)) {
            //API 18 以下没有放入 binder，无法控制
            ShowLog.I("MediaPlayerReceiver", "no player binder");
            return;
        }
        MediaPlayerService.MediaPlayerBinder playerBinder = (MediaPlayerService.MediaPlayerBinder) binder;
        //play / pause 会回调页面的监听器，页面已经解绑时不再操作
        if (playerBinder.getOnMediaPlayerListener() == null) {
            return;
        }
        MediaPlayerService service = playerBinder.getService();
        // The choice is made from the state at the moment the broadcast arrives, so repeated taps
        // alternate between pause and play.
        if (service.isPlaying()) {
            service.pause();
        } else {
            service.play();
        }
    }
}
