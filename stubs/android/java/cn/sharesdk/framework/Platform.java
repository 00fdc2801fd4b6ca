/* Stand-in for ShareSDK/MobSDK (not served by Maven Central): only the members this app calls; no share client is installed. */
package cn.sharesdk.framework;

/**
 * A sign-in / share platform. Its client app is never installed here: isClientValid is false, no
 * account is ever authorized, and authorize/showUser report an error to the listener at once.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    /** Whether the platform's client app is installed: never. */
    public boolean isClientValid() {
        return false;
    }

    /** Whether an account is authorized: only with a stored token, which never happens here. */
    public boolean isAuthValid() {
        String token = db.getToken();
        return token != null && !token.isEmpty();
    }

    public boolean isValid() {
        return isAuthValid();
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount() {
        db.removeAccount();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void authorize() {
        notInstalled(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        notInstalled(ACTION_USER_INFOR);
    }

    private void notInstalled(int action) {
        if (listener != null) {
            listener.onError(this, action, new Exception(getName() + " client is not installed"));
        }
    }
}
