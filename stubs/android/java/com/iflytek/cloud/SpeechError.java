/* Stand-in for the iFlytek speech SDK (MSC, not served by Maven Central): only the members this app calls; no speech service. */
package com.iflytek.cloud;

/** A speech error: code and description. */
public class SpeechError extends Exception {
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    /** The error that every recognition reports here: there is no speech service. */
    public static SpeechError noService() {
        return new SpeechError(ErrorCode.ERROR_NO_SPEECH_SERVICE, "没有可用的语音识别服务");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    /** The description, followed by the code when asked. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + "（错误码:" + errorCode + "）" : description;
    }
}
