package com.tortelin.czeducation;

import static org.junit.Assert.fail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvizo.mainlibrary.dataModelSet.UserModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.UrlSet;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/**
 * Base of the job tests: the replacement server runs in-process on a free port and the app is pointed at it through
 * its own server setting, UrlSet.BASE_URL, as ModifyServerIPActivity does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.tortelin.PelviZoApplication.class, shadows = ShadowBackgroundSleep.class)
public abstract class TestSupport {
    protected static ReplacementServer server;
    private static Class<?> serverOwner;

    /** Each test class gets a freshly seeded server (exam times count from the server's start). */
    @Before
    public void pointAppAtServer() {
        if (serverOwner != getClass()) {
            if (server != null) {
                server.stop();
            }
            server = ReplacementServer.start(0);
            serverOwner = getClass();
        }
        UrlSet.BASE_URL = server.baseUrl();
        BaseHttpRequest.getInstance().clearRetrofit();
    }

    /**
     * ButterKnife's click guard stays off until a posted runnable runs; a test that ends before it does would leave
     * every later ButterKnife click in this JVM ignored.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (background calls post their results to it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> ActivityController<T> controller(Class<T> type) {
        return Robolectric.buildActivity(type).setup();
    }

    /** Waits for the activity to start another screen and returns that intent. */
    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("a started activity", () -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** True when a visible TextView under the view shows exactly this text. */
    protected static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Seed account of the replacement server with study history, classes, orders and certificates. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc123456";

    /** Logs in through the app's API and stores the user as LoginActivityPresenter does. */
    protected static UserModel login(String phone, String password) {
        CommonNetModel<UserModel> reply = BaseHttpRequest.getInstance().getApiService()
                .userLoginByPassword(phone, password, "test-device", "", null).blockingFirst();
        if (reply.getResultCode() != 200) {
            fail("login failed: " + reply.getResultMsg());
        }
        SP.saveUser(app(), reply.getResultMap());
        SP.saveLogin(app());
        SP.setWechatBind(app(), reply.getResultMap().getWeChatLogin());
        return reply.getResultMap();
    }

    /**
     * Logs in on the older version's login screen as a user would (it also logs in to chat), with the phone-state and
     * storage permissions and device id it asks for; returns the screen.
     */
    protected static Activity loginOnOlderScreen(Intent intent, String phone, String password) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Shadows.shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Activity screen = start(com.tortelin.czeducation.ui.activitys.LoginActivity.class, intent);
        ((TextView) screen.findViewById(R.id.tel)).setText(phone);
        ((TextView) screen.findViewById(R.id.pwd)).setText(password);
        screen.findViewById(R.id.login).performClick();
        return screen;
    }

    protected static UserModel login() {
        return login(PHONE, PASSWORD);
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The short pause a user makes between taps (the app drops taps within 500 ms, wall-clock, of the last one), then
     * what the main looper has due.
     */
    protected static void pauseBetweenTaps() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view the way a user does, after the pause between taps. */
    protected static void tap(View v) {
        pauseBetweenTaps();
        v.performClick();
    }

    /** Clicks the nearest clickable view around the visible TextView showing exactly this text (a list row, a button), as a tap. */
    protected static void clickText(View root, String text) {
        pauseBetweenTaps();
        View found = findText(root, text);
        if (found == null) {
            fail("no visible text " + text);
        }
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        fail("nothing clickable around " + text);
    }

    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The app's double-tap guard (NoDoubleClickUtils) keeps the last tap time in a static field, which outlives a
     * test: the first tap of a test could then count as a repeat of the last tap of the one before and be dropped.
     */
    @Before
    public void forgetLastTap() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.pelvizo.mainlibrary.utils.NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
