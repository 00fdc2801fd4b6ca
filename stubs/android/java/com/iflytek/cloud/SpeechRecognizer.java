/* Stand-in for the iFlytek speech SDK (MSC, not served by Maven Central): only the members this app calls; no speech service. */
package com.iflytek.cloud;

import android.content.Context;

/**
 * Speech-to-text without a recognizer: creating one succeeds (InitListener gets SUCCESS at once),
 * and every startListening reports "no speech service" to the listener's onError at once.
 */
public class SpeechRecognizer {

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    /** Returns the error code; the same error goes to the listener. */
    public int startListening(RecognizerListener listener) {
        SpeechError error = SpeechError.noService();
        if (listener != null) {
            listener.onError(error);
        }
        return error.getErrorCode();
    }

    public boolean isListening() {
        return false;
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
