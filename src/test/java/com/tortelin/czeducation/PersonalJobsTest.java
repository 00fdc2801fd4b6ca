/*
 * Drives the app's personal area (the "mine" tab and the screens it opens) under Robolectric, and
 * reads what those screens saved back through the app's own ApiService. Jobs that change an
 * account first register a fresh one with newUser; jobs that only read use the shared login().
 * Almost every wait goes through until, which advances the main looper 20 ms before each check, so
 * posted work, delayed finishes and network replies handed to the main thread can land between
 * polls. open, row, dialog and clickRow combine these waits with clicks: a job clicks, waits for
 * the view, row or dialog it expects, and then asserts on the screen or the server.
 */
package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvizo.mainlibrary.dataModelSet.CertificateModel;
import com.pelvizo.mainlibrary.dataModelSet.UserInterestClassModel;
import com.pelvizo.mainlibrary.dataModelSet.UserModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.ApiService;
import com.pelvizo.mainlibrary.utils.SP;
import com.tortelin.czeducation.activities.AnswerDetailsActivity;
import com.tortelin.czeducation.activities.CoinRecordActivity;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.activities.ExerciseActivity;
import com.tortelin.czeducation.activities.LockSetupActivity;
import com.tortelin.czeducation.activities.LoginActivity;
import com.tortelin.czeducation.activities.MyAnswerActivity;
import com.tortelin.czeducation.activities.MyBalanceActivity;
import com.tortelin.czeducation.activities.MyCertificatesActivity;
import com.tortelin.czeducation.activities.MyCollectionActivity;
import com.tortelin.czeducation.activities.MyInterestActivity;
import com.tortelin.czeducation.activities.MyOrderActivity;
import com.tortelin.czeducation.activities.PersonalCenterActivity;
import com.tortelin.czeducation.activities.QuestionSettingActivity;
import com.tortelin.czeducation.activities.SettingOthersActivity;
import com.tortelin.czeducation.activities.SettingSecurityActivity;
import com.tortelin.czeducation.activities.SettingsActivity;
import com.tortelin.czeducation.fragments.CitySelectFragment;
import com.tortelin.czeducation.fragments.InputFragment;
import com.tortelin.czeducation.fragments.MyCourseCollectionFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The "mine" tab, profile, interests, collections, orders, coins, questions, certificates, settings. */
public class PersonalJobsTest extends TestSupport {

    /**
     * The single ApiService from BaseHttpRequest, which the jobs also use to log in, so calls made
     * here carry the same login as the screens under test.
     */
    private static ApiService api() {
        return BaseHttpRequest.getInstance().getApiService();
    }

    /** Registers a fresh account through the app's API and logs it in (for jobs that change the account). */
    private static String newUser() {
        // "139" plus eight random digits, zero-padded: 0.0123456 × 1e8 = 1234560, which becomes
        // "01234560" and gives "13901234560". The product stays below 1e8, so the number always
        // has 11 digits.
        String phone = "139" + String.format("%08d", (long) (Math.random() * 1e8));
        // A verify code must be requested for the number (type 0) before registering, so the
        // server can hand back that same code through lastVerifyCode.
        api().getVerifyCode(0, phone, null).blockingFirst();
        CommonNetModel reply = api().userRegister(phone, PASSWORD, "test-device", server.lastVerifyCode(phone, 0), null, null).blockingFirst();
        // The server's own message is the assertion text, so a failed registration shows why it
        // failed.
        assertEquals(reply.getResultMsg(), 200, reply.getResultCode());
        // Later screens and api() calls act as the new account; i2 uses the returned phone to
        // check its masked form.
        login(phone, PASSWORD);
        return phone;
    }

