/*
 * Stores and reads typed values in its own SharedPreferences file for player records. put picks
 * the editor method from the value's runtime type and get picks the getter from the default's
 * type, so a key must be read with a default of the type it was saved with; a mismatch makes
 * SharedPreferences throw ClassCastException.
 */
package com.tortelin.czeducation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 播放器的本地记录（如上次播放到的位置 position），按值的类型存取
 */
public class Preferences {
    private static final String FILE_NAME = "czeducation_player";

    private static SharedPreferences sp(Context context) {
        // The application context is used so the file does not depend on which activity calls in.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // null removes the key; types other than the five handled are saved as their toString()
        // text, e.g. a Double 1.5 is stored as the string "1.5".
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        editor.apply();
    }

    /**
     * 按默认值的类型读取，没有存过时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // A missing key returns the caller's default as given, even a null one, before any typed
        // getter runs.
        if (!sp.contains(key)) {
            return defaultObject;
        }
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or other-typed default returns whatever raw object is stored.
        return sp.getAll().get(key);
    }
}
