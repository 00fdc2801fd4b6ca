/*
 * Passes incoming-call ringing to a Handler. onReceive reads the telephony state extra and sends
 * an empty message with what = 1, but only when the state is ringing and a handler was given
 * through the constructor. The handler's owner decides what to do with that message.
 */
package com.tortelin.czeducation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;

/**
 * 来电监听：电话响铃时给播放界面的 Handler 发一条消息，让它暂停播放
 */
public class IncomingCallBroadcastReceiver extends BroadcastReceiver {
    /**
     * The what code of the message; the receiving handler has to check for this value.
     */
    private static final int MSG_RINGING = 1;

    private Handler handler;

    /**
     * 供系统按清单实例化；没有 Handler 时收到广播不做任何事
     */
    public IncomingCallBroadcastReceiver() {
    }

    public IncomingCallBroadcastReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // The constant is written first, so a missing state extra just compares as false.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) && handler != null) {
            handler.sendEmptyMessage(MSG_RINGING);
        }
    }
}
