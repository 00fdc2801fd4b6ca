/* Stand-in for the iFlytek speech SDK (MSC, not served by Maven Central): only the members this app calls; no speech service. */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

/**
 * The listening dialog. Without a speech service, show() does not open it: it reports "no speech
 * service" to the listener and dismisses.
 */
public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.onError(SpeechError.noService());
        }
        dismiss();
    }
}
