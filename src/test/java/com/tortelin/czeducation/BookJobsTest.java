/*
 * Drives the book screens under Robolectric against the test server, checking the intents each
 * screen starts and the lists it fills. A test usually logs in, starts a screen, waits with
 * waitFor until the server's data is shown, taps a row, then takes the recorded next intent and
 * starts the following screen with it itself, because Robolectric records started activities
 * instead of launching them. The private helpers count list rows, work the area picker's wheels,
 * grant storage permissions, bind the audio player service, and register which audio URLs
 * Robolectric's MediaPlayer can prepare. The static player field is filled by a create listener
 * and read later by the audio test.
 */
package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.pelvizo.mainlibrary.dataModelSet.models.AudioBookModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.utils.pdfCache.PdfInfoDao;
import com.tortelin.czeducation.activities.BEBookCollectActivity;
import com.tortelin.czeducation.activities.BEBooksActivity;
import com.tortelin.czeducation.activities.BESearchActivity;
import com.tortelin.czeducation.activities.BookDirectoriesActivity;
import com.tortelin.czeducation.activities.BookListeningActivity;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.activities.FormulaAnalyticActivity;
import com.tortelin.czeducation.activities.LoginActivity;
import com.tortelin.czeducation.activities.PdfShowActivity;
import com.tortelin.czeducation.activities.ServiceManualListActivity;
import com.tortelin.czeducation.activities.StudyUtilsActivity;
import com.tortelin.czeducation.customWidget.BEWheelView;
import com.tortelin.czeducation.services.MediaPlayerService;
import com.pelvizo.mainlibrary.utils.SP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The books tab, book lists, search, chapters and PDFs, collections, audio books, formulas, manuals. */
public class BookJobsTest extends TestSupport {

