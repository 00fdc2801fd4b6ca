/*
 * Handles runtime permission requests through a single shared instance whose state all callers
 * share. A request registers the action's permissions and queues the action. Below API 23 each
 * permission is checked and reported at once, and the action is removed. From API 23 on, granted
 * permissions are reported right away, and missing permissions that are not already in flight are
 * recorded and sent in a single requestPermissions call. The screen's onRequestPermissionsResult
 * must then pass the arrays to notifyPermissionsChange, which feeds the queued actions and clears
 * the answered permissions.
 */
package com.tortelin.czeducation.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限申请（Android 6.0 起）：已允许的直接回调，未允许的向系统申请，
 * 系统结果由界面的 onRequestPermissionsResult 交给 notifyPermissionsChange 再分发给各回调
 */
public class PermissionsManager {

    private static final String TAG = PermissionsManager.class.getSimpleName();
    /**
     * The request code passed to requestPermissions. notifyPermissionsChange does not take a code,
     * so the caller has to forward the matching results.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Created lazily on first use. Both pending collections live on this one instance, so every
     * caller sees the same outstanding requests.
     */
    private static PermissionsManager mInstance = null;

    /**
     * Permissions already sent to the system and not yet answered, used so the same permission is
     * never asked for twice at once.
     */
    private final Set<String> mPendingRequests = new HashSet<>(1);
    /**
     * Actions still waiting for results. An action leaves when its onResult returns true or when
     * removePendingAction drops it.
     */
    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>(1);

    public static PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    /**
     * 申请清单里声明的全部权限
     */
    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity,
                                                                      PermissionsResultAction action) {
        if (activity == null) {
            return;
        }
        // If the package lookup fails the array is empty; the action then gets no callback and is
        // removed again.
        requestPermissionsIfNecessaryForResult(activity, getManifestPermissions(activity), action);
    }

    /**
     * 申请 permissions 中尚未允许的权限，结果回调 action
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        if (activity == null) {
            return;
        }
        // Registered before any check, so the onResult calls made during the checks below can tick
        // permissions off the action's set.
        addPendingAction(permissions, action);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            doPermissionWorkBeforeAndroidM(activity, permissions, action);
            // On old versions every result has already been delivered synchronously, so the action
            // no longer needs to wait.
            removePendingAction(action);
        } else {
            List<String> permList = getPermissionsListToRequest(activity, permissions, action);
            if (permList.isEmpty()) {
                // The action is kept only while one of its permissions is still in flight from an
                // earlier request. For example, if A is waiting on CAMERA and B asks for CAMERA, B
                // is not sent to the system again and waits for A's result.
                if (Collections.disjoint(mPendingRequests, Arrays.asList(permissions))) {
                    removePendingAction(action);
                }
            } else {
                String[] permsToRequest = permList.toArray(new String[permList.size()]);
                // Recorded before the system call, so a request that overlaps with this one skips
                // these permissions.
                mPendingRequests.addAll(permList);
                ActivityCompat.requestPermissions(activity, permsToRequest, REQUEST_CODE);
            }
        }
    }

    /**
     * 把系统返回的申请结果分发给等待中的回调
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Only the shorter array's length is used. For example, with 3 permissions and 2 results,
        // only the first 2 pairs are processed.
        int size = permissions.length;
        if (results.length < size) {
            size = results.length;
        }
        Iterator<PermissionsResultAction> iterator = mPendingActions.iterator();
        while (iterator.hasNext()) {
            PermissionsResultAction action = iterator.next();
            for (int n = 0; n < size; n++) {
                // Null entries are dropped. Any other action is removed at the first permission
                // for which onResult returns true; the break stops the inner loop right after the
                // removal.
                if (action == null || action.onResult(permissions[n], results[n])) {
                    iterator.remove();
                    break;
                }
            }
        }
        // Cleared only after dispatch, so these permissions can be requested again later.
        for (int n = 0; n < size; n++) {
            mPendingRequests.remove(permissions[n]);
        }
    }

    /**
     * A failed lookup is logged and gives an empty array instead of an exception.
     */
    private synchronized String[] getManifestPermissions(Activity activity) {
        PackageInfo packageInfo = null;
        List<String> list = new ArrayList<>(1);
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "A problem occurred when retrieving permissions", e);
        }
        if (packageInfo != null && packageInfo.requestedPermissions != null) {
            Collections.addAll(list, packageInfo.requestedPermissions);
        }
        return list.toArray(new String[list.size()]);
    }

    private synchronized void addPendingAction(String[] permissions, PermissionsResultAction action) {
        // A null action is not tracked, but the permission request itself still goes ahead.
        if (action == null) {
            return;
        }
        action.registerPermissions(permissions);
        mPendingActions.add(action);
    }

    private synchronized void removePendingAction(PermissionsResultAction action) {
        Iterator<PermissionsResultAction> iterator = mPendingActions.iterator();
        while (iterator.hasNext()) {
            PermissionsResultAction weakRef = iterator.next();
            // The same pass also purges any null entries.
            if (weakRef == action || weakRef == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Reports the current grant state of each permission directly, without asking the system.
     */
    private void doPermissionWorkBeforeAndroidM(Activity activity, String[] permissions,
                                                PermissionsResultAction action) {
        for (String perm : permissions) {
            if (action != null) {
                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    action.onResult(perm, Permissions.DENIED);
                } else {
                    action.onResult(perm, Permissions.GRANTED);
                }
            }
        }
    }

    private List<String> getPermissionsListToRequest(Activity activity, String[] permissions,
                                                     PermissionsResultAction action) {
        List<String> permList = new ArrayList<>(permissions.length);
        for (String perm : permissions) {
            // Granted permissions are reported at once. Missing ones already in mPendingRequests
            // are left out, so the returned list holds only new requests.
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                if (!mPendingRequests.contains(perm)) {
                    permList.add(perm);
                }
            } else if (action != null) {
                action.onResult(perm, Permissions.GRANTED);
            }
        }
        return permList;
    }
}
