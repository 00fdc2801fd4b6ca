/* Stand-in for the EaseUI chat library (a source module, not on Maven): only the members this app calls. */
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

/** Base of the chat activities (the app's ChatActivity); adds nothing to FragmentActivity. */
public class EaseBaseActivity extends FragmentActivity {
}
