/*
 * Drives the tab host MainActivity and its home page: banners, the function grid, the news ticker,
 * recommendation groups, search, the voice assistant, the scanner and the tab bar. openHome logs
 * in, starts MainActivity, stores it in home and waits for the sections. rows, bannerPager,
 * clickBanner, clickFunction and started all read that field, so tests using them call openHome
 * first. Navigation is checked through the intent the host starts next, and server-side effects
 * through blocking ApiService calls. Some tests feed the home fragment data directly to exercise
 * its rules for bad values, and ShadowBackgroundSleep is installed for every test in the class.
 */
package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvizo.mainlibrary.dataModelSet.BannerModel;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.dataModelSet.MainNewsModel;
import com.pelvizo.mainlibrary.dataModelSet.models.MainHomeInterestModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.utils.SP;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.activities.ExerciseActivity;
import com.tortelin.czeducation.activities.FunctionQuickSearchActivity;
import com.tortelin.czeducation.activities.MainSearchActivity;
import com.tortelin.czeducation.activities.MyInterestActivity;
import com.tortelin.czeducation.activities.NewsListActivity;
import com.tortelin.czeducation.activities.QuestionBankActivity;
import com.tortelin.czeducation.activities.ScanActivity;
import com.tortelin.czeducation.fragments.MainFragment1st;
import com.tortelin.czeducation.fragments.MainFragment3rd;
import com.tortelin.czeducation.fragments.MainSearchResultFragment;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/** The tab host and the home page, search, the voice assistant and the scanner. */
@Config(shadows = ShadowBackgroundSleep.class)
public class HomeJobsTest extends TestSupport {

    /**
     * Set by openHome and null before it; each test gets a fresh instance, so nothing carries over
     * between tests.
     */
    private MainActivity home;

    /** Logs in and opens the tab host as the start screen does; waits for the home page's sections. */
    private MainFragment1st openHome() {
        login();
        home = start(MainActivity.class);
        // The tab host tags its fragments "main_tab_" followed by the tab index; index 0 is the
        // home page.
        MainFragment1st page = (MainFragment1st) home.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        // The home sections come from separate requests. The wait needs the function grid, the
        // recommendations and the banner pager's adapter all present before a test goes on.
        waitFor("home sections", () -> rows(R.id.fragment_main_1st_mainFunctions) > 0
                && rows(R.id.fragment_main_1st_recommendRecyclerView) > 0 && bannerPager().getAdapter() != null);
        return page;
    }

    private int rows(int recyclerId) {
        RecyclerView list = home.findViewById(recyclerId);
        // Counts adapter items, not attached children, so rows outside the laid-out area count
        // too.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private ViewPager bannerPager() {
        // The banner view's first child is the ViewPager that holds its pages.
        return (ViewPager) ((MZBannerView<?>) home.findViewById(R.id.fragment_main_1st_mzBannerView)).getChildAt(0);
    }

