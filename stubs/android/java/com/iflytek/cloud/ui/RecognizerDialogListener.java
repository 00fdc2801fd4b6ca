/* Stand-in for the iFlytek speech SDK (MSC, not served by Maven Central): only the members this app calls; no speech service. */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/** Results and errors of a {@link RecognizerDialog}. */
public interface RecognizerDialogListener {
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
