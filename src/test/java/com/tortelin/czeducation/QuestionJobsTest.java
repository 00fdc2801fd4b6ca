/*
 * Robolectric tests that drive the app's question-bank, practice, mistake, tips, daily-practice
 * and online-exam screens against a ReplacementServer started for each test. Each test logs in
 * through TestSupport, starts a screen with start, finds views by id or by shown text, and taps
 * them through tap, which also runs what the tap posted. settle polls a condition while moving the
 * paused main-looper clock on. next waits for the intent a screen started and checks its target
 * class, and that intent is then handed to start to open the following screen. Server state is
 * seeded and read directly through the app's own API service with blocking calls. Every request
 * depends on ownServer having already pointed UrlSet.BASE_URL at the new server and dropped the
 * old Retrofit client.
 */
package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.pelvizo.mainlibrary.dataModelSet.AnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.UrlSet;
import com.pelvizo.mainlibrary.utils.SP;
import com.tortelin.czeducation.activities.BigViewShowActivity;
import com.tortelin.czeducation.activities.CategoryActivity;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.DailyExerciseActivity;
import com.tortelin.czeducation.activities.ExamActivity;
import com.tortelin.czeducation.activities.ExamTipsItemActivity;
import com.tortelin.czeducation.activities.ExerciseActivity;
import com.tortelin.czeducation.activities.ExercisePassedActivity;
import com.tortelin.czeducation.activities.LoginActivity;
import com.tortelin.czeducation.activities.MistakeListActivity;
import com.tortelin.czeducation.activities.MistakeRankingListActivity;
import com.tortelin.czeducation.activities.MyQuestionActivity;
import com.tortelin.czeducation.activities.OnlineExamActivity;
import com.tortelin.czeducation.activities.OrderFormActivity;
import com.tortelin.czeducation.activities.PdfShowActivity;
import com.tortelin.czeducation.activities.QuestionBankActivity;
import com.tortelin.czeducation.fragments.MyQuestionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/**
 * Question banks, practice, mistakes, tips, daily practice, online exams; then their rules. Each test
 * has a server of its own, freshly seeded, so exam times count from the test's start and answers start as seeded.
 */
@Config(qualifiers = "w400dp-h2000dp", shadows = ShadowBackgroundSleep.class)
public class QuestionJobsTest extends TestSupport {
    /**
     * The current test's server, assigned in ownServer and stopped in stopOwnServer; expireToken
     * and baseUrl are read from it.
     */
    private ReplacementServer own;

    @Before
    public void ownServer() {
        own = ReplacementServer.start(0);
        // The URL is read back from the started server, so the tests never depend on a fixed port.
        UrlSet.BASE_URL = own.baseUrl();
        // Drops the client built for an earlier base URL, so the next request is built against
        // this test's server.
        BaseHttpRequest.getInstance().clearRetrofit();
    }

    @After
    public void stopOwnServer() {
        // Stops the server after every test, passed or failed, so the next test starts against a
        // freshly seeded one.
        own.stop();
    }

    // ---------- choosing banks ----------

    /** The question-bank tab without a category, the category picker, then the category's banks. */
    @Test
    public void pickCategoryAndOpenItsBank() {
        login();
        MainActivity main = exerciseTab();
        // With no category id in SP, the tab shows its empty-category message in place of banks.
        settle("no category yet", () -> shows(main, "很遗憾，你还没选分类"));
        assertTrue(main.findViewById(R.id.fragment_main_exercise_mistake_layout).isShown());
        // The mistake entry is visible even without a category, but a tap only raises a toast.
        tap(main.findViewById(R.id.fragment_main_exercise_mistake_layout));
        assertEquals("请先选择题库分类", latestToast());

        tap(main.findViewById(R.id.fragment_main_exercise_top_category_text));
        // The picker's intent is kept so its result can be routed back to main below.
        Intent pick = next(main, CategoryActivity.class);
        CategoryActivity category = start(CategoryActivity.class, pick);
        click(category, "一级建造师");
        // The picker finishes itself after a click; isFinishing turns true before the result is
        // read.
        settle("picker closed", category::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(category).getResultCode());
        // Activities started here are not linked by a real task stack, so the picker's result is
        // delivered to main by hand, as the framework would on return.
        Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(category).getResultIntent());

