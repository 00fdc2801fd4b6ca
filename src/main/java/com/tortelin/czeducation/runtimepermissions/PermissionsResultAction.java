/*
 * Callback for one permission request. registerPermissions fills a set of unanswered permissions,
 * and each onResult removes one. The first denial, or the grant that empties the set, posts
 * onDenied or onGranted to the main thread and returns true so the manager stops feeding this
 * action. A return of false means it is still waiting.
 */
package com.tortelin.czeducation.runtimepermissions;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 一次权限申请的结果回调：全部允许时 onGranted，任一拒绝时 onDenied（只回调一次，在主线程）
 */
public abstract class PermissionsResultAction {

    /**
     * Unanswered permissions; every method that touches the set is synchronized.
     */
    private final Set<String> mPermissions = new HashSet<>(1);
    /**
     * The callbacks are posted through this looper, so they run on the main thread whichever
     * thread delivers the result.
     */
    private final Looper mLooper = Looper.getMainLooper();

    public PermissionsResultAction() {
    }

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    /**
     * 清单里没有声明的权限是否当作允许
     */
    public synchronized boolean shouldIgnorePermissionNotFound(String permission) {
        // Returning true counts a NOT_FOUND result like a grant; an override that returns false
        // turns it into a denial.
        return true;
    }

    /**
     * Any system code other than PERMISSION_GRANTED counts as a denial.
     */
    protected final synchronized boolean onResult(final String permission, int result) {
        if (result == PackageManager.PERMISSION_GRANTED) {
            return onResult(permission, Permissions.GRANTED);
        } else {
            return onResult(permission, Permissions.DENIED);
        }
    }

    /**
     * @return 是否已得出结果（之后不再回调）
     */
    protected final synchronized boolean onResult(final String permission, Permissions result) {
        // The permission is removed first, so the isEmpty checks reflect this answer. For example,
        // with {CAMERA, MIC} registered, CAMERA granted leaves {MIC} and returns false; MIC
        // granted empties the set, posts onGranted and returns true.
        mPermissions.remove(permission);
        if (result == Permissions.GRANTED) {
            if (mPermissions.isEmpty()) {
                new Handler(mLooper).post(new Runnable() {
                    @Override
                    public void run() {
                        onGranted();
                    }
                });
                return true;
            }
        } else if (result == Permissions.DENIED) {
            // A denial ends the request at once even while other permissions are unanswered, and
            // only this permission is passed to onDenied.
            new Handler(mLooper).post(new Runnable() {
                @Override
                public void run() {
                    onDenied(permission);
                }
            });
            return true;
        } else if (result == Permissions.NOT_FOUND) {
            if (shouldIgnorePermissionNotFound(permission)) {
                if (mPermissions.isEmpty()) {
                    new Handler(mLooper).post(new Runnable() {
                        @Override
                        public void run() {
                            onGranted();
                        }
                    });
                    return true;
                }
            } else {
                new Handler(mLooper).post(new Runnable() {
                    @Override
                    public void run() {
                        onDenied(permission);
                    }
                });
                return true;
            }
        }
        // Reached for a grant or an ignored NOT_FOUND while others are still unanswered, and for
        // any other result value.
        return false;
    }

    protected final synchronized void registerPermissions(String[] perms) {
        Collections.addAll(mPermissions, perms);
    }
}
