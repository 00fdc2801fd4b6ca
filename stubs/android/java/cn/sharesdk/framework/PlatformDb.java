/* Stand-in for ShareSDK/MobSDK (not served by Maven Central): only the members this app calls; no share client is installed. */
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A platform's stored account data; stays empty since no sign-in can happen. */
public class PlatformDb {
    private final Map<String, String> data = new HashMap<>();

    PlatformDb() {
    }

    public synchronized String getUserId() {
        return data.get("userID");
    }

    public synchronized String getToken() {
        return data.get("token");
    }

    /** The stored data as a JSON object text ("{}" when empty). */
    public synchronized String exportData() {
        return new JSONObject(data).toString();
    }

    public synchronized void removeAccount() {
        data.clear();
    }
}
