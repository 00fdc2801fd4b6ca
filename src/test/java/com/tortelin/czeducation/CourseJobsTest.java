/*
 * Drives the course screens end to end under Robolectric. Each test optionally logs in, then
 * starts an activity and hands a condition to waitFor until the server-fed lists or the player
 * reach a state. It then taps rows, catalogue videos or dialog buttons and checks what follows:
 * the intent started next, the toast, the dialog text, or server state read back through
 * ApiService with blocking calls. The helpers depend on one another in order: layout must run
 * before row reads a view holder. details opens CourseDetailsActivity2 with the intent jump2Course
 * builds, and every catalogue tap goes through it.
 */
package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.pelvizo.mainlibrary.dataModelSet.CourseIntroModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseVideoCatalogModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.ApiService;
import com.pelvizo.mainlibrary.utils.SP;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.CourseCenterActivity;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.activities.ExperienceCourseActivity;
import com.tortelin.czeducation.activities.MyCourseActivity;
import com.tortelin.czeducation.activities.OrderFormActivity;
import com.tortelin.czeducation.activities.RecommendCourseActivity;
import com.tortelin.czeducation.activities.VideoDownloadActivity;
import com.tortelin.czeducation.fragments.MainFragment2nd;
import com.tortelin.czeducation.utils.UIManager;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;


/**
 * The course tab, course centre, recommendation lists, course details with the catalogue and the video
 * player, collecting, downloads, trial courses, my courses and the coin exchange. The course categories (CourseCategoryFragment
 * is hosted by no screen) and a course's exercises (CourseDetailsActivity2 never adds the exercise tab) cannot be reached
 * from the start.
 */
public class CourseJobsTest extends TestSupport {

    // ---------- helpers ----------

