/* Stand-in for the Hyphenate chat SDK (its server can't be had): only the members this app calls. */
package com.hyphenate.chat;

/** The content of an {@link EMMessage}; only text bodies exist here ({@link EMTextMessageBody}). */
public abstract class EMMessageBody {
}
