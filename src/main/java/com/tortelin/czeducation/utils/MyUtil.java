package com.tortelin.czeducation.utils;

import android.content.Context;

public class MyUtil {

    /**
     * Encrypts the UTF-8 bytes of params with the user's stored secret. Spaces are stripped from
     * the result.
     */
    public static String encryptParams(String params, Context context) {
        String keyCode = SP.getUserSecret(context);
        String encryptParams = null;

        if (AESTool.validateKey(keyCode)) {
            try {
                encryptParams = AESTool.encrypt(params.getBytes("utf-8"), keyCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Without a valid stored secret (not logged in) there is nothing to encrypt: null, not a crash.
        return encryptParams == null ? null : encryptParams.replace(" ", "");
    }
}
