/* Stand-in for the uuzuche zxing-library capture screen (not served by Maven Central): only the members this app calls; no camera. */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/** Helpers for the capture screen. */
public class CodeUtils {
    /** Argument key of the custom layout given to a {@link CaptureFragment}. */
    public static final String LAYOUT_ID = "layout_id";

    private CodeUtils() {
    }

    /** Tells the capture fragment to show the given layout instead of its own plain view. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle args = captureFragment.getArguments() != null ? captureFragment.getArguments() : new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(args);
    }

    /** Result of reading a code. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
