/* Stand-in for ShareSDK/MobSDK (not served by Maven Central): only the members this app calls; no share client is installed. */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** The WeChat platform (client not installed). */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
