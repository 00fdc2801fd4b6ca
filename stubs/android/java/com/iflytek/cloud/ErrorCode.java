/* Stand-in for the iFlytek speech SDK (MSC, not served by Maven Central): only the members this app calls; no speech service. */
package com.iflytek.cloud;

/** Result codes. */
public class ErrorCode {
    public static final int SUCCESS = 0;
    /** This stand-in's code for "no speech service on this device". */
    public static final int ERROR_NO_SPEECH_SERVICE = 21001;

    private ErrorCode() {
    }
}
