/* Stand-in for the iFlytek speech SDK (MSC, not served by Maven Central): only the members this app calls; no speech service. */
package com.iflytek.cloud;

/** Told the result code of creating a recognizer or dialog. */
public interface InitListener {
    void onInit(int code);
}
