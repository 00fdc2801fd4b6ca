/* Stand-in for MPermissions (com.zhy:mpermission-api, not served by Maven Central): only the members this app calls. */
package com.zhy.m.permission;

/**
 * Generated per class as {@code X$$PermissionProxy} (this app keeps them in its sources): calls the
 * target's @PermissionGrant / @PermissionDenied method for a request code.
 */
public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    /** Explains to the user why the permissions are needed (instead of asking again). */
    void rationale(T source, int requestCode);

    /** Whether the target wants {@link #rationale} called for this request code. */
    boolean needShowRationale(int requestCode);
}
