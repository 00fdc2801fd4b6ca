/*
 * Drives the older ui screens end to end under Robolectric against a stub server. Each test logs
 * in through the HTTP API or the login screen, then starts an activity or hosts a tab fragment. It
 * clicks views, waits for lists, toasts or dialogs, and often cross-checks the result with a
 * direct API call. A screen opened by another screen is started from the Intent its predecessor
 * fired (startNext), because Robolectric records such starts instead of running them. Encrypted
 * calls go through aed to encode the parameters and ecp to decode the reply with the stored user's
 * secret, so they follow a uiLogin.
 */
package com.tortelin.czeducation;

import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.UrlSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CodeBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.MyCertificateBean;
import com.tortelin.czeducation.ui.Bean.QuestDetail;
import com.tortelin.czeducation.ui.Bean.UserBean;
import com.tortelin.czeducation.ui.NetWork.CategoryActivityOne;
import com.tortelin.czeducation.ui.NetWork.CodeTestActivity;
import com.tortelin.czeducation.ui.NetWork.MealActivity;
import com.tortelin.czeducation.ui.PersonalCenter.AddressManageActivity;
import com.tortelin.czeducation.ui.PersonalCenter.MyJiangYiActivity;
import com.tortelin.czeducation.ui.PersonalCenter.MyOrderActivity;
import com.tortelin.czeducation.ui.PersonalCenter.Bean.ClassProgressBean;
import com.tortelin.czeducation.ui.PersonalCenter.Bean.ClassScoreBean;
import com.tortelin.czeducation.ui.activitys.AddBankCardActivity;
import com.tortelin.czeducation.ui.activitys.LoginActivity;
import com.tortelin.czeducation.ui.activitys.MyCollectActivity;
import com.tortelin.czeducation.ui.activitys.MyExamActivity;
import com.tortelin.czeducation.ui.activitys.MyRecommendActivity;
import com.tortelin.czeducation.ui.activitys.OnlineActivity;
import com.tortelin.czeducation.ui.activitys.PersonalSettingActivity;
import com.tortelin.czeducation.ui.activitys.RegisterActivity;
import com.tortelin.czeducation.ui.fragment.FragmentManage;
import com.tortelin.czeducation.ui.fragment.FragmentMy;
import com.tortelin.czeducation.ui.fragment.FragmentNetwork;
import com.tortelin.czeducation.ui.fragment.FragmentSy;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;

/**
 * The older ui.* version. Its screens are not reachable from the main start, so each is started
 * as the ui version starts it (with the extras its launcher passes); its tab fragments, hosted by nothing now, are
 * put into a plain activity. The calls go to the replacement server's app/pub and app/ecp paths (aed envelope).
 */
