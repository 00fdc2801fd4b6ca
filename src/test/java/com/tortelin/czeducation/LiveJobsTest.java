/*
 * Robolectric tests of the live tab: its three course lists, a live course's details and
 * catalogue, entering a live room, and buying a course. Most tests log in, open the tab host
 * through liveTab or a course's details through details, then tap rows or lessons and read the
 * Intent that tap starts. Robolectric records started activities instead of launching them, so
 * each test starts the recorded Intent itself to follow the path. The host field is set only by
 * liveTab, so tests that read it must call liveTab first. The class-level Config gives every test
 * the ShadowBackgroundSleep shadow and a 360x640 dp screen.
 */
package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.tortelin.czeducation.activities.LiveDetailsActivity;
import com.tortelin.czeducation.activities.OrderFormActivity;
import com.tortelin.czeducation.polyv.live.PolyvPlayerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The live tab's lists, a live course's details and room, and buying one. */
/** A phone-sized screen (Robolectric's default 320x470 dp leaves the details pager a few lines). */
@Config(shadows = ShadowBackgroundSleep.class, qualifiers = "w360dp-h640dp")
public class LiveJobsTest extends TestSupport {

    /**
     * The tab host started by liveTab; it is null until liveTab runs, and JUnit builds a new test
     * instance per test method, so it never carries over between tests.
     */
    private MainActivity host;

    /** Logs in, opens the tab host and taps the live tab. */
    private ViewPager liveTab(String phone) {
        login(phone, PASSWORD);
        host = start(MainActivity.class);
        tap(host.findViewById(R.id.activity_main_tab_live));
        // The pager belongs to the live tab's fragment and exists only once that fragment has
        // inflated, so the wait keeps the next line from returning null.
        waitFor("live tab", () -> host.findViewById(R.id.fragment_3rd_viewpager) != null);
        return host.findViewById(R.id.fragment_3rd_viewpager);
    }

    private static RecyclerView list(ViewPager pager, int page) {
        // Page 0 holds the user's own courses, page 1 the courses on air now and page 2 the
        // replays, as the tab taps in the first test show. The cast fails if the pager uses
        // another adapter type, and getView is null until the fragment has a view.
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return f.getView().findViewById(R.id.fragment_live_show_recyclerView);
    }

    /** Opens the details of a live course as a list row does. */
    private LiveDetailsActivity details(String courseId) {
        // courseId travels as a String extra, the same form a list row sends (the row test below
        // reads "1").
        LiveDetailsActivity details = start(LiveDetailsActivity.class,
                new Intent(app(), LiveDetailsActivity.class).putExtra("courseId", courseId));
        // Waits for both a catalogue group and a non-empty live-state label, so callers can check
        // the state text and click lesson 0 at once.
        waitFor("details and catalogue", () -> catalogue(details).getExpandableListAdapter().getGroupCount() > 0
                && ((android.widget.TextView) details.findViewById(R.id.Activity_LiveDetails_liveState)).length() > 0);
        return details;
    }

    private static ExpandableListView catalogue(LiveDetailsActivity details) {
        return details.findViewById(R.id.Fragment_LDC_expandablelistview);
    }

    private static void clickLesson(LiveDetailsActivity details, int group) {
        pauseBetweenTaps();
        ExpandableListView list = catalogue(details);
        // The group index is passed as the flat list position and as the visible child index. Both
        // match only while no group above is expanded and the list is scrolled to the top.
        list.performItemClick(list.getChildAt(group), group, list.getItemIdAtPosition(group));
    }


    @Test
    public void liveTabListsLiveNowMineAndReplays() {
        ViewPager pager = liveTab(PHONE);
        // The tab opens on page 1, the live-now list.
        assertEquals(1, pager.getCurrentItem());
        // Waits for both titles and both state labels before counting, so the count reflects the
        // loaded data rather than an empty adapter.
        waitFor("live now", () -> shows(list(pager, 1), "一建实务直播串讲") && shows(list(pager, 1), "安全员考前直播")
                && shows(list(pager, 1), "直播中") && shows(list(pager, 1), "直播倒计时"));
        assertEquals(2, list(pager, 1).getAdapter().getItemCount());

        // Tapping the mine header moves the pager to page 0.
        tap(host.findViewById(R.id.fragment_3rd_mineLayout));
        waitFor("mine", () -> shows(list(pager, 0), "一建实务直播串讲"));
        assertEquals(1, list(pager, 0).getAdapter().getItemCount());

        tap(host.findViewById(R.id.fragment_3rd_reviewLayout));
        waitFor("replays", () -> shows(list(pager, 2), "造价案例直播精讲") && shows(list(pager, 2), "观看回放"));
        assertEquals(1, list(pager, 2).getAdapter().getItemCount());
    }

    @Test
    public void mineIsEmptyForAUserWithoutLiveCourses() {
        // This account has no live courses, so the mine page ends on the no-data toast with no
        // rows.
        ViewPager pager = liveTab("13800000002");
        tap(host.findViewById(R.id.fragment_3rd_mineLayout));
        waitForToast("暂无数据");
        assertEquals(0, list(pager, 0).getAdapter().getItemCount());
    }


