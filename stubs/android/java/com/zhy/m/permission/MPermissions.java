/* Stand-in for MPermissions (com.zhy:mpermission-api, not served by Maven Central): only the members this app calls. */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions and reports the outcome to the target's annotated methods, through
 * the class {@code <target class>$$PermissionProxy} (looked up on the target's class, then its
 * superclasses).
 */
public final class MPermissions {
    private static final Map<Class<?>, PermissionProxy<Object>> PROXIES = new HashMap<>();

    private MPermissions() {
    }

    /**
     * Asks for the permissions not yet granted. When all are granted already the grant method runs
     * at once; otherwise the answer comes to the activity's onRequestPermissionsResult, which passes
     * it on to {@link #onRequestPermissionsResult}.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        PermissionProxy<Object> proxy = proxyFor(activity);
        List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            proxy.grant(activity, requestCode);
        } else if (explain && proxy.needShowRationale(requestCode)) {
            proxy.rationale(activity, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /** Calls the grant method when every asked permission was granted, else the denied method. */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        PermissionProxy<Object> proxy = proxyFor(target);
        if (granted) {
            proxy.grant(target, requestCode);
        } else {
            proxy.denied(target, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> proxyFor(Object target) {
        Class<?> targetClass = target.getClass();
        synchronized (PROXIES) {
            PermissionProxy<Object> cached = PROXIES.get(targetClass);
            if (cached != null) {
                return cached;
            }
        }
        for (Class<?> cls = targetClass; cls != null; cls = cls.getSuperclass()) {
            Class<?> proxyClass;
            try {
                proxyClass = Class.forName(cls.getName() + "$$PermissionProxy", true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                PermissionProxy<Object> proxy = (PermissionProxy<Object>) proxyClass.getDeclaredConstructor().newInstance();
                synchronized (PROXIES) {
                    PROXIES.put(targetClass, proxy);
                }
                return proxy;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + proxyClass.getName(), e);
            }
        }
        throw new IllegalStateException("No $$PermissionProxy class for " + targetClass.getName());
    }
}