        // The pick is persisted in SP, which other tests set directly through chooseCategory.
        assertEquals("11", SP.getSelectCategoryId(app()));
        click(main, "一建建筑实务章节练习");
        Intent open = next(main, ExerciseActivity.class);
        // A bank row opens the practice with the bank id as questionId and qType "1", the same
        // pair the exercise helper builds.
        assertEquals("1", open.getStringExtra("questionId"));
        assertEquals("1", open.getStringExtra("qType"));
    }

    /** On a short screen the last group's header can't reach the top; a tap on its tab still keeps that tab. */
    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void lastCategoryTabStaysSelectedOnAShortScreen() {
        // The method-level Config overrides the class qualifiers with a 300dp-tall screen, too
        // short for the last group's header to scroll to the top.
        CategoryActivity category = start(CategoryActivity.class);
        TabLayout tabs = category.findViewById(R.id.activity_category_tab_layout);
        settle("groups", () -> tabs.getTabCount() == 3);
        // The tap goes to the tab view that holds the custom view, since that is the view with the
        // click handling.
        tap((View) tabs.getTabAt(2).getCustomView().getParent());
        // Half a second of looper time lets the scroll and any tab change it triggers finish
        // before the selection is checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    /** The my-question list that the system rebuilds after a rotation still opens its own type. */
    @Test
    public void myQuestionListRebuiltAfterRotationKeepsItsType() {
        login();
        // A bare FragmentActivity hosts the fragment, so only the fragment's own state decides
        // what survives the rebuild.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyQuestionFragment(7), "mine").commitNow();
        // recreate destroys the activity and rebuilds it; the fragment manager restores the
        // fragment from saved state, not through the constructor call above, so the type must
        // survive in that state.
        screen.recreate();
        // The fragment is looked up again by its tag because the instance added before recreate is
        // gone.
        RecyclerView list = screen.get().getSupportFragmentManager().findFragmentByTag("mine").getView()
                .findViewById(R.id.fragment_my_question_recyclerview);
        settle("all exams", () -> list.getChildCount() > 0);
        tap(list.getChildAt(0).findViewById(R.id.item_my_quesition_main_layout));
        // "7" is the type passed to the fragment before the rebuild.
        assertEquals("7", next(screen.get(), ExerciseActivity.class).getStringExtra("qType"));
    }

    /** The bank list from the home grid, narrowed to free banks and then to past papers. */
    @Test
    public void filterBanksByFreeAndType() {
        login();
        QuestionBankActivity banks = start(QuestionBankActivity.class);
        int list = R.id.activity_question_bank_recyclerView;
        // The seeded server has four banks in all.
        settle("all banks", () -> rows(banks, list) == 4);
        tap(banks.findViewById(R.id.activity_question_bank_screenLayout_screen3));
        // Two free banks remain, and a bank known not to be free must be gone, so a list that
        // merely kept its count would fail.
        settle("free banks only", () -> rows(banks, list) == 2 && !shows(banks, "造价计价专项练习"));
        tap(banks.findViewById(R.id.activity_question_bank_screenLayout_screen2));
        click(banks, "历年真题");
        // Free and past-paper filters combine to leave one bank.
        settle("free past papers", () -> rows(banks, list) == 1 && shows(banks, "安全员历年真题（2023）"));
        click(banks, "安全员历年真题（2023）");
        // That bank opens the practice with id 3.
        assertEquals("3", next(banks, ExerciseActivity.class).getStringExtra("questionId"));
    }

    /** After narrowing by category, 全部 in the first column and then a row of the second lists every bank again. */
    @Test
    public void filterBanksBackToAllCategories() {
        login();
        QuestionBankActivity banks = start(QuestionBankActivity.class);
        int list = R.id.activity_question_bank_recyclerView;
        settle("all banks", () -> rows(banks, list) == 4);
        // The panel starts open, so this taps only when it is closed.
        openCategoryFilter(banks);
        // Row 2 of the first column is a first-level category; row 0 of the second column is the
        // entry covering that whole category.
        tap(filterRow(banks, R.id.view_question_bank_screen1_recyclerView1, 2));        // 安全生产
        tap(filterRow(banks, R.id.view_question_bank_screen1_recyclerView2, 0));        // 全部 of 安全生产
        settle("safety banks only", () -> rows(banks, list) == 1 && shows(banks, "安全员历年真题（2023）"));
        openCategoryFilter(banks);
        // Row 0 of the first column clears the category filter.
        tap(filterRow(banks, R.id.view_question_bank_screen1_recyclerView1, 0));        // 全部
        settle("all banks again", () -> rows(banks, list) == 4);
        openCategoryFilter(banks);
        // Row 0 of the second column, with nothing narrowed, closes the panel while the list stays
        // on all four banks.
        tap(filterRow(banks, R.id.view_question_bank_screen1_recyclerView2, 0));        // 全部 in the second column
        settle("panel closed on all banks", () -> !banks.findViewById(R.id.activity_question_bank_screen1View).isShown() && rows(banks, list) == 4);
        // The filter's label goes back to its all-categories text once the panel closes.
        assertEquals("全部", text(banks, R.id.activity_question_bank_screenLayout_screen1_tv));
    }

    /** Banks carrying the "必过" label under a category, as the home grid opens them. */
    @Test
    public void passedBanksByLabel() {
        login();
        // typeID "1" is the category id the home grid would pass.
        Intent intent = new Intent(app(), ExercisePassedActivity.class).putExtra("typeID", "1");
        ExercisePassedActivity passed = start(ExercisePassedActivity.class, intent);
        settle("labelled banks of 建筑工程", () -> shows(passed, "一建建筑实务章节练习") && shows(passed, "二建施工管理模拟试卷（一）"));
        // A bank of another category must not appear, so an unfiltered list would fail here.
        assertTrue(!shows(passed, "安全员历年真题（2023）"));
        click(passed, "一建建筑实务章节练习");
        assertEquals("1", next(passed, ExerciseActivity.class).getStringExtra("questionId"));
    }

    // ---------- practising ----------

    /** Right and wrong answers, the analysis, collecting, the answers kept by the server for the next visit, a zoomed picture. */
    @Test
    public void practiseBankAnswersCollectsAndResumes() {
        login();
        // Clears any saved answers for bank 1 so the right and wrong counters start at zero.
        resetBank(1);
        ExerciseActivity exercise = start(ExerciseActivity.class, exercise("1", "1"));
        // The catalog text reads "current/total"; bank 1 has four questions.
        settle("first question", () -> "1/4".equals(text(exercise, R.id.activity_exercise_catalogTv)));
        assertTrue(shows(page(exercise), "单选题"));
        // The answer and analysis stay hidden until the question is answered.
        assertFalse(page(exercise).findViewById(R.id.fragment_exercise_rightAnswerTv).isShown());     // no answer before answering
        assertFalse(page(exercise).findViewById(R.id.fragment_exercise_analysisTv).isShown());
        // A right single-choice answer adds one to the right count and advances after a delay;
        // settle moves the clock past it.
        click(page(exercise), "耐久性");
        assertEquals("1", text(exercise, R.id.activity_exercise_rightTv));
        settle("moved on after a right answer", () -> "2/4".equals(text(exercise, R.id.activity_exercise_catalogTv)));

        // The page is kept in a local because page() follows the pager once it moves.
        View multi = page(exercise);
        assertFalse(multi.findViewById(R.id.fragment_exercise_analysisLayout).isShown());
        tap(multi.findViewById(R.id.fragment_exercise_moreEnsureTv));
        // Confirming a multiple choice with nothing ticked only raises a toast.
        assertEquals("请选择您的答案", latestToast());
        click(multi, "抗渗性");
        click(multi, "抗冻性");
        tap(multi.findViewById(R.id.fragment_exercise_moreEnsureTv));
        // Two ticked options form the answer "AB", which is counted wrong, so the wrong count
        // becomes 1 and the analysis and right answer appear.
        assertEquals("1", text(exercise, R.id.activity_exercise_wrongNumTv));
        assertTrue(shows(multi, "坍落度是和易性指标，不属于耐久性。"));
        assertTrue(multi.findViewById(R.id.fragment_exercise_rightAnswerTv).isShown());

        tap(exercise.findViewById(R.id.activity_exercise_collectLayout));
        // The toast names the question by position, the second here.
        toast("第2道题 收藏成功");
        assertEquals("已收藏", text(exercise, R.id.activity_exercise_collectTv));

        // Answers reach the server asynchronously, so this waits until question index 1 has a
        // non-empty result.
        settle("answers saved", () -> !"".equals(serverQuestions(1).get(1).getResult()));
        // Index 0 keeps "B", index 1 the ticked "AB", with option letters in order.
        assertEquals("AB", serverQuestions(1).get(1).getResult());
        assertEquals("B", serverQuestions(1).get(0).getResult());
        assertEquals(1, serverQuestions(1).get(1).getIsCollect());

        // Reopening the bank reads the saved answers back: questions 1 and 2 are answered, so it
        // resumes at 3/4 with both counters restored.
        ExerciseActivity again = start(ExerciseActivity.class, exercise("1", "1"));
        settle("resumed at the first unanswered", () -> "3/4".equals(text(again, R.id.activity_exercise_catalogTv)));
        assertEquals("1", text(again, R.id.activity_exercise_rightTv));
        assertEquals("1", text(again, R.id.activity_exercise_wrongNumTv));

        // Question 3's picture opens the zoom screen with the image URL as an extra.
        tap(page(again).findViewById(R.id.fragment_exercise_questionImg));
        Intent picture = next(again, BigViewShowActivity.class);
        assertTrue(picture.getStringExtra("imgUrl").endsWith("/img/question_1003.png"));
        BigViewShowActivity zoom = start(BigViewShowActivity.class, picture);
        // A tap on the zoomed picture closes the zoom screen.
        tap(zoom.findViewById(R.id.activity_big_img_photoView));
        assertTrue(zoom.isFinishing());
    }

    /** 下一题 tapped at once after a right answer moves on one question, not two. */
    @Test
    public void nextRightAfterARightAnswerMovesOneQuestion() {
        login();
        resetBank(1);
        ExerciseActivity exercise = start(ExerciseActivity.class, exercise("1", "1"));
        settle("first question", () -> "1/4".equals(text(exercise, R.id.activity_exercise_catalogTv)));
        View first = page(exercise);
        // A right answer schedules its own move to the next question.
        click(first, "耐久性");
        // The manual next is tapped before that scheduled move has run.
        tap(first.findViewById(R.id.fragment_exercise_nextTv));
        // One second covers the auto-advance's half second; if both moves ran, the catalog would
        // read 3/4.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);                                // past the auto-advance's half second
        assertEquals("2/4", text(exercise, R.id.activity_exercise_catalogTv));
    }

    /** Reporting an error with nothing ticked, then with an option; the server keeps the report. */
    @Test
    public void reportAnError() {
        login();
        // Bank 3 has three questions, so the catalog ends in "/3".
        ExerciseActivity exercise = start(ExerciseActivity.class, exercise("3", "1"));
        settle("questions", () -> text(exercise, R.id.activity_exercise_catalogTv).endsWith("/3"));
        // The header's right-hand button opens the report dialog.
        tap(exercise.findViewById(R.id.default_headerLayout_rightLayout));
        settle("report dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog.findViewById(R.id.fragment_reporterror_ensureTv));
        // Confirming with no option ticked is refused with a toast.
        assertEquals("请选择要报错的选项", latestToast());
        // Ticking the third option makes the same confirm succeed.
        tap(dialog.findViewById(R.id.fragment_reporterror_cbxLayout3));
        tap(dialog.findViewById(R.id.fragment_reporterror_ensureTv));
        toast("报错提交成功");
    }

    /** A case question answered by typing and by voice, then the reset clears every answer, the case one too. */
    @Test
    public void caseAnswerByVoiceAndReset() throws Exception {
        login();
        resetBank(1);
        // Answers for the first three questions are saved first, so opening the bank resumes at
        // the fourth, the case question.
        saveOnServer(1, new AnswerModel(1, "B", 1001), new AnswerModel(2, "ABC", 1002), new AnswerModel(3, "A", 1003));
        ExerciseActivity exercise = start(ExerciseActivity.class, exercise("1", "1"));
        settle("the case question", () -> "4/4".equals(text(exercise, R.id.activity_exercise_catalogTv)));
        View casePage = page(exercise);
        // The model answer stays hidden until the case question is confirmed.
        assertFalse(casePage.findViewById(R.id.fragment_exercise_case_rightAnswerTv).isShown());     // no model answer before answering
        EditText answer = findEdit(casePage);
        answer.setText("钢筋堆放超高");

        // With the audio permission granted, the voice tap opens recognition directly without a
        // permission request.
        Shadows.shadowOf(exercise.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(casePage.findViewById(R.id.item_case_question_answer_child_voiceLayout));
        // Starting voice input keeps the typed text.
        assertEquals("钢筋堆放超高", findEdit(casePage).getText().toString());
        // A final recognition result is fed to the page's listener; its word is appended to the
        // typed text.
        speechListener(exercise).onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"且未设支垫\"}]}]}"), true);
        settle("the spoken words added", () -> "钢筋堆放超高且未设支垫".equals(findEdit(casePage).getText().toString()));

        // Confirming the case answer completes all four questions, which brings up the reset
        // prompt.
        tap(casePage.findViewById(R.id.fragment_exercise_case_ensureTv));
        settle("reset offered", () -> dialogShowing("本套试卷已经全部答题完毕，是否需要重置试卷？"));
        assertTrue(casePage.findViewById(R.id.fragment_exercise_case_rightAnswerTv).isShown());
        assertTrue(casePage.findViewById(R.id.fragment_exercise_analysisTv).isShown());
        // The case answer is stored on the server as the value of the question's first result
        // entry.
        settle("case answer saved", () -> "钢筋堆放超高且未设支垫".equals(serverQuestions(1).get(3).getResults().get(0).getV()));
        // Accepting the reset clears the bank and reloads its questions from the first.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle("questions reloaded from the first", () -> "1/4".equals(text(exercise, R.id.activity_exercise_catalogTv)));
        // The right count restarts at zero after the reset.
        assertEquals("0", text(exercise, R.id.activity_exercise_rightTv));
        ((ViewPager) exercise.findViewById(R.id.activity_exercise_answerViewPager)).setCurrentItem(3);
        // Waits until the pager has built the case page and its answer field.
        settle("case page", () -> page(exercise) != null && findEdit(page(exercise)) != null);
        // The reset also clears the typed case answer.
        assertEquals("", findEdit(page(exercise)).getText().toString());
    }

    /** A paid bank the user has not bought asks to buy it and leads to the order form. */
    @Test
    public void lockedBankLeadsToOrderForm() {
        login();
        // Bank 2 is a paid bank this user has not bought.
        ExerciseActivity exercise = start(ExerciseActivity.class, exercise("2", "1"));
        settle("buy prompt", () -> dialogShowing("购买后才能进行习题练习"));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent order = next(exercise, OrderFormActivity.class);
        // The order form gets trade type 1 and the bank id as goods id.
        assertEquals(1, order.getIntExtra("tradeType", -1));
        assertEquals("2", order.getStringExtra("goodsId"));
    }

    // ---------- mistakes, tips, daily practice, my banks ----------

    /** My mistakes in the chosen category lead to the mistake practice; the ranking leads to its own. */
    @Test
    public void mistakesAndRanking() {
        login();
        // Puts category 11 in SP so the mistake and forecast entries are enabled.
        chooseCategory();
        MainActivity main = exerciseTab();
        tap(main.findViewById(R.id.fragment_main_exercise_mistake_layout));
        MistakeListActivity mistakes = start(MistakeListActivity.class, next(main, MistakeListActivity.class));
        click(mistakes, "一建建筑实务章节练习");
        Intent practice = next(mistakes, ExerciseActivity.class);
        // qType "5" is the mistakes practice, distinct from the bank practice's "1".
        assertEquals("5", practice.getStringExtra("qType"));
        ExerciseActivity exercise = start(ExerciseActivity.class, practice);
        // A contains match, since the shown question text may carry more than this sentence.
        settle("a wrongly answered question", () -> find(page(exercise), "梁的正截面破坏形式与配筋率有关。", true) != null);

        MistakeRankingListActivity ranking = start(MistakeRankingListActivity.class);
        settle("ranked banks", () -> find(root(ranking), "安全员历年真题（2023）", false) != null);
        click(ranking, "安全员历年真题（2023）");
        Intent ranked = next(ranking, ExerciseActivity.class);
        // Ranked banks open with qType "6" and their own bank id.
        assertEquals("6", ranked.getStringExtra("qType"));
        assertEquals("3", ranked.getStringExtra("questionId"));
    }

    /** The forecast of the chosen category opens its tips PDF, which the server serves. */
    @Test
    public void examTipsPdf() throws Exception {
        login();
        chooseCategory();
        MainActivity main = exerciseTab();
        tap(main.findViewById(R.id.fragment_main_exercise_forecast_layout));
        ExamTipsItemActivity tips = start(ExamTipsItemActivity.class, next(main, ExamTipsItemActivity.class));
        // The tips screen shows the category's type and name as stored by chooseCategory.
        assertTrue(shows(tips, "建筑工程-一级建造师"));
        // The tap is repeated on each poll because it starts nothing until the tips have loaded;
        // peek leaves the intent for next to take.
        settle("tips loaded", () -> {
            tap(tips.findViewById(R.id.acvity_exam_tips_item_kind2));
            return Shadows.shadowOf(tips).peekNextStartedActivity() != null;
        });
        Intent pdf = next(tips, PdfShowActivity.class);
        assertEquals("一建实务高频考点汇总", pdf.getStringExtra("directoryName"));
        // A PDF body starts with the "%PDF" header, so this proves the served URL returns the
        // file.
        assertTrue(fetch(pdf.getStringExtra("directoryUrl")).startsWith("%PDF"));
    }

    /** Daily practice lists the user's interests; one opens its bank. */
    @Test
    public void dailyPractice() {
        login();
        DailyExerciseActivity daily = start(DailyExerciseActivity.class);
        // The user's interest appears as a row and opens its bank with qType "1".
        click(daily, "安全员");
        Intent open = next(daily, ExerciseActivity.class);
        assertEquals("3", open.getStringExtra("questionId"));
        assertEquals("1", open.getStringExtra("qType"));
    }

    /** My banks, most recently practised first, open the practice. */
    @Test
    public void myBanks() {
        login();
        MyQuestionActivity mine = start(MyQuestionActivity.class);
        // Both banks this user has practised are listed.
        settle("my banks", () -> shows(mine, "安全员历年真题（2023）") && shows(mine, "一建建筑实务章节练习"));
        click(mine, "安全员历年真题（2023）");
        assertEquals("3", next(mine, ExerciseActivity.class).getStringExtra("questionId"));
    }

    // ---------- online exams ----------

    /** Online exams, also from "my exams": a class exam from the list, answered, submitted, graded; one not yet started. */
    @Test
    public void takeClassExamToItsGrade() throws Exception {
        // This account belongs to the class whose exams are listed.
        login("13800000004", PASSWORD);
        OnlineExamActivity list = start(OnlineExamActivity.class, onlineExams());
        settle("class exams", () -> shows(list, "城建一公司安全考核") && shows(list, "项目部月度安全考试"));
        // That exam has not started, so its button only raises a toast.
        tap(rowButton(root(list), "项目部月度安全考试", R.id.item_online_exam_singleBtn));
        assertEquals("考试还未开始，请耐心等待", latestToast());
        tap(rowButton(root(list), "城建一公司安全考核", R.id.item_online_exam_singleBtn));
        Intent enter = next(list, ExamActivity.class);
        // The exam screen takes the paper number as an int extra, unlike the practice's string
        // ids.
        assertEquals(504, enter.getIntExtra("questionId", 0));

        ExamActivity exam = start(ExamActivity.class, enter);
        settle("paper", () -> "1/4".equals(text(exam, R.id.activity_exam_catalogTv)));
        long left = ((cn.iwgang.countdownview.CountdownView) exam.findViewById(R.id.activity_exam_countdownView)).getRemainTime();
        // The exam began five minutes before the server started, so about 55 of its 60 minutes
        // remain, minus the test's own run time so far.
        assertTrue("remaining " + left, left > 50 * 60_000L && left <= 55 * 60_000L);  // started 5 of its 60 minutes ago
        click(page(exam), "TN-S");
        tap(page(exam).findViewById(R.id.fragment_exam_nextTv));
        click(page(exam), "错误");
        ((ViewPager) exam.findViewById(R.id.activity_exam_answerViewPager)).setCurrentItem(2);
        View multi = page(exam);
        click(multi, "设置防护栏杆");
        click(multi, "挂设安全网");
        // Confirming the two ticked options records the multiple-choice answer.
        tap(multi.findViewById(R.id.fragment_exam_moreEnsureTv));
        ((ViewPager) exam.findViewById(R.id.activity_exam_answerViewPager)).setCurrentItem(3);
        settle("case question", () -> findEdit(page(exam)) != null);
        findEdit(page(exam)).setText("钢筋堆放超高");
        // Confirming the case answer completes the paper, which brings up the submit prompt.
        tap(page(exam).findViewById(R.id.fragment_exam_case_ensureTv));
        settle("submit offered", () -> dialogShowing("您已完成所有答题，是否立即提交试卷？"));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        toast("提交成功");
        assertTrue(exam.isFinishing());
        // the list hears the handed-in paper and reloads it as closed
        Shadows.shadowOf(list).receiveResult(enter, Shadows.shadowOf(exam).getResultCode(), null);
        // A closed exam's button uses the disabled background, so the check compares the resource
        // it was created from.
        settle("exam closed in the list", () -> Shadows.shadowOf(rowButton(root(list), "城建一公司安全考核",
                R.id.item_online_exam_singleBtn).getBackground()).getCreatedFromResId() == R.mipmap.exam_begin_dis);

        // Reopening a submitted paper raises a toast and finishes at once.
        ExamActivity again = start(ExamActivity.class, enter);
        toast("考试已结束");
        assertTrue(again.isFinishing());

        OnlineExamActivity mine = start(OnlineExamActivity.class, onlineExams());
        ViewPager tabs = mine.findViewById(R.id.activity_online_exam_viewpager);
        // The second tab lists this user's exams with a grade button per row.
        tabs.setCurrentItem(1);
        settle("my exams", () -> rowButton(page(tabs), "城建一公司安全考核", R.id.item_online_exam_ready) != null);
        tap(rowButton(page(tabs), "城建一公司安全考核", R.id.item_online_exam_ready));
        Intent grade = next(mine, CommonWebActivity.class);
        // The grade page is fetched with the login token as a query parameter; the page asserts
        // the objective score and answered status.
        String page = fetch(grade.getStringExtra("url") + "?token=" + SP.getToken(app()));
        assertTrue(page, page.contains("客观题得分：20 / 60") && page.contains("已作答"));
    }

    // ---------- rules ----------

    /** Exam-time rules: no paper number, not started, and more than half an hour after the start. */
    @Test
    public void examEntryRules() {
        login("13800000004", PASSWORD);
        // An intent with no paper number is refused with a toast and the screen finishes.
        ExamActivity none = start(ExamActivity.class, new Intent(app(), ExamActivity.class));
        assertEquals("试卷编号设置错误", latestToast());
        assertTrue(none.isFinishing());

        // Paper 506 has not started yet.
        ExamActivity early = start(ExamActivity.class, examIntent(506));
        toast("考试还未开始，请耐心等待");
        assertTrue(early.isFinishing());

        // Paper 503 started more than half an hour ago.
        ExamActivity late = start(ExamActivity.class, examIntent(503));
        toast("考试开考半小时后不得进入考试");
        assertTrue(late.isFinishing());
    }

    /** Grading: a partial multiple choice is wrong and joins the mistakes; a locked bank accepts no answers. */
    @Test
    public void gradingAndLockedBankRules() {
        // This account has no answers saved yet on the fresh server.
        login("13800000003", PASSWORD);
        // "AB" for question 3 of bank 3 is a partial multiple choice, graded wrong.
        saveOnServer(3, new AnswerModel(3, "AB", 1010));
        SP.setSelectCategoryId(app(), "2");
        MistakeListActivity mistakes = start(MistakeListActivity.class);
        settle("the wrong answer among my mistakes", () -> shows(mistakes, "安全员历年真题（2023）"));
        // The row shows a mistake count of 1.
        assertTrue(shows(mistakes, "1"));

        // Bank 4 is locked for this user, so saving an answer there gets a non-200 result code.
        assertNotEquals(200, BaseHttpRequest.getInstance().getApiService().saveAnswer("1", "4",
                gson(new AnswerModel(1, "B", 1011)), "").blockingFirst().getResultCode());
        // The locked bank reports "0" in its ext field.
        assertEquals("0", String.valueOf(BaseHttpRequest.getInstance().getApiService().getQuestions("1", "4", "").blockingFirst().getExt()));
    }

    /** An expired login while practising sends the user back to the login screen. */
    @Test
    public void expiredLoginGoesBackToLogin() {
        login();
        // The server marks the current token as expired, so the next request fails authentication.
        own.expireToken(SP.getToken(app()));
        ExerciseActivity exercise = start(ExerciseActivity.class, exercise("1", "1"));
        // The failed request sends the user to login with the invalidLogin flag set.
        assertTrue(next(exercise, LoginActivity.class).getBooleanExtra("invalidLogin", false));
        // The stored logged-in flag is cleared as well.
        assertEquals(false, SP.getLogin(app()));
    }

    // ---------- helpers ----------

    /** The tab host, switched to its question-bank tab. */
    private static MainActivity exerciseTab() {
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.activity_main_tab_exercise));
        // The fragment's views exist only once the tab has switched, so this waits for its
        // category text.
        settle("question-bank tab", () -> main.findViewById(R.id.fragment_main_exercise_top_category_text) != null);
        return main;
    }

    /** The category a previous pick left in SP, as MainExerciseFragment stores it. */
    private static void chooseCategory() {
        // Same id and names as the pick made in pickCategoryAndOpenItsBank.
        SP.setSelectCategoryId(app(), "11");
        SP.setSelectCategoryName(app(), "一级建造师");
        SP.setSelectCategoryTypeName(app(), "建筑工程");
    }

    private static Intent exercise(String questionId, String qType) {
        // Both extras are strings here, while examIntent passes ints.
        return new Intent(app(), ExerciseActivity.class).putExtra("questionId", questionId).putExtra("qType", qType);
    }

    private static Intent examIntent(int id) {
        // qType 7 here matches the my-question type used in the rotation test.
        return new Intent(app(), ExamActivity.class).putExtra("questionId", id).putExtra("qType", 7);
    }

    /** As ClassManageActivity opens the class's exams. */
    private static Intent onlineExams() {
        // Company exams of class 1, the class the exam account belongs to.
        return new Intent(app(), OnlineExamActivity.class).putExtra("examType", OnlineExamActivity.EXAMTYPE_COMPANY).putExtra("classId", 1);
    }

    private static void resetBank(int bankId) {
        // blockingFirst waits for the server's reply, so the reset is done before the test goes
        // on.
        BaseHttpRequest.getInstance().getApiService().resetQuestion(String.valueOf(bankId), "").blockingFirst();
    }

    private static void saveOnServer(int bankId, AnswerModel... answers) {
        for (AnswerModel a : answers) {
            // One request per answer, each body a one-element JSON list.
            BaseHttpRequest.getInstance().getApiService().saveAnswer("1", String.valueOf(bankId), gson(a), "").blockingFirst();
        }
    }

    private static String gson(AnswerModel a) {
        // The server expects a list of answers, even for a single one.
        return new com.google.gson.Gson().toJson(Collections.singletonList(a));
    }

    private static List<SingleQuestionModel> serverQuestions(int bankId) {
        // The list is in the bank's question order, so index 1 is the second question.
        return BaseHttpRequest.getInstance().getApiService().getQuestions("1", String.valueOf(bankId), "").blockingFirst().getResultMap();
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The body is decoded as UTF-8 so Chinese page text compares correctly.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /**
     * Like waitFor, but also moves the paused clock on, so delayed messages (auto-advance, delayed finish, dialogs'
     * debounce) and layout frames run as they would on a device.
     */
    private static void settle(String what, BooleanSupplier condition) {
        // A 15-second wall-clock limit, independent of the paused looper clock.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The last toast is included, since a failed request usually shows up as a toast.
                throw new AssertionError("timed out waiting for " + what + " (last toast: " + latestToast() + ")");
            }
            // Each pass moves looper time 50 ms, so a half-second delay is reached after about ten
            // passes.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                // The real-time sleep gives the server and background request threads time to
                // answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void toast(String text) {
        // Waits for a toast rather than reading it once, since toasts often follow a server reply.
        settle("toast " + text, () -> text.equals(latestToast()));
    }

    /**
     * A tap more than half a second after the last one (the app drops quicker ones as double clicks), then the main
     * looper runs what it posted (ButterKnife re-enables clicks that way).
     */
    protected static void tap(View v) {
        TestSupport.tap(v);
        // Without this, a click that re-enables itself through a posted message would stay
        // disabled for the next tap.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    private static Intent next(Activity from, Class<?> expected) {
        // An array holds the result because the lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next start
        // in order.
        settle("start of " + expected.getSimpleName(), () -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        // Fails with both class names when a different screen was started.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the category filter's panel unless it is open (the screen starts with it open). */
    private static void openCategoryFilter(Activity banks) {
        if (!banks.findViewById(R.id.activity_question_bank_screen1View).isShown()) {
            tap(banks.findViewById(R.id.activity_question_bank_screenLayout_screen1));
        }
    }

    /** Row of a category-filter column, once the opened panel has laid it out. */
    private static View filterRow(Activity a, int columnId, int position) {
        RecyclerView column = a.findViewById(columnId);
        // Rows exist only after the panel is laid out, so this waits for the view holder.
        settle("filter row " + position, () -> column.findViewHolderForAdapterPosition(position) != null);
        return column.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity a, int listId) {
        // Counts the adapter's items, not the rows on screen, so rows scrolled away still count.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The page the pager shows (ExerciseActivity and ExamActivity). */
    private static View page(Activity a) {
        // The pager id depends on whether the activity is the exam or the practice screen.
        return page((ViewPager) a.findViewById(a instanceof ExamActivity ? R.id.activity_exam_answerViewPager : R.id.activity_exercise_answerViewPager));
    }

    private static View page(ViewPager pager) {
        // Runs pending work so the pager has attached its current page before it is read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            // Null before the pages load lets settle keep polling instead of failing.
            return null;
        }
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return f.getView();
    }

    /** The visible TextView showing this text (or containing it), or null. */
    private static TextView find(View root, String text, boolean contains) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            // Exact match for clicks and rows; contains for long question texts.
            if (contains ? shown.contains(text) : shown.equals(text)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first, so the first match in layout order wins.
                TextView found = find(((ViewGroup) root).getChildAt(i), text, contains);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText findEdit(View root) {
        // Only a shown field counts, so hidden answer fields on other layouts are skipped.
        if (root instanceof EditText && root.isShown()) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text, then clicks the nearest view holding it that listens to clicks. */
    private static void click(Activity a, String text) {
        // Waits for the text first, since lists fill only after the server answers.
        settle(text, () -> find(root(a), text, false) != null);
        click(root(a), text);
    }

    private static void click(View root, String text) {
        View v = find(root, text, false);
        assertNotNull(text, v);
        // Climbs from the text to the nearest ancestor with a click listener, as a finger on that
        // text would reach it; with none, it ends at the root.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The button with this id in the list row showing the title, or null. */
    private static View rowButton(View root, String title, int buttonId) {
        View v = find(root, title, false);
        // Climbs until the view's parent is the list, so v is the whole row.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        View button = v == null ? null : v.findViewById(buttonId);
        // A hidden button is reported as absent so callers can wait for it to appear.
        return button != null && button.isShown() ? button : null;
    }

    private static boolean dialogShowing(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it is showing.
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), message, false) != null;
    }

    /** The speech stand-in's listener on the case page, which a recognition result reaches. */
    private static RecognizerDialogListener speechListener(ExerciseActivity a) throws Exception {
        ViewPager pager = a.findViewById(R.id.activity_exercise_answerViewPager);
        Object fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The fragment's private field "recognizerDialog" and that object's private "listener" are
        // read by reflection; renaming either breaks this helper.
        Field dialogField = fragment.getClass().getDeclaredField("recognizerDialog");
        dialogField.setAccessible(true);
        Object dialog = dialogField.get(fragment);
        Field listener = dialog.getClass().getDeclaredField("listener");
        listener.setAccessible(true);
        return (RecognizerDialogListener) listener.get(dialog);
    }
}
