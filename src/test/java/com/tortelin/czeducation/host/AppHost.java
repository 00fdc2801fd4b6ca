/*
 * Runs the app under Robolectric instead of a device. It starts a replacement server, sets
 * UrlSet.BASE_URL to that server's address and calls clearRetrofit, all before the first activity
 * is built, and then launches WelcomeActivity. For a wall-clock window it keeps idling the main
 * looper and building each activity the app starts, printing each screen's class and visible texts
 * in the order the screens appear.
 */
package com.tortelin.czeducation.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.UrlSet;
import com.tortelin.PelviZoApplication;
import com.tortelin.czeducation.ShadowBackgroundSleep;
import com.tortelin.czeducation.activities.WelcomeActivity;

import stubserver.ReplacementServer;

/**
 * The host's part of the start command: Robolectric stands in for the device. It starts the replacement
 * server, points the app at it through its server setting, launches the app from its launcher screen
 * under its application class, follows every screen the app starts and prints each one (activity and
 * visible texts). Run with: mvn -B test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PelviZoApplication.class, shadows = ShadowBackgroundSleep.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        // The address is read back from the server through baseUrl() rather than built from the
        // port number passed in.
        ReplacementServer server = ReplacementServer.start(0);
        UrlSet.BASE_URL = server.baseUrl();
        BaseHttpRequest.getInstance().clearRetrofit();
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print(screen);
        // The window length in seconds comes from the system property host.seconds and is 8 when
        // the property is unset or not a number; for example, -Dhost.seconds=20 gives 20000 ms.
        long end = System.currentTimeMillis() + Long.getLong("host.seconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the main-thread tasks that are due, and this is where the app may ask to
            // start its next activity.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Each call takes one recorded start intent, so each screen is built only once; the
            // result is null when none is pending.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(100);
                continue;
            }
            // The code expects an explicit intent: the component's class is loaded by name, and
            // asSubclass throws ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // Passing the intent gives the new activity its extras; setup() drives it through
            // create, start, resume and visible.
            screen = Robolectric.buildActivity(type, next).setup().get();
            print(screen);
        }
        server.stop();
    }

    /**
     * Prints one line, "[screen] " followed by the class name and the texts as a bracketed list in
     * depth-first order.
     */
    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + activity.getClass().getName() + " " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, even where
        // its children are VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and typed text are included;
        // null or empty texts are left out.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