    /** Taps the banner page showing item index (the banner loops, so pages repeat the items). */
    private void clickBanner(int index, int size) throws Exception {
        ViewPager pager = bannerPager();
        // The target stays in the same loop of pages as the current one, which avoids a long jump.
        // For example, with current page 450 and size 3: 450 - 450 % 3 + 1 = 451, the page showing
        // item 1.
        int target = pager.getCurrentItem() - pager.getCurrentItem() % size + index;
        // Switching without smooth scrolling keeps the change immediate.
        pager.setCurrentItem(target, false);
        // ViewPager keeps each child's adapter position in a non-public field of its LayoutParams.
        // It is read by reflection because child order does not follow page position.
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (position.getInt(child.getLayoutParams()) == target) {
                tap(child);
                return;
            }
        }
        // Reached when the target page is not among the pager's attached children.
        throw new AssertionError("banner page " + index + " not shown");
    }

    /** Taps the function-grid item with this name. */
    private void clickFunction(String name) {
        RecyclerView grid = home.findViewById(R.id.fragment_main_1st_mainFunctions);
        // Only attached children are searched, so the function must be within the laid-out part of
        // the grid.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (shows(grid.getChildAt(i), name)) {
                tap(grid.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no function " + name);
    }

    private Intent started() {
        return nextStarted(home);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }


    @Test
    public void homeShowsBannersFunctionsNewsRecommendationsAndUpdate() {
        openHome();
        // The news and interest groups are read straight from the server so the checks below
        // compare against the same data the page received.
        List<MainNewsModel> news = BaseHttpRequest.getInstance().getApiService().getMainNews("").blockingFirst().getResultMap();
        List<MainHomeInterestModel> groups = BaseHttpRequest.getInstance().getApiService().getCourseByHobbies(null)
                .blockingFirst().getResultMap();

        // Integer division, so any count from 900 through 1199 passes; a looping adapter that
        // repeats each banner 300 times gives three banners.
        assertEquals(3, bannerPager().getAdapter().getCount() / 300);
        assertEquals(8, rows(R.id.fragment_main_1st_mainFunctions));
        assertTrue(shows(home, "题库") && shows(home, "帮助中心"));
        // The ticker fills after the rest of the page, so this waits rather than asserting at
        // once.
        waitFor("news ticker", () -> shows(home, news.get(0).getTitle()) && shows(home, "公告"));
        assertTrue(shows(home, groups.get(0).getTypeName()));
        assertTrue(shows(home, groups.get(0).getXcCourses().get(0).getCourseName()));
        // the server names a newer version: the update dialog comes up
        waitFor("update dialog", () -> home.getSupportFragmentManager().findFragmentByTag("main_tab_0")
                .getChildFragmentManager().findFragmentByTag("updateFragment") != null);
        // the news ticker opens the news list
        tap(home.findViewById(R.id.fragment_vertical_viewpager_main_layout));
        // The ticker's click area opens the news list screen.
        assertEquals(NewsListActivity.class.getName(), screen(started()));
    }


    @Test
    public void bannersAndFunctionsOpenTheScreensTheServerNames() throws Exception {
        openHome();
        clickFunction("题库");
        Intent bank = started();
        assertEquals(QuestionBankActivity.class.getName(), screen(bank));
        // Function taps pass bgTransparency; the grid sends 0.
        assertEquals(0, bank.getIntExtra("bgTransparency", -1));

        // Banner 1 of the seed names the question bank with extras, so a banner can open a native
        // screen with parameters.
        clickBanner(1, 3);
        Intent free = started();
        assertEquals(QuestionBankActivity.class.getName(), screen(free));
        // Extras arrive as strings even when numeric.
        assertEquals("1", free.getStringExtra("isFree"));
        assertEquals("3", free.getStringExtra("qType"));

        // a banner without a screen opens its address in the web page
        clickBanner(2, 3);
        // Banner 2 has no screen named, so it opens in the web page.
        Intent web = started();
        assertEquals(CommonWebActivity.class.getName(), screen(web));
        // The address ends with the news path the seed gives this banner.
        assertTrue(web.getStringExtra("url").endsWith("/restful/web/news/1"));

        // a function with an empty value opens its address
        clickFunction("帮助中心");
        // The help function's value is empty, so its address goes to the web page.
        Intent help = started();
        assertEquals(CommonWebActivity.class.getName(), screen(help));
        // The page title comes from the function's name.
        assertEquals("帮助中心", help.getStringExtra("title"));

        // the value naming MainFragment3rd switches to the live tab on its live page
        clickFunction("直播");
        // main_tab_2 is the live tab's fragment; page 1 of its pager is the live page.
        MainFragment3rd live = (MainFragment3rd) home.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        assertTrue(live.isVisible());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.fragment_3rd_viewpager)).getCurrentItem());
        // The tab bar's selection also moves to the live tab, not just the fragment.
        assertTrue(home.findViewById(R.id.activity_main_tab_live).isSelected());
    }

    @Test
    public void newUserGetsTheWelcomeScreenOnce() {
        // A phone number no other test registers, so this account is new.
        String phone = "13900000077";
        // Requests a code of type 0, the same type lastVerifyCode then reads back from the test
        // server.
        BaseHttpRequest.getInstance().getApiService().getVerifyCode(0, phone, null).blockingFirst();
        assertEquals(200, BaseHttpRequest.getInstance().getApiService()
                .userRegister(phone, PASSWORD, "test-device", server.lastVerifyCode(phone, 0), "", null)
                .blockingFirst().getResultCode());
        // Registering alone does not sign in; the login makes the next start the new user's first.
        login(phone, PASSWORD);
        MainActivity first = start(MainActivity.class);
        // The first start of a new user opens the interest picker.
        assertEquals(MyInterestActivity.class.getName(), screen(nextStarted(first)));

        // A second start for the same user must not open it again.
        MainActivity again = start(MainActivity.class);
        waitFor("home loaded", () -> shows(again, "题库"));
        // Another screen may start, such as the update dialog's target, so only the picker is
        // ruled out.
        Intent next = Shadows.shadowOf(again).getNextStartedActivity();
        assertTrue(next == null || !MyInterestActivity.class.getName().equals(screen(next)));
    }

    /** Navigation rules: bad JSON or an unknown class give the data-error toast; no address gives its own. */
    @Test
    public void badNavigationValuesOnlyShowAToast() throws Exception {
        MainFragment1st page = openHome();
        // An unfinished JSON object, so parsing the turn value fails.
        Main1FastFun badJson = new Main1FastFun();
        badJson.setFuncName("坏数据");
        badJson.setAndroidTurnParameter("{className:");
        Main1FastFun unknown = new Main1FastFun();
        unknown.setFuncName("未知界面");
        // Well-formed JSON naming a class that does not exist, so the failure comes later, when
        // the screen is looked up.
        unknown.setAndroidTurnParameter("{\"className\":\"com.tortelin.czeducation.activities.NoSuchActivity\",\"paramsList\":[]}");
        // Replaces the grid with just these two functions.
        page.loadFastFun(java.util.Arrays.asList(badJson, unknown));
        // Waits for the new grid contents before tapping.
        waitFor("two functions", () -> rows(R.id.fragment_main_1st_mainFunctions) == 2 && shows(home, "未知界面"));

        clickFunction("坏数据");
        assertEquals("数据错误，请稍后重试", latestToast());
        clickFunction("未知界面");
        assertEquals("数据错误，请稍后重试", latestToast());
        // Neither tap may start an activity.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        BannerModel empty = new BannerModel();
        empty.setTitle("空");
        // A banner with only a title, so it has no address.
        page.loadBannerSuccess(Collections.singletonList(empty));
        // With one banner, size 1 keeps the target on the current page.
        clickBanner(0, 1);
        assertEquals("暂无网址数据，请稍后重试", latestToast());
        // The missing address gives its own toast and, again, no screen.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }


    @Test
    public void anotherBatchKeepsTheGroupAndACourseOpensItsDetails() throws Exception {
        openHome();
        RecyclerView list = home.findViewById(R.id.fragment_main_1st_recommendRecyclerView);
        List<MainHomeInterestModel> groups = BaseHttpRequest.getInstance().getApiService().getCourseByHobbies(null)
                .blockingFirst().getResultMap();
        // The first group's rows are its header at 0, its courses from 1 to shown, then the button
        // at 1 + shown.
        int shown = groups.get(0).getXcCourses().size();
        // rows of the first group: header, its courses, then the "换一换" button
        tap(list.findViewHolderForAdapterPosition(1 + shown).itemView);
        // A fixed wall-clock wait of 1.5 s. The replacement batch has the same size, so no
        // condition on the list could tell the reply arrived.
        long asked = System.currentTimeMillis();
        waitFor("another batch", () -> System.currentTimeMillis() - asked > 1500);
        // the server's next batch replaces the group's courses (two per group here, so the same two come round)
        assertEquals(shown + 2 + groups.get(1).getXcCourses().size() + 2, list.getAdapter().getItemCount());
        assertTrue(shows(list, groups.get(0).getXcCourses().get(0).getCourseName()));
        // Either no toast was shown or it was not a failure message.
        assertTrue(latestToast() == null || !latestToast().contains("失败"));
        // Position 1 is the first course of the first group.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent course = started();
        assertEquals(CourseDetailsActivity2.class.getName(), screen(course));
        // Home recommendations pass start type 50, the same value jump2Course is given in
        // CourseJobsTest.
        assertEquals(50, course.getIntExtra("startType", 0));
        assertEquals(String.valueOf(groups.get(0).getXcCourses().get(0).getId()), course.getStringExtra("courseId"));
    }


    @Test
    public void searchByHotTagShowsCoursesAndQuestionBanks() throws Exception {
        openHome();
        // Tapping the home search bar opens the search screen.
        tap(home.findViewById(R.id.fragment_main_home_search_layout));
        Intent intent = started();
        assertEquals(MainSearchActivity.class.getName(), screen(intent));
        MainSearchActivity search = start(MainSearchActivity.class, intent);
        RecyclerView tags = search.findViewById(R.id.fragment_main_search_condition_recycler_view);
        // The hot tags arrive from the server; five are expected, one of them the tag tapped
        // below.
        waitFor("hot tags", () -> tags.getAdapter().getItemCount() == 5 && shows(search, "安全员"));

        // Each attached tag row showing the text has its inner layout tapped, since that layout
        // carries the click.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (shows(tags.getChildAt(i), "安全员")) {
                tap(tags.getChildAt(i).findViewById(R.id.item_subject_classification_child_main_layout));
            }
        }
        waitFor("course results", () -> shows(search, "安全员岗位实务"));
        MainSearchResultFragment result = null;
        // The last result fragment found wins; one is expected.
        for (android.support.v4.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainSearchResultFragment) {
                result = (MainSearchResultFragment) f;
            }
        }
        assertNotNull(result);
        ViewPager tabs = search.findViewById(R.id.fragment_main_search_result_viewpager);
        // Page 0 of the result pager lists courses.
        RecyclerView courses = tabs.getChildAt(0).findViewById(R.id.fragment_search_result_recyclerview);
        // The first course row shows its money price.
        assertEquals("￥58.0", price(courses));
        tap(courses.getChildAt(0));
        Intent course = nextStarted(search);
        assertEquals(CourseDetailsActivity2.class.getName(), screen(course));

        // Page 1 lists question banks, and it loads when selected.
        tabs.setCurrentItem(1);
        waitFor("question results", () -> shows(search, "安全员历年真题（2023）"));
        RecyclerView banks = null;
        // Pager children need not follow page order, so the page is found by what its list shows.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RecyclerView r = tabs.getChildAt(i).findViewById(R.id.fragment_search_result_recyclerview);
            if (shows(r, "安全员历年真题（2023）")) {
                banks = r;
            }
        }
        tap(banks.getChildAt(0).findViewById(R.id.item_question_bank_main_layout));
        Intent exercise = nextStarted(search);
        assertEquals(ExerciseActivity.class.getName(), screen(exercise));
        // The question bank id passes as a string extra.
        assertEquals("3", exercise.getStringExtra("questionId"));

        // a free course found by another search shows 免费 in the row that showed a price
        ((TextView) search.findViewById(R.id.fragment_main_search_result_content_et)).setText("施工现场安全技术");
        // Submitting a new text reuses the course list found on page 0.
        tap(search.findViewById(R.id.fragment_main_search_result_submit_tv));
        waitFor("free course", () -> shows(courses, "施工现场安全技术"));
        // The row that showed a price now shows the free label for a free course.
        assertEquals("免费", price(courses));

        // a text nothing matches: the empty-result message
        ((TextView) search.findViewById(R.id.fragment_main_search_result_content_et)).setText("不存在的内容");
        // No result for this text, so only the empty toast is checked.
        tap(search.findViewById(R.id.fragment_main_search_result_submit_tv));
        waitForToast("暂无数据");
    }

    private static String price(RecyclerView courses) {
        // Reads the price label of the first attached row.
        return ((TextView) courses.getChildAt(0).findViewById(R.id.item_activity_course_center_price)).getText().toString();
    }


    @Test
    public void voiceAssistantReportsNoSpeechServiceAndFindsAFunctionByName() throws Exception {
        // Audio permission and the voice helper setting are both set before openHome, which then
        // shows the floating button.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SP.setVoiceHelperEnable(app(), true);
        openHome();
        View voice = home.findViewById(R.id.fragment_main_1st_floating_action_button);
        assertEquals(View.VISIBLE, voice.getVisibility());
        tap(voice);
        Intent intent = started();
        assertEquals(FunctionQuickSearchActivity.class.getName(), screen(intent));

        FunctionQuickSearchActivity assistant = start(FunctionQuickSearchActivity.class, intent);
        // the iFlytek stand-in has no speech service: its error is shown
        waitFor("speech error", () -> latestToast() != null && shows(assistant, "点击开始说话"));
        // Only a non-empty message is required, since its wording comes from the speech service.
        String speechError = latestToast();
        assertTrue(speechError, speechError.length() > 0);

        // what was heard goes to the server, which names the function's screen
        ((TextView) assistant.findViewById(R.id.fragment_main_quick_search_edittext)).setText("我要刷题");
        // Typed text goes through the same next button as spoken text would.
        tap(assistant.findViewById(R.id.fragment_main_quick_search_next));
        waitFor("function found", () -> shows(assistant, "您好，我们为您选择\n“题库”"));
        // The submit button opens the screen the server named for the function.
        tap(assistant.findViewById(R.id.fragment_function_search_result_submit_btn));
        assertEquals(QuestionBankActivity.class.getName(), screen(nextStarted(assistant)));
        // The assistant closes itself after opening that screen.
        assertTrue(assistant.isFinishing());
    }

    @Test
    public void voiceAssistantShowsTheServersAnswerForAnUnknownFunction() {
        // Started without logging in or the home page; the server answers without a session.
        FunctionQuickSearchActivity assistant = start(FunctionQuickSearchActivity.class);
        ((TextView) assistant.findViewById(R.id.fragment_main_quick_search_edittext)).setText("天气预报");
        tap(assistant.findViewById(R.id.fragment_main_quick_search_next));
        // The server's not-found answer quotes the text sent.
        waitFor("not found", () -> shows(assistant, "没有找到“天气预报”相关的功能"));
    }


    @Test
    public void scanOpensTheCaptureScreenWhichHasNoCamera() {
        // The camera permission is granted before the scan menu item is used.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openHome();
        // The scan entry is a menu item of the home title bar.
        Shadows.shadowOf(home).clickMenuItem(R.id.item_menu_scan);
        Intent intent = started();
        assertEquals(ScanActivity.class.getName(), screen(intent));
        ScanActivity scan = start(ScanActivity.class, intent);
        assertTrue(shows(scan, "扫一扫"));
        CaptureFragment capture = (CaptureFragment) scan.getSupportFragmentManager()
                .findFragmentById(R.id.activity_scan_container);
        // The capture fragment has built its view inside the scan screen's container.
        assertNotNull(capture.getView());
        // the stand-in reads no code; when the library reports a failure the screen says so and closes
        capture.getAnalyzeCallback().onAnalyzeFailed();
        assertEquals("二维码扫描失败，请重试", latestToast());
        // After the toast the scan screen closes itself.
        assertTrue(scan.isFinishing());
    }

    // Merchants: no screen calls getMerchantList / toggleMerchant, so there is nothing to drive.


    @Test
    public void homeUploadsTheLastWatchedVideoPosition() {
        // Seeds the player SDK's progress database before the home page opens: 750000 ms saved for
        // one video.
        SQLiteDatabase progress = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("polyv_sdk_video_progress.db"), null);
        progress.execSQL("create table video_progress_table (vid text, progress integer, save_date text)");
        progress.execSQL("insert into video_progress_table values (?, ?, ?)", new Object[]{"pv_course1_02", 750000, "2024-05-11 08:00:00"});
        progress.close();
        // The SDK's video database gives the same video a duration of 1500 s.
        SQLiteDatabase videos = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("polyv_sdk_video.db"), null);
        // Tables must exist before openHome, since the home page reads them when it starts.
        videos.execSQL("create table video_table (vid text, duration text)");
        videos.execSQL("insert into video_table values (?, ?)", new Object[]{"pv_course1_02", "1500"});
        videos.close();

        openHome();
        // 750000 ms is 750 s of 1500 s, so the uploaded plan for the second video of course 1
        // should be 0.5.
        waitFor("position saved", () -> BaseHttpRequest.getInstance().getApiService().getCourseVideos("1", null)
                .blockingFirst().getResultMap().get(0).getVideos().get(1).getPlan() == 0.5);
    }

    // ---------------- tab host ----------------

    @Test
    public void messagesMenuTabsAndBackTwiceToLeave() {
        openHome();
        // the home title bar's messages item opens the user's questions and answers
        Shadows.shadowOf(home).clickMenuItem(R.id.item_menu_message);
        // The messages item opens the user's questions and answers.
        assertEquals(com.tortelin.czeducation.activities.MyAnswerActivity.class.getName(), screen(started()));
        // The personal tab is index 5, so its fragment is tagged main_tab_5.
        tap(home.findViewById(R.id.activity_main_tab_personal));
        waitFor("mine tab", () -> home.getSupportFragmentManager().findFragmentByTag("main_tab_5") != null
                && home.getSupportFragmentManager().findFragmentByTag("main_tab_5").isVisible());
        // Switching tabs hides the home fragment rather than removing it.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("main_tab_0").isHidden());
        home.onBackPressed();
        // The first back press only warns, with a toast.
        assertEquals("再按一次退出系统", latestToast());
        // A second press straight after it closes the host.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
