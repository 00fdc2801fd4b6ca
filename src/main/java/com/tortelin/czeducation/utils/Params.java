/*
 * Builds a parameter string from typeId and tag, adding minId only when it is neither null nor
 * empty.
 */
package com.tortelin.czeducation.utils;

public class Params {
    public static String formatParams(int typeId, String tag, String minId) {
        String mParams = null;
        // For example, (3, "a", "7") gives typeId=3&tag=a&minId=7, and (3, "a", null) gives
        // typeId=3&tag=a.
        if (minId != null && !minId.equals("")) {
            mParams = "typeId=" + typeId +
                    "&tag=" + tag +
                    "&minId=" + minId;
        } else {
            mParams = "typeId=" + typeId +
                    "&tag=" + tag;
        }
        return mParams;
    }

}
