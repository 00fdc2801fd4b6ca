/* Stand-in for ShareSDK/MobSDK (not served by Maven Central): only the members this app calls; no share client is installed. */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Map;

/** ShareSDK entry: initSDK keeps the context; getPlatform hands out one instance per platform. */
public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
        MobSDK.init(context);
    }

    /** The platform named (Wechat.NAME, QQ.NAME), or null for one this app doesn't use. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