    /**
     * Opens the main screen and switches to the personal tab by clicking it.
     */
    private static MainActivity personalTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.activity_main_tab_personal).performClick();
        // The nickname view exists only once the tab's fragment has inflated, so it marks the tab
        // as ready.
        until("personal tab", () -> main.findViewById(R.id.fragment_main_personal_user_nickname) != null);
        return main;
    }

    /** Lets the main looper run for 20 ms of its clock (layout passes and delayed posts need the clock to move). */
    private static void idle() {
        // The main looper does not advance on its own here, so its clock is moved by hand and
        // every task that falls due within those 20 ms runs.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * The same as waitFor, except that each check runs after an idle(), so results posted to the
     * main thread have a chance to arrive between checks.
     */
    private static void until(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            idle();
            return condition.getAsBoolean();
        });
    }

    /** A click after pending posts ran (ButterKnife's click guard is re-armed by a post). */
    private static void click(View v) {
        // Runs pending posts first, so the click guard has been re-armed and a second click on a
        // view is not dropped.
        idle();
        v.performClick();
    }

    /** Clicks a view of the tab and starts the screen it opens. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        // open clicks, checks that the started intent targets the expected class, then starts that
        // class with that exact intent, so the screen receives the extras the tab put in.
        click(from.findViewById(id));
        Intent next = nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    /** Taps the first view under this one that listens for clicks (list rows put the listener on an inner layout). */
    private static void tapRow(View row) {
        // Fails at once if no view in the row has a click listener, instead of tapping a view that
        // would do nothing.
        View target = clickable(row);
        assertNotNull(target);
        tap(target);
    }

    private static View clickable(View v) {
        // A depth-first search that checks a view before its children and the children in order,
        // so the outermost, then first, listening view wins. It returns null when no view in the
        // tree listens.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = clickable(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the list row showing this text once it is there. */
    private static void clickRow(Activity a, String text) {
        // clickText runs only once the text is on screen, because the list behind it may still be
        // loading.
        until("row " + text, () -> shows(a, text));
        clickText(a, text);
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so a wait such as count == 0 cannot pass before the
        // list has been set up at all.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // A one-element array lets the lambda hand back the row. findViewHolderForAdapterPosition
        // returns null until that position is bound and laid out, so the wait keeps idling until
        // it is.
        View[] v = new View[1];
        until("row " + position, () -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return (v[0] = h == null ? null : h.itemView) != null;
        });
        return v[0];
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity a, String tag, Class<T> type) {
        // Scans every fragment and keeps the last one that has the requested type, a matching tag
        // (null accepts any tag) and a dialog that is showing. A dialog that has been created but
        // not yet shown does not count.
        Object[] f = new Object[1];
        until("dialog " + type.getSimpleName(), () -> {
            for (android.support.v4.app.Fragment x : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(x) && (tag == null || tag.equals(x.getTag()))
                        && ((DialogFragment) x).getDialog() != null && ((DialogFragment) x).getDialog().isShowing()) f[0] = x;
            }
            return f[0] != null;
        });
        return type.cast(f[0]);
    }

    private static void waitNotLoading() {
        // Waits until no dialog is showing, i.e. until the screen's loading dialog has closed, so
        // later taps reach the screen rather than sitting behind it.
        until("loading done", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Goes through the gallery pick and the crop the screen starts, as the system apps would answer. */
    private static void pickPhoto(Activity a, View trigger) throws Exception {
        // Grants camera, phone and storage permissions in advance, so the screen's permission
        // checks pass and it goes straight to the photo-source dialog.
        Shadows.shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(trigger);
        // A ProgressDialog is also an AlertDialog, so a loading dialog is skipped here; otherwise
        // item 0 would be clicked on the wrong dialog.
        until("photo source dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        // Item 0 leads to the gallery, as the ACTION_PICK check below confirms.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity shadow = Shadows.shadowOf(a);
        // getNextStartedActivityForResult removes the request from the queue, so the second call
        // below sees only the crop request.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 60×60 PNG in the cache directory stands as the gallery's answer, so the screen
        // has an actual file to crop and upload.
        File png = new File(app().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering the pick result makes the screen start the crop request, which is answered OK
        // with an empty intent.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    /** Size of what the server serves at this URL. */
    private static int servedBytes(String url) throws Exception {
        // The file must be served with status 200 and be non-empty, which proves the upload
        // actually stored bytes.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes().length;
        }
    }

    // ---------------------------------------------------------------- jobs

    /** The tab shows the user, the coins and the server's function list, whose items open the screens they name. */
    @Test
    public void i1PersonalTabShowsUserAndServerFunctions() {
        // The shared account with its known name, ID 100001 and 120.0 coins.
        login();
        MainActivity main = personalTab();
        RecyclerView funcs = main.findViewById(R.id.fragment_main_personal_function_recycler_view);
        // The function list comes from the server, and the job waits for all 20 items.
        until("function list", () -> count(funcs) == 20);
        assertTrue(shows(main, "张晓明"));
        assertTrue(shows(main, "ID:100001"));
        assertTrue(shows(main, "锤币：120.0"));
        // A positive width shows the row was actually laid out, not just bound.
        assertTrue(row(funcs, 0).getWidth() > 0);
        clickRow(main, "我的证书");
        assertEquals(MyCertificatesActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** Name, a bad then a good email, city and a new avatar, saved and read back from the server. */
    @Test
    public void i2EditProfileAndAvatar() throws Exception {
        String phone = newUser();
        MainActivity main = personalTab();
        PersonalCenterActivity pc = open(main, R.id.fragment_main_personal_userinfo_layout, PersonalCenterActivity.class);
        // The new account's default name and masked phone both end in its last four digits: for
        // "13901234560" that is "学员4560" and "139****4560".
        until("profile", () -> shows(pc, "学员" + phone.substring(7)) && shows(pc, "139****" + phone.substring(7)));

        click(pc.findViewById(R.id.activity_personalcenter_nikeLayout));
        DialogFragment input = dialog(pc, "PersonalCenterActivity", DialogFragment.class);
        ((EditText) input.getView().findViewById(R.id.fragmentInput_edittext)).setText("刘洋");
        tap(input.getView().findViewById(R.id.fragmentInput_checkLayout));
        until("name set", () -> shows(pc, "刘洋"));

        tap(pc.findViewById(R.id.activity_personalcenter_emailLayout));
        DialogFragment email = dialog(pc, "PersonalCenterActivity", DialogFragment.class);
        EditText emailText = email.getView().findViewById(R.id.fragmentInput_edittext);
        emailText.setText("liuyang@");
        tap(email.getView().findViewById(R.id.fragmentInput_checkLayout));
        // The invalid address only raises a toast and leaves the dialog open, so the same field is
        // reused for the valid one.
        waitForToast("不是有效邮箱地址");
        emailText.setText("liuyang@pelvizo.cn");
        tap(email.getView().findViewById(R.id.fragmentInput_checkLayout));
        until("email set", () -> shows(pc, "liuyang@pelvizo.cn"));

        click(pc.findViewById(R.id.activity_personalcenter_cityLayout));
        // The city dialog is confirmed without moving its wheels, which here selects 武汉市. Its
        // code, 420100, is what the server stores once the profile is saved.
        CitySelectFragment city = dialog(pc, "null", CitySelectFragment.class);
        // Runs pending posts so the wheels are filled before confirming.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        click(city.getView().findViewById(R.id.fragment_city_select_ensureTv));
        until("city set", () -> shows(pc, "武汉市"));

        // The header's right button saves name, email and city in one request; the three values
        // are then checked on the server.
        click(pc.findViewById(R.id.default_headerLayout_rightLayout));
        waitForToast("保存成功");
        UserModel saved = api().getUserInfo("").blockingFirst().getResultMap();
        assertEquals("刘洋", saved.getUserName());
        assertEquals("liuyang@pelvizo.cn", saved.getEmail());
        assertEquals("420100", saved.getPostalCode());

        pickPhoto(pc, pc.findViewById(R.id.activity_personalcenter_imgLayout));
        // The stored portrait URL switches to the upload path only once the upload reply has come
        // back.
        until("avatar uploaded", () -> SP.getUserPortraiturl(app()).contains("/file/upload/"));
        assertEquals(SP.getUserPortraiturl(app()), api().getUserInfo("").blockingFirst().getResultMap().getPortraitUrl());
        assertTrue(servedBytes(SP.getUserPortraiturl(app())) > 0);
    }

    /** Interests of a city, one ticked and saved; the server then returns it ticked. */
    @Test
    public void i3ChooseInterestsInACity() {
        newUser();
        MainActivity main = personalTab();
        MyInterestActivity act = open(main, R.id.fragment_main_personal_interest_text, MyInterestActivity.class);
        TabLayout tabs = act.findViewById(R.id.acitvity_my_interest_tabLayout);
        // The interest screen is ready once its three category tabs are present.
        until("interest tabs", () -> tabs.getTabCount() == 3);
        assertTrue(shows(act, "湖北省武汉市"));

        tap(act.findViewById(R.id.activity_my_interest_area_layout));
        CitySelectFragment city = dialog(act, "null", CitySelectFragment.class);
        // The province is found by its position in PROVINCES, and the first wheel is set to it.
        // Idling afterwards lets the city wheel follow, so confirming picks 杭州市.
        int zhejiang = java.util.Arrays.asList(CitySelectFragment.PROVINCES).indexOf("浙江省");
        ((com.tortelin.czeducation.customWidget.BEWheelView) city.getView().findViewById(R.id.fragment_city_select_wheelView1)).setSeletion(zhejiang);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        click(city.getView().findViewById(R.id.fragment_city_select_ensureTv));
        until("city changed", () -> shows(act, "杭州市"));
        // Changing the city reloads the interests behind a loading dialog; the list is read only
        // after that dialog closes.
        waitNotLoading();

        ViewPager pager = act.findViewById(R.id.activity_my_interest_viewpager);
        RecyclerView[] list = new RecyclerView[1];
        // The page's list lives in the pager's current fragment, so it is searched for under the
        // pager until it appears holding the city's 2 interests.
        until("first page", () -> (list[0] = pager.findViewById(R.id.fragment_my_interest_recycler_view)) != null && count(list[0]) == 2);
        click(row(list[0], 0));
        tap(act.findViewById(R.id.activity_my_interest_submit));
        waitForToast("兴趣保存成功");
        // The screen finishes some time after its success toast, so the clock is moved 600 ms
        // before checking that it has finished.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(act.isFinishing());

        // 330100 is the code of the city chosen above. Only the first interest, the one ticked,
        // comes back with hobbyCheck 1.
        List<UserInterestClassModel> now = api().getHobbyType("330100", null).blockingFirst().getResultMap();
        assertEquals(1, now.get(0).getChildren().get(0).getHobbyCheck());
        assertEquals(0, now.get(0).getChildren().get(1).getHobbyCheck());
    }

    /** Collected courses and questions; a course opens its details. */
    @Test
    public void i4Collections() {
        login();
        MyCollectionActivity act = open(personalTab(), R.id.fragment_main_personal_collect_layout, MyCollectionActivity.class);
        RecyclerView courses = act.findViewById(R.id.fragment_my_course_collection_recyclerview);
        // The shared account has two collected courses and two collected questions.
        until("course collections", () -> count(courses) == 2);
        ((ViewPager) act.findViewById(R.id.activity_my_collection_viewpager)).setCurrentItem(1);
        RecyclerView[] questions = new RecyclerView[1];
        until("question collections", () -> (questions[0] = act.findViewById(R.id.fragment_my_question_collection_recyclerview)) != null
                && count(questions[0]) == 2);
        // The course row's listener is on an inner layout, so tapRow finds it.
        tapRow(row(courses, 0));
        Intent course = nextStarted(act);
        assertEquals(CourseDetailsActivity2.class.getName(), course.getComponent().getClassName());
        assertEquals("3", course.getStringExtra("courseId"));
    }

    /** Unpaid course and question-bank orders; a question order opens its bank. */
    @Test
    public void i5Orders() {
        login();
        MyOrderActivity act = open(personalTab(), R.id.fragment_main_personal_order_layout, MyOrderActivity.class);
        RecyclerView courses = act.findViewById(R.id.fragment_my_course_order_recyclerview);
        // The shared account has two unpaid course orders and two question-bank orders.
        until("course orders", () -> count(courses) == 2);
        ((ViewPager) act.findViewById(R.id.activity_my_order_viewpager)).setCurrentItem(1);
        RecyclerView[] banks = new RecyclerView[1];
        until("question orders", () -> (banks[0] = act.findViewById(R.id.fragment_my_question_order_recyclerview)) != null
                && count(banks[0]) == 2);
        // The first question-bank order opens ExerciseActivity for bank "4".
        tapRow(row(banks[0], 0));
        Intent bank = nextStarted(act);
        assertEquals(ExerciseActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("4", bank.getStringExtra("questionId"));
    }

    /** Coin balance and history with its filter. */
    @Test
    public void i6CoinBalanceAndHistory() {
        login();
        CoinRecordActivity act = open(personalTab(), R.id.fragment_main_personal_user_coin_icon, CoinRecordActivity.class);
        RecyclerView list = act.findViewById(R.id.coin_record_activity_recycler_view);
        // Four coin records for the shared account, with the balance of 120.0 shown above them.
        until("coin records", () -> count(list) == 4);
        assertTrue(shows(act, "120.0"));
        // the spinner's first selection sends a second unfiltered request; the screen keeps whichever reply comes
        // last, so let that one arrive before filtering
        long settle = System.currentTimeMillis() + 500;
        until("the first selection's reply", () -> System.currentTimeMillis() > settle);
        ((AppCompatSpinner) act.findViewById(R.id.coin_record_activity_spinner)).setSelection(1);
        until("spending only", () -> count(list) == 1 && shows(act, "兑换学习资料"));

        // The balance screen is started directly, and it also shows 120.0.
        MyBalanceActivity balance = start(MyBalanceActivity.class);
        until("balance", () -> shows(balance, "120.0"));
    }

    /** The invite page opens with the user's token. */
    @Test
    public void i7InvitePage() {
        login();
        CommonWebActivity web = open(personalTab(), R.id.fragment_main_personal_invite_text, CommonWebActivity.class);
        // Robolectric's WebView records the last loaded URL, which must carry the token currently
        // stored for the user.
        String url = Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.activity_common_web_webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("/share/share.html?imt=0&token=" + SP.getToken(app())));
    }

    /** Ask a question (no category, empty text, too long, then a good one with a picture), see it and delete it. */
    @Test
    public void i8AskQuestionSeeAndDelete() throws Exception {
        newUser();
        MyAnswerActivity answers = open(personalTab(), R.id.fragment_main_personal_ask_text, MyAnswerActivity.class);
        // A fresh account has no questions, so the screen shows its empty-list hint.
        until("no questions yet", () -> shows(answers, "学生问题可以向老师提问哦"));
        click(answers.findViewById(R.id.activity_my_answer_button_layout));
        // The ask screen is started for a result; that request is kept so the result can be
        // delivered back to the list below.
        ShadowActivity.IntentForResult ask = Shadows.shadowOf(answers).getNextStartedActivityForResult();
        assertEquals(QuestionSettingActivity.class.getName(), ask.intent.getComponent().getClassName());
        QuestionSettingActivity q = start(QuestionSettingActivity.class, ask.intent);
        waitNotLoading();

        // Confirming with no category raises a toast and opens the category dialog, which the next
        // line waits for.
        click(q.findViewById(R.id.activity_question_setting_ensureTv));
        assertEquals("请选择问题分类", latestToast());
        DialogFragment types = dialog(q, null, DialogFragment.class);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The category dialog is confirmed with its default choice, 建筑工程-一级建造师.
        click(types.getView().findViewById(R.id.fragment_ask_question_type_ensureTv));
        until("category", () -> shows(q, "建筑工程-一级建造师"));

        click(q.findViewById(R.id.activity_question_setting_ensureTv));
        assertEquals("请简要叙述您的问题", latestToast());
        EditText text = q.findViewById(R.id.activity_question_setting_editText);
        // 201 copies of one character, one over the limit. The screen answers with a toast and
        // empties the field, which is why its length is then 0.
        text.setText(new String(new char[201]).replace('\0', '字'));
        assertEquals("最多可输入200字", latestToast());
        assertEquals(0, text.length());
        text.setText("冬期施工混凝土受冻临界强度怎么取？");
        // The question is 17 characters long, so 200 − 17 = 183 remain.
        assertTrue(shows(q, "剩余183字"));

        pickPhoto(q, q.findViewById(R.id.activity_question_setting_selectedIcon));
        // The picture view becomes visible only after the upload succeeds; saving before then
        // would send no picture.
        until("picture uploaded", () -> q.findViewById(R.id.activity_question_setting_realIv).getVisibility() == View.VISIBLE);
        click(q.findViewById(R.id.activity_question_setting_ensureTv));
        waitForToast("保存成功");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(q).getResultCode());

        // The result is handed back to the list by hand, because the two screens run as separate
        // Robolectric activities. Receiving it makes the list reload.
        Shadows.shadowOf(answers).receiveResult(ask.intent, Activity.RESULT_OK, null);
        RecyclerView list = answers.findViewById(R.id.activity_my_answer_recycler_view);
        until("my question listed", () -> count(list) == 1 && shows(answers, "待回答"));
        // The row's picture view is visible because the question was saved with a picture.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_my_answer_content_image).getVisibility());

        tap(row(list, 0));
        AnswerDetailsActivity details = start(AnswerDetailsActivity.class, nextStarted(answers));
        until("question details", () -> shows(details, "冬期施工混凝土受冻临界强度怎么取？"));
        assertTrue(shows(details, "老师还没有回答，请耐心等待"));

        // The row from the reloaded list is tapped again; its delete link asks for confirmation in
        // an AlertDialog.
        tap(row(list, 0).findViewById(R.id.item_my_answer_delete_text));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除该问题?", Shadows.shadowOf(confirm).getMessage());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("删除成功");
        assertEquals(0, count(list));
        // The server's list is empty too, so the delete reached the server and did not just remove
        // the row on screen.
        assertEquals(0, api().getAnswerList(null, null, 0, 10, null).blockingFirst().getResultMap().size());
    }

    /**
     * Certificates listed, one revoked (back to not submitted), one deleted; deleting it again on a second
     * certificates screen opened before is refused and keeps the row there.
     */
    @Test
    public void i9CertificatesListRevokeDelete() {
        login();
        MainActivity main = personalTab();
        clickRow(main, "我的证书");
        MyCertificatesActivity act = start(MyCertificatesActivity.class, nextStarted(main));
        RecyclerView list = act.findViewById(R.id.acitvity_my_certificates_recyclerView);
        // The list first shows four certificates for the shared account.
        until("certificates", () -> count(list) == 4);
        assertTrue(shows(act, "安全员C证"));
        // A second certificates screen opened now keeps the list of four as it stood before the
        // revoke and delete below.
        MyCertificatesActivity before = start(MyCertificatesActivity.class);
        RecyclerView beforeList = before.findViewById(R.id.acitvity_my_certificates_recyclerView);
        until("certificates on the second screen", () -> count(beforeList) == 4);

        tap(row(list, 1).findViewById(R.id.item_my_certificates_revoke_button));
        // The revoke confirmation is the DialogFragment tagged "revoke"; its positive button sends
        // the revoke.
        click(dialog(act, "revoke", DialogFragment.class).getDialog().findViewById(R.id.fragment_confirm_dialog_positive_button));
        // Once revoked, row 1's state reads "not submitted" and its revoke button is hidden.
        until("revoked", () -> ((TextView) row(list, 1).findViewById(R.id.item_my_certificates_state_button)).getText().toString()
                .equals(app().getString(R.string.state_not_submitted)));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_my_certificates_revoke_button).getVisibility());

        tap(row(list, 0).findViewById(R.id.item_my_certificates_delete_button));
        click(dialog(act, "delete", DialogFragment.class).getDialog().findViewById(R.id.fragment_confirm_dialog_positive_button));
        until("deleted", () -> count(list) == 3);

        // Row 0 on the older screen is the certificate that was just deleted, so the server
        // refuses with "证书不存在" and that screen keeps all four rows.
        tap(row(beforeList, 0).findViewById(R.id.item_my_certificates_delete_button));
        click(dialog(before, "delete", DialogFragment.class).getDialog().findViewById(R.id.fragment_confirm_dialog_positive_button));
        waitForToast("证书不存在");
        assertEquals(4, count(beforeList));

        // Read back from the server, two certificates remain and the first is 安全员C证 with status 1.
        List<CertificateModel> left = api().getMyCert(null).blockingFirst().getResultMap();
        assertEquals(2, left.size());
        assertEquals("安全员C证", left.get(0).getCertificateName());
        assertEquals(1, left.get(0).getStatus());
    }

    /** Update notice, clear cache, voice helper on/off, logout. */
    @Test
    public void i10SettingsCacheVoiceHelperLogout() {
        login();
        SettingsActivity settings = open(personalTab(), R.id.fragment_main_personal_settings_text, SettingsActivity.class);
        // The settings screen shows an update notice, and the update dialog (tagged
        // "updateFragment") opens from that row.
        until("update notice", () -> shows(settings, "有新版本啦，点击更新"));
        assertTrue(shows(settings, "138****0001"));
        click(settings.findViewById(R.id.activity_settings_checkout_update_layout));
        dialog(settings, "updateFragment", DialogFragment.class);

        // A row saved into the LitePal table gives clearing the cache something to delete; the
        // table must be empty afterwards.
        new com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel().save();
        click(settings.findViewById(R.id.activity_settings_clear_cache_layout));
        assertEquals("缓存清理成功", latestToast());
        assertEquals(0, org.litepal.crud.DataSupport.findAll(com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel.class).size());

        SettingOthersActivity others = open(settings, R.id.activity_settings_other_settings_layout, SettingOthersActivity.class);
        // Each click on the switch flips the stored voice-helper flag, so two clicks bring back
        // the value it started with.
        boolean before = SP.getVoiceHelperEnable(app());
        click(others.findViewById(R.id.rl_switch_sound));
        assertEquals(!before, SP.getVoiceHelperEnable(app()));
        click(others.findViewById(R.id.rl_switch_sound));
        assertEquals(before, SP.getVoiceHelperEnable(app()));

        tap(settings.findViewById(R.id.activity_personalcenter_logoutTv));
        // Confirming logout opens the login screen and clears the stored login flag.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertFalse(SP.getLogin(app()));
    }

    /** Security settings: a gesture lock drawn twice is stored. */
    @Test
    public void i10GestureLockSetup() {
        login();
        // A settings screen started directly leads to security settings and then to the gesture
        // setup screen.
        SettingSecurityActivity security = open(start(SettingsActivity.class), R.id.activity_settings_security_settings_layout, SettingSecurityActivity.class);
        LockSetupActivity lock = open(security, R.id.activity_settings_security_setup_gesture_layout, LockSetupActivity.class);
        // The pattern view is the first child of the pattern layout; draw touches it directly.
        View pattern = ((FrameLayout) lock.findViewById(R.id.activity_lock_setup_patternLayout)).getChildAt(0);
        // Two points are too few. Four points are taken as the first drawing, a different second
        // drawing is rejected, and a matching pair then saves the gesture.
        draw(pattern, 0, 1);
        assertTrue(shows(lock, "至少连接4个点，请重新绘制"));
        draw(pattern, 0, 1, 2, 5);
        assertTrue(shows(lock, "请再次绘制手势密码"));
        draw(pattern, 0, 1, 2, 4);
        assertTrue(shows(lock, "两次绘制不一致，请重新绘制"));
        draw(pattern, 0, 3, 6, 7);
        draw(pattern, 0, 3, 6, 7);
        assertEquals("手势密码设置成功", latestToast());
        assertTrue(lock.isFinishing());
    }

    private static void draw(View pattern, int... points) {
        // The dots are taken as a 3×3 grid in a square of the view's shorter side, centred in the
        // view; the view must already have a size.
        float side = Math.min(pattern.getWidth(), pattern.getHeight());
        assertTrue(side > 0);
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < points.length; k++) {
            // Point p sits in column p % 3 and row p / 3, at (2·index + 1)/6 of the side. Point 5,
            // for example, is at 5/6 across and 3/6 down.
            float x = (pattern.getWidth() - side) / 2 + side * (points[k] % 3 * 2 + 1) / 6;
            float y = (pattern.getHeight() - side) / 2 + side * (points[k] / 3 * 2 + 1) / 6;
            // The first point presses, the rest drag, and the last point also lifts; every event
            // carries the same time stamp.
            int action = k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pattern.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (k == points.length - 1) pattern.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** The FAQ page from the tab. */
    @Test
    public void i11FaqWebPage() {
        // Opened without logging in; the FAQ page still loads with a token parameter in its URL.
        CommonWebActivity web = open(personalTab(), R.id.fragment_main_personal_common_problem_text, CommonWebActivity.class);
        assertTrue(shows(web, "常见问题"));
        String url = Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.activity_common_web_webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("/problem/direction/index.html?token="));
    }



    // ---------------------------------------------------------------- rules the jobs rest on

    /** Logged out, the tab shows no user and its user area leads to the login screen. */
    @Test
    public void loggedOutTabLeadsToLogin() {
        // No login has been made, so the tab shows 未登录 and zero coins.
        MainActivity main = personalTab();
        assertTrue(shows(main, "未登录"));
        assertTrue(shows(main, "锤币：0"));
        // Tapping the user area opens the login screen instead of the profile.
        click(main.findViewById(R.id.fragment_main_personal_userinfo_layout));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** A delete dialog that the system rebuilds after a rotation has lost its texts and listener, so it closes. */
    @Test
    public void confirmDialogRebuiltAfterRotationCloses() {
        login();
        // A controller is used so the screen can be recreated, as it would be on rotation.
        ActivityController<MyCertificatesActivity> screen = controller(MyCertificatesActivity.class);
        RecyclerView list = screen.get().findViewById(R.id.acitvity_my_certificates_recyclerView);
        until("certificates", () -> count(list) == 4);
        tap(row(list, 0).findViewById(R.id.item_my_certificates_delete_button));
        dialog(screen.get(), "delete", DialogFragment.class);
        screen.recreate();
        idle();
        // After the rebuild, no fragment with the "delete" tag is left.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("delete"));
    }

    /** A text dialog that the system rebuilds after a rotation still fills its own field. */
    @Test
    public void inputDialogRebuiltAfterRotationFillsItsField() {
        newUser();
        // The company field is edited on a screen that is recreated while its text dialog is open.
        ActivityController<PersonalCenterActivity> screen = controller(PersonalCenterActivity.class);
        click(screen.get().findViewById(R.id.activity_personalcenter_companyLayout));
        dialog(screen.get(), null, InputFragment.class);
        screen.recreate();
        // The rebuilt dialog is a new InputFragment instance, so it is looked up again after the
        // recreation.
        InputFragment input = dialog(screen.get(), null, InputFragment.class);
        ((EditText) input.getDialog().findViewById(R.id.fragmentInput_edittext)).setText("楚天建设集团");
        click(input.getDialog().findViewById(R.id.fragmentInput_checkLayout));
        // The text entered in the rebuilt dialog still reaches the company field of the rebuilt
        // screen.
        until("company", () -> "楚天建设集团".contentEquals(((TextView) screen.get().findViewById(R.id.activity_personalcenter_companyNameTv)).getText()));
    }

    /** An expired login on a personal screen clears the user and goes back to login. */
    @Test
    public void expiredLoginReturnsToLogin() {
        newUser();
        // The server is told to treat the current token as expired, so the next request from the
        // certificates screen fails.
        server.expireToken(SP.getToken(app()));
        MyCertificatesActivity act = start(MyCertificatesActivity.class);
        boolean[] back = new boolean[1];
        until("login screen", () -> {
            // getNextStartedActivity removes the intent it returns, so the match is kept in
            // back[0] across polls.
            Intent next = Shadows.shadowOf(act).getNextStartedActivity();
            back[0] |= next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getBooleanExtra("invalidLogin", false);
            return back[0] && !SP.getLogin(app());     // the reply's thread clears the user after starting login
        });
    }

    /** Saving the profile without picking a city keeps the city. */
    @Test
    public void savingProfileWithoutCityKeepsIt() {
        newUser();
        PersonalCenterActivity pc = start(PersonalCenterActivity.class);
        // The new account's default city is shown before saving.
        until("profile", () -> shows(pc, "湖北省武汉市"));
        click(pc.findViewById(R.id.default_headerLayout_rightLayout));
        waitForToast("保存成功");
        // The code stays 420111, the account's existing city, rather than the 420100 that picking
        // 武汉市 in i2 stores.
        assertEquals("420111", api().getUserInfo("").blockingFirst().getResultMap().getPostalCode());
    }

    /** Paging past the last collected course says there is no more data and keeps the list. */
    @Test
    public void collectionPagingEnds() {
        login();
        MyCollectionActivity act = start(MyCollectionActivity.class);
        RecyclerView courses = act.findViewById(R.id.fragment_my_course_collection_recyclerview);
        until("course collections", () -> count(courses) == 2);
        // Load-more is called directly on the fragment's static instance, with the refresh layout
        // passed in, to ask for a page past the two collected courses.
        MyCourseCollectionFragment.instance.onLoadmore(act.findViewById(R.id.fragment_my_course_collection_smart_refresh_layout));
        waitForToast("没有更多数据了");
        assertEquals(2, count(courses));
    }

    /** A question answered by a teacher shows the reply. */
    @Test
    public void answeredQuestionShowsTeacherReply() {
        login();
        MyAnswerActivity answers = start(MyAnswerActivity.class);
        RecyclerView list = answers.findViewById(R.id.activity_my_answer_recycler_view);
        // The shared account has at least two questions, and at least one of them is answered.
        until("questions", () -> count(list) >= 2 && shows(answers, "已回答"));
        clickRow(answers, "大体积混凝土温控指标里，里表温差应控制在多少以内？");
        AnswerDetailsActivity details = start(AnswerDetailsActivity.class, nextStarted(answers));
        // Opening the answered question shows the teacher's name and the full reply.
        until("teacher reply", () -> shows(details, "陈老师"));
        assertTrue(shows(details, "混凝土浇筑体的里表温差（不含混凝土收缩当量温度）不宜大于25℃。"));
    }
}
