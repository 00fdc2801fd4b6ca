/*
 * Compile-time constants for the debug flag, version name and platform code.
 */
package com.pelvizo.mainlibrary;

public class AppBuildConfig {
    public static final boolean DEBUG = true;
    public static final String VERSION_NAME = "5.2.4";
    public static final String PLATFORM = "1"; //1安卓 2IOS 3WebApp 4mAPP
}
