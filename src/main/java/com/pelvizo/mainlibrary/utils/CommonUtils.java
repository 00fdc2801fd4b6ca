/*
 * Supplies a device identifier and checks user input against fixed regular expressions.
 * getDeviceID tries the telephony IMEI when READ_PHONE_STATE is granted, then falls back to
 * ANDROID_ID. Each validator returns false for null and otherwise requires the whole string to
 * match.
 */
package com.pelvizo.mainlibrary.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.util.regex.Pattern;

/**
 * 设备标识和输入校验
 */
public class CommonUtils {
    //手机号：1 开头的 11 位数字
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    //密码：6-20 位，不含空白字符
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");
    //验证码：4-6 位数字
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 设备号：有读取手机状态权限时取 IMEI，取不到（新系统不再开放）时用 ANDROID_ID，都没有时为空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceID(Context context) {
        String deviceId = null;
        // Without the permission the telephony call is skipped entirely and only ANDROID_ID is
        // tried.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    deviceId = tm.getDeviceId();
                }
            } catch (Exception e) {
                // Any exception from the telephony service is treated as "no IMEI", so the
                // ANDROID_ID fallback still runs.
                deviceId = null;
            }
        }
        // isEmpty also counts a blank id as missing, so a whitespace-only IMEI falls through to
        // ANDROID_ID.
        if (StringUtil.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Returns "" rather than null when neither source gives a value.
        return deviceId == null ? "" : deviceId;
    }

    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidVerifyCode(String code) {
        return code != null && VERIFY_CODE.matcher(code).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
