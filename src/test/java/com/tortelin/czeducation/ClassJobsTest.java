/*
 * Covers the class, company and organisation screens. Most screens are reached as the app reaches
 * them: fromPersonalTab hosts MainPersonalFragment in a bare activity, taps the function row with
 * the given text, and returns the intent it started. Text lookup walks the visible view tree after
 * forcing a tall layout, so RecyclerView rows are bound. On a timeout, waitShows reports every
 * visible text. Tests log in as different seeded accounts and change server state through the app.
 * They check the result with blocking ApiService calls, and h2 puts the renamed student back in a
 * finally block.
 */
package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.model.GroupInviteModel;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.pelvizo.mainlibrary.dataModelSet.AddressListMyClassModel2;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.ApiService;
import com.tortelin.chatui.ChatUIHelper;
import com.tortelin.chatui.ui.activity.ChatActivity;
import com.tortelin.chatui.ui.activity.ConversationListActivity;
import com.tortelin.chatui.ui.activity.ImageGridActivity;
import com.tortelin.czeducation.activities.ClassManageActivity;
import com.tortelin.czeducation.activities.ClassMembersActivity;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.activities.DiplomaDownloadActivity;
import com.tortelin.czeducation.activities.EnterpriseActivity;
import com.tortelin.czeducation.activities.EnterpriseAddressListActivity;
import com.tortelin.czeducation.activities.EnterpriseAllGroupActivity;
import com.tortelin.czeducation.activities.EnterpriseDepartmentMembersActivity;
import com.tortelin.czeducation.activities.EnterpriseGroupDetailsActivity;
import com.tortelin.czeducation.activities.EnterpriseLinkmanActivity;
import com.tortelin.czeducation.activities.ExamActivity;
import com.tortelin.czeducation.activities.HXInviteActivity;
import com.tortelin.czeducation.activities.OnlineExamActivity;
import com.tortelin.czeducation.activities.PersonalDetailsActivity;
import com.tortelin.czeducation.activities.PersonalTaskActivity;
import com.tortelin.czeducation.activities.SettingMessageActivity;
import com.tortelin.czeducation.activities.StudyRankActivity;
import com.tortelin.czeducation.activities.StudyTaskActivity;
import com.tortelin.czeducation.activities.StudyingShareActivity;
import com.tortelin.czeducation.fragments.MainPersonalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * The company/organisation hub, members and tasks, ranking, certificate, class exams, the address book,
 * group details, chat, invitations, message settings and the study-task/sharing screens. The main screens of this
 * area are opened by name from the personal tab's server-driven function list, as the app does.
 */
public class ClassJobsTest extends TestSupport {

    // ---------------------------------------------------------------- helpers