public class OlderUiJobsTest extends TestSupport {
    /**
     * Counter behind freshPhone. It is seeded from the nanosecond clock modulo 1,000,000 so that
     * separate runs start from different numbers, and it is atomic so each call gets the next
     * value.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    /**
     * Runs before every test. It grants the phone-state, storage and camera permissions the
     * screens ask for, and gives the shadow telephony manager a fixed device id for screens that
     * read it.
     */
    @Before
    public void allowDevice() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Shadows.shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }


    /**
     * Ticking the remember box before logging in makes a second, fresh LoginActivity open with
     * both fields already filled. The myInfo call checks that the server accepts the session.
     */
    @Test
    public void logInRemembersThePassword() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.tel, PHONE);
        type(login, R.id.pwd, PASSWORD);
        login.findViewById(R.id.ckb_login_remeber_pwd).performClick();
        login.findViewById(R.id.login).performClick();
        waitForToast("登录成功");
        // A successful login hands over to MainActivity, checked by its class name as a string.
        assertEquals("com.tortelin.czeducation.MainActivity", nextStarted(login).getComponent().getClassName());
        assertEquals(1, myInfo().getResultCode());

        LoginActivity again = start(LoginActivity.class);
        assertEquals(PHONE, text(again, R.id.tel));
        assertEquals(PASSWORD, text(again, R.id.pwd));
    }

    /**
     * Registers through the screens, using the code the stub server last issued for the phone.
     * Purpose 0 is read here, while the password reset below reads purpose 2.
     */
    @Test
    public void registerWithTheTextedCode() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.register).performClick();
        Intent intent = nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity register = start(RegisterActivity.class, intent);
        String phone = freshPhone();
        type(register, R.id.tel, phone);
        register.findViewById(R.id.btn_yzm).performClick();
        waitForToast("发送成功");
        type(register, R.id.yanzheng, server.lastVerifyCode(phone, 0));
        type(register, R.id.pwd, "pass1234");
        type(register, R.id.checkPwd, "pass1234");
        register.findViewById(R.id.commit).performClick();
        waitForToast("注册成功");
        // The screen closes itself on success, and an API login with the new account proves the
        // server stored it.
        assertTrue(register.isFinishing());
        assertEquals(1, apiLogin(phone, "pass1234").getResultCode());
    }

    /**
     * After the reset the new password logs in, and the old pass1234 from newUser gets the
     * wrong-credentials message.
     */
    @Test
    public void forgotPasswordSetsANewOne() {
        String phone = newUser();
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.forgetPwd).performClick();
        Activity forget = startNext(login);
        type(forget, R.id.tel, phone);
        forget.findViewById(R.id.verificationCode_bt).performClick();
        waitForToast("发送成功");
        type(forget, R.id.yanzheng, server.lastVerifyCode(phone, 2));
        type(forget, R.id.pwd, "newpass99");
        type(forget, R.id.checkPwd, "newpass99");
        forget.findViewById(R.id.commit).performClick();
        waitForToast("密码修改成功");
        assertEquals(1, apiLogin(phone, "newpass99").getResultCode());
        assertEquals("账号或密码错误", apiLogin(phone, "pass1234").getMessage());
    }

    /**
     * Hosts the home tab in a plain activity. The news list starts with three items and switches
     * to one sign-up notice when the notification tab is tapped. Each shortcut tile starts a
     * screen, which is launched from its Intent and checked by item count.
     */
    @Test
    public void homeListsNewsAndCollect() {
        uiLogin(PHONE, PASSWORD);
        AppCompatActivity home = host(new FragmentSy());
        RecyclerView rv = home.findViewById(R.id.rv);
        // waitFor re-checks the condition until it holds, because the list fills only after the
        // server reply arrives.
        waitFor("industry news", () -> count(rv) == 3);
        assertTrue(itemShows(rv, 0, "住建部部署2024年建筑施工安全专项整治"));
        assertEquals("平台五月课程更新公告", text(home, R.id.tv_gg_title));
        home.findViewById(R.id.rel_notification).performClick();
        waitFor("sign-up notices", () -> count(rv) == 1 && itemShows(rv, 0, "2024年安全员（C证）考试报名通知"));

        home.findViewById(R.id.ll_free_trial).performClick();
        Activity trial = startNext(home);
        waitFor("free lessons", () -> count(trial.findViewById(R.id.gv)) == 10);
        home.findViewById(R.id.ll_online).performClick();
        Activity online = startNext(home);
        waitFor("teachers", () -> count(online.findViewById(R.id.gv)) == 3);

        home.findViewById(R.id.ll_build_info).performClick();
        Activity build = startNext(home);
        AdapterView<?> quick = build.findViewById(R.id.lv);
        waitFor("quick information", () -> count(quick) == 3);
        // Position 1 of the raw adapter, where the header row takes position 0, so this is the
        // first quick-information entry.
        quick.performItemClick(null, 1, 0);
        Activity detail = startNext(build);
        assertTrue(shows(detail, "武汉地铁12号线土建施工..."));
        // follow routes the page's collect link through the screen's WebViewClient, and the
        // collect call's success toast is then awaited.
        follow(detail, "collect");
        waitForToast("收藏成功");

        // The header row is made anew by the adapter, so its tiles carry the adapter's click
        // handlers and start the news, notice and law screens from the build screen.
        header(quick).findViewById(R.id.ll_hy_news).performClick();
        Activity news = startNext(build);
        waitFor("headline", () -> "建筑施工安全专项整治启动".equals(text(news, R.id.tv_title)));
        waitFor("industry news list", () -> count(news.findViewById(R.id.rv)) == 2);
        header(quick).findViewById(R.id.ll_notice_file).performClick();
        Activity notices = startNext(build);
        waitFor("notice files", () -> count(notices.findViewById(R.id.rv)) == 3);
        header(quick).findViewById(R.id.ll_policy_law).performClick();
        Activity laws = startNext(build);
        waitFor("laws", () -> count(laws.findViewById(R.id.rv)) == 3);
    }

    /**
     * Walks the learning chain: category, post, level, package, courseware kind, lesson and
     * knowledge point. Each screen is started from the Intent its predecessor fired, and the
     * lecture-notes screen must then list the knowledge point.
     */
    @Test
    public void networkLearningFromCategoriesToALessonAndItsKnowledgePoints() {
        uiLogin(PHONE, PASSWORD);
        AppCompatActivity network = host(new FragmentNetwork());
        AdapterView<?> certificates = network.findViewById(R.id.gv);
        // Both grids on the network tab must fill: four certificate categories and three in the
        // second grid.
        waitFor("category grids", () -> count(certificates) == 4 && count(network.findViewById(R.id.gv_sy)) == 3);
        Activity kinds = clickItem(network, certificates, 0);
        assertEquals(CategoryActivityOne.class.getName(), kinds.getComponentName().getClassName());
        AdapterView<?> posts = kinds.findViewById(R.id.gv);
        waitFor("posts", () -> count(posts) == 2);
        Activity levels = clickItem(kinds, posts, 0);
        waitFor("levels", () -> count(levels.findViewById(R.id.gv)) == 1);
        Activity meals = clickItem(levels, levels.findViewById(R.id.gv), 0);
        AdapterView<?> combos = meals.findViewById(R.id.lv);
        waitFor("packages", () -> count(combos) == 2);
        // The package row's title view is clicked, not the row itself, because that view carries
        // the click that opens the courseware screen.
        row(combos, 0).findViewById(R.id.tv_title).performClick();
        Activity parts = startNext(meals);
        AdapterView<?> kinds2 = parts.findViewById(R.id.gv);
        waitFor("courseware kinds", () -> count(kinds2) == 2);
        Activity videos = clickItem(parts, kinds2, 0);
        // The grid may not exist until the screen has built its content, and count on a null view
        // would throw, so null is checked first.
        waitFor("lessons", () -> videos.findViewById(R.id.gv_all_learn) != null
                && count(videos.findViewById(R.id.gv_all_learn)) == 4);
        row(videos.findViewById(R.id.gv_all_learn), 0).performClick();
        Activity lesson = startNext(videos);
        waitFor("lesson", () -> text(lesson, R.id.tv_introduction).contains("隐患排查"));
        follow(lesson, "http://www.baidu.com/");
        Activity points = startNext(lesson);
        follow(points, "collect");
        waitForToast("收藏成功");

        Activity notes = start(MyJiangYiActivity.class);
        // Idles the main looper 400 ms so the list's delayed loading has begun before the wait
        // starts.
        later(400);
        waitFor("lecture notes", () -> count(notes.findViewById(R.id.lv)) >= 1);
        assertTrue(itemShows(notes.findViewById(R.id.lv), 0, "1.1 安全生产责任制 知识点"));
    }

    /**
     * A new user hands in the mock exam opened with comboId 4 and parentId 312. Three objective
     * answers plus a typed case answer score 40, the server keeps the typed text, and the review
     * walks forward and back through all four questions.
     */
    @Test
    public void questionsAndMockExamAnsweredSubmittedAndReviewed() {
        uiLogin(newUser(), "pass1234");
        // Opened before any hand-in and never reloaded, this screen's list is checked at the end
        // to still be empty, next to a fresh grade screen.
        Activity noGrades = startClass("com.tortelin.czeducation.ui.activitys.MyGradeActivity", new Intent());   // 我的成绩, nothing taken yet
        Activity tests = start(CodeTestActivity.class, new Intent(app(), CodeTestActivity.class)
                .putExtra("parentId", 312).putExtra("comboId", 4).putExtra("name", "习题练习").putExtra("isBuy", 1));
        AdapterView<?> exams = tests.findViewById(R.id.gv_all_quest);
        // The exam list must hold exactly one mock exam with the expected title before it is
        // opened.
        waitFor("mock exams", () -> count(exams) == 1 && itemShows(exams, 0, "安全员线上模考（第5期）"));
        row(exams, 0).performClick();
        Activity exam = startNext(tests);
        waitFor("first question", () -> text(exam, R.id.tv_title).contains("临时用电"));
        answer(exam, "临时用电", R.id.ll2);                  // 单选 B
        waitFor("second question", () -> text(exam, R.id.tv_title).contains("安全帽"));
        // Going back shows the first question again, and going forward returns to the still
        // unanswered second one.
        exam.findViewById(R.id.tv_last).performClick();
        waitFor("previous question", () -> text(exam, R.id.tv_title).contains("临时用电"));
        exam.findViewById(R.id.tv_post).performClick();
        answer(exam, "安全帽", R.id.ll2);                    // 判断 B
        answer(exam, "高处作业", R.id.ll1, R.id.ll2, R.id.ll3); // 多选 ABC
        waitFor("case question", () -> text(exam, R.id.tv_title).contains("钢筋堆放坍塌"));
        // The case question's answer field is an EditText, so type fills it like any other field.
        assertTrue(exam.findViewById(R.id.tv_title_answer) instanceof EditText);  // the written answer is typed in
        type(exam, R.id.tv_title_answer, "钢筋堆放超高且未设支垫");
        // Two taps on the last question lead to the confirmation dialog that states the score.
        exam.findViewById(R.id.tv_post).performClick();
        exam.findViewById(R.id.tv_post).performClick();
        waitFor("submit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // 40 is the score with every objective answer right. The next test changes only the
        // true-or-false answer and gets 30, so that question is worth 10.
        assertEquals("本次考试得分40分,确认交卷?", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("交卷成功");
        assertTrue(exam.isFinishing());
        // Once the exam screen finishes, the list row is marked as handed in.
        waitFor("submitted mark", () -> itemShows(exams, 0, "已交卷"));

        // Reads question 501 back through the encrypted API to confirm the typed case answer was
        // stored word for word.
        QuestDetail caseAnswer = ecp(api().getAPi().getNextExercise(aed("questionId=501&minId=3")), QuestDetail.class);
        assertEquals("钢筋堆放超高且未设支垫", caseAnswer.getResultMap().getAnswer());

        Activity mine = start(MyExamActivity.class);
        AdapterView<?> list = mine.findViewById(R.id.lv);
        waitFor("my exams", () -> count(list) == 1);
        Activity review = clickItem(mine, list, 0);
        // The review opens on the first question, whose explanation starts with the correct option
        // B.
        waitFor("review", () -> text(review, R.id.tv_jx_content).startsWith("正确答案:B."));
        // on to the last question, one back, and on again: the last question shows again
        for (String stem : new String[]{"安全帽", "高处作业", "钢筋堆放坍塌"}) {
            review.findViewById(R.id.tv_post).performClick();
            waitFor("review of " + stem, () -> text(review, R.id.tv_title).contains(stem));
        }
        review.findViewById(R.id.tv_last).performClick();
        waitFor("back to 高处作业", () -> text(review, R.id.tv_title).contains("高处作业"));
        review.findViewById(R.id.tv_post).performClick();
        waitFor("the last question again", () -> text(review, R.id.tv_title).contains("钢筋堆放坍塌"));
        assertFalse(review.isFinishing());

        // Still 0 on the screen opened before the exam, while the fresh screen below lists the
        // exam with its 40 points.
        assertEquals(0, count(noGrades.findViewById(R.id.lv)));
        Activity grades = startClass("com.tortelin.czeducation.ui.activitys.MyGradeActivity", new Intent());
        waitFor("my grade", () -> count(grades.findViewById(R.id.lv)) == 1);
        assertTrue(itemShows(grades.findViewById(R.id.lv), 0, "安全员线上模考（第5期）"));
        assertTrue(itemShows(grades.findViewById(R.id.lv), 0, "40分"));
    }

    /**
     * Same exam with only the true-or-false answer wrong. The multiple-choice question is then
     * answered on its own, and the confirmed score is 30, ten less than the all-right run.
     */
    @Test
    public void aWrongAnswerInTheMockExamLeavesTheNextQuestionToBeAnsweredAfresh() {
        uiLogin(newUser(), "pass1234");
        Activity tests = start(CodeTestActivity.class, new Intent(app(), CodeTestActivity.class)
                .putExtra("parentId", 312).putExtra("comboId", 4).putExtra("name", "习题练习").putExtra("isBuy", 1));
        AdapterView<?> exams = tests.findViewById(R.id.gv_all_quest);
        waitFor("mock exams", () -> count(exams) == 1);
        row(exams, 0).performClick();
        Activity exam = startNext(tests);
        answer(exam, "临时用电", R.id.ll2);
        answer(exam, "安全帽", R.id.ll1);                    // wrong: the answer is B
        answer(exam, "高处作业", R.id.ll1, R.id.ll2, R.id.ll3);
        waitFor("case question", () -> text(exam, R.id.tv_title).contains("钢筋堆放坍塌"));
        type(exam, R.id.tv_title_answer, "钢筋堆放超高");
        exam.findViewById(R.id.tv_post).performClick();
        exam.findViewById(R.id.tv_post).performClick();
        waitFor("submit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("本次考试得分30分,确认交卷?",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Profile edits made through the settings screen are checked both on the server (myInfo) and
     * in SP. Adding, editing and deleting an address each read the list back through a fresh
     * AddressManageActivity.
     */
    @Test
    public void myDataAddressesCollectionsAndFeedback() {
        String phone = newUser();
        uiLogin(phone, "pass1234");
        Activity settings = start(PersonalSettingActivity.class);
        settings.findViewById(R.id.tr_my_data).performClick();
        Activity data = startNext(settings);
        // The data screen must show the new user's phone once its reply arrives.
        waitFor("my data", () -> phone.equals(text(data, R.id.tv_tel)));
        data.findViewById(R.id.btn_update).performClick();
        Activity edit = startNext(data);
        type(edit, R.id.et_name, "王小明");
        type(edit, R.id.et_company, "楚天建设集团");
        type(edit, R.id.et_email, "wxm@example.com");
        // the birthday picker opens on this month and refuses tomorrow
        edit.findViewById(R.id.et_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow is computed with Calendar.add, so month and year roll over at a month's end.
        // The picker must refuse the date with a toast, and the save that follows still succeeds.
        Calendar day = Calendar.getInstance();
        assertEquals(day.get(Calendar.MONTH), picker.getDatePicker().getMonth());
        day.add(Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("请选择今天以前的日期");
        edit.findViewById(R.id.btn_update).performClick();
        waitForToast("编辑成功");
        assertEquals("王小明", myInfo().getResultMap().getUserInfo().getRealName());
        // The edit also updates the real name stored locally in SP.
        assertEquals("王小明", SP.get(app(), "realName", ""));

        Activity addresses = start(AddressManageActivity.class);
        addresses.findViewById(R.id.rl_img).performClick();
        Activity add = startNext(addresses);
        type(add, R.id.et_name, "王小明");
        type(add, R.id.et_phone, phone);
        type(add, R.id.et_address, "湖北省武汉市江岸区沿江大道1号");
        type(add, R.id.et_youbian, "430010");
        add.findViewById(R.id.tv_save).performClick();
        waitForToast("添加成功");
        // A fresh screen reads the list back after the add screen has saved.
        Activity reloaded = start(AddressManageActivity.class);
        waitFor("address list", () -> count(reloaded.findViewById(R.id.lv)) == 1
                && itemShows(reloaded.findViewById(R.id.lv), 0, "湖北省武汉市江岸区沿江大道1号"));
        // The row is made by the adapter, so clicking its ll_bj view runs the adapter's own
        // handler, which opens the edit screen.
        row(reloaded.findViewById(R.id.lv), 0).findViewById(R.id.ll_bj).performClick();
        Activity change = startNext(reloaded);
        type(change, R.id.et_address, "湖北省武汉市江岸区沿江大道2号");
        change.findViewById(R.id.tv_save).performClick();
        waitForToast("编辑成功");
        Activity changed = start(AddressManageActivity.class);
        AdapterView<?> rows = changed.findViewById(R.id.lv);
        waitFor("changed address", () -> itemShows(rows, 0, "湖北省武汉市江岸区沿江大道2号"));
        // The row's ll view asks for deletion through a confirm dialog. After the positive button,
        // the same list must empty.
        row(rows, 0).findViewById(R.id.ll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("address deleted", () -> count(rows) == 0);

        // Starts the news detail with the extras its launcher passes (collect id 121, type 3), so
        // the collect link has an item to store.
        Activity detail = start(com.tortelin.czeducation.ui.activitys.NewsDetailActivity.class,
                new Intent(app(), com.tortelin.czeducation.ui.activitys.NewsDetailActivity.class).putExtra("url", server.baseUrl() + "app/web/article/121").putExtra("title", "关于安全员（C证）考试报名的通知")
                        .putExtra("collectId", 121).putExtra("type", 3));
        follow(detail, "collect");
        waitForToast("收藏成功");
        Activity collects = start(MyCollectActivity.class);
        // Waits past the collection list's delayed load start before counting.
        later(400);
        AdapterView<?> list = collects.findViewById(R.id.lv);
        waitFor("collections", () -> count(list) == 1);
        // The long-click listener is called directly with a null view. Its confirm dialog then
        // deletes the only collection.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("collection deleted", () -> count(list) == 0);

        settings.findViewById(R.id.tr_consult_back).performClick();
        Activity opinion = startNext(settings);
        // Empty feedback is refused with a toast. A new feedback screen is then used for the
        // filled-in attempt.
        opinion.findViewById(R.id.commit).performClick();
        waitForToast("请输入反馈内容");
        Activity opinion2 = start(com.tortelin.czeducation.ui.activitys.OpinionBackActivity.class);
        type(opinion2, R.id.content, "希望增加更多安全员课程");
        opinion2.findViewById(R.id.commit).performClick();
        waitForToast("意见提交成功");
    }

    /**
     * Reads the held certificates and both study logs straight from the API first. It requires
     * each count to be above zero, so the screen counts compared below cannot match merely by both
     * being empty.
     */
    @Test
    public void certificatesStudyLogsAndChat() {
        uiLogin(PHONE, PASSWORD);
        int held = ecp(api().getAPi().myCredentialList(aed("userId=1&minId=")), MyCertificateBean.class).getResultMap().getDataList().size();
        int practised = ecp(api().getAPi().getQuestionsStudyLog(aed("classId=1&userId=1")), ClassProgressBean.class)
                .getResultMap().getDataList().size();
        int watched = ecp(api().getAPi().getLessonsStudyLog(aed("classId=1&userId=1")), ClassProgressBean.class)
                .getResultMap().getDataList().size();
        assertTrue(held > 0 && practised > 0 && watched > 0);
        Activity certificates = start(com.tortelin.czeducation.ui.activitys.MyCertificateActivity.class);
        later(400);
        // The certificate grid must show exactly as many entries as the API returned.
        waitFor("certificates", () -> count(certificates.findViewById(R.id.gv_certificate)) == held);
        Activity member = start(com.tortelin.czeducation.ui.activitys.MemberInfoActivity.class,
                new Intent(app(), com.tortelin.czeducation.ui.activitys.MemberInfoActivity.class)
                        .putExtra("userId", 1).putExtra("isAdmin", 0).putExtra("classId", 1));
        waitFor("member", () -> "张晓明".equals(text(member, R.id.tv_name)));
        // lv_learn must match the practised-questions log and lv_down the watched-lessons log,
        // both read for class 1 and user 1.
        waitFor("study logs", () -> count(member.findViewById(R.id.lv_learn)) == practised
                && count(member.findViewById(R.id.lv_down)) == watched);
        Activity chat = start(com.tortelin.czeducation.ui.activitys.GetChartActivity.class,
                new Intent(app(), com.tortelin.czeducation.ui.activitys.GetChartActivity.class)
                        .putExtra("teacherId", 2).putExtra("teacherName", "刘老师"));
        AdapterView<?> messages = chat.findViewById(R.id.lv);
        // The chat opens with the two seeded messages.
        waitFor("messages", () -> count(messages) == 2);
        type(chat, R.id.et, "脚手架连墙件怎么设置？");
        chat.findViewById(R.id.tv_send).performClick();
        waitForToast("提交成功");
        // The sent message appears as the third one after the submit toast.
        waitFor("new message", () -> count(messages) == 3);
    }

    /**
     * Runs on a private stub server, so only the seeded exam sheets count toward the grades. The
     * finally stops it even when an assertion fails.
     */
    @Test
    public void classExamGrades() {
        // the seeded sheets alone: other test classes hand in exam sheets on the shared server
        stubserver.ReplacementServer own = stubserver.ReplacementServer.start(0);
        // Points the app's base address at the private server, so both the screens and the direct
        // API calls below reach it.
        UrlSet.BASE_URL = own.baseUrl();
        try {
            classExamGradesOn();
        } finally {
            own.stop();
        }
    }

    private void classExamGradesOn() {
        uiLogin(PHONE, PASSWORD);
        Activity tests = start(com.tortelin.czeducation.ui.PersonalCenter.ClassTestActivity.class,
                new Intent(app(), com.tortelin.czeducation.ui.PersonalCenter.ClassTestActivity.class).putExtra("classId", 1));
        AdapterView<?> list = tests.findViewById(R.id.lv);
        waitFor("class exams", () -> count(list) >= 1 && itemShows(list, 0, "城建一公司安全考核"));
        Activity grades = clickItem(tests, list, 0);
        // Fetches the pass statistics for question 504 directly, to compare with the header the
        // grade screen shows.
        ClassScoreBean stats = ecp(api().getAPi().getQualified(aed("questionId=504")), ClassScoreBean.class);
        waitFor("grades", () -> count(grades.findViewById(R.id.lv_score)) == 3);
        // The header must read the server's total test count followed by 人; a total of 3, for
        // example, gives "3人".
        assertEquals(stats.getResultMap().getAllTestCount() + "人", text(grades, R.id.tv_all));
        // Row 1, the second row of the score list, must show a seeded student's name.
        assertTrue(itemShows(grades.findViewById(R.id.lv_score), 1, "李红"));
    }

    /**
     * Feeds the fragment's result handler the two results of the photo flow. Request 2 with an
     * album Uri makes it start a crop intent, and request 3 with no data then uploads the image.
     * The new portrait URL must lie under /file/upload/ and be mirrored in SP.
     */
    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        uiLogin(newUser(), "pass1234");
        FragmentMy my = new FragmentMy();
        AppCompatActivity host = host(my);
        File photo = new File(app().getCacheDir(), "avatar.jpg");
        // Writes a real 64×64 JPEG with ImageIO, so a readable image file sits behind the Uri
        // handed to the fragment.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        my.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("com.android.camera.action.CROP", nextStarted(host).getAction());
        my.onActivityResult(3, Activity.RESULT_OK, null);
        waitForToast("头像修改成功");
        assertTrue(myInfo().getResultMap().getUserInfo().getPortraitUrl().contains("/file/upload/"));
        assertEquals(myInfo().getResultMap().getUserInfo().getPortraitUrl(), SP.get(app(), "portraitUrl", ""));
    }

    /**
     * Runs without a login. The manage tab's banner appears, and each of the eight tiles starts a
     * screen whose title bar matches the title at the same index.
     */
    @Test
    public void managementScreensOpenFromTheManageTab() {
        AppCompatActivity manage = host(new FragmentManage());
        // The con view turns visible only when the banner data has arrived.
        waitFor("banner", () -> manage.findViewById(R.id.con).getVisibility() == View.VISIBLE);
        int[] entries = {R.id.ll_personal_mng, R.id.ll_recruitment_mng, R.id.ll_certificate_mng, R.id.ll_online_check,
                R.id.ll_my_resume, R.id.ll_talents, R.id.ll_online_mianshi, R.id.ll_train_mng};
        String[] titles = {"人事管理", "招聘管理", "证书管理", "在线考勤", "我的简历", "企业人才库", "线上面试", "培训管理"};
        // entries and titles are parallel arrays of equal length. All screens are started from the
        // same host, one tile after another.
        for (int k = 0; k < entries.length; k++) {
            manage.findViewById(entries[k]).performClick();
            Activity screen = startNext(manage);
            assertEquals(titles[k], text(screen, R.id.title));
        }
    }

    /**
     * Starts each listed screen by its class name and checks its title bar. Every screen gets the
     * same key extra, whose value is the all-inquiry title.
     */
    @Test
    public void staticScreensRender() {
        String[][] screens = {{"AddChartActivity", "留言"}, {"AddtoGroupActivity", "加入讨论组"}, {"AdvisoryActivity", "热门咨询"},
                {"CreateGroupActivity", "创建讨论组"}, {"CreateQuestionsActivity", "问卷调查"}, {"DefiniteCaseActivity", "法律案例"},
                {"EduBgActivity", "学历教育"}, {"FunctionDeclarationActivity", "功能说明"}, {"GroupMemberActivity", "讨论组成员"},
                {"MemberScoreActivity", "成绩管理"}, {"MyPlayerDownActivity", "我的下载"}, {"OnlineQaActivity", "在线答疑"},
                {"OnlineTestActivity", "在线初试"}, {"TeacherActivity", "老师"}, {"MyGradeActivity", "我的成绩"},
                {"ConsultBackActivity", "咨询反馈"}, {"AllInquiryActivity", "全部咨询"}};
        for (String[] s : screens) {
            Activity a = startClass("com.tortelin.czeducation.ui.activitys." + s[0], new Intent().putExtra("key", "全部咨询"));
            // The class name is the failure message, so a mismatch names the screen.
            assertEquals(s[0], s[1], text(a, R.id.title));
        }
        // The card number typed on the first step must reach the confirm step unchanged.
        Activity card = start(AddBankCardActivity.class);
        type(card, R.id.et_bank_num, "6222020200112233445");
        card.findViewById(R.id.btn_next).performClick();
        Activity confirm = startNext(card);
        assertEquals("6222020200112233445", text(confirm, R.id.et_bank_num));
    }

    // ---------- rules and error paths ----------

    @Test
    public void loginRejectsBadInputAndWrongPassword() {
        // A seven-digit number is refused with a toast. A fresh screen then tries the seed phone
        // with a wrong password and gets the server's rejection.
        LoginActivity first = start(LoginActivity.class);
        type(first, R.id.tel, "1380000");
        first.findViewById(R.id.login).performClick();
        waitForToast("手机号输入错误");
        LoginActivity second = start(LoginActivity.class);
        type(second, R.id.tel, PHONE);
        type(second, R.id.pwd, "wrongpass");
        second.findViewById(R.id.login).performClick();
        waitForToast("账号或密码错误");
        // The seed phone counts as already registered when a registration code is asked for.
        assertEquals("该手机号已注册", codeFor(PHONE).getMessage());
    }

    /**
     * Expires the stored token on the server, so the online screen's call is refused. The screen
     * then shows its load-failure text and leaves the grid empty.
     */
    @Test
    public void expiredLoginIsRefusedByTheServer() {
        uiLogin(PHONE, PASSWORD);
        server.expireToken(SP.getToken(app()));
        Activity online = start(OnlineActivity.class);
        waitFor("error view", () -> shows(online, "加载失败"));
        assertEquals(0, count(online.findViewById(R.id.gv)));
    }

    /**
     * Runs without a login. The announcement tab holds one item, so asking for the next page ends
     * with the all-loaded toast.
     */
    @Test
    public void listEndsWithNoMoreData() {
        FragmentSy fragment = new FragmentSy();
        AppCompatActivity home = host(fragment);
        waitFor("industry news", () -> count(home.findViewById(R.id.rv)) == 3);
        home.findViewById(R.id.rel_notice).performClick();
        waitFor("announcements", () -> count(home.findViewById(R.id.rv)) == 1);
        fragment.onLoad();
        waitForToast("数据已加载完毕");
    }

    /**
     * Drives MealActivity through an ActivityController so it can be paused, stopped, restarted
     * and resumed, as when coming back from a package. The reload must replace the two packages,
     * not add to them.
     */
    @Test
    public void packagesAreListedOnceAfterComingBackFromOne() {
        uiLogin(PHONE, PASSWORD);
        ActivityController<MealActivity> meals = Robolectric.buildActivity(MealActivity.class, new Intent(app(), MealActivity.class)
                .putExtra("parentId", 1111).putExtra("name", "安全员（C证）").putExtra("tag", "gwzs")).setup();
        AdapterView<?> combos = meals.get().findViewById(R.id.lv);
        waitFor("packages", () -> count(combos) == 2);
        // A load-more past the last page leaves the list at two.
        meals.get().onLoad(); // scrolled to the end: no more packages
        tap(row(combos, 0).findViewById(R.id.tv_title));
        nextStarted(meals.get());
        meals.pause().stop();
        meals.restart().resume();
        // The latest dialog after resume is taken as the loading dialog, and its closing marks the
        // end of the reload.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("packages reloaded", () -> !loading.isShowing());
        assertEquals(2, count(combos));
    }

    /**
     * Buying the second package creates an order priced at 98.00 that cannot be paid online. The
     * order list then refuses to hand over the unpaid goods and keeps the detail screen open.
     */
    @Test
    public void aBoughtPackageStaysUnpaidAndCannotBeTaken() {
        uiLogin(PHONE, PASSWORD);
        Activity meals = start(com.tortelin.czeducation.ui.NetWork.MealActivity.class,
                new Intent(app(), com.tortelin.czeducation.ui.NetWork.MealActivity.class).putExtra("parentId", 1111).putExtra("name", "安全员（C证）").putExtra("tag", "gwzs"));
        AdapterView<?> combos = meals.findViewById(R.id.lv);
        waitFor("packages", () -> count(combos) == 2);
        row(combos, 1).findViewById(R.id.ll).performClick();
        meals.findViewById(R.id.tv_buy).performClick();
        Activity pay = startNext(meals);
        // The payment screen shows the order number only after the order has been created on the
        // server.
        waitFor("order", () -> text(pay, R.id.tv_trade_no).startsWith("订单号："));
        assertEquals("￥98.00", text(pay, R.id.tv_goods_price));
        pay.findViewById(R.id.tv_pay).performClick();
        waitForToast("暂不支持在线支付，订单未支付");

        Activity orders = start(MyOrderActivity.class);
        waitFor("orders", () -> orders.findViewById(R.id.lv) != null && count(orders.findViewById(R.id.lv)) >= 1);
        // The first order row's tv_sure opens its detail, where the login password is typed to
        // confirm collection.
        row(orders.findViewById(R.id.lv), 0).findViewById(R.id.tv_sure).performClick();
        Activity detail = startNext(orders);
        waitFor("goods", () -> count(detail.findViewById(R.id.lv)) == 1);
        type(detail, R.id.pwd, PASSWORD);
        detail.findViewById(R.id.tv_sure).performClick();
        waitForToast("订单尚未支付，不能领取");
        assertFalse(detail.isFinishing());
    }

    /**
     * The free lesson's exercise must show the multiple-choice question's own options. The mailing
     * screen confirms sending to the stored email, while a second seed account without an email is
     * sent to the profile edit screen.
     */
    @Test
    public void freeLessonExercisesAndCoursewareByEmail() {
        uiLogin(PHONE, PASSWORD);
        Activity trial = start(com.tortelin.czeducation.ui.activitys.FreeTrialActivity.class);
        waitFor("free lessons", () -> count(trial.findViewById(R.id.gv)) == 10);
        // Opens the first of the ten free lessons through its adapter-made row.
        row(trial.findViewById(R.id.gv), 0).performClick();
        Activity lesson = startNext(trial);
        waitFor("lesson", () -> text(lesson, R.id.tv_introduction).contains("施工技术"));
        lesson.findViewById(R.id.btn_test).performClick();
        Activity quiz = startNext(lesson);
        waitFor("lesson exercise", () -> text(quiz, R.id.tv_title).contains("建筑结构的可靠性"));
        quiz.findViewById(R.id.ll2).performClick();
        quiz.findViewById(R.id.tv_post).performClick();
        waitFor("multiple choice", () -> text(quiz, R.id.tv_title).contains("混凝土耐久性"));
        assertEquals("C.碳化", text(quiz, R.id.tv3));          // its own options C and D, not the last question's
        assertEquals("D.坍落度", text(quiz, R.id.tv4));
        lesson.findViewById(R.id.btn_download).performClick();
        Activity down = startNext(lesson);
        down.findViewById(R.id.tv_post).performClick();
        Activity done = startNext(down);
        // The confirmation names the email stored in SP for the logged-in user.
        assertTrue(shows(done, "已将课程文件发送至" + SP.get(app(), "email", "")));

        uiLogin("13800000003", PASSWORD);
        Activity noMail = start(com.tortelin.czeducation.ui.activitys.KnowledgeDownActivity.class,
                new Intent(app(), com.tortelin.czeducation.ui.activitys.KnowledgeDownActivity.class)
                        .putExtra("key", "1.1 建筑结构设计要求").putExtra("lessonId", 101));
        noMail.findViewById(R.id.tv_post).performClick();
        waitForToast("您还没有填写邮箱，请完善资料");
        // Besides the toast, the screen must start the profile edit screen so the email can be
        // filled in.
        assertEquals("com.tortelin.czeducation.ui.activitys.UpdateMyDataActivity", nextStarted(noMail).getComponent().getClassName());
    }

    /**
     * Checks the seed user's first- and second-level friends and the invitation page's URL. It
     * then registers a friend with a new user's uuKey as invitation code and expects that friend
     * in the new user's first-level list.
     */
    @Test
    public void recommendationsFollowInvitationCodes() {
        uiLogin(PHONE, PASSWORD);
        Activity recommend = start(MyRecommendActivity.class);
        waitFor("friends", () -> itemShows(recommend.findViewById(R.id.nsl_one), 0, "李红")
                && itemShows(recommend.findViewById(R.id.nsl_two), 0, "赵敏"));
        Activity invite = start(com.tortelin.czeducation.ui.activitys.InvitationCodeActivity.class);
        // The shadow WebView keeps the last URL the page loaded, which must end with the user's
        // invite path.
        waitFor("invitation page", () -> String.valueOf(Shadows.shadowOf((WebView) invite.findViewById(R.id.web))
                .getLastLoadedUrl()).endsWith("app/web/invite/100001"));

        String inviter = newUser();
        // getUuKey gives the number passed as the invitation code in the register call below.
        int code = login(inviter, "pass1234").getUuKey();
        String friend = freshPhone();
        codeFor(friend);
        UserBean reg = new BaseModel().getAPi().register(friend, "pass1234", server.lastVerifyCode(friend, 0), String.valueOf(code),
                "test-device").toBlocking().first();
        assertEquals(1, reg.getResultCode());
        uiLogin(inviter, "pass1234");
        Activity after = start(MyRecommendActivity.class);
        // A new friend is listed as 学员 plus the last four digits of the phone; substring(7) of
        // 13900000042 gives 0042.
        waitFor("new friend", () -> count(after.findViewById(R.id.nsl_one)) == 1
                && itemShows(after.findViewById(R.id.nsl_one), 0, "学员" + friend.substring(7)));
    }

    // ---------- helpers ----------

    /** Lets the screen's delayed work run (the collection lists start loading 350 ms after they open). */
    private static void later(long millis) {
        // idleFor moves the paused main looper's clock forward, running any task that falls due
        // within the interval.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String freshPhone() {
        // Always eleven digits: 139 followed by the counter modulo 10^8, padded to eight digits. A
        // counter of 42, for example, gives 13900000042.
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100_000_000);
    }

    private static CodeBean codeFor(String phone) {
        // Asks the server for a registration code. Blocking on the first emission turns the Rx
        // call into a plain result.
        return new BaseModel().getAPi().getCode(phone).toBlocking().first();
    }

    private static UserBean apiLogin(String phone, String password) {
        // Logs in over the API with a fixed device string, without writing anything to SP.
        return new BaseModel().getAPi().login(phone, password, "test-device").toBlocking().first();
    }

    /** A registered user of its own (password pass1234), so changes do not touch the seed accounts. */
    private static String newUser() {
        String phone = freshPhone();
        // A new phone first gets a code, then registers with that code and an empty invitation
        // code. The assertion message carries the server's reason if it fails.
        assertEquals(1, codeFor(phone).getResultCode());
        UserBean reg = new BaseModel().getAPi().register(phone, "pass1234", server.lastVerifyCode(phone, 0), "", "test-device")
                .toBlocking().first();
        assertEquals(reg.getMessage(), 1, reg.getResultCode());
        return phone;
    }

    /** Logs in through the ui API and stores the user as the ui LoginActivity does. */
    private static void uiLogin(String phone, String password) {
        UserBean user = apiLogin(phone, password);
        assertEquals(user.getMessage(), 1, user.getResultCode());
        // Stores the user and marks the login in SP, the store that api() and ecp later read from.
        SP.saveUser(app(), user);
        SP.saveLogin(app());
    }

    private static String aed(String params) {
        // Encrypts the plain query string through MyUtil with the app context. Every encrypted
        // call in these tests builds its parameter this way.
        return MyUtil.encryptParams(params, app());
    }

    /** The ui API with the stored user's token, as the screens use it. */
    private static BaseModel api() {
        BaseModel model = new BaseModel();
        // A new BaseModel on each call carries the current token, so a later uiLogin takes effect
        // on the next call.
        model.setToken(SP.getToken(app()));
        return model;
    }

    private static <T> T ecp(Observable<EncryptionBean> call, Class<T> type) {
        try {
            // Blocks for the reply, decrypts its aed field with the user secret from SP and maps
            // the JSON to type. Any failure, a wrong key included, is rethrown as AssertionError
            // so the test fails with its cause.
            return new Gson().fromJson(AESTool.decrypt(call.toBlocking().first().getAed(), SP.getUserSecret(app())), type);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static com.tortelin.czeducation.ui.Bean.MyInfoBean myInfo() {
        // Fetches the current user's profile from the server, using the user id kept in SP.
        return ecp(api().getAPi().myInfo(aed("userId=" + SP.getUserId(app()))), com.tortelin.czeducation.ui.Bean.MyInfoBean.class);
    }

    /** Hosts a ui tab fragment in a plain activity, as the ui version's own tab host did. */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity startClass(String name, Intent intent) {
        try {
            // Class.forName lets screens be named by string. A missing class fails the test as an
            // AssertionError.
            return start((Class<? extends Activity>) Class.forName(name), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen this one has just started, with the intent it used. */
    private static Activity startNext(Activity from) {
        // Reads the Intent the screen fired, which Robolectric records instead of launching it.
        Intent intent = nextStarted(from);
        return startClass(intent.getComponent().getClassName(), intent);
    }

    private static Activity clickItem(Activity from, View list, int position) {
        AdapterView<?> view = (AdapterView<?>) list;
        // Passes the adapter's row view to the item click listener, with the position also used as
        // the id, then starts the screen the click fired.
        view.performItemClick(row(view, position), position, position);
        return startNext(from);
    }

    private static ListAdapter adapterOf(AdapterView<?> view) {
        ListAdapter a = (ListAdapter) view.getAdapter();
        // Unwraps a HeaderViewListAdapter so counts and rows skip header and footer views.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static int count(View list) {
        if (list instanceof RecyclerView) {
            // Returns -1 when there is no adapter yet, kept apart from 0 so that a wait for an
            // empty list cannot pass before the list has loaded.
            return ((RecyclerView) list).getAdapter() == null ? -1 : ((RecyclerView) list).getAdapter().getItemCount();
        }
        ListAdapter a = adapterOf((AdapterView<?>) list);
        return a == null ? -1 : a.getCount();
    }

    /** The row view the list's adapter makes for position (header rows not counted). */
    private static View row(View list, int position) {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
            // Creates and binds a fresh holder instead of reading laid-out children, so any
            // position works even when nothing has been drawn.
            RecyclerView.ViewHolder holder = a.createViewHolder(rv, a.getItemViewType(position));
            a.bindViewHolder(holder, position);
            return holder.itemView;
        }
        // getView with a null convertView makes a new row view for the position.
        return adapterOf((AdapterView<?>) list).getView(position, null, (ViewGroup) list);
    }

    /** The list's first header row (the list adapter gives it as position 0). */
    private static View header(AdapterView<?> list) {
        // Uses the raw adapter rather than adapterOf, so position 0 is the header and not the
        // first item.
        return ((ListAdapter) list.getAdapter()).getView(0, null, list);
    }

    private static boolean itemShows(View list, int position, String text) {
        // count is checked first so row is never asked for a position the adapter lacks; a -1
        // count fails this check too.
        return count(list) > position && shows(row(list, position), text);
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, which also covers the EditText fields.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the screen's web page follow a link whose address contains the given text. */
    private static void follow(Activity activity, String link) {
        WebView web = activity.findViewById(R.id.web);
        // A bare name becomes app/web/<name>/1 on the stub server, so collect turns into baseUrl +
        // app/web/collect/1. Full http addresses pass through unchanged.
        String url = link.startsWith("http") ? link : server.baseUrl() + "app/web/" + link + "/1";
        // Calls the screen's WebViewClient directly, so the screen reacts as it would to a tapped
        // link, without any page being loaded.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /** Waits for the question whose stem contains stem, picks the rows and goes on. */
    private static void answer(Activity exam, String stem, int... rows) {
        waitFor("question " + stem, () -> text(exam, R.id.tv_title).contains(stem));
        // Several rows are tapped for a multiple-choice question, then a single tv_post tap moves
        // on to the next question.
        for (int row : rows) {
            exam.findViewById(row).performClick();
        }
        exam.findViewById(R.id.tv_post).performClick();
    }
}
