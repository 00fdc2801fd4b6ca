/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Helpers of the SDK. */
public final class PolyvSDKUtil {

    private PolyvSDKUtil() {
    }

    /**
     * The throwable's description and stack trace (with its causes), as printStackTrace writes it.
     *
     * @param maxLines how many lines to keep; a negative number keeps all
     * @return the text, or "" for a null throwable
     */
    public static String getExceptionFullMessage(Throwable e, int maxLines) {
        if (e == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        e.printStackTrace(writer);
        writer.flush();
        String text = out.toString().trim();
        if (maxLines < 0) {
            return text;
        }
        String[] lines = text.split("\\r?\\n");
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < lines.length && i < maxLines; i++) {
            if (i > 0) {
                kept.append('\n');
            }
            kept.append(lines[i]);
        }
        return kept.toString();
    }
}