    /**
     * Logs in before starting MainActivity, so the tab opens in the logged-in state. It waits for
     * two kind titles because the kinds arrive from the server after the tab is shown.
     */
    private static MainActivity booksTab() {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.activity_main_tab_book).performClick();
        waitFor("book kinds", () -> shows(main, "地区规范") && shows(main, "建筑设计规范"));
        return main;
    }

    /**
     * Assumes the list already has an adapter. Callers use it inside waitFor or after a wait has
     * passed.
     */
    private static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter().getItemCount();
    }

    /**
     * Both permissions are granted on the shadow application before any screen writes a PDF into
     * external storage; the permission-denied test leaves this out.
     */
    private static void grantStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A kind lists its books with their count; an area lists the area's books and is kept in the history. */
    @Test
    public void kindsAndAreasListTheirBooks() {
        // The kind and the area branches both start from the same books tab, so main is reused for
        // the second half.
        MainActivity main = booksTab();
        clickText(main, "建筑设计规范");
        Intent kind = nextStarted(main);
        // The kind passes its id as a string extra, so the comparison is against "41", not an int.
        assertEquals("41", kind.getStringExtra("typeid"));
        BEBooksActivity books = start(BEBooksActivity.class, kind);
        waitFor("books of the kind", () -> rows(books, R.id.activity_be_books_recyclerView) == 2);
        assertTrue(shows(books, "建筑设计防火规范") && shows(books, "民用建筑设计统一标准"));
        // The count label must match the two rows the list was waited for, as text.
        assertEquals("2", ((TextView) books.findViewById(R.id.activity_be_books_bookCount)).getText().toString());
        clickText(books, "民用建筑设计统一标准");
        // Opening a book passes its paperid on to the next screen.
        assertEquals("2", nextStarted(books).getStringExtra("paperid"));

        // Back on the tab, the area section replaces the kinds, and the city list loads
        // asynchronously.
        clickText(main, "地区规范");
        waitFor("areas", () -> shows(main, "武汉市"));
        clickText(main, "武汉市");
        Intent area = nextStarted(main);
        assertEquals("湖北省武汉市", area.getStringExtra("areaAll"));
        // The tapped city is also added to the area history inside BEInner2_centerLayout_bh1, so
        // the text is searched only there and not anywhere on the tab.
        waitFor("area in the history", () -> shows(main.findViewById(R.id.BEInner2_centerLayout_bh1), "武汉市"));
        BEBooksActivity areaBooks = start(BEBooksActivity.class, area);
        waitFor("books of the area", () -> shows(areaBooks, "武汉市建设工程文明施工管理规定"));
        assertEquals("the province's and the city's, no national ones", 2, rows(areaBooks, R.id.activity_be_books_recyclerView));
    }

    /** The area picker opens the books of the province and city chosen on its wheels. */
    @Test
    public void areaPickerOpensTheChosenCity() {
        // Reaches the picker from the area section's header rather than from a city row, then from
        // the book list's own header.
        MainActivity main = booksTab();
        clickText(main, "地区规范");
        waitFor("area page", () -> main.findViewById(R.id.BEInner2_headLayout) != null);
        // The header is tapped only after the wait above has found it, because the area page is
        // built after the click on the section.
        main.findViewById(R.id.BEInner2_headLayout).performClick();
        pickArea("武汉市");
        Intent area = nextStarted(main);
        assertEquals("湖北省武汉市", area.getStringExtra("areaAll"));
        assertEquals("武汉市", area.getStringExtra("areaCity"));
        BEBooksActivity books = start(BEBooksActivity.class, area);
        waitFor("books of the city", () -> shows(books, "武汉市建设工程文明施工管理规定"));
        // the list's own picker reloads it for the new city
        books.findViewById(R.id.activity_be_books_head_selectCity).performClick();
        pickArea("宜昌市");
        waitFor("books of the new city", () -> rows(books, R.id.activity_be_books_recyclerView) == 1
                && shows(books, "湖北省建筑节能工程施工质量验收规程") && shows(books, "宜昌市 -- "));
    }

    /**
     * Picks a province first and then a city, because the second wheel is refilled only after the
     * province changes. The ensure button confirms whatever the wheels show at that moment.
     */
    private static void pickArea(String city) {
        // The latest shadow dialog is the picker only once it is showing, so the wait checks both
        // conditions before the dialog is used.
        waitFor("picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        BEWheelView provinces = picker.findViewById(R.id.fragment_be_bottom_wheelView1);
        provinces.setSeletion(wheelIndex(provinces, "湖北省"));
        BEWheelView cities = picker.findViewById(R.id.fragment_be_bottom_wheelView2);
        // The city wheel may still list the previous province's cities. wheelIndex returning 0 or
        // more means the wanted city is present.
        waitFor("cities of the province", () -> wheelIndex(cities, city) >= 0);
        cities.setSeletion(wheelIndex(cities, city));
        // The condition is always true, so this call relies only on whatever waitFor does before
        // it checks, not on a real condition.
        waitFor("the wheels to settle", () -> true);
        picker.findViewById(R.id.fragment_be_bottom_ensureTv).performClick();
    }

    /** Position of a wheel item (the wheel pads one empty row above its items). */
    private static int wheelIndex(BEWheelView wheel, String text) {
        ViewGroup rows = (ViewGroup) wheel.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                return i - 1;
            }
        }
        return -1;
    }

    /** A search lists the matching books and opens one; a search without hits says there is no data. */
    @Test
    public void searchFindsBooksOrNone() {
        // Before any query the search screen lists every book, five of them, which also shows the
        // data has arrived.
        MainActivity main = booksTab();
        main.findViewById(R.id.fragment_4th_secrchLayout).performClick();
        BESearchActivity search = start(BESearchActivity.class, nextStarted(main));
        waitFor("all books", () -> rows(search, R.id.Activity_BESearch_recycler) == 5);
        EditText text = search.findViewById(R.id.Activity_BESearch_titleLayout_editText);
        text.setText("防火");
        search.findViewById(R.id.Activity_BESearch_titleLayout_doSearchTv).performClick();
        waitFor("one hit", () -> rows(search, R.id.Activity_BESearch_recycler) == 1);
        clickText(search, "建筑设计防火规范");
        // The single hit opens with paperid "1", the same book the kind list showed first.
        assertEquals("1", nextStarted(search).getStringExtra("paperid"));

        // The same EditText is reused. A query with no hits must both show the no-data toast and
        // empty the list, not keep the earlier hit.
        text.setText("不存在的规范");
        search.findViewById(R.id.Activity_BESearch_titleLayout_doSearchTv).performClick();
        waitForToast("暂无数据");
        assertEquals(0, rows(search, R.id.Activity_BESearch_recycler));
    }

    /** A chapter PDF is downloaded into the cache and shown; opened again meanwhile it comes from the cache. */
    @Test
    public void chapterPdfIsDownloadedOnceThenReadFromTheCache() {
        // Storage is granted up front, so the chapter tap goes straight to the PDF screen without
        // a permission request.
        login();
        grantStorage();
        BookDirectoriesActivity chapters = start(BookDirectoriesActivity.class,
                new Intent(app(), BookDirectoriesActivity.class).putExtra("paperid", "1"));
        waitFor("chapters", () -> rows(chapters, R.id.activity_be_directories_recyclerView) == 3);
        clickText(chapters, "2 术语、符号");
        // The fileName extra is the name of the file in the cache directory and the key in
        // PdfInfoDao.
        Intent read = nextStarted(chapters);
        assertEquals("book1_2.pdf", read.getStringExtra("fileName"));

        // Built through a controller with setup() so the activity runs through its start lifecycle
        // before the download is awaited.
        ActivityController<PdfShowActivity> first = Robolectric.buildActivity(PdfShowActivity.class, read).setup();
        PDFView firstView = first.get().findViewById(R.id.Activity_pdfShow_pdfView);
        waitFor("downloaded PDF shown", firstView::isLoaded);
        File cached = new File(Environment.getExternalStorageDirectory(), "PelviZoCache/book1_2.pdf");
        assertTrue(cached.exists());
        // The file can exist before it is complete, so the test also waits until PdfInfoDao marks
        // the whole file as downloaded.
        waitFor("download recorded", () -> new PdfInfoDao(app()).isDownloadAll("book1_2.pdf"));

        // The second screen is checked right after start with no waitFor, so it passes only if the
        // PDF was loaded from the cache without a network round trip.
        PdfShowActivity second = start(PdfShowActivity.class, read);
        assertTrue("shown from the cache without a download",
                ((PDFView) second.findViewById(R.id.Activity_pdfShow_pdfView)).isLoaded());
    }

    /** Reading a chapter needs the storage permission; refused, the app explains and opens its settings. */
    @Test
    public void chapterWithoutStoragePermissionOpensTheSettings() {
        // No storage grant here. The test feeds the denial straight into
        // onRequestPermissionsResult, with -1 (PackageManager.PERMISSION_DENIED) for both
        // permissions and the activity's own request code.
        login();
        BookDirectoriesActivity chapters = start(BookDirectoriesActivity.class,
                new Intent(app(), BookDirectoriesActivity.class).putExtra("paperid", "2"));
        waitFor("chapters", () -> rows(chapters, R.id.activity_be_directories_recyclerView) == 2);
        clickText(chapters, "1 总则");
        chapters.onRequestPermissionsResult(BookDirectoriesActivity.REQUESTCORD,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{-1, -1});
        assertEquals("请打开手机 存储 权限，否则无法查阅文档", latestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(chapters).getAction());
    }

    /** A collected book is in my collection; uncollected from there, it leaves the list. */
    @Test
    public void collectedBookIsListedUntilUncollected() {
        // The books tab is opened first so its collection icon can be tapped after the book is
        // collected.
        MainActivity main = booksTab();
        BookDirectoriesActivity chapters = start(BookDirectoriesActivity.class,
                new Intent(app(), BookDirectoriesActivity.class).putExtra("paperid", "4"));
        waitFor("chapters", () -> rows(chapters, R.id.activity_be_directories_recyclerView) == 2);
        // The header's right-hand button toggles the collection state of the book on this chapter
        // screen.
        chapters.findViewById(R.id.default_headerLayout_rightLayout).performClick();
        waitForToast("收藏成功");

        main.findViewById(R.id.fragment_4th_collectIv).performClick();
        BEBookCollectActivity collection = start(BEBookCollectActivity.class, nextStarted(main));
        waitFor("collected book", () -> shows(collection, "湖北省建筑节能工程施工质量验收规程"));
        // The count is taken before uncollecting, so the assertion below does not depend on how
        // many books the account already had collected.
        int before = rows(collection, R.id.activity_be_book_collect_recyclerview);
        clickText(collection, "湖北省建筑节能工程施工质量验收规程");
        // A controller is used so the chapter screen can be torn down explicitly, as when the user
        // goes back to the collection.
        ActivityController<BookDirectoriesActivity> again =
                Robolectric.buildActivity(BookDirectoriesActivity.class, nextStarted(collection)).setup();
        waitFor("chapters", () -> rows(again.get(), R.id.activity_be_directories_recyclerView) == 2);
        again.get().findViewById(R.id.default_headerLayout_rightLayout).performClick();
        waitForToast("取消收藏成功");
        again.pause().stop().destroy();
        // The row count is checked as soon as the chapter screen is destroyed, so the collection
        // must already have dropped the row by then.
        assertEquals(before - 1, rows(collection, R.id.activity_be_book_collect_recyclerview));
        waitFor("uncollected book gone", () -> !shows(collection, "湖北省建筑节能工程施工质量验收规程"));
    }

    /** With an expired login the collection sends the user back to the login screen. */
    @Test
    public void expiredLoginLeadsBackToLogin() {
        login();
        // The server invalidates the current token. The next authenticated request made by the
        // collection screen must then lead to LoginActivity.
        server.expireToken(SP.getToken(app()));
        BEBookCollectActivity collection = start(BEBookCollectActivity.class);
        Intent next = nextStarted(collection);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The invalidLogin extra tells LoginActivity that it was opened because the session
        // expired.
        assertTrue(next.getBooleanExtra("invalidLogin", false));
    }

    /** The player service, bound as Android would: the test host creates it and hands its binder to binders. */
    private static MediaPlayerService bindPlayer() {
        // The service is created once, and its onBind binder is registered for the service intent,
        // so every bindService call from the app's screens reaches this instance.
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app(), MediaPlayerService.class), new ComponentName(app(), MediaPlayerService.class),
                service.onBind(null));
        return service;
    }

    /** The service's player (Robolectric's MediaPlayer stands in for the device's). */
    private static MediaPlayer player;

    /**
     * The device's decoder: a file the server serves as WAV audio plays for a second; any other never gets ready
     * (the test then reports the error as the device's player would).
     */
    private static void deviceDecoder() {
        // Lists the first page of audio books (offset 0, 20 items) from the server and registers
        // media info for each URL: a WAV lasts 1000 ms and prepares with no delay, and any other
        // URL has preparation delay -1, so it stays in PREPARING.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        for (AudioBookModel book : BaseHttpRequest.getInstance().getApiService()
                .getAudioBooks(null, 0, 20, null).blockingFirst().getResultMap()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(book.getAudioFileUrl()),
                    isWav(book.getAudioFileUrl()) ? new ShadowMediaPlayer.MediaInfo(1000, 0) : new ShadowMediaPlayer.MediaInfo(0, -1));
        }
    }

    /**
     * Opens the URL and treats it as WAV only for status 200 and the four ASCII bytes RIFF at its
     * start. Any exception, such as a refused connection, counts as not WAV.
     */
    private static boolean isWav(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                byte[] head = new byte[4];
                return c.getResponseCode() == 200 && in.read(head) == 4 && new String(head, "US-ASCII").equals("RIFF");
            }
        } catch (Exception e) {
            return false;
        }
    }

    /** The study tools open the audio books; a broken one says so, another plays in the background service. */
    @Test
    public void audioBookPlaysInTheServiceAndABrokenOneIsReported() {
        // The decoder table and the bound service have to exist before the listening screen
        // starts, because playing goes through the service's player.
        deviceDecoder();
        MediaPlayerService service = bindPlayer();
        StudyUtilsActivity tools = start(StudyUtilsActivity.class);
        tools.findViewById(R.id.activity_study_utils_tool2Layout).performClick();
        BookListeningActivity listening = start(BookListeningActivity.class, nextStarted(tools));
        waitFor("audio books", () -> rows(listening, R.id.common_layout_recyclerView) == 4
                && shows(listening, "施工现场安全讲座（录音）"));

        clickText(listening, "施工现场安全讲座（录音）");
        // The broken book is the one that never finishes preparing. The test waits until that
        // player is PREPARING before it raises the error on it.
        waitFor("preparing", () -> Shadows.shadowOf(player).getState() == ShadowMediaPlayer.State.PREPARING);
        Shadows.shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        waitForToast("数据错误，该音频无法播放");
        // After the error, the service must not report playing.
        assertFalse(service.isPlaying());

        clickText(listening, "安全生产法（音频版）");
        // Playback counts as started once the service has posted a foreground notification.
        waitFor("playing in the foreground service", () -> Shadows.shadowOf(service).getLastForegroundNotification() != null);
        // The working book plays the server's WAV file, so the player's data source must be that
        // exact URL.
        assertTrue(Shadows.shadowOf(player).getDataSource().equals(DataSource.toDataSource(server.baseUrl() + "file/audio/1.wav")));
        assertEquals("安全生产法（音频版）",
                ((TextView) listening.findViewById(R.id.activity_book_listening_playing_title)).getText().toString());
    }

    /** The study tools list the formula analyses; one opens as a PDF. */
    @Test
    public void formulaAnalysisOpensAsPdf() {
        // Storage is granted because the formula PDF goes through the same cached download as
        // chapter PDFs.
        grantStorage();
        StudyUtilsActivity tools = start(StudyUtilsActivity.class);
        tools.findViewById(R.id.activity_study_utils_tool1Layout).performClick();
        FormulaAnalyticActivity formulas = start(FormulaAnalyticActivity.class, nextStarted(tools));
        waitFor("formulas", () -> rows(formulas, R.id.common_layout_recyclerView) == 3);
        clickText(formulas, "流水施工工期计算");
        Intent read = nextStarted(formulas);
        // The formula's name is passed as directoryName, the title the PDF screen receives.
        assertEquals("流水施工工期计算", read.getStringExtra("directoryName"));
        PdfShowActivity pdf = start(PdfShowActivity.class, read);
        waitFor("formula PDF shown", ((PDFView) pdf.findViewById(R.id.Activity_pdfShow_pdfView))::isLoaded);
    }

    /** "using" in the personal tab lists the manuals; one opens the video player once settings may be written. */
    @Test
    public void serviceManualOpensThePlayer() {
        // Logs in and opens the personal tab, whose using text leads to the service manual list.
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.activity_main_tab_personal).performClick();
        waitFor("personal tab", () -> main.findViewById(R.id.fragment_main_personal_using_text) != null);
        main.findViewById(R.id.fragment_main_personal_using_text).performClick();
        ServiceManualListActivity manuals = start(ServiceManualListActivity.class, nextStarted(main));
        waitFor("manuals", () -> rows(manuals, R.id.common_layout_recyclerView) == 3);
        // READ_PHONE_STATE and WRITE_SETTINGS are granted only after the list has loaded and
        // before the tap, so the player opens instead of asking for them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS);
        clickText(manuals, "如何参加在线考试");
        Intent play = nextStarted(manuals);
        assertEquals(CourseDetailsActivity2.class.getName(), play.getComponent().getClassName());
        // The manual is passed to the player by its id in the value extra, with isServiceManual
        // set.
        assertEquals("pv_manual_03", play.getStringExtra("value"));
        assertTrue(play.getBooleanExtra("isServiceManual", false));
        CourseDetailsActivity2 player = start(CourseDetailsActivity2.class, play);
        // The player stays open, so it accepted the manual intent.
        assertFalse(player.isFinishing());
    }
}