    @Test
    public void liveCourseShowsDetailsTeacherCatalogueAndOpensTheRoomOnAir() throws Exception {
        ViewPager pager = liveTab(PHONE);
        // Waits for two laid-out child views rather than text, because the tap needs a real row
        // view.
        waitFor("live now", () -> list(pager, 1).getChildCount() == 2);
        tap(list(pager, 1).getChildAt(0));
        // The row tap opens details for course "1"; the test then starts that Intent itself.
        Intent intent = nextStarted(host);
        assertEquals(LiveDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("courseId"));

        LiveDetailsActivity details = start(LiveDetailsActivity.class, intent);
        waitFor("details", () -> shows(details, "正在直播") && shows(details, "一建实务直播串讲"));
        assertTrue(shows(details, "直播串讲施工技术核心考点，课后提供回放。"));
        WebView teacher = details.findViewById(R.id.Fragment_LDT_webview);
        // The teacher tab loads the server's teacher page for the course's id, which the URL
        // suffix shows.
        assertTrue(Shadows.shadowOf(teacher).getLastLoadedUrl().endsWith("/restful/web/teacher/1"));
        // Three groups: two lessons followed by a group of past replays.
        waitFor("catalogue", () -> catalogue(details).getExpandableListAdapter().getGroupCount() == 3);
        android.widget.ExpandableListAdapter rows = catalogue(details).getExpandableListAdapter();
        assertTrue(shows(rows.getGroupView(0, false, null, catalogue(details)), "施工技术串讲"));
        assertTrue(shows(rows.getGroupView(1, false, null, catalogue(details)), "质量管理串讲"));
        assertTrue(shows(rows.getGroupView(2, false, null, catalogue(details)), "往期回放"));

        // Both permissions are granted through the application shadow before the lesson click, so
        // the test runs with them already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Group 0 is the lesson on air, so the click leads to the live room instead of a toast.
        clickLesson(details, 0);
        Intent room = nextStarted(details);
        assertEquals(PolyvPlayerActivity.class.getName(), room.getComponent().getClassName());
        // The room Intent carries the room id in "cid" and the teacher in "teacher"; the player
        // shows both in its labels.
        assertEquals("pv_room_1001", room.getStringExtra("cid"));
        assertEquals("陈老师", room.getStringExtra("teacher"));

        PolyvPlayerActivity player = start(PolyvPlayerActivity.class, room);
        assertTrue(!player.isFinishing() && shows(player, "直播间号：pv_room_1001") && shows(player, "主讲：陈老师"));
    }

    /** A bought course whose lesson has not started, and one whose live has ended. */
    @Test
    public void lessonsNotStartedOrEndedOnlyTellTheUser() throws Exception {
        login("13800000003", PASSWORD);
        // Course "2" is bought by this user but not yet started, so its first lesson only toasts.
        LiveDetailsActivity upcoming = details("2");
        assertTrue(shows(upcoming, "即将直播"));
        clickLesson(upcoming, 0);
        assertEquals("当前直播尚未开始，请耐心等待", latestToast());

        LiveDetailsActivity ended = details("3");
        assertTrue(shows(ended, "直播结束"));
        clickLesson(ended, 0);
        assertEquals("当前直播已经结束", latestToast());
        // The ended lesson only toasts; no activity was started from the details screen.
        assertEquals(null, Shadows.shadowOf(ended).getNextStartedActivity());
    }


    @Test
    public void buyingALiveCourseOpensTheOrderForm() {
        login();
        LiveDetailsActivity details = details("2");
        // The appointment label is visible for course 2 with the default login, and that is the
        // state in which the buy tap shows the reservation dialog.
        assertEquals(View.VISIBLE, details.findViewById(R.id.Activity_LiveDetails_appointmentTv).getVisibility());
        tap(details.findViewById(R.id.Activity_LiveDetails_toLiveLayout));
        // The dialog is a fragment tagged "live" and gets its view only after the transaction
        // runs, so both checks are needed before reading it.
        waitFor("buy dialog", () -> details.getSupportFragmentManager().findFragmentByTag("live") != null
                && details.getSupportFragmentManager().findFragmentByTag("live").getView() != null);
        View dialog = details.getSupportFragmentManager().findFragmentByTag("live").getView();
        assertTrue(shows(dialog, "当前课程套餐尚未进行预约，是否立即进行预约？"));
        tap(dialog.findViewById(R.id.fragment_ldo_opt2Tv));

        Intent order = nextStarted(details);
        assertEquals(OrderFormActivity.class.getName(), order.getComponent().getClassName());
        // The order is started with tradeType 3 and the course id as a String goodsId.
        assertEquals(3, order.getIntExtra("tradeType", -1));
        assertEquals("2", order.getStringExtra("goodsId"));
        OrderFormActivity form = start(OrderFormActivity.class, order);
        waitFor("order", () -> shows(form, "安全员考前直播") && shows(form, "29.9"));
    }
}
