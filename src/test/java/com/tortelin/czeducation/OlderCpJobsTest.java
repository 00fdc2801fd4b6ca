/*
 * Robolectric tests of the older CP screens, the video cache tool and the players. Each screen is
 * started directly with the extras its launcher passes, and a fragment without a host is put in a
 * plain FragmentActivity by host. A test uses either the seeded account or a fresh one from
 * newUser, registered through the API with the verify code read back from the server, and cpLogin
 * stores it in utils.SP. List contents are read through adapter, count, row and rowShows, which
 * unwrap header adapters and inflate rows off screen. clickItem and nextStarted catch the Intent a
 * tap started, and the test starts that Intent itself.
 */
package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.activities.CoinRecordActivity;
import com.tortelin.czeducation.com.pelvizo.activity.DzwClassificationActivity;
import com.tortelin.czeducation.com.pelvizo.activity.FriendCircleActivity;
import com.tortelin.czeducation.com.pelvizo.activity.MsgNotifySetting;
import com.tortelin.czeducation.com.pelvizo.activity.MyClassInfo;
import com.tortelin.czeducation.com.pelvizo.activity.MyCollectCourse;
import com.tortelin.czeducation.com.pelvizo.activity.MyWebViewActivity;
import com.tortelin.czeducation.com.pelvizo.activity.OnLineTeacher;
import com.tortelin.czeducation.com.pelvizo.activity.OrdersActivity;
import com.tortelin.czeducation.com.pelvizo.activity.PackageList;
import com.tortelin.czeducation.com.pelvizo.activity.PelviZoSecretary;
import com.tortelin.czeducation.com.pelvizo.activity.PersonalData;
import com.tortelin.czeducation.com.pelvizo.activity.UpdateUserInfo;
import com.tortelin.czeducation.com.pelvizo.fragment.DzwPersonalCenterFragment;
import com.tortelin.czeducation.com.pelvizo.fragment.FriendCircle_friend;
import com.tortelin.czeducation.com.pelvizo.fragment.MyClassFragment_renmai;
import com.tortelin.czeducation.com.pelvizo.fragment.VideoFragment_Directory;
import com.tortelin.czeducation.com.pelvizo.fragment.VideoFragment_Exercise;
import com.tortelin.czeducation.com.pelvizo.activity.MyClassInfo2;
import com.tortelin.czeducation.com.pelvizo.testpackage.MainActivity2;
import com.tortelin.czeducation.downtool.CommonFun;
import com.tortelin.czeducation.downtool.DownToolActivity;
import com.tortelin.czeducation.downtool.LepengService;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.downtool.OffLineSetBean;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CodeBean;
import com.tortelin.czeducation.ui.Bean.UserBean;
import com.tortelin.czeducation.ui.activitys.NewsDetailActivity;
import com.tortelin.czeducation.ui.activitys.VipPayActivity;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.VideoLocalPlayActivity;
import com.tortelin.chatui.ChatUIHelper;
import com.hyphenate.chat.EMClient;
import com.tortelin.chatui.ui.activity.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The older CP module (com.tortelin.czeducation.com.pelvizo), the video cache tool and
 * the ijk players. Nothing in the main version opens them, so each screen is started as its own launcher starts it
 * (DzwPersonalCenterFragment's rows, the classification columns, ui FragmentMy for the cache tool) with the extras
 * it passes; unhosted fragments are put in a plain activity. The Volley calls go to the replacement server's
 * /<context>/restful/app/... paths (BaseStringRequest sends them to the app's own server setting).
 */
public class OlderCpJobsTest extends TestSupport {
    /**
     * Seeded from nanoTime modulo one million so separate runs against the same server mostly
     * start from different numbers. freshPhone increments it once per phone.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1_000_000));


    @Test
    public void personalCentreShowsHomePageAndOffersUpdate() {
        // Sets the server's latest version so the personal centre finds a newer one and offers the
        // update.
        server.setLatestVersion("5.2.5", 0);
        String phone = newUser();
        cpLogin(phone, "pass1234");
        FragmentActivity host = host(new DzwPersonalCenterFragment());
        // A new user's display name is the prefix plus the last four digits of the 11-digit phone
        // (substring(7)), and the balance starts at 0.0.
        waitFor("home page", () -> shows(host, "学员" + phone.substring(7)) && shows(host, "账户余额：0.0"));
        waitFor("update state", () -> shows(host, "有新版本啦，点击更新"));
        host.findViewById(R.id.Dzw_fragmentPC_updateLayout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the update dialog opens the browser on the version's apk download.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent download = nextStarted(host);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().endsWith("/restful/appver/download/Pelvizo5.2.5.apk"));
        // The download link starts with the server's own address up to "/restful/", so it points
        // at the server the app is set to.
        assertTrue(download.getDataString().startsWith(server.baseUrl().substring(0, server.baseUrl().indexOf("/restful/"))));

        host.findViewById(R.id.Dzw_fragmentPC_myOrderLayout).performClick();
        assertEquals(OrdersActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void collectionsListedAndCourseDeleted() {
        cpLogin(PHONE, PASSWORD);
        Activity courses = fromCentre(R.id.Dzw_fragmentPC_myAttentionCourse);
        AdapterView<?> list = courses.findViewById(R.id.Dzw_Activity_Orders_listview);
        waitFor("collected packages", () -> count(list) == 2);
        assertTrue(rowShows(list, 0, "项目经理实务套餐"));
        // The long-press listener is called directly with a null view for row 0; confirming the
        // dialog removes that collection.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("取消收藏成功");
        assertEquals(1, count(list));
        // A fresh list from the server shows that the delete was saved and that the other package
        // remains.
        AdapterView<?> again = start(MyCollectCourse.class).findViewById(R.id.Dzw_Activity_Orders_listview);
        waitFor("list after delete", () -> count(again) == 1 && rowShows(again, 0, "安全员（C证）网络培训套餐"));

        AdapterView<?> news = fromCentre(R.id.Dzw_fragmentPC_myAttentionNews).findViewById(R.id.Dzw_Activity_Orders_listview);
        waitFor("collected news", () -> count(news) == 1 && rowShows(news, 0, "住建部发布新版施工现场安全检查标准"));
        Activity apply = fromCentre(R.id.Dzw_fragmentPC_myAttentionApply);
        AdapterView<?> applies = apply.findViewById(R.id.Dzw_Activity_Orders_listview);
        waitFor("collected sign-ups", () -> count(applies) == 1 && rowShows(applies, 0, "关于安全员（C证）考试报名的通知"));
        // Clicking the collected sign-up opens the article page for its id.
        Intent detail = clickItem(apply, applies, 0);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("/restful/app/web/article/121"));
    }

    @Test
    public void examRecordsTellWhichExamCanBeTaken() {
        // A new user in no class, so exactly the three public exams are listed.
        cpLogin(newUser(), "pass1234"); // in no class: the three public exams
        Activity exams = fromCentre(R.id.Dzw_fragmentPC_myExaminationLayout);
        AdapterView<?> list = exams.findViewById(R.id.Dzw_Activity_Orders_listview);
        waitFor("exams", () -> count(list) == 3);
        // Rows are found by title, so the test does not depend on the order the server returns.
        int later = rowOf(list, "一建实务阶段测试");
        int open = rowOf(list, "安全员线上模考（第5期）");
        clickItem(exams, list, later);
        // An exam not yet open only toasts; the open one starts the paper screen.
        waitForToast("考试即将开始，请耐心等待");
        Intent paper = clickItem(exams, list, open);
        assertEquals(MyWebViewActivity.class.getName(), paper.getComponent().getClassName());
        // The paper Intent carries question id 501 and type 1.
        assertEquals(501, paper.getIntExtra("questionId", 0));
        assertEquals(1, paper.getIntExtra("type", 0));
    }

    @Test
    public void videoRecordsListWatchedLessons() {
        cpLogin(newUser(), "pass1234");
        // the ui player saves where the lesson was left (VideoPlayActivity2.addVideoPlayRecord)
        BaseModel api = new BaseModel();
        api.setToken(SP.getToken(app()));
        // Records 600000 ms watched of a 1200000 ms lesson 301 through the API with encrypted
        // parameters. toBlocking().first() blocks until the RxJava call returns, so the record
        // exists before the list is opened.
        api.getAPi().addVideoPlayRecord(MyUtil.encryptParams("lessonId=301&playTime=600000&allTime=1200000", app()))
                .toBlocking().first();
        Activity videos = fromCentre(R.id.Dzw_fragmentPC_myVideoLayout);
        AdapterView<?> lessons = videos.findViewById(R.id.Dzw_Activity_Orders_listview);
        waitFor("watched lesson", () -> count(lessons) == 1);
        assertTrue(rowShows(lessons, 0, "安全员（C证）网络培训套餐"));
        // The row names the last lesson watched and the package's total of 50 hours.
        assertTrue(rowShows(lessons, 0, "最近浏览：1.1 安全生产责任制"));
        assertTrue(rowShows(lessons, 0, "合计课时：50"));
        Intent play = clickItem(videos, lessons, 0);
        assertEquals(com.tortelin.czeducation.utils.VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Playing the row opens the player for package 1.
        assertEquals(1, play.getIntExtra("combid", 0));
    }

    @Test
    public void packageIsPutInTheCartAndDeleted() {
        cpLogin(newUser(), "pass1234");
        // typeId 111 is the category whose package list the classification test opens.
        Intent intent = new Intent(app(), PackageList.class).putExtras(typeId(111));
        Activity packages = start(PackageList.class, intent);
        AdapterView<?> list = packages.findViewById(R.id.Dzw_Activity_PackageList_listview);
        waitFor("packages of 安全员", () -> count(list) == 2);
        int exam = rowOf(list, "安全员（C证）考前押题套餐");
        clickItem(packages, list, exam);
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        // The first add to the cart succeeds and the second is refused as a duplicate.
        dialog.findViewById(R.id.Dzw_Activity_PackageList_Dialog_ShoppingCart).performClick();
        waitForToast("添加至购物车成功");
        dialog.findViewById(R.id.Dzw_Activity_PackageList_Dialog_ShoppingCart).performClick();
        waitForToast("该套餐已在购物车中");

        Activity cart = fromCentre(R.id.Dzw_fragmentPC_shoppingCartLayout);
        AdapterView<?> items = cart.findViewById(R.id.Dzw_Activity_ShoppingCart_ListView);
        waitFor("cart", () -> count(items) == 1 && rowShows(items, 0, "安全员（C证）考前押题套餐"));
        // Settling with nothing selected only toasts.
        cart.findViewById(R.id.Dzw_Activity_ShoppingCart_settleAccount).performClick();
        waitForToast("请选择要购买的套餐");
        cart.findViewById(R.id.Dzw_Activity_ShoppingCart_edit).performClick();
        // Edit mode is entered first so the item click selects row 0 for deletion.
        items.performItemClick(null, 0, 0);
        cart.findViewById(R.id.Dzw_Activity_ShoppingCart_deleteAccount).performClick();
        waitFor("empty cart", () -> count(items) == 0);
    }

    @Test
    public void packageBoughtFromTheListIsAnUnpaidOrder() {
        cpLogin(newUser(), "pass1234");
        // typeId 21 lists the single project-manager package.
        Activity packages = start(PackageList.class, new Intent(app(), PackageList.class).putExtras(typeId(21)));
        AdapterView<?> list = packages.findViewById(R.id.Dzw_Activity_PackageList_listview);
        waitFor("packages of 项目经理", () -> count(list) == 1 && rowShows(list, 0, "项目经理实务套餐"));
        clickItem(packages, list, 0);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getWindow().getDecorView().findViewById(R.id.Dzw_Activity_PackageList_Dialog_buy).performClick();
        Intent pay = nextStarted(packages);
        assertEquals(VipPayActivity.class.getName(), pay.getComponent().getClassName());
        Activity vip = start(VipPayActivity.class, pay);
        waitFor("trade", () -> shows(vip, "￥399.00"));
        // The pay tap reports that online payment is not supported, leaving the order unpaid.
        vip.findViewById(R.id.tv_pay).performClick();
        waitForToast("暂不支持在线支付，订单未支付");

        Activity orders = fromCentre(R.id.Dzw_fragmentPC_myOrderLayout);
        AdapterView<?> rows = orders.findViewById(R.id.Dzw_Activity_Orders_listview);
        // The unpaid order is listed under my orders.
        waitFor("the order", () -> count(rows) == 1 && rowShows(rows, 0, "项目经理实务套餐"));
        // still not bought: the package list offers it again
        Activity again = start(PackageList.class, new Intent(app(), PackageList.class).putExtras(typeId(21)));
        AdapterView<?> list2 = again.findViewById(R.id.Dzw_Activity_PackageList_listview);
        waitFor("packages again", () -> count(list2) == 1);
        // With the order still unpaid, clicking the package starts no activity, so clickItem
        // returns null.
        assertNull(clickItem(again, list2, 0));
        // The click shows a new offer dialog, not the one from before.
        assertNotSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void classificationLeadsToPackages() {
        cpLogin(PHONE, PASSWORD);
        Activity types = start(DzwClassificationActivity.class);
        AdapterView<?> first = types.findViewById(R.id.Dzw_Activity_Classification_FirstListView_a);
        AdapterView<?> second = types.findViewById(R.id.Dzw_Activity_Classification_SecondListView_a);
        AdapterView<?> third = types.findViewById(R.id.Dzw_Activity_Classification_ThiredListView_a);
        // Waits for all three first-column rows and a filled second column before clicking.
        waitFor("three columns", () -> count(first) == 3 && count(second) > 0);
        // Choosing a first-column row refills the second column and gives the third two rows.
        first.performItemClick(null, rowOf(first, "职业资格"), 0);
        waitFor("second column", () -> rowShows(second, 0, "岗位证书") && count(third) == 2);
        third.performItemClick(null, rowOf(third, "安全员"), 0);
        Intent packages = nextStarted(types);
        assertEquals(PackageList.class.getName(), packages.getComponent().getClassName());
        // A third-column row opens the package list with its category id, here 111.
        assertEquals(111, packages.getIntExtra("typeId", 0));
        // A second-column row also opens a package list, with typeId 13.
        second.performItemClick(null, rowOf(second, "特种作业证书"), 0);
        assertEquals(13, nextStarted(types).getIntExtra("typeId", 0));
    }

    /** Load-more on the friend list brings the friends past the first ten, each once. */
    @Test
    public void friendListPagesPastTheFirstTen() {
        String phone = newUser();
        // The new user's uuKey, returned by the main login, is the invitation code the invited
        // users register with.
        String invitationCode = String.valueOf(login(phone, "pass1234").getUuKey());
        // Eleven invited friends, one more than the first page of ten.
        for (int i = 0; i < 11; i++) newUser(invitationCode);
        cpLogin(phone, "pass1234");
        FriendCircleActivity circle = start(FriendCircleActivity.class);
        FriendCircle_friend friends = null;
        // Picks the friend page among the fragments the circle activity added; if it is missing,
        // friends stays null and the next line throws.
        for (Fragment f : circle.getSupportFragmentManager().getFragments()) if (f instanceof FriendCircle_friend) friends = (FriendCircle_friend) f;
        AdapterView<?> list = friends.getView().findViewById(R.id.Dzw_Activity_FriendCircle_ListView);
        waitFor("first page", () -> count(list) == 10);
        // onLoad is called directly as the load-more action.
        friends.onLoad();
        // Exactly 11 means the second page added the one remaining friend and repeated none of the
        // first ten.
        waitFor("second page", () -> count(list) == 11);
    }

    @Test
    public void friendCircleContactsAndTeachers() {
        cpLogin(PHONE, PASSWORD);
        Activity circle = fromCentre(R.id.Dzw_fragmentPC_friendsLayout);
        assertTrue(circle instanceof FriendCircleActivity);
        // both pages (friends, classmates) use the same list id
        waitFor("friends and classmates", () -> anyListHas(circle.getWindow().getDecorView(), "李红")
                && anyListHas(circle.getWindow().getDecorView(), "王强"));

        Activity mates = start(MyClassInfo.class);
        AdapterView<?> grid = mates.findViewById(R.id.Dzw_Activity_ClassInfo_GridView);
        waitFor("classmates", () -> count(grid) >= 3 && hasRow(grid, "王强"));
        Intent person = clickItem(mates, grid, rowOf(grid, "李红"));
        assertEquals(PersonalData.class.getName(), person.getComponent().getClassName());
        Activity data = start(PersonalData.class, person);
        waitFor("classmate's data", () -> shows(data, "李红") && shows(data, "138****0002"));
        // The edit button is hidden on another user's data.
        assertEquals(View.GONE, data.findViewById(R.id.Dzw_Activity_PersonalData_edit).getVisibility());

        Activity teachers = start(OnLineTeacher.class);
        AdapterView<?> list = teachers.findViewById(R.id.Dzw_Activity_onlineTeacher_gridview);
        waitFor("teachers", () -> count(list) == 3);
        Intent chat = clickItem(teachers, list, rowOf(list, "刘老师"));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("刘老师", chat.getStringExtra("teacherName"));

        FragmentActivity contacts = host(new MyClassFragment_renmai());
        ExpandableListView groups = contacts.findViewById(R.id.Dzw_MyClassInfoFragment_Contract_EL);
        // childCount returns -1 while a group is missing, so the wait holds until groups 0 to 2
        // exist with their children.
        waitFor("service, friends and contacts", () -> childCount(groups, 0) == 1 && childCount(groups, 1) >= 1
                && childCount(groups, 2) >= 3);
    }

    @Test
    public void personalDataIsEdited() {
        cpLogin(newUser(), "pass1234");
        // The account row opens the user's own data, where a new user has the default signature.
        Activity data = fromCentre(R.id.Dzw_fragmentPC_accountManager);
        waitFor("own data", () -> shows(data, "这个人很懒，什么都没写"));
        data.findViewById(R.id.Dzw_Activity_PersonalData_edit).performClick();
        Intent edit = nextStarted(data);
        Activity form = start(UpdateUserInfo.class, edit);
        type(form, R.id.Dzw_Activity_updateUserInfo_nameLayout_editEmail, "not-an-email");
        form.findViewById(R.id.Dzw_Activity_updateUserInfo_ensureEdit).performClick();
        // The malformed email is refused before anything is saved.
        waitForToast("邮箱格式不正确");
        type(form, R.id.Dzw_Activity_updateUserInfo_nameLayout_editEmail, "cp@pelvizo.cn");
        type(form, R.id.Dzw_Activity_updateUserInfo_nameLayout_editNickname, "老版本用户");
        type(form, R.id.Dzw_Activity_updateUserInfo_nameLayout_editSignature, "持证上岗");
        form.findViewById(R.id.Dzw_Activity_updateUserInfo_sexLayout_woman).performClick();
        form.findViewById(R.id.Dzw_Activity_updateUserInfo_ensureEdit).performClick();
        waitForToast("信息修改成功");
        // A successful save finishes the form.
        assertTrue(form.isFinishing());

        // An empty userId extra opens the logged-in user's own data.
        Activity reread = start(PersonalData.class, new Intent(app(), PersonalData.class).putExtra("userId", ""));
        waitFor("saved data", () -> shows(reread, "老版本用户") && shows(reread, "持证上岗") && shows(reread, "女")
                && shows(reread, "cp@pelvizo.cn"));

        // a value with a percent sign is saved as typed
        reread.findViewById(R.id.Dzw_Activity_PersonalData_edit).performClick();
        Activity again = start(UpdateUserInfo.class, nextStarted(reread));
        type(again, R.id.Dzw_Activity_updateUserInfo_nameLayout_editSignature, "通过率100%");
        again.findViewById(R.id.Dzw_Activity_updateUserInfo_ensureEdit).performClick();
        waitFor("second save", again::isFinishing);
        Activity third = start(PersonalData.class, new Intent(app(), PersonalData.class).putExtra("userId", ""));
        // The second save kept the percent sign as typed and did not lose the nickname from the
        // first save.
        waitFor("signature with %", () -> shows(third, "通过率100%") && shows(third, "老版本用户"));
    }

    @Test
    public void secretaryListsNews() {
        cpLogin(PHONE, PASSWORD);
        Activity secretary = start(PelviZoSecretary.class);
        AdapterView<?> list = secretary.findViewById(R.id.Dzw_Activity_Orders_listview);
        waitFor("secretary items", () -> count(list) == 3);
        Intent detail = clickItem(secretary, list, rowOf(list, "本周直播课程提醒"));
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Secretary items open their news page by id.
        assertTrue(detail.getStringExtra("url").endsWith("/restful/web/news/3"));
    }

    @Test
    public void exercisePaperIsAnsweredAndCommented() {
        cpLogin(newUser(), "pass1234");
        // setup runs the activity through create, start and resume, so its views exist on return.
        MainActivity2 paper = Robolectric.buildActivity(MainActivity2.class).setup().get();
        waitFor("paper of 3 questions", () -> shows(paper, "1/3"));
        waitFor("first question", () -> shows(paper, "单选题"));
        // the first question is 临时用电 (answer B): a wrong answer opens the analysis and the comments
        View page = currentPage(paper);
        // Answer layout 1 is a wrong answer to the first question; the analysis and its comment
        // list then appear.
        page.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout1).performClick();
        AdapterView<?> comments = page.findViewById(R.id.Dzw_ExerciseViewPagerItem_CommentListView);
        waitFor("comments", () -> hasRow(comments, "临时用电记住“三级配电、两级保护”，TN-S 系统。"));
        EditText comment = paper.findViewById(R.id.Dzw_Exercise_bottomLayout_innerLayout1_commentEditText);
        comment.setText("TN-S 是三相五线制");
        // IME_ACTION_SEND on the comment field posts the comment, which then appears in the list.
        paper.onEditorAction(comment, EditorInfo.IME_ACTION_SEND, null);
        waitFor("my comment", () -> hasRow(comments, "TN-S 是三相五线制"));
        comment.setText("剩余电流≤30mA，误差10%");
        paper.onEditorAction(comment, EditorInfo.IME_ACTION_SEND, null);
        waitFor("comment with %", () -> hasRow(comments, "剩余电流≤30mA，误差10%"));

        // A new instance of the paper resumes at question 2 with one wrong answer counted.
        MainActivity2 reopened = Robolectric.buildActivity(MainActivity2.class).setup().get();
        waitFor("resumes at question 2 with one wrong", () -> shows(reopened, "2/3")
                && "1".contentEquals(((TextView) reopened.findViewById(R.id.Dzw_Exercise_bottomLayout_innerLayout2_wrong_tv)).getText()));

        // the paper is now among my exercises
        Activity exercises = fromCentre(R.id.Dzw_fragmentPC_myExerciseLayout);
        AdapterView<?> sets = exercises.findViewById(R.id.Dzw_Activity_Orders_listview);
        waitFor("practised paper", () -> count(sets) == 1 && rowShows(sets, 0, "安全员历年真题（2023）"));
        // The practised paper opens with question id 3.
        assertEquals(3, clickItem(exercises, sets, 0).getIntExtra("questionId", 0));
    }

    @Test
    public void videoCoursePackageListsLessonsAndExercises() {
        cpLogin(PHONE, PASSWORD); // owns 安全员（C证）网络培训套餐 and last watched its 1.1 安全生产责任制
        // The package player with combid 1 and price 298, so the fragments added to it run in an
        // activity carrying those extras.
        FragmentActivity player = coursePackage(1, 298);
        VideoFragment_Directory directory = new VideoFragment_Directory();
        VideoFragment_Exercise exercises = new VideoFragment_Exercise();
        // commitNow runs the transaction at once, so both fragments have views when the next line
        // looks them up.
        player.getSupportFragmentManager().beginTransaction().add(android.R.id.content, exercises)
                .add(android.R.id.content, directory).commitNow();
        ExpandableListView lessons = directory.getView().findViewById(R.id.videofragment_directory_expandableListView);
        // Group 0 of the package has four lessons.
        waitFor("lessons", () -> childCount(lessons, 0) == 4);
        // the lesson being played is marked; it still shows its whole name
        waitFor("current lesson", () -> "1.1 安全生产责任制".contentEquals(childText(lessons, 0, 0)));

        ExpandableListView sets = exercises.getView().findViewById(R.id.videofragment_exercise_expandableListView);
        waitFor("exercise groups", () -> sets.getExpandableListAdapter().getGroupCount() == 1);
        // onGroupClick is called directly to load the group's exercises.
        exercises.onGroupClick(sets, null, 0, 0);
        waitFor("exercises", () -> childCount(sets, 0) == 1);
        exercises.onChildClick(sets, null, 0, 0, 0);
        // Read straight from the shadow because the click comes from the fragment, not from a
        // helper.
        Intent paper = Shadows.shadowOf(player).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(501, paper.getIntExtra("questionId", 0));
        assertEquals("安全员线上模考（第5期）", childText(sets, 0, 0));
    }

    @Test
    public void myClassNeedsTheChatLoginAndOpensAChat() {
        login(); // the main app's own login
        cpLogin(PHONE, PASSWORD);
        // Logs the chat client out so the My Class row finds no chat login.
        EMClient.getInstance().logout(true);
        FragmentActivity centre = host(new DzwPersonalCenterFragment());
        centre.findViewById(R.id.Dzw_fragmentPC_myClassLayout).performClick();
        // Without a chat login the row sends the user to the older login screen.
        Intent toLogin = nextStarted(centre);
        assertEquals(com.tortelin.czeducation.ui.activitys.LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The tap cleared the token kept in utils.SP.
        assertEquals("", SP.getToken(app()));

        // the older login screen (it logs in to chat too); the main app's login stays valid
        Activity uiLogin = loginOnOlderScreen(toLogin, PHONE, PASSWORD);
        waitForToast("登录成功");
        waitFor("chat login", uiLogin::isFinishing);
        // The older screen logs in and finishes, opening the main tab host.
        assertEquals(MainActivity.class.getName(), nextStarted(uiLogin).getComponent().getClassName()); // the main tab host
        CoinRecordActivity coins = start(CoinRecordActivity.class);
        RecyclerView records = coins.findViewById(R.id.coin_record_activity_recycler_view);
        waitFor("the main app's coin records", () -> records.getAdapter() != null && records.getAdapter().getItemCount() > 0);
        // The main app's coin records still load, and no login screen is started, so its session
        // stayed valid.
        assertNull(Shadows.shadowOf(coins).getNextStartedActivity());

        centre.findViewById(R.id.Dzw_fragmentPC_myClassLayout).performClick();
        Intent intent = nextStarted(centre);
        // With the chat login in place, the same row now opens the class screen.
        assertEquals(MyClassInfo2.class.getName(), intent.getComponent().getClassName());
        MyClassInfo2 myClass = Robolectric.buildActivity(MyClassInfo2.class, intent).setup().get();
        myClass.findViewById(R.id.Dzw_Activity_ClassInfo_RenmaiLayout).performClick();
        ExpandableListView contacts = myClass.findViewById(R.id.Dzw_MyClassInfoFragment_Contract_EL);
        // Group 0 holds the one service contact and group 2 at least three classmates.
        waitFor("contacts", () -> childCount(contacts, 0) == 1 && childCount(contacts, 2) >= 3);
        MyClassFragment_renmai renmai = null;
        for (Fragment f : myClass.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyClassFragment_renmai) renmai = (MyClassFragment_renmai) f;
        }
        // Child 0 of group 0 is the service contact; clicking it opens a chat with user id "191".
        renmai.onChildClick(contacts, null, 0, 0, 0);
        Intent chat = nextStarted(myClass);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("191", chat.getStringExtra("userId"));
        assertEquals("小锤客服", chat.getStringExtra("teacherName"));
    }

    @Test
    public void messageSettingsAreKept() {
        cpLogin(PHONE, PASSWORD);
        Activity settings = fromCentre(R.id.Dzw_fragmentPC_msgSettingLayout);
        assertTrue(settings instanceof MsgNotifySetting);
        boolean sound = ChatUIHelper.getInstance().getModel().getSettingMsgSound();
        settings.findViewById(R.id.Dzw_ActivityMsgNotify_toneCheckBox).performClick();
        // The tone box writes the chat model's sound setting at once.
        assertEquals(!sound, ChatUIHelper.getInstance().getModel().getSettingMsgSound());
        Activity again = start(MsgNotifySetting.class);
        // A new settings screen shows the flipped value.
        assertEquals(!sound, ((android.widget.CheckBox) again.findViewById(R.id.Dzw_ActivityMsgNotify_toneCheckBox)).isChecked());
    }

    // ---------- L: the video cache tool and the players ----------

    @Test
    public void cacheToolDownloadsTwoVideosAndListsThemAsCached() {
        // Seeds two rows with status "2" at 100 % and status "3" at 40 %.
        download("施工安全交底", "2", 100);
        download("脚手架搭设要点", "3", 40);
        Activity tool = start(com.tortelin.czeducation.downtool.MainActivity.class);
        // the system creates the download service the tool starts
        Robolectric.buildService(LepengService.class, Shadows.shadowOf((android.app.Application) app()).getNextStartedService()).create();
        ActivityController<DownToolActivity> first = addDownload(tool, 101);
        // Waits until the tool's first download counts as finished by cachedByTheTool.
        waitFor("first download at 100 %", () -> cachedByTheTool().size() == 1);
        first.get().findViewById(R.id.r_back_btn).performClick();
        // Leaves the first download screen and runs its controller through pause, stop and destroy
        // before the second download is added.
        first.pause().stop().destroy();
        DownToolActivity list = addDownload(tool, 102).get();
        // One-element arrays hold the list found inside the lambda, which cannot assign an outer
        // local.
        AdapterView<?>[] caching = new AdapterView<?>[1];
        // The caching list keeps one row that still waits to download.
        waitFor("both downloads at 100 %, the paused one left", () -> cachedByTheTool().size() == 2 && (caching[0] = listOf(
                list.getWindow().getDecorView(), com.tortelin.czeducation.downtool.CachingVideoAdapter.class)) != null
                && count(caching[0]) == 1 && rowShows(caching[0], 0, "等待下载"));
        // Tool downloads have no name, so the file is named after null.
        File video = new File(Environment.getExternalStorageDirectory(), "downtool/fullvideo/null.mp4"); // the tool names no video
        // The file on disk has the size recorded for the second finished tool download.
        assertEquals(cachedByTheTool().get(1).getFileSize(), video.length());
        // Switches to the cached tab.
        list.findViewById(R.id.sharedvideo).performClick();
        AdapterView<?>[] done = new AdapterView<?>[1];
        // Three cached videos: the seeded finished row plus the two tool downloads.
        waitFor("three cached videos", () -> (done[0] = listOf(list.getWindow().getDecorView(),
                com.tortelin.czeducation.downtool.AlreadyCachedVideoAdapter.class)) != null && count(done[0]) == 3
                && hasRow(done[0], "施工安全交底") && rowShows(done[0], 0, "0.25M") && rowShows(done[0], 1, "0.25M"));
        row(done[0], rowOf(done[0], "施工安全交底")).findViewById(R.id.video_lin).performClick();
        Intent play = nextStarted(list);
        assertEquals(VideoLocalPlayActivity.class.getName(), play.getComponent().getClassName());
        // The local path is built from the cached video's name.
        assertTrue(play.getStringExtra("videoUrl").endsWith("/downtool/fullvideo/施工安全交底.mp4"));
        Activity player = start(VideoLocalPlayActivity.class, play);
        assertNotNull(player.findViewById(R.id.videoview));
        assertFalse(player.isFinishing());
        // types "jilu" with miao "95000" makes the player start 95000 ms into the video.
        Activity resumed = start(VideoLocalPlayActivity.class, new Intent(play).putExtra("types", "jilu").putExtra("miao", "95000"));
        assertEquals("resumes at the recorded position", 95000,
                ((com.tortelin.czeducation.videoview.IjkVideoView) resumed.findViewById(R.id.videoview)).getCurrentPosition());
        // Lesson 999 does not exist, so its download meets a 404.
        addDownload(tool, 999); // no such lesson: the server answers 404
        waitFor("the missing video's task ends", () -> {
            // Scans the status "1" rows for the /999 download and waits for its AsyncTask, kept in
            // downLoadList under its id as a string, to reach FINISHED. The check returns on the
            // first row whose URL ends in /999.
            for (OffLineSetBean b : CommonFun.getOffLineSetBean("1")) {
                android.os.AsyncTask<?, ?, ?> task = Mapplication.downLoadList.get("" + b.getId());
                if (b.getDlUrl().endsWith("/999")) return task != null && task.getStatus() == android.os.AsyncTask.Status.FINISHED;
            }
            return false;
        });
    }

    @Test
    public void sampleVideoPlayerOpens() {
        Activity player = start(com.tortelin.czeducation.videoview.VideoPlayActivity.class,
                new Intent(app(), com.tortelin.czeducation.videoview.VideoPlayActivity.class).putExtra("vid", "1"));
        assertNotNull(player.findViewById(R.id.videoview));
        assertFalse(player.isFinishing());
    }

    // ---------- rules ----------

    @Test
    public void lockedLessonOffersTheCartAndBoughtPackageOpensThePlayer() {
        cpLogin(newUser(), "pass1234");
        FragmentActivity player = coursePackage(1, 298);
        VideoFragment_Directory directory = new VideoFragment_Directory();
        player.getSupportFragmentManager().beginTransaction().add(android.R.id.content, directory).commitNow();
        ExpandableListView lessons = directory.getView().findViewById(R.id.videofragment_directory_expandableListView);
        waitFor("lessons", () -> childCount(lessons, 0) == 4);
        // Child 1 of group 0 is a paid lesson and this new user owns no package.
        directory.onChildClick(lessons, null, 0, 1, 0); // 1.2 安全技术交底 is not free
        AlertDialog locked = ShadowAlertDialog.getLatestAlertDialog();
        // The price in the message is the classPrice extra, 298.
        assertEquals("购买后才能观看视频\n(课程 / 298 元)", Shadows.shadowOf(locked).getMessage().toString());
        // Confirming the locked dialog adds the package to the cart.
        locked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("添加至购物车成功");

        // The seeded user owns the package, so the same list opens the player for it.
        cpLogin(PHONE, PASSWORD);
        Activity packages = start(PackageList.class, new Intent(app(), PackageList.class).putExtras(typeId(111)));
        AdapterView<?> list = packages.findViewById(R.id.Dzw_Activity_PackageList_listview);
        waitFor("packages", () -> count(list) == 2);
        Intent play = clickItem(packages, list, rowOf(list, "安全员（C证）网络培训套餐"));
        assertEquals(com.tortelin.czeducation.utils.VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("combid", 0));
    }

    // ---------- helpers ----------

    private static String freshPhone() {
        // Prefix "137" plus the counter modulo 100000000 padded to eight digits. A counter of 42
        // gives "13700000042".
        return "137" + String.format("%08d", PHONES.incrementAndGet() % 100_000_000);
    }

    /** A registered user of its own (password pass1234), so changes do not touch the seed accounts. */
    private static String newUser() {
        // Registers with an empty invitation code.
        return newUser("");
    }

    private static String newUser(String invitationCode) {
        String phone = freshPhone();
        // A code request comes first, and the verify code is then read back from the server for
        // registration.
        CodeBean code = new BaseModel().getAPi().getCode(phone).toBlocking().first();
        assertEquals(1, code.getResultCode());
        UserBean reg = new BaseModel().getAPi().register(phone, "pass1234", server.lastVerifyCode(phone, 0), invitationCode, "test-device")
                .toBlocking().first();
        // The server's message is the assertion text if registration fails.
        assertEquals(reg.getMessage(), 1, reg.getResultCode());
        return phone;
    }

    /** Logs in as the older versions' LoginActivity does (ui API; user, token and secret kept in utils.SP). */
    private static void cpLogin(String phone, String password) {
        UserBean user = new BaseModel().getAPi().login(phone, password, "test-device").toBlocking().first();
        assertEquals(user.getMessage(), 1, user.getResultCode());
        // Stores the user and the login flag in utils.SP as the older login screen does.
        SP.saveUser(app(), user);
        SP.saveLogin(app());
    }

    /** Hosts an unhosted CP fragment in a plain activity. */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment's view before return, so callers can find its views at
        // once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Opens a row of the personal centre and starts the screen it asks for. */
    private static Activity fromCentre(int row) {
        // Each call builds a new centre, so no state is shared between rows.
        FragmentActivity centre = host(new DzwPersonalCenterFragment());
        centre.findViewById(row).performClick();
        return startNext(centre);
    }

    @SuppressWarnings("unchecked")
    private static Activity startNext(Activity from) {
        Intent intent = nextStarted(from);
        try {
            // Starts the class named in the Intent's component; the unchecked cast assumes that
            // class is an Activity.
            return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Bundle typeId(int id) {
        Bundle b = new Bundle();
        b.putInt("typeId", id);
        return b;
    }

    private static Intent clickItem(Activity from, AdapterView<?> list, int position) {
        // Passes the inflated row view and uses the position as the id too. The shadow returns
        // null when the click started nothing.
        list.performItemClick(row(list, position), position, position);
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** The list's own adapter (without the header and footer rows a pull-to-refresh list adds). */
    private static ListAdapter adapter(AdapterView<?> list) {
        ListAdapter a = (ListAdapter) list.getAdapter();
        // Unwraps the header adapter so counts and positions skip the header and footer rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static int count(AdapterView<?> list) {
        ListAdapter a = adapter(list);
        // A list with no adapter yet counts as 0, so waits can poll it before data arrives.
        return a == null ? 0 : a.getCount();
    }

    private static View row(AdapterView<?> list, int position) {
        ListAdapter a = adapter(list);
        // A null convertView inflates a new row on each call. measure(0, 0) gives UNSPECIFIED
        // specs, so the row takes its natural size without being attached.
        View v = a.getView(position, null, list);
        v.measure(0, 0);
        return v;
    }

    private static boolean rowShows(AdapterView<?> list, int position, String text) {
        // The bounds check comes first, so a short list gives false instead of throwing.
        return count(list) > position && contains(row(list, position), text);
    }

    private static boolean anyListHas(View v, String text) {
        // Searches depth first through the whole view tree and stops at the first list with a
        // matching row.
        if (v instanceof AdapterView && hasRow((AdapterView<?>) v, text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (anyListHas(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static boolean hasRow(AdapterView<?> list, String text) {
        for (int i = 0; i < count(list); i++) if (rowShows(list, i, text)) return true;
        return false;
    }

    private static int rowOf(AdapterView<?> list, String text) {
        for (int i = 0; i < count(list); i++) if (rowShows(list, i, text)) return i;
        // Throws when no row has the text, so call it only after the list has loaded.
        throw new AssertionError("no row " + text);
    }

    private static boolean contains(View v, String text) {
        // Matches a substring of any TextView inside the row.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static int childCount(ExpandableListView list, int group) {
        // -1 means no adapter or no such group, which differs from an empty group's 0.
        return list.getExpandableListAdapter() == null || list.getExpandableListAdapter().getGroupCount() <= group ? -1
                : list.getExpandableListAdapter().getChildrenCount(group);
    }

    /** The course package player as the package screens open it (extras combid, classPrice). */
    private static FragmentActivity coursePackage(int combid, int price) {
        // A plain FragmentActivity carries the package extras, and the fragments are added to it
        // by the caller.
        Intent intent = new Intent(app(), FragmentActivity.class).putExtra("combid", combid).putExtra("classPrice", price);
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    private static String childText(ExpandableListView list, int group, int child) {
        View v = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        TextView t = v.findViewById(R.id.VideoDirectory_ExpandableListviewChild_title);
        // Gives "" if the child row has no title view.
        return t == null ? "" : t.getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The exercise page on screen. */
    private static View currentPage(MainActivity2 paper) {
        android.support.v4.view.ViewPager pager = paper.findViewById(R.id.Dzw_Activity_Exercise_ViewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The pager also keeps neighbouring pages as children; the page picked is the first
            // child containing "1. ".
            if (contains(child, "1. ")) return child;
        }
        throw new AssertionError("no page on screen");
    }

    /** The list under v whose adapter is of this type (the cache tool's two pages). */
    private static AdapterView<?> listOf(View v, Class<?> adapterType) {
        // Depth first; the first list whose unwrapped adapter is of the given type wins, or null
        // if none.
        if (v instanceof AdapterView && adapterType.isInstance(adapter((AdapterView<?>) v))) {
            return (AdapterView<?>) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = listOf(((ViewGroup) v).getChildAt(i), adapterType);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types a video address into the cache tool, taps 开始 and opens the download list it starts. */
    private static ActivityController<DownToolActivity> addDownload(Activity tool, int video) {
        // The address is the server's video path ending in this lesson id.
        type(tool, R.id.edCon, server.baseUrl() + "app/web/pelvizo/video/" + video);
        tool.findViewById(R.id.go).performClick();
        // Builds and sets up the download screen from the Intent the go button started.
        return Robolectric.buildActivity(DownToolActivity.class, nextStarted(tool)).setup();
    }

    /** Downloads added through the tool (they have no name) that reached 100 % and are kept as finished. */
    private static List<OffLineSetBean> cachedByTheTool() {
        List<OffLineSetBean> out = new ArrayList<>();
        for (OffLineSetBean b : CommonFun.getOffLineSetBean("2")) {
            // Only unnamed rows of status "2" at 100 % with a positive size and a range equal to
            // that size count as finished tool downloads.
            if (b.getName() == null && b.getPercent() == 100 && b.getFileSize() > 0 && b.getRange() == b.getFileSize()) out.add(b);
        }
        return out;
    }

    /** A cached video row as the downloader keeps it (xUtils database of the cache tool). */
    private static void download(String name, String status, double percent) {
        OffLineSetBean item = new OffLineSetBean();
        item.setName(name);
        // Every seeded row points at video 101.
        item.setDlUrl(server.baseUrl() + "app/web/pelvizo/video/101");
        item.setStatus(status);
        item.setPercent(percent);
        // 5 MiB, that is 5242880 bytes.
        item.setFileSize(5 * 1048576L);
        item.setAddTime("2024-05-10 10:00:00");
        try {
            // Saved straight into the downloader's database; any failure fails the test.
            Mapplication.getDbUtils().saveBindingId(item);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
