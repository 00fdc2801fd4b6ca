/*
 * Robolectric tests of news and announcement lists, assistant messages, and the web screens that
 * open pages with the user's token. Robolectric's WebView runs no page script, so the class acts
 * as the browser. fetch pulls the last loaded page's HTML from the test server, pageConsoleMessage
 * picks the text a labelled button would log, and console hands that text to the app's
 * WebChromeClient as a console message. Tests then check the Intent or state that message
 * produced. SharedInWeChat shadows the share dialog so a share completes at once with a WeChat
 * result.
 */
package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvizo.mainlibrary.utils.SP;
import com.tortelin.chatui.ui.activity.ConversationListActivity;
import com.tortelin.czeducation.activities.CoinRecordActivity;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.NewsListActivity;
import com.tortelin.czeducation.activities.PelviZoSecretaryActivity;
import com.tortelin.czeducation.activities.TransparentWebActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

/** News and announcements, secretary messages, web pages opened with the user's token. */
public class NewsJobsTest extends TestSupport {

    /**
     * Counts the adapter's items, not the laid-out rows; it assumes an adapter is already set.
     */
    private static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter().getItemCount();
    }

    /** Pulls the list up past its end, as a finger does a moment after the list settled, to load the next page. */
    private static void pullUp(View layout) {
        // Idles the main looper one second first so the pull starts after the list has settled.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        // The gesture starts at 80 % of the height, moves up 80 px every 10 ms for ten steps and
        // lifts 800 px higher at 120 ms. For a 1000 px tall layout it runs from y 800 to y 0.
        float x = layout.getWidth() / 2f, y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 80, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 800, 0));
    }

    /**
     * The browser part the test host plays: fetches the page the web screen loaded (the fixed hosts the code names
     * stand for the replacement server) and returns what the page's button labelled so writes to console.log.
     */
    private static String pageConsoleMessage(WebView view, String button) {
        String html = fetch(Shadows.shadowOf(view).getLastLoadedUrl());
        // The data-console value is in single quotes and must sit in the same opening tag as the
        // button, before its closing '>'. The button text must follow directly and end at the next
        // '<'. Pattern.quote makes the label match literally.
        Matcher m = Pattern.compile("data-console='([^']*)'[^>]*>" + Pattern.quote(button) + "<").matcher(html);
        assertTrue("button " + button + " on the page", m.find());
        // The entities are undone with &amp; last, so "&amp;lt;" becomes "&lt;" and is not turned
        // twice into "<".
        return m.group(1).replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String fetch(String url) {
        String local = url.replaceFirst("^http://[^/]+/", server.baseUrl().replaceFirst("/restful/$", "/"));
        try (InputStream in = new URL(local).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // InputStream.read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response names.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any I/O or URL failure becomes an AssertionError naming the rewritten address, so
            // the test fails there.
            throw new AssertionError("page " + local + ": " + e);
        }
    }

    private static void console(WebView view, String message) {
        Shadows.shadowOf(view).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage(message, "page", 1, ConsoleMessage.MessageLevel.LOG));
    }

    private static WebView web(Activity activity) {
        WebView view = activity.findViewById(R.id.activity_common_web_webView);
        // The common and transparent web screens use different ids for their WebView, so the other
        // id is tried when the first finds nothing.
        return view != null ? view : activity.findViewById(R.id.activity_transparent_web_webView);
    }

    /** The home ticker opens news and announcements; an announcement opens in the web screen with the token. */
    @Test
    public void newsAndAnnouncementsOpenInTheWebScreen() {
        login();
        MainActivity main = start(MainActivity.class);
        // The ticker must be both present and shown before the click, because performClick on an
        // unattached view opens nothing.
        waitFor("news ticker", () -> main.findViewById(R.id.fragment_vertical_viewpager_main_layout) != null
                && main.findViewById(R.id.fragment_vertical_viewpager_main_layout).isShown());
        main.findViewById(R.id.fragment_vertical_viewpager_main_layout).performClick();
        NewsListActivity lists = start(NewsListActivity.class, nextStarted(main));
        waitFor("news", () -> rows(lists, R.id.fragment_news_list_recyclerView) == 3);
        assertTrue(shows(lists, "住建部发布新版施工现场安全检查标准"));
        ((ViewPager) lists.findViewById(R.id.activity_news_list_viewpager)).setCurrentItem(1);
        waitFor("announcements", () -> rows(lists, R.id.fragment_announcement_list_recyclerView) == 3);
        clickText(lists, "平台系统升级维护公告");
        Intent open = nextStarted(lists);
        assertEquals("公告", open.getStringExtra("title"));

        CommonWebActivity page = start(CommonWebActivity.class, open);
        String url = Shadows.shadowOf(web(page)).getLastLoadedUrl();
        // The loaded URL ends with the logged-in user's token from SP and platform=1, so the page
        // gets the session.
        assertTrue(url, url.endsWith("?token=" + SP.getToken(app()) + "&platform=1"));
        // The page is fetched from the server to check its body, since the WebView shadow renders
        // nothing.
        assertTrue(fetch(url).contains("本周六凌晨0点至2点"));
    }

    /** Scrolled to the last news and pulled further, the list says there is no more. */
    @Test
    public void newsListEndsWithNoData() {
        // No login here; the news list loads without a token.
        NewsListActivity lists = start(NewsListActivity.class);
        waitFor("news", () -> rows(lists, R.id.fragment_news_list_recyclerView) == 3);
        ((RecyclerView) lists.findViewById(R.id.fragment_news_list_recyclerView)).scrollToPosition(2);
        pullUp(lists.findViewById(R.id.fragment_news_list_smartRefrestLayout));
        waitForToast("暂无数据");
        // The no-more answer leaves the list at its three rows; nothing is appended.
        assertEquals(3, rows(lists, R.id.fragment_news_list_recyclerView));
    }

    /** The assistant row of the messages opens the secretary; a message opens its page or the screen it names. */
    @Test
    public void secretaryMessagesOpenAPageOrANamedScreen() {
        login();
        ConversationListActivity messages = start(ConversationListActivity.class);
        clickText(messages, "学习助手");
        PelviZoSecretaryActivity secretary = start(PelviZoSecretaryActivity.class, nextStarted(messages));
        waitFor("messages", () -> rows(secretary, R.id.activity_pelvizo_secretary_recyclerView) == 3);

        clickText(secretary, "本周直播课程提醒");
        Intent page = nextStarted(secretary);
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The message's url extra points at a page on the server whose body carries the message
        // text.
        assertTrue(fetch(page.getStringExtra("url")).contains("五月份每周三、周五晚19:30开设直播串讲"));

        clickText(secretary, "您的题库有新题目更新啦");
        Intent screen = nextStarted(secretary);
        // The screen is checked by class name string, and the message sends qType "3" to it.
        assertEquals("com.tortelin.czeducation.activities.QuestionBankActivity", screen.getComponent().getClassName());
        assertEquals("3", screen.getStringExtra("qType"));
    }

    /** The FAQ page of the personal tab carries the token, names a screen to open, and its back link leaves. */
    @Test
    public void faqPageOpensTheScreenItNamesAndGoesBack() {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.activity_main_tab_personal).performClick();
        waitFor("personal tab", () -> main.findViewById(R.id.fragment_main_personal_common_problem_text) != null);
        main.findViewById(R.id.fragment_main_personal_common_problem_text).performClick();
        CommonWebActivity faq = start(CommonWebActivity.class, nextStarted(main));
        assertTrue(shows(faq, "常见问题"));
        // The FAQ URL carries the same token and platform pair as the announcement page.
        assertTrue(Shadows.shadowOf(web(faq)).getLastLoadedUrl().contains("token=" + SP.getToken(app()) + "&platform=1"));

        // Plays the page's button: the console message it logs makes the screen open the question
        // bank.
        console(web(faq), pageConsoleMessage(web(faq), "去题库刷题"));
        assertEquals("com.tortelin.czeducation.activities.QuestionBankActivity", nextStarted(faq).getComponent().getClassName());
        assertTrue(fetch(Shadows.shadowOf(web(faq)).getLastLoadedUrl()).contains("href='goback'"));
        // Passes the page's goback link to the WebViewClient as a navigation, which finishes the
        // FAQ screen.
        Shadows.shadowOf(web(faq)).getWebViewClient().shouldOverrideUrlLoading(web(faq), "http://app.example:9090/problem/direction/goback");
        assertTrue(faq.isFinishing());
    }

    /** The event function of the personal tab opens a transparent page that opens the screen it names and closes. */
    @Test
    public void transparentPageOpensTheNamedScreenAndCloses() {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.activity_main_tab_personal).performClick();
        waitFor("personal functions", () -> main.findViewById(R.id.fragment_main_personal_function_recycler_view) != null
                && rows(main, R.id.fragment_main_personal_function_recycler_view) > 0);
        RecyclerView functions = main.findViewById(R.id.fragment_main_personal_function_recycler_view);
        // The event row is the last one and a RecyclerView binds only rows near the visible range,
        // so the list is scrolled there before its text is searched.
        functions.scrollToPosition(functions.getAdapter().getItemCount() - 1);
        waitFor("event function", () -> shows(main, "活动页"));
        clickText(main, "活动页");
        TransparentWebActivity page = start(TransparentWebActivity.class, nextStarted(main));
        // This page loads the server's event path with no token in the query.
        assertEquals(server.baseUrl() + "web/event", Shadows.shadowOf(web(page)).getLastLoadedUrl());
        console(web(page), pageConsoleMessage(web(page), "立即体验"));
        Intent next = nextStarted(page);
        assertEquals("com.tortelin.czeducation.activities.ExperienceCourseActivity", next.getComponent().getClassName());
        // The opened screen gets bgTransparency 0, and the transparent page finishes itself after
        // starting it.
        assertEquals(0, next.getIntExtra("bgTransparency", -1));
        assertTrue(page.isFinishing());
    }

    /** Stands for the user completing a share in WeChat (the share stand-in has no client to share with). */
    @Implements(OnekeyShare.class)
    public static class SharedInWeChat {
        /**
         * Set by setCallback; show uses it, so setCallback must run before show or show throws.
         */
        private PlatformActionListener callback;

        @Implementation
        protected void setCallback(PlatformActionListener callback) {
            this.callback = callback;
        }

        @Implementation
        protected void show(Context context) {
            // Reports a completed WeChat share at once on the calling thread, with an empty result
            // map, instead of showing any share UI.
            callback.onComplete(ShareSDK.getPlatform(Wechat.NAME), Platform.ACTION_SHARE, new HashMap<>());
        }
    }

    /** The invite page shares the user's invite link; the share earns coins, shown with a way to the coin record. */
    @Test
    @Config(shadows = SharedInWeChat.class)
    public void sharingTheInvitePageEarnsCoins() {
        login();
        // The balance is read before the share so the reward can be checked as a difference.
        double before = Double.parseDouble(SP.getUserBalance(app()));
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.activity_main_tab_personal).performClick();
        waitFor("personal tab", () -> main.findViewById(R.id.fragment_main_personal_invite_text) != null);
        main.findViewById(R.id.fragment_main_personal_invite_text).performClick();
        CommonWebActivity share = start(CommonWebActivity.class, nextStarted(main));
        String invite = pageConsoleMessage(web(share), "立即分享");
        // The button's console message is the invite link itself, carrying the user's invite code.
        assertTrue(invite, invite.contains("code=100001"));
        console(web(share), invite);

        waitFor("share reward", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "温馨提示"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The dialog's text is built from the reward and the new balance as a Java double. A
        // balance of 10.0 gives "15.0" after the 5.0 reward.
        assertTrue(message, message.startsWith("分享成功！本次分享获得5.0个锤币，当前锤币余额为" + (before + 5)));
        // The stored balance also rose by 5, compared with a 0.001 tolerance for double rounding.
        assertEquals(before + 5, Double.parseDouble(SP.getUserBalance(app())), 0.001);
        // The negative button of the reward dialog leads to the coin record.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(CoinRecordActivity.class.getName(), nextStarted(share).getComponent().getClassName());
        // The invite link, fetched as a friend would open it, shows the same invite code.
        assertTrue("the friend sees the invite code", fetch(invite).contains("注册时填写邀请码 100001"));
    }
}