    private static ApiService api() {
        // Shared client used to read or reset server state directly. Each call is made synchronous
        // with blockingFirst.
        return BaseHttpRequest.getInstance().getApiService();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given one. It does
     * not descend into a group that is not VISIBLE, so starting at the decor view skips text
     * hidden by any ancestor.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = findText(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Lays the view tree out on a tall screen, so every row of a list is bound. */
    private static void layout(View root) {
        // Width is exactly 480 and height is at most 6000. The root is then laid out at its
        // measured height, so lists bind far more rows than a default screen would.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
    }

    private static void waitShows(Activity a, String text) {
        try {
            // Layout is redone on every poll, because rows that arrived since the last poll are
            // bound only when the tree is laid out again.
            waitFor("'" + text + "' on " + a.getClass().getSimpleName(), () -> {
                layout(a.getWindow().getDecorView());
                return findText(a.getWindow().getDecorView(), text) != null;
            });
        } catch (AssertionError e) {
            // On a timeout, the visible texts are appended to the failure message to show what the
            // screen held.
            List<String> texts = new java.util.ArrayList<>();
            texts(a.getWindow().getDecorView(), texts);
            throw new AssertionError(e.getMessage() + "; shown: " + texts);
        }
    }

    /**
     * Collects non-empty texts of visible views in tree order and skips whole hidden subtrees.
     */
    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the row (nearest clickable parent) that shows this text. */
    private static void tapRow(Activity a, String text) {
        // Waiting first means findText is not null below. The climb then stops at the first
        // ancestor with a click listener, usually the list row.
        waitShows(a, text);
        View v = findText(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    /** The screen the personal tab's function list opens for this item, as MainPersonalFragment starts it. */
    private static Intent fromPersonalTab(String funcName) {
        // The fragment is added with commitNow so it is attached before the first poll. The intent
        // is kept in a one-element array because a lambda cannot assign a local variable.
        AppCompatActivity host = start(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainPersonalFragment()).commitNow();
        Intent[] next = new Intent[1];
        // taps again if the list was reloaded under the tap (the row then has no position and nothing opens)
        waitFor("'" + funcName + "' opened", () -> {
            // Each poll lays out, finds the row, clicks it, then checks for a started activity. A
            // click on a row whose list was just reloaded opens nothing, and the next poll clicks
            // again.
            layout(host.getWindow().getDecorView());
            View v = findText(host.getWindow().getDecorView(), funcName);
            if (v != null) {
                while (!v.hasOnClickListeners()) v = (View) v.getParent();
                v.performClick();
            }
            return (next[0] = Shadows.shadowOf(host).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /**
     * Fails at once if the intent targets another screen, then starts that screen from it.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Takes the next intent recorded for the activity and checks which screen it targets, without
     * starting it.
     */
    private static Intent next(Activity from, Class<?> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Waits for the first class name, so the hub's class data is loaded before any button is
     * tapped.
     */
    private static ClassManageActivity hub(String funcName, String firstClass) {
        ClassManageActivity hub = open(fromPersonalTab(funcName), ClassManageActivity.class);
        waitShows(hub, firstClass);
        return hub;
    }

    private static int rows(RecyclerView list) {
        // Returns -1 while no adapter is set, so waitFor conditions stay false instead of
        // throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Every poll scans the fragment manager and keeps the last fragment of the type that has a
     * view. A dialog that is still being created is therefore skipped until it is shown.
     */
    private static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> type) {
        Object[] f = new Object[1];
        waitFor("dialog " + type.getSimpleName(), () -> {
            for (android.support.v4.app.Fragment x : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(x) && x.getView() != null) f[0] = x;
            }
            return f[0] != null;
        });
        return type.cast(f[0]);
    }

    private static void enterName(FragmentActivity a, String name) {
        // Any shown DialogFragment is taken as the name input. Callers tap a name layout just
        // before, so that input is the one open.
        DialogFragment input = dialog(a, DialogFragment.class);
        ((EditText) input.getView().findViewById(R.id.fragmentInput_edittext)).setText(name);
        tap(input.getView().findViewById(R.id.fragmentInput_checkLayout));
        // Idling the main looper runs the work posted by the confirm tap before the caller checks
        // the screen.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String registerNewUser() {
        // Phone numbers are 139 followed by 8 digits from nanoTime mod 100000000, zero-padded by
        // %08d. For example, a remainder of 1234 gives 13900001234.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        api().getVerifyCode(0, phone, null).blockingFirst();
        // Registers with the verify code the server recorded for this phone and code type 0.
        // Anything but result code 200 fails the test.
        assertEquals(200, api().userRegister(phone, PASSWORD, "test-device", server.lastVerifyCode(phone, 0), null, null).blockingFirst().getResultCode());
        login(phone, PASSWORD);
        return phone;
    }

    // ---------------------------------------------------------------- hub

    /** The company hub shows the news and my first class, opens the members, and says what is not open. */
    @Test
    public void h1CompanyHubShowsNewsAndClassesAndOpensTheirScreens() {
        // The default account belongs to a company class, so the company hub shows its classes and
        // the notice.
        login();
        ClassManageActivity hub = hub("企业服务", "项目部安全管理组");
        assertTrue(shows(hub, "企业服务"));
        assertTrue(((TextView) hub.findViewById(R.id.activity_class_manage_noticeTv)).getText().toString().startsWith("公司五月安全培训安排"));

        tap(hub.findViewById(R.id.activity_class_manage_classMembersIv));
        Intent members = next(hub, ClassMembersActivity.class);
        // The members screen receives the class id, company name and class name of the hub's first
        // class.
        assertEquals(1, members.getIntExtra("classId", -1));
        assertEquals("武汉城建一公司", members.getStringExtra("companyName"));
        assertEquals("项目部安全管理组", members.getStringExtra("className"));

        tap(hub.findViewById(R.id.activity_class_manage_aplyIv));
        // The account is in no continuing-education class, so the apply button only shows a toast.
        assertEquals("您还没有加入任何继续教育班级，请加入继续教育班级后重新操作", latestToast());

        tap(hub.findViewById(R.id.activity_class_manage_noticeLayout));
        // The notice opens the web screen on the news item's URL path.
        assertTrue(next(hub, CommonWebActivity.class).getStringExtra("url").endsWith("/web/news/2"));
    }

    /** Rule: a user in no company / no organisation is told to join one, whatever button they press. */
    @Test
    public void h1UserInNoClassIsToldToJoinFirst() {
        // A freshly registered user belongs to no company or organisation.
        registerNewUser();
        ClassManageActivity company = open(fromPersonalTab("企业服务"), ClassManageActivity.class);
        // The tap is repeated until the expected toast is the latest one, because the hub decides
        // the reply from data it loads after starting.
        waitFor("hub reply", () -> {
            tap(company.findViewById(R.id.activity_class_manage_classMembersIv));
            return "您还没有加入任何企业，请加入企业后重新操作".equals(latestToast());
        });
        // Only a toast was produced; no screen was started.
        assertNull(Shadows.shadowOf(company).getNextStartedActivity());

        ClassManageActivity organisation = open(fromPersonalTab("机构服务"), ClassManageActivity.class);
        waitFor("hub reply", () -> {
            tap(organisation.findViewById(R.id.activity_class_manage_downloadIv));
            return "您还没有加入任何机构，请加入机构后重新操作".equals(latestToast());
        });
    }

    // ---------------------------------------------------------------- members, details, tasks

    /** Members, my details with my tasks, a task opening its course, my tasks screen, and renaming myself. */
    @Test
    public void h2MembersDetailsTasksAndRenamingMyself() {
        // Logs in and reaches the class members through the company hub.
        login();
        ClassManageActivity hub = hub("企业服务", "项目部安全管理组");
        tap(hub.findViewById(R.id.activity_class_manage_classMembersIv));
        ClassMembersActivity members = start(ClassMembersActivity.class, next(hub, ClassMembersActivity.class));
        waitShows(members, "赵敏");
        // Tapping a member's row opens that member's details.
        tapRow(members, "张晓明");

        PersonalDetailsActivity details = open(nextStarted(members), PersonalDetailsActivity.class);
        // The member's phone is shown masked.
        assertTrue(shows(details, "138****0001"));
        assertTrue(shows(details, "项目部安全管理组")); // the class the member is in
        RecyclerView taskList = details.findViewById(R.id.activity_personal_details_taskRv);
        // Three rows are the header plus two tasks.
        waitFor("two tasks under the header", () -> rows(taskList) == 3);
        tapRow(details, "学习《安全员岗位实务》");
        Intent course = next(details, CourseDetailsActivity2.class);
        // A task row opens its course, identified by courseId as a string.
        assertEquals("3", course.getStringExtra("courseId"));

        tap(details.findViewById(R.id.activity_personal_details_layout3));
        PersonalTaskActivity tasks = open(nextStarted(details), PersonalTaskActivity.class);
        TabLayout tabs = tasks.findViewById(R.id.activity_personal_task_tabLayout);
        assertEquals("进行中", tabs.getTabAt(0).getText());
        assertEquals("已结束", tabs.getTabAt(1).getText());
        // The in-progress tab must show the same task the details screen listed.
        waitShows(tasks, "学习《安全员岗位实务》");

        // The finally block restores the student name on the server, whatever the assertions do,
        // so later tests see the original name.
        try {
            // an empty name is ignored: nothing is sent, the name stays
            tap(details.findViewById(R.id.activity_personal_details_studentNameLayout));
            // An empty entry must leave the shown name unchanged.
            enterName(details, "");
            assertTrue(shows(details, "张晓明"));

            tap(details.findViewById(R.id.activity_personal_details_studentNameLayout));
            enterName(details, "张晓明（安全员）");
            waitShows(details, "张晓明（安全员）");
            // After a rename, the details screen sets result code 301.
            assertEquals(301, Shadows.shadowOf(details).getResultCode());
            // The name is read back from the server, filtered to this class and student, to prove
            // it was saved and not only shown.
            assertEquals("张晓明（安全员）", studentName(api().getStudentsByCondition("1", null, "1", null).blockingFirst().getResultMap()));
        } finally {
            // Resets the name by saving an empty one for student 1.
            api().saveStudentName(1, "", null).blockingFirst();
        }
    }

    /**
     * The filter must match exactly one member before that member's name is returned.
     */
    private static String studentName(List<EnterpriseSingleMemberInfoModel> list) {
        assertEquals(1, list.size());
        return list.get(0).getStudentName();
    }

    // ---------------------------------------------------------------- ranking

    /** The ranking opens with my own row first (from ext), then the class in score order. */
    @Test
    public void h3RankingShowsMyRowFirst() {
        // Opens the ranking from the company hub for class 1.
        login();
        ClassManageActivity hub = hub("企业服务", "项目部安全管理组");
        tap(hub.findViewById(R.id.activity_class_manage_studyRankIv));
        Intent intent = next(hub, StudyRankActivity.class);
        assertEquals(1, intent.getIntExtra("classId", -1));
        StudyRankActivity rank = start(StudyRankActivity.class, intent);
        ExpandableListView list = rank.findViewById(R.id.activity_study_rank_expandableListView);
        // At least three groups means the own row plus the class's rows have loaded.
        waitFor("ranking", () -> list.getExpandableListAdapter().getGroupCount() >= 3);
        com.pelvizo.mainlibrary.dataModelSet.models.StudyRankModel mine =
                (com.pelvizo.mainlibrary.dataModelSet.models.StudyRankModel) list.getExpandableListAdapter().getGroup(0);
        assertEquals("张晓明", mine.getStudentName());
        // The user appears twice: once in the own row on top, and once at their place in the score
        // order.
        assertEquals(2, count(list, "张晓明"));
        waitShows(rank, "张晓明");
    }

    /**
     * Counts the ranking groups whose student name equals the given one.
     */
    private static int count(ExpandableListView list, String name) {
        int n = 0;
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (name.equals(((com.pelvizo.mainlibrary.dataModelSet.models.StudyRankModel) list.getExpandableListAdapter().getGroup(i)).getStudentName())) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- certificate

    /** The certificate is not there yet, is ordered (the waiting note shows), then shows as images served here. */
    @Test
    public void h4CertificateIsProducedThenShown() throws Exception {
        // This account is in an organisation class that has no certificate yet.
        login("13800000003", PASSWORD);
        ClassManageActivity hub = hub("机构服务", "2024继续教育一班");
        tap(hub.findViewById(R.id.activity_class_manage_downloadIv));
        Intent intent = next(hub, DiplomaDownloadActivity.class);
        assertEquals(3, intent.getIntExtra("ceClassId", -1));

        DiplomaDownloadActivity first = start(DiplomaDownloadActivity.class, intent);
        // Waits until no loading dialog is showing, so the remind layout reflects the server's
        // answer.
        waitFor("state", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The remind layout is visible only while no certificate exists.
        assertEquals(View.VISIBLE, first.findViewById(R.id.activity_diploma_download_remindLayout).getVisibility());
        tap(first.findViewById(R.id.activity_diploma_download_createDiplomaTv));
        // Ordering the certificate shows the waiting fragment with its note.
        DialogFragment waiting = dialog(first, com.tortelin.czeducation.fragments.DiplomaWaittingFragment.class);
        assertTrue(shows(waiting.getView(), "证书正在生成中，请耐心等待，稍后再来查看"));

        // A new screen on the same intent now finds the certificate, hides the remind layout and
        // shows the image layout.
        DiplomaDownloadActivity again = start(DiplomaDownloadActivity.class, intent);
        waitFor("certificate", () -> again.findViewById(R.id.activity_diploma_download_imageLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.activity_diploma_download_remindLayout).getVisibility());
        String url = api().getEvidence(3, "").blockingFirst().getResultMap().getEvidenceUrl();
        // The image URL must sit under the server root, which is baseUrl without the /restful/
        // part, so the image is fetched from the test server.
        assertTrue(url, url.startsWith(server.baseUrl().replace("/restful/", "/")));
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            // A PNG file begins with one non-ASCII byte followed by the letters PNG, so bytes 1 to
            // 3 are compared.
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        }

        // Ordering again once the certificate exists only shows a toast.
        tap(again.findViewById(R.id.activity_diploma_download_createDiplomaTv));
        waitForToast("证书已生成");
    }

    // ---------------------------------------------------------------- exams

    /** The company hub lists the class's exams; the organisation hub opens the continuing-education exam. */
    @Test
    public void h5ClassExamsAndTheContinuingEducationExam() {
        login();
        ClassManageActivity company = hub("企业服务", "项目部安全管理组");
        tap(company.findViewById(R.id.activity_class_manage_examIv));
        Intent intent = next(company, OnlineExamActivity.class);
        // The exam screen receives exam type 56 and the class id.
        assertEquals(56, intent.getIntExtra("examType", -1));
        assertEquals(1, intent.getIntExtra("classId", -1));
        // A controller is used so the activity can be recreated below.
        ActivityController<OnlineExamActivity> screen = Robolectric.buildActivity(OnlineExamActivity.class, intent).setup();
        waitShows(screen.get(), "城建一公司安全考核");
        waitShows(screen.get(), "项目部月度安全考试");
        // after a rotation the rebuilt lists are still the class's exams
        screen.recreate();
        waitShows(screen.get(), "城建一公司安全考核");

        ClassManageActivity organisation = hub("机构服务", "2024继续教育一班");
        tap(organisation.findViewById(R.id.activity_class_manage_onlineExamIv));
        Intent exam = next(organisation, ExamActivity.class);
        // The organisation hub opens the exam screen with question id 505 and type 7.
        assertEquals(505, exam.getIntExtra("questionId", -1));
        assertEquals(7, exam.getIntExtra("qType", -1));
    }

    // ---------------------------------------------------------------- address book

    /** My classes, the company's linkmen, its departments and each department's members. */
    @Test
    public void h6AddressBookClassesLinkmenDepartmentsAndMembers() {
        // Logs in and opens the address book from the personal tab.
        login();
        EnterpriseActivity book = open(fromPersonalTab("企业通讯录"), EnterpriseActivity.class);

        tap(book.findViewById(R.id.activity_enterprise_btn7));
        EnterpriseAddressListActivity classes = open(nextStarted(book), EnterpriseAddressListActivity.class);
        // The server's class list gives the expected number, which the screen's count label must
        // show.
        List<AddressListMyClassModel2> mine = api().getClasses(null).blockingFirst().getResultMap();
        waitFor("my classes", () -> String.valueOf(mine.size()).contentEquals(((TextView) classes.findViewById(R.id.activity_enterprise_address_list_myClassLayout_numTv)).getText()));
        // The class row's text includes two spaces and the member count in parentheses, matched
        // exactly.
        waitShows(classes, "2024继续教育一班  (3人)");
        tap(classes.findViewById(R.id.activity_enterprise_address_list_linkmanLayout));
        EnterpriseLinkmanActivity linkmen = open(nextStarted(classes), EnterpriseLinkmanActivity.class);
        waitShows(linkmen, "李红");
        waitShows(linkmen, "王强");

        tap(book.findViewById(R.id.activity_enterprise_btn4));
        EnterpriseAllGroupActivity departments = open(nextStarted(book), EnterpriseAllGroupActivity.class);
        waitShows(departments, "武汉城建一公司");
        // The department list is reused below for a second department.
        tapRow(departments, "项目部安全管理组");
        Intent intent = next(departments, EnterpriseDepartmentMembersActivity.class);
        // The members screen receives the department id under the key deparmentId and the
        // enterprise name.
        assertEquals(1, intent.getIntExtra("deparmentId", -1));
        assertEquals("武汉城建一公司", intent.getStringExtra("enterpriseName"));
        EnterpriseDepartmentMembersActivity people = start(EnterpriseDepartmentMembersActivity.class, intent);
        waitShows(people, "项目部安全管理组");
        waitShows(people, "张晓明");
        waitShows(people, "赵敏");
        // a department of my company that I'm not in still shows its members; another company's class doesn't
        tapRow(departments, "BIM技术交流群");
        EnterpriseDepartmentMembersActivity bim = start(EnterpriseDepartmentMembersActivity.class, next(departments, EnterpriseDepartmentMembersActivity.class));
        waitShows(bim, "李红");
        waitShows(bim, "王强");
        // Under another account, the server refuses class 4's members with a not-a-member message.
        login("13800000003", PASSWORD);
        assertEquals("您不是该班级成员", api().getStudentsByCondition("4", null, null, null).blockingFirst().getResultMsg());
    }

    // ---------------------------------------------------------------- group details

    /** Group details with members; renaming myself in the group, then quitting it. */
    @Test
    public void h7GroupDetailsRenameThenQuit() {
        // Logs in as the second seeded account, whose group details are opened from the personal
        // tab.
        login("13800000002", PASSWORD);
        EnterpriseGroupDetailsActivity group = open(fromPersonalTab("项目部群组"), EnterpriseGroupDetailsActivity.class);
        waitShows(group, "武汉城建一公司");
        // The member count text ends with the unit character only once the members have loaded.
        waitFor("members", () -> ((TextView) group.findViewById(R.id.activity_enterprise_group_details_membersNumTv)).getText().toString().endsWith("人"));
        assertEquals("李红", ((TextView) group.findViewById(R.id.activity_enterprise_group_details_nickNameTv)).getText().toString());

        tap(group.findViewById(R.id.activity_enterprise_group_details_nickNameLayout));
        enterName(group, "李红（资料员）");
        waitForToast("修改成功");
        assertEquals("李红（资料员）", ((TextView) group.findViewById(R.id.activity_enterprise_group_details_nickNameTv)).getText().toString());
        // The group nickname is checked on the server through the same student lookup used for
        // renaming.
        assertEquals("李红（资料员）", studentName(api().getStudentsByCondition("1", null, "2", null).blockingFirst().getResultMap()));

        tap(group.findViewById(R.id.activity_enterprise_group_details_exitTv));
        // Quitting closes the screen, and the server's class list must then lack the group's chat
        // id.
        waitFor("quit", group::isFinishing);
        for (AddressListMyClassModel2 c : api().getClasses(null).blockingFirst().getResultMap()) {
            assertFalse("hx_class_1".equals(c.getHuanxinid()));
        }
    }

    /** 清空消息 in a group's details empties its chat, as seen when the chat screen comes back. */
    @Test
    public void h7ClearedMessagesAreGoneWhenTheChatComesBack() {
        login("13800000002", PASSWORD);
        // Opens the group chat directly, with chat type, chat id and title extras.
        Intent intent = new Intent(app(), ChatActivity.class).putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP)
                .putExtra(EaseConstant.EXTRA_USER_ID, "hx_class_1").putExtra("title", "项目部安全管理组");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        findEditText(chat.get().getWindow().getDecorView()).setText("明早八点开会");
        // The send button is found by its text and tapped through its clickable parent.
        tapRow(chat.get(), "发送");
        waitShows(chat.get(), "明早八点开会");
        // Tapping the title opens the group details for this chat.
        tapRow(chat.get(), "项目部安全管理组");
        EnterpriseGroupDetailsActivity group = open(nextStarted(chat.get()), EnterpriseGroupDetailsActivity.class);
        // The chat is paused and stopped before clearing, as it would be behind the details
        // screen.
        chat.pause().stop();
        tap(group.findViewById(R.id.activity_enterprise_group_details_clearMsgLayout));
        assertEquals("消息记录已经清除", latestToast());
        // Restart and resume bring the chat back, and the cleared message must not be redrawn.
        chat.restart().resume();
        layout(chat.get().getWindow().getDecorView());
        assertFalse(shows(chat.get(), "明早八点开会"));
    }

    // ---------------------------------------------------------------- chat

    /** The message centre opens the customer-service chat; a message sent there shows in the chat and in the list. */
    @Test
    public void h8ChatFromTheConversationList() {
        login();
        // The message centre lists a customer-service conversation.
        ConversationListActivity centre = open(fromPersonalTab("消息中心"), ConversationListActivity.class);
        waitShows(centre, "客服");
        tapRow(centre, "客服");
        Intent intent = next(centre, ChatActivity.class);
        // The chat is opened with the service channel id and its own title.
        assertEquals("service_channel", intent.getStringExtra("userId"));
        assertEquals("我的客服", intent.getStringExtra("title"));

        ChatActivity chat = start(ChatActivity.class, intent);
        waitShows(chat, "我的客服");
        EditText input = findEditText(chat.getWindow().getDecorView());
        input.setText("请问继续教育证书在哪里下载？");
        tapRow(chat, "发送");
        waitShows(chat, "请问继续教育证书在哪里下载？");
        // The message is checked in the chat client's stored conversation, not only on screen.
        assertEquals("请问继续教育证书在哪里下载？", ((com.hyphenate.chat.EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("service_channel").getLastMessage().getBody()).getMessage());

        // A new conversation list shows the conversation's last message.
        ConversationListActivity again = start(ConversationListActivity.class, new Intent(app(), ConversationListActivity.class));
        waitShows(again, "请问继续教育证书在哪里下载？");
    }

    /** A conversation of my own in the message centre opens that one chat (no second, title-less one). */
    @Test
    public void h8ConversationInTheListOpensOneChat() {
        login();
        // Sends a message in the group chat first, so its conversation is in the message centre.
        Intent group = new Intent(app(), ChatActivity.class).putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP)
                .putExtra(EaseConstant.EXTRA_USER_ID, "hx_class_1").putExtra("title", "项目部安全管理组");
        ChatActivity chat = start(ChatActivity.class, group);
        findEditText(chat.getWindow().getDecorView()).setText("下午三点安全检查");
        tapRow(chat, "发送");
        waitShows(chat, "下午三点安全检查");

        ConversationListActivity centre = open(fromPersonalTab("消息中心"), ConversationListActivity.class);
        tapRow(centre, "下午三点安全检查");
        Intent opened = next(centre, ChatActivity.class);
        assertEquals("hx_class_1", opened.getStringExtra(EaseConstant.EXTRA_USER_ID));
        // Only one chat is started from the tap, with the group's id.
        assertNull(Shadows.shadowOf(centre).getNextStartedActivity());
    }

    /**
     * Returns the first EditText in depth-first order, ignoring visibility, or null if there is
     * none.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * The chat's video picker (ImageGridActivity; the EaseUI stand-in has no video button, so it is started directly): a
     * video over 10 MB is refused, a smaller one goes back to the chat with its path and length.
     */
    @Test
    public void h8VideoPickerRefusesVideosOver10MB() {
        // Registers a provider for the media authority. Every query returns the same two rows, in
        // the order of the projection the picker asks for: id, title, path, duration in ms, size
        // in bytes. The sizes are 5 MB and 20 MB.
        ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
                android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
                c.addRow(new Object[]{1, "工地巡查", "/sdcard/DCIM/site.mp4", 65000, 5L * 1024 * 1024});
                c.addRow(new Object[]{2, "全程录像", "/sdcard/DCIM/full.mp4", 900000, 20L * 1024 * 1024});
                return c;
            }

            @Override
            public String getType(android.net.Uri uri) {
                return null;
            }

            @Override
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                return null;
            }

            @Override
            public int delete(android.net.Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        ImageGridActivity picker = start(ImageGridActivity.class);
        waitShows(picker, "工地巡查");
        android.widget.GridView grid = picker.findViewById(R.id.fragment_image_grid_gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Finds the position of the 20 MB video instead of assuming the adapter keeps the cursor's
        // order.
        int big = "全程录像".equals(findTitle(grid, 0)) ? 0 : 1;
        // The click passes a null view with the position as the id.
        grid.performItemClick(null, big, big);
        assertEquals("暂不支持大于10M的视频", latestToast());
        assertFalse(picker.isFinishing());
        // The other position is the 5 MB video. Picking it closes the picker with RESULT_OK, its
        // path and its 65000 ms duration.
        grid.performItemClick(null, 1 - big, 1 - big);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        assertEquals("/sdcard/DCIM/site.mp4", Shadows.shadowOf(picker).getResultIntent().getStringExtra("path"));
        assertEquals(65000, Shadows.shadowOf(picker).getResultIntent().getIntExtra("dur", 0));
    }

    /**
     * Builds a fresh row for the position with no recycled view and reads its title.
     */
    private static String findTitle(android.widget.GridView grid, int position) {
        View row = grid.getAdapter().getView(position, null, grid);
        return ((TextView) row.findViewById(R.id.item_image_grid_titleTv)).getText().toString();
    }

    // ---------------------------------------------------------------- invitations

    /**
     * The older version's login (where its screens send a user) also logs in to chat, and the chat server hands over
     * the account's two class invitations; 通知消息 lists them: one accepted, one refused, the states kept on reopening.
     */
    @Test
    public void h9InvitationAcceptedAndRefused() {
        login("13800000004", PASSWORD);
        // The older login screen signs in to chat too, and the chat server then delivers the
        // account's invitations.
        Activity older = loginOnOlderScreen(new Intent(app(), com.tortelin.czeducation.ui.activitys.LoginActivity.class), "13800000004", PASSWORD);
        // Waits until both invitations are stored locally.
        waitFor("invitations received", () -> GroupInviteModel.getInviteList(app()).size() == 2);
        // The older login then starts MainActivity.
        assertEquals("com.tortelin.czeducation.MainActivity", nextStarted(older).getComponent().getClassName());

        ConversationListActivity centre = open(fromPersonalTab("消息中心"), ConversationListActivity.class);
        tapRow(centre, "通知消息");
        HXInviteActivity invites = open(nextStarted(centre), HXInviteActivity.class);
        RecyclerView list = invites.findViewById(R.id.activity_hx_invite_recycler);
        waitFor("two invitations", () -> rows(list) == 2);
        layout(invites.getWindow().getDecorView());
        assertTrue(shows(invites, "武汉城建一公司"));

        // Accepts the first invitation and refuses the second, each through its row's button.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_hx_invite_agree));
        waitShows(invites, "已同意");
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_hx_invite_refuse));
        waitShows(invites, "已拒绝");

        // The server must list the accepted class, hx_class_2, and not the refused one,
        // hx_class_5.
        boolean in2 = false, in5 = false;
        for (AddressListMyClassModel2 c : api().getClasses(null).blockingFirst().getResultMap()) {
            in2 |= "hx_class_2".equals(c.getHuanxinid());
            in5 |= "hx_class_5".equals(c.getHuanxinid());
        }
        assertTrue(in2);
        assertFalse(in5);
        // a handled invitation is gone on the server
        assertEquals("邀请已失效", api().confirmBindClass("5", "1", null).blockingFirst().getResultMsg());
        // A new invitations screen shows both stored states.
        HXInviteActivity again = start(HXInviteActivity.class);
        waitShows(again, "已同意");
        waitShows(again, "已拒绝");
    }

    // ---------------------------------------------------------------- message settings

    /** Turning notifications off hides sound and vibration and is kept when the app starts again. */
    @Test
    public void h10MessageSettingsAreKept() {
        login();
        SettingMessageActivity settings = open(fromPersonalTab("消息通知设置"), SettingMessageActivity.class);
        EaseSwitchButton notification = settings.findViewById(R.id.switch_notification);
        // Notifications start switched on.
        assertTrue(notification.isSwitchOpen());
        tap(settings.findViewById(R.id.rl_switch_notification));
        assertFalse(notification.isSwitchOpen());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_switch_sound).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_switch_vibrate).getVisibility());
        // The switch's new state is stored in the chat helper's model.
        assertFalse(ChatUIHelper.getInstance().getModel().getSettingMsgNotification());

        // Re-initialising the helper reloads the settings, and the new screen must show
        // notifications off while sound stays on.
        ChatUIHelper.getInstance().init(app()); // as the next start of the app does
        SettingMessageActivity again = start(SettingMessageActivity.class);
        assertFalse(((EaseSwitchButton) again.findViewById(R.id.switch_notification)).isSwitchOpen());
        assertTrue(((EaseSwitchButton) again.findViewById(R.id.switch_sound)).isSwitchOpen());
    }

    // ---------------------------------------------------------------- study tasks / sharing

    /** The study-task and study-sharing screens open with their titles and their layouts' 30 sample rows (they load nothing). */
    @Test
    public void h11StudyTaskAndSharingScreensOpen() {
        // Both screens are opened from the personal tab, and each shows its title.
        login();
        StudyTaskActivity tasks = open(fromPersonalTab("督导学习"), StudyTaskActivity.class);
        assertTrue(shows(tasks, "学习任务"));
        // Each list has 30 rows.
        assertEquals(30, rows(tasks.findViewById(R.id.common_layout_recyclerView)));
        StudyingShareActivity share = open(fromPersonalTab("学习分享"), StudyingShareActivity.class);
        assertTrue(shows(share, "学习共享"));
        assertEquals(30, rows(share.findViewById(R.id.common_layout_recyclerView)));
    }
}
