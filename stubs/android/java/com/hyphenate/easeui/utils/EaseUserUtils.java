/* Stand-in for the EaseUI chat library (a source module, not on Maven): only the members this app calls. */
package com.hyphenate.easeui.utils;

/** Display names of chat users, from the app's own chat cache ({@link IMCacheModel}). */
public class EaseUserUtils {

    private EaseUserUtils() {
    }

    /** The cached student name, else the cached nickname, else the id itself. */
    public static String getChatUserName(String username) {
        if (username == null) {
            return "";
        }
        IMCacheModel model;
        try {
            model = IMCacheModel.getCacheModel(username);
        } catch (RuntimeException e) {
            // The cache database is not open (e.g. LitePal not set up): show the id.
            model = null;
        }
        if (model != null) {
            if (notEmpty(model.getConversationUserStudentName())) {
                return model.getConversationUserStudentName();
            }
            if (notEmpty(model.getConversationUserNickName())) {
                return model.getConversationUserNickName();
            }
        }
        return username;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
