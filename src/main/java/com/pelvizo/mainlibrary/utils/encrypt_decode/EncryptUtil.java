/*
 * Encrypts a parameter's UTF-8 bytes with AESTool under the per-user secret from getUserSecret,
 * and returns the result with spaces removed.
 */
package com.pelvizo.mainlibrary.utils.encrypt_decode;

import android.content.Context;

import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.ShowLog;

public class EncryptUtil {
    public static String encryptParams(String param, Context context) {
        String key = SP.getUserSecret(context);
        String encrypt = null;
        if (AESTool.validateKey(key)) {
            try {
                encrypt = AESTool.encrypt(param.getBytes("utf-8"), key);
            } catch (Exception e) {
                ShowLog.E("error", "----- paramsError");
                e.printStackTrace();
            }
        }
        // Null means either the key failed validation or encryption threw, and callers cannot tell
        // which.
        if (encrypt == null) {
            return null;
        }
        return encrypt.replace(" ", "");
    }
}
