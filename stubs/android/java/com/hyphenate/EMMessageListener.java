/* Stand-in for the Hyphenate chat SDK (its server can't be had): only the members this app calls. */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Told of the messages that arrive for the signed-in user (on the chat client's thread). */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
