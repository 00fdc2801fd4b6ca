/*
 * Checks and requests the runtime permissions an operation needs. applyPermission remembers the
 * Activity and collects the permissions not yet granted. If none are missing it reports success at
 * once through ResponseCallback; otherwise it asks the system, using the operation's enum ordinal
 * as requestCode. When the Activity gets the result, it passes that code to
 * operationHasPermission, which re-checks every permission, and can show makePostRequestSnack on
 * refusal. Both rely on the Activity stored by applyPermission, so they return false or do nothing
 * if it was never called.
 */
package com.tortelin.czeducation.polyv.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放视频前的运行时权限申请：所需权限都已授予时直接回调 ResponseCallback，
 * 否则向系统申请，申请结果在 Activity 的 onRequestPermissionsResult 中用 operationHasPermission 判断
 */
public class PolyvPermission {

    /**
     * 需要权限的操作，序号即申请权限时的 requestCode
     */
    public enum OperationType {
        /**
         * play has ordinal 0, which is the requestCode sent for it; operationHasPermission maps
         * the code back through values().
         */
        play
    }

    /**
     * 所需权限都已授予时回调
     */
    public interface ResponseCallback {
        void callback(@NonNull OperationType type);
    }

    private ResponseCallback responseCallback;
    private Activity activity;

    public void setResponseCallback(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    /**
     * 6.0 及以上才需要在运行时申请权限
     */
    public static boolean canMakeSmores() {
        // True from API 23 up, since LOLLIPOP_MR1 is API 22.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * 申请某个操作需要的权限，已全部授予时直接回调
     */
    public void applyPermission(Activity activity, OperationType type) {
        this.activity = activity;
        List<String> denied = new ArrayList<>();
        // Below that level nothing is collected, denied stays empty and the callback fires
        // straight away.
        if (canMakeSmores()) {
            for (String permission : permissionsOf(type)) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            // With no callback set, a fully granted operation produces no signal at all.
            if (responseCallback != null) {
                responseCallback.callback(type);
            }
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), type.ordinal());
        }
    }

    /**
     * 申请结果返回后，该 requestCode 对应操作所需的权限是否都已授予
     */
    public boolean operationHasPermission(int requestCode) {
        // With a single operation type, any requestCode other than 0 fails here; for example 1
        // returns false.
        if (activity == null || requestCode < 0 || requestCode >= OperationType.values().length) {
            return false;
        }
        // Reads the current grant state rather than the result arrays, so one missing permission
        // out of the list is enough to return false.
        for (String permission : permissionsOf(OperationType.values()[requestCode])) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限被拒绝时提示，并可跳转到本应用的系统设置页去开启
     */
    public void makePostRequestSnack() {
        if (activity == null) {
            return;
        }
        View contentView = activity.findViewById(android.R.id.content);
        Snackbar.make(contentView, "没有获得所需权限，视频无法正常播放", Snackbar.LENGTH_LONG)
                .setAction("去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    private static String[] permissionsOf(OperationType type) {
        switch (type) {
            case play:
            // default shares the play list, so every type gets these two permissions.
            default:
                return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        }
    }
}
