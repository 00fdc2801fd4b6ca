/*
 * Stores four chat switches (new-message notification, sound, vibration and speaker playback) as
 * booleans in the private "chatui_settings" preferences. Each setter writes with apply(), which
 * updates the in-memory value at once and writes to disk in the background, so the matching getter
 * sees the new value straight away. Each getter returns true when its key has never been written.
 */
package com.tortelin.chatui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天设置：新消息通知、声音、震动、扬声器播放语音，保存在本地（默认全部开启）
 */
public class ChatUIModel {
    private static final String PREFERENCE_NAME = "chatui_settings";
    private static final String KEY_MSG_NOTIFICATION = "setting_msg_notification";
    private static final String KEY_MSG_SOUND = "setting_msg_sound";
    private static final String KEY_MSG_VIBRATE = "setting_msg_vibrate";
    private static final String KEY_MSG_SPEAKER = "setting_msg_speaker";

    private final SharedPreferences preferences;

    public ChatUIModel(Context context) {
        // Opened through the application context, so a model created from an Activity does not
        // keep that Activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void setSettingMsgNotification(boolean enable) {
        preferences.edit().putBoolean(KEY_MSG_NOTIFICATION, enable).apply();
    }

    public boolean getSettingMsgNotification() {
        return preferences.getBoolean(KEY_MSG_NOTIFICATION, true);
    }

    public void setSettingMsgSound(boolean enable) {
        preferences.edit().putBoolean(KEY_MSG_SOUND, enable).apply();
    }

    public boolean getSettingMsgSound() {
        return preferences.getBoolean(KEY_MSG_SOUND, true);
    }

    public void setSettingMsgVibrate(boolean enable) {
        preferences.edit().putBoolean(KEY_MSG_VIBRATE, enable).apply();
    }

    public boolean getSettingMsgVibrate() {
        return preferences.getBoolean(KEY_MSG_VIBRATE, true);
    }

    public void setSettingMsgSpeaker(boolean enable) {
        preferences.edit().putBoolean(KEY_MSG_SPEAKER, enable).apply();
    }

    public boolean getSettingMsgSpeaker() {
        return preferences.getBoolean(KEY_MSG_SPEAKER, true);
    }
}
