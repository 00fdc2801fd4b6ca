/* Stand-in for the iFlytek speech SDK (MSC, not served by Maven Central): only the members this app calls; no speech service. */
package com.iflytek.cloud;

/** A recognition result: the JSON text of one result piece. */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