    /** Lays the screen out as a frame would, so lists and pagers build their rows and pages. */
    private static void layout(Activity activity) {
        // Measures the whole window at 1080 by 6000 pixels. A RecyclerView only builds holders for
        // rows inside its laid-out height, so a tall window makes rows far down a list reachable
        // by position.
        View root = activity.getWindow().getDecorView();
        // EXACTLY forces these sizes whatever the views ask for, so every run lays out the same
        // rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /**
     * Returns the row's item view after a fresh layout. The position must fall inside the laid-out
     * area, otherwise findViewHolderForAdapterPosition finds no holder.
     */
    private static View row(Activity activity, int listId, int position) {
        layout(activity);
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of a list (laid out just before, as the user sees it). */
    private static void tapRow(Activity activity, int listId, int position) {
        pauseBetweenTaps();
        row(activity, listId, position).performClick();
    }

    /**
     * Gives 0 when the list view is not inflated yet or has no adapter. A waitFor condition can
     * then call this before the fragment builds its list instead of throwing.
     */
    private static int count(Activity activity, int listId) {
        View list = activity.findViewById(listId);
        // Only the RecyclerView cast can fail here; a missing view is handled by the null check.
        RecyclerView.Adapter<?> adapter = list == null ? null : ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Course details as UIManager.jump2Course opens them from the course lists. */
    private static CourseDetailsActivity2 details(int courseId) {
        // A bare Activity serves only as the context for jump2Course. nextStarted(from) then hands
        // over the exact intent the course lists build, with the course id, start type 50 and an
        // empty string.
        Activity from = start(Activity.class);
        UIManager.jump2Course(from, courseId, 50, "");
        CourseDetailsActivity2 details = start(CourseDetailsActivity2.class, nextStarted(from));
        // Each round lays the screen out before reading the adapter. The helper returns only once
        // the catalogue has at least one chapter, because tapVideo indexes chapters and videos by
        // position.
        waitFor("catalogue", () -> {
            layout(details);
            ExpandableListView list = details.findViewById(R.id.fragment_course_detail_catalog_expandableListView);
            return list != null && list.getExpandableListAdapter().getGroupCount() > 0;
        });
        return details;
    }

    /** Taps a video of the catalogue. */
    private static void tapVideo(CourseDetailsActivity2 details, int group, int child) {
        // Looks the list up again on each call rather than caching it, so the helper works on
        // whatever catalogue the details screen holds now.
        ExpandableListView list = details.findViewById(R.id.fragment_course_detail_catalog_expandableListView);
        pauseBetweenTaps();
        // The item click path works with flat list positions. The (group, child) pair is packed
        // first, then converted, so the right row is hit whichever chapters are expanded. For
        // example, with chapter 0 expanded, child 1 of group 0 is flat position 2.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    /** What the device grants the player: storage, phone state and (special) writing system settings. */
    private static void grantPlayerPermissions(boolean writeSettings) {
        // The three runtime permissions are granted either way. Only the special write-settings
        // access varies.
        Application app = (Application) app();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Writing system settings is an app op rather than a runtime permission. To refuse it,
        // this app's WRITE_SETTINGS op is set to MODE_ERRORED for its own uid and package; when
        // writeSettings is true the op is left at its default mode.
        if (!writeSettings) {
            Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                    Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        }
    }

    private static PolyvVideoView player(CourseDetailsActivity2 details) {
        // The Polyv player view inside the details screen. Tests read its playback state and
        // current video id.
        return details.findViewById(R.id.activity_course_details_video_view);
    }

    private static AlertDialog latestDialog() {
        // ShadowDialog keeps the most recently created dialog even after it closes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields null unless that dialog is an AlertDialog that is still showing. A waitFor on a
        // non-null result therefore waits until a prompt is actually on screen.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the TextView in which an AlertDialog shows its setMessage text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static ApiService api() {
        return BaseHttpRequest.getInstance().getApiService();
    }

    private static CourseIntroModel intro(int courseId) {
        // blockingFirst holds the test thread until the first reply arrives. The first entry of
        // the result list is the course's introduction, whose isBuy and isCollect flags the tests
        // compare after an action.
        return api().getCourseIntroduction(String.valueOf(courseId), "").blockingFirst().getResultMap().get(0);
    }

    private static CourseVideoCatalogModel.VideosBean video(int courseId, int videoId) {
        // Walks every chapter's video list and returns the first video with this id.
        for (CourseVideoCatalogModel chapter : api().getCourseVideos(String.valueOf(courseId), "").blockingFirst().getResultMap()) {
            for (CourseVideoCatalogModel.VideosBean v : chapter.getVideos()) {
                if (v.getId() == videoId) {
                    return v;
                }
            }
        }
        // Thrown as an AssertionError so that a missing video fails the test the way a failed
        // assertion does.
        throw new AssertionError("no video " + videoId);
    }

    // ---------- the jobs ----------

    @Test
    public void c1_courseTabListsRequirementsAndHotCoursesAndOpensTheCentre() {
        // Logs in with the default account before the tab host starts.
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.activity_main_tab_course).performClick();
        // The tab's three lists fill from separate requests. The wait requires both fixed counts
        // of three, plus a non-empty recommendation list, before any row is read.
        waitFor("course tab lists", () -> count(main, R.id.fragment_2nd_practicing_requirements_recyclerView) == 3
                && count(main, R.id.fragment_2nd_hotCourse_recyclerView) == 3
                && count(main, R.id.fragment_2nd_recommend_course_recycler_view) > 0);
        assertTrue(shows(row(main, R.id.fragment_2nd_practicing_requirements_recyclerView, 0), "建筑工程"));

        // recommend groups whose replies come in reverse order still stand under their own titles
        MainFragment2nd tab = (MainFragment2nd) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_COURSE);
        // Refreshing first clears the recommendation groups, so the three loads below build the
        // list from scratch.
        tab.onRefresh(null);
        // The three groups are delivered in the opposite order to how they are shown.
        tab.loadSellingCourseSuccess(Arrays.asList(new CourseInfoModel(), new CourseInfoModel(), new CourseInfoModel()));
        tab.loadTeacherSelectionSuccess(Arrays.asList(new CourseInfoModel(), new CourseInfoModel()));
        tab.loadExcellentCourseSuccess(Arrays.asList(new CourseInfoModel()));
        RecyclerView.Adapter<?> groups = ((RecyclerView) main.findViewById(R.id.fragment_2nd_recommend_course_recycler_view)).getAdapter();
        // View type 0 marks a group header. With one excellent course, the list reads: header 0,
        // course 1, teacher header 2, two courses 3 and 4, selling header 5. Types 0 at positions
        // 2 and 5 show each group sits under its own header.
        assertEquals(0, groups.getItemViewType(2));     // 名师精选 after one 精品课程 course
        assertEquals(0, groups.getItemViewType(5));     // 热销课程 after two 名师精选 courses

        // Row 0 of the requirements list is the one checked above to show its category name.
        tapRow(main, R.id.fragment_2nd_practicing_requirements_recyclerView, 0);
        Intent centre = nextStarted(main);
        assertEquals(CourseCenterActivity.class.getName(), centre.getComponent().getClassName());
        // The centre is told which screen type to show and that the tapped entry is a child
        // category.
        assertEquals("1", centre.getStringExtra("screenType"));
        assertTrue(centre.getBooleanExtra("isChildType", false));
    }

    @Test
    public void c2_courseCentreFiltersByCategoryOneOfThemEmpty() {
        // Opens without logging in; the full list is expected to hold seven courses.
        CourseCenterActivity centre = start(CourseCenterActivity.class);
        int list = R.id.activity_course_center_recyclerView;
        waitFor("all courses", () -> count(centre, list) == 7);

        // Opens the category panel. Its first list holds the top-level categories and its second
        // list holds the chosen category's children.
        tap(centre.findViewById(R.id.activity_course_center_screenLayout_screen1));
        waitFor("categories", () -> count(centre, R.id.view_course_center_screen1_rv1) == 4);
        // Choosing a top-level category refills the second list with an "all" entry followed by
        // that category's own children, three entries here.
        tapRow(centre, R.id.view_course_center_screen1_rv1, 3);                   // 造价咨询
        assertEquals(3, count(centre, R.id.view_course_center_screen1_rv2));          // 全部, 造价工程师, 预算员
        // A child with no courses must both show the empty toast and clear the list, so stale rows
        // are not left behind.
        tapRow(centre, R.id.view_course_center_screen1_rv2, 2);                   // 预算员: no course
        waitForToast("暂无数据");
        assertEquals(0, count(centre, list));

        // The panel closes after a choice, so it is reopened before picking another child.
        tap(centre.findViewById(R.id.activity_course_center_screenLayout_screen1));
        tapRow(centre, R.id.view_course_center_screen1_rv2, 1);                   // 造价工程师
        waitFor("one course", () -> count(centre, list) == 1);
        assertTrue(shows(row(centre, list, 0), "工程造价计价与控制"));

        tapRow(centre, list, 0);
        Intent details = nextStarted(centre);
        assertEquals(CourseDetailsActivity2.class.getName(), details.getComponent().getClassName());
        // The course id travels as a string extra; course 4 is the single course of this child
        // category.
        assertEquals("4", details.getStringExtra("courseId"));
    }

    @Test
    public void c3_recommendListShowsItsCoursesThenNoMoreData() {
        // Recommend type 1 selects the list whose title is checked below.
        Intent intent = new Intent(app(), RecommendCourseActivity.class).putExtra(RecommendCourseActivity.EXTRA_RECOMMEND_TYPE, 1);
        RecommendCourseActivity recommend = start(RecommendCourseActivity.class, intent);
        waitFor("hot courses", () -> count(recommend, R.id.activity_recommend_course_recycler_view) == 3);
        assertTrue(shows(recommend, "折扣课程"));

        // Calls the load-more handler directly, as a pull-up gesture would, passing the screen's
        // own refresh layout.
        recommend.onLoadmore((SmartRefreshLayout) recommend.findViewById(R.id.activity_recommend_course_smart_refresh_layout));
        // The server has no second page, so a toast reports it and the three rows already shown
        // must stay.
        waitForToast("没有更多数据了");
        assertEquals(3, count(recommend, R.id.activity_recommend_course_recycler_view));
    }

    @Test
    public void c5_detailsShowIntroPriceAndALockedVideoStaysLocked() {
        login();
        // Course 2 is a paid course, so the buy bar is visible, unlike the coin-priced course in
        // c10.
        CourseDetailsActivity2 details = details(2);
        waitFor("intro", () -> shows(details, "二建施工管理冲刺班"));
        assertTrue(shows(details, "￥98.0"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.activity_course_details_buyImmediatelyLayout).getVisibility());

        // Tapping a video that is not free must raise the pay prompt instead of loading it into
        // the player.
        tapVideo(details, 0, 1);                                                   // 1.2 流水施工, not free
        waitFor("pay prompt", () -> latestDialog() != null);
        assertEquals("购买后才能观看视频(课程 / 98.0 元)", message(latestDialog()));
        // isInPlaybackState stays false, so the player was never given the video.
        assertFalse(player(details).isInPlaybackState());

        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();    // 立即购买
        Intent order = nextStarted(details);
        assertEquals(OrderFormActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the course id as the goods id.
        assertEquals("2", order.getStringExtra("goodsId"));
        // Reading the intro back from the server shows that merely opening the order form does not
        // mark the course bought.
        assertEquals(0, intro(2).getIsBuy());                                      // no order is ever paid

        tap(details.findViewById(R.id.activity_course_details_consultLayout));
        assertEquals("此功能暂未开放", latestToast());
    }

    @Test
    public void c6_playingAVideoRecordsItsProgress() {
        // This account has the course, so its videos play.
        login("13800000002", PASSWORD);
        grantPlayerPermissions(true);
        CourseDetailsActivity2 details = details(7);
        tapVideo(details, 0, 0);                                                   // 1.1 TN-S系统, 960 s
        waitFor("playing", () -> player(details).isPlaying());
        assertEquals("pv_course7_01", player(details).getCurrentVid());

        // The player position is in milliseconds. 480 000 ms is 480 s of the 960 s video, so the
        // saved plan should be 480 / 960 = 0.5.
        player(details).seekTo(480_000);                                           // eight minutes watched
        // The back key makes the screen report the current position before it closes.
        details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The wait ends only once the server's plan for video 701 reads 0.5.
        waitFor("progress saved", () -> video(7, 701).getPlan() == 0.5);
    }

    @Test
    public void playingNeedsTheWriteSettingsPermission() {
        // Runs without logging in and with write-settings refused.
        grantPlayerPermissions(false);
        CourseDetailsActivity2 details = details(7);
        tapVideo(details, 0, 0);
        // Without that access the screen sends the user to the system's write-settings page
        // instead of playing.
        Intent settings = nextStarted(details);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertFalse(player(details).isInPlaybackState());
    }

    @Test
    public void c7_collectAndUncollectACourse() {
        // A separate account, so the collect state starts cleared and does not clash with other
        // tests.
        login("13800000004", PASSWORD);
        CourseDetailsActivity2 details = details(5);
        // The same TextView flips between the two labels; the test waits on its text after each
        // tap.
        TextView collect = details.findViewById(R.id.activity_course_details_collectTv);
        tap(details.findViewById(R.id.activity_course_details_collectLayout));
        waitFor("collected", () -> "已收藏".contentEquals(collect.getText()));
        // The server's isCollect flag is read back to confirm the tap was stored, not just drawn.
        assertEquals(1, intro(5).getIsCollect());

        tap(details.findViewById(R.id.activity_course_details_collectLayout));
        waitFor("uncollected", () -> "收藏".contentEquals(collect.getText()));
        assertEquals("已取消收藏", latestToast());
        assertEquals(0, intro(5).getIsCollect());
    }

    @Test
    public void c8_queueADownloadAndSeeItListedWithoutNetwork() {
        grantPlayerPermissions(true);
        CourseDetailsActivity2 details = details(7);
        // Before any video is loaded the download button has nothing to download and only shows a
        // toast.
        tap(details.findViewById(R.id.activity_course_details_downloadLayout));
        assertEquals("当前视频不支持下载", latestToast());                          // nothing loaded yet

        // The first video of chapter 2 is tapped, so the catalogue's second group is used.
        tapVideo(details, 1, 0);                                                   // 2.1 临边与洞口防护
        waitFor("playing", () -> player(details).isPlaying());
        tap(details.findViewById(R.id.activity_course_details_downloadLayout));
        waitFor("bitrate chooser", () -> latestDialog() != null);
        // Item 0 of the bitrate chooser is the lowest quality offered.
        latestDialog().getListView().performItemClick(null, 0, 0);                  // 流畅画质
        waitForToast("2.1 临边与洞口防护   已加入缓存列表\n请至个人中心下载页了解下载详情");

        // The download list is opened on its own, as a fresh screen.
        VideoDownloadActivity downloads = start(VideoDownloadActivity.class);
        ListView list = downloads.findViewById(R.id.activity_video_download_listView);
        // The ListView builds its rows only after a layout pass, which shows needs.
        layout(downloads);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shows(list, "2.1 临边与洞口防护"));
        // A queued entry offers the pause action, as it is listed as downloading.
        assertTrue(shows(list, "暂停下载"));

        tap(downloads.findViewById(R.id.activity_video_download_controlLayout));      // 下载全部
        // Starting all tasks without a network ends in a dialog that names the failing task by its
        // position in the list, starting from 1.
        waitFor("no network report", () -> latestDialog() != null && message(latestDialog()).startsWith("第1个任务视频信息加载异常"));
    }

    @Test
    public void c10_trialCoursesListAndOpenWithACoinPrice() {
        ExperienceCourseActivity trial = start(ExperienceCourseActivity.class);
        // The trial list is read without logging in and holds two courses.
        waitFor("trial courses", () -> count(trial, R.id.common_layout_recyclerView) == 2);
        tapRow(trial, R.id.common_layout_recyclerView, 1);
        Intent intent = nextStarted(trial);
        // The second trial row opens course 5.
        assertEquals("5", intent.getStringExtra("courseId"));

        // The captured intent is reused, so details get exactly the extras the trial list sent.
        CourseDetailsActivity2 details = start(CourseDetailsActivity2.class, intent);
        waitFor("coin price", () -> shows(details, "20.0锤币"));
        // A course priced in coins hides the money buy bar.
        assertEquals(View.GONE, details.findViewById(R.id.activity_course_details_buyImmediatelyLayout).getVisibility());
    }

    @Test
    public void c11_myCoursesFilteredByCategory() {
        login();
        MyCourseActivity mine = start(MyCourseActivity.class);
        // The id is spelt acitvity as in the layout.
        int list = R.id.acitvity_my_course_recyclerView;
        // At least two, since the filter below must leave fewer rows than it started with.
        waitFor("my courses", () -> count(mine, list) >= 2);

        tap(mine.findViewById(R.id.acitvity_my_course_category_layout));
        // The category panel is the same view the course centre uses, so it uses the same list
        // ids.
        waitFor("categories", () -> count(mine, R.id.view_course_center_screen1_rv1) == 4);
        tapRow(mine, R.id.view_course_center_screen1_rv1, 2);                     // 安全生产
        // Entry 0 of the second list is the "all" entry of the chosen category.
        tapRow(mine, R.id.view_course_center_screen1_rv2, 0);                     // 全部 of 安全生产
        waitFor("safety courses only", () -> count(mine, list) == 1);
        assertTrue(shows(row(mine, list, 0), "安全员岗位实务"));
    }

    @Test
    public void c12_exchangeCoinsForATrialCourseVideo() {
        login("13800000002", PASSWORD);                                            // 60 coins in the seed
        // The balance is read from the server first, so the expected text and sums follow the seed
        // instead of a fixed number.
        double coins = api().getMyBalance(null).blockingFirst().getResultMap();
        grantPlayerPermissions(true);
        CourseDetailsActivity2 details = details(5);
        waitFor("coin price on the locked video", () -> shows(details, "20.0锤币"));
        // The second video of course 5 needs coins, so tapping it offers an exchange.
        tapVideo(details, 0, 1);                                                   // 1.2, locked
        waitFor("exchange offer", () -> latestDialog() != null);
        // The balance is a double, so concatenation prints it with a decimal, for example 60.0.
        assertEquals("观看本节视频需要20.0锤币，当前锤币余额为" + coins + "，是否兑换？", message(latestDialog()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();    // 立即兑换
        waitForToast("兑换成功");
        waitFor("exchanged video plays", () -> player(details).isPlaying());
        assertEquals("pv_course5_02", player(details).getCurrentVid());
        assertEquals(1, intro(5).getIsBuy());
        // With 60.0 coins the server then holds 40.0; delta 0 demands exact equality, which 60.0 -
        // 20 meets.
        assertEquals(coins - 20, api().getMyBalance(null).blockingFirst().getResultMap(), 0);
        // The stored balance is the String.valueOf form, "40.0" in that example, which is what the
        // personal page reads.
        assertEquals(String.valueOf(coins - 20), SP.getUserBalance(app()));   // what 我的 shows
    }

    @Test
    public void tooFewCoinsOfferSharingAndTheShareRewardIsShown() {
        // An account without coins, so the offer turns into a share offer.
        login("13800000004", PASSWORD);                                            // no coins
        CourseDetailsActivity2 details = details(5);
        waitFor("coin price", () -> shows(details, "20.0锤币"));
        tapVideo(details, 0, 1);
        waitFor("exchange offer", () -> latestDialog() != null);
        assertTrue(message(latestDialog()).endsWith("锤币不足。分享可获得锤币。"));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();    // 分享得锤币
        Intent share = nextStarted(details);
        assertEquals(CommonWebActivity.class.getName(), share.getComponent().getClassName());
        // The share page is opened for a result with request code 145, which receiveResult below
        // answers.
        assertEquals(145, share.getIntExtra("requestCode", 0));

        // the share page answers as CommonWebActivity.doShareSuccess does
        Shadows.shadowOf(details).receiveResult(share, 146, new Intent()
                .putExtra("balance", 15.0).putExtra("shareExp", 5.0).putExtra("shareNum", 2));
        // The toast shows shareExp, the coins this share earned.
        assertEquals("本次分享获得5.0个锤币", latestToast());
        // The dialog that follows reports the remaining share count taken from shareNum.
        assertTrue(message(latestDialog()).startsWith("分享成功！今日还可获得锤币的分享次数为2次。"));
    }
}
