package com.dorlavio.szjc;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.ReaderTestSupport;
import com.dorlavio.core.foxitpep.activity.PEPBookActivity;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookDetailCallable;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookDownloadCallable;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookVerifyCallable;
import com.dorlavio.core.foxitpep.model.BookDetailModel;
import com.dorlavio.core.foxitpep.activity.BookHtmlPlayerActivity;
import com.dorlavio.core.foxitpep.activity.PEPVideoActivity;
import com.dorlavio.core.foxitpep.activity.PdfResActivity;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Mark;
import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.foxitpep.fragment.SDKPhotoPageFragment;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookUnZipCallable;
import com.dorlavio.core.foxitpep.view.AudioPlayerView;
import com.dorlavio.core.foxitpep.view.GraticuleView;
import com.dorlavio.core.foxitpep.view.PopupManager;
import com.dorlavio.core.foxitpep.view.RichEditorWebView;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.stub.server.StatisticApi;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.szjc.activity.AudioPlayActivity;
import com.dorlavio.szjc.activity.HomeActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.SubBookActivity;
import com.dorlavio.szjc.sdk.activity.WisdomBookActivity;
import com.dorlavio.szjc.sdk.activity.WisdomBookHtmlPlayerActivity;
import com.dorlavio.szjc.sdk.download.WisdomBookDetailCallable;
import com.dorlavio.szjc.sdk.download.WisdomBookDownLoadManager;
import com.dorlavio.szjc.sdk.download.WisdomBookDownloadCallable;
import com.foxit.sdk.PDFViewCtrl;
import com.foxit.sdk.pdf.PDFPage;
import com.foxit.sdk.pdf.annots.Annot;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.dorlavio.szjc.Flows.open;
import static com.dorlavio.szjc.Flows.started;
import static com.dorlavio.szjc.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The textbook reader of the main program (WisdomBookActivity) on a book downloaded from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private static final String BOOK = "1001001";
    /** The book of the sync test (the reader core's own test syncs the other). */
    private static final String SYNC_BOOK = "1001002";

    @BeforeClass
    public static void startServer() {
        StubServers.start();
    }

    @Before
    public void hostDownloadService() {
        ReaderTestSupport.hostFileDownloaderService();
    }

    @After
    public void releaseDownloadService() {
        FileDownloader.getImpl().unBindService();
        // What the process knows of unpacked books ends with it.
        BookUnZipCallable.isBookUnZip.clear();
    }

    // ------------------------------------------------------------------ steps

    /** The home screen the log-in opened; the shelf starts the reader from it. */
    private static Activity home;

    private static String userId() {
        return WisdomApp.get().getLoginModel().getUser_id();
    }

    /**
     * Logs in from the log-in screen, then puts the book on disk and into the database as the
     * reader core's download does: the detail step, then the download of the PDF and the chapter
     * zips, then the unzip. (The book's URL is the core's, HostsConfig's device 10000.)
     */
    private static void logInAndDownload() throws Exception {
        logInAndDownload("teacher01", "Jx2024teacher", BOOK);
    }

    private static void logInAndDownload(String user, String password, String book) throws Exception {
        if (ScreenUtils.isTabletDevice(RuntimeEnvironment.getApplication())) {
            Flows.logInOn(open(LoginActivity.class), user, password);
            home = open(started(HomeActivity.class));
        } else {
            home = Flows.logInToHome(user, password);
        }
        // The shelf makes the download manager first, on the main thread (its handler needs the main looper).
        WisdomBookDownLoadManager.getInstance();
        BookUnZipCallable.isBookUnZip.remove(book);
        assertEquals(200, (int) ThreadTool.executorServiceSingle.submit(new WisdomBookDetailCallable(book, null, true)).get());
        ThreadTool.executorServiceSingle.submit(new WisdomBookDownloadCallable(book) {
            @Override
            public String getBookUrl(String url) {
                return HostsConfig.getHostThread("10000", url);
            }
        }).get();
        waitFor("download of the book", () -> {
            Book b = WisdomApp.get().getBookDataBase().getBookDao().getBook(userId(), book);
            return b != null && b.status == 2 && Boolean.TRUE.equals(BookUnZipCallable.isBookUnZip.get(book));
        });
    }

    /** Opens the book as the shelf does (WisdomBookActivity.invoke with no chapter). */
    private static WisdomBookActivity openBook() {
        return openBook(BOOK);
    }

    private static WisdomBookActivity openBook(String book) {
        WisdomBookActivity.Companion.invoke(home, book, "");
        WisdomBookActivity reader = open(started(WisdomBookActivity.class));
        idle(100);
        return reader;
    }

    private static void pause() {
        idle(600);
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Predicate<View> match) {
        if (match.test(root)) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), match);
                if (v != null) return (T) v;
            }
        }
        return null;
    }

    private static PDFViewCtrl pdfView(Activity reader) {
        return find(reader.getWindow().getDecorView(), v -> v instanceof PDFViewCtrl);
    }

    /** Taps the text that starts so (its nearest clickable parent). */
    private static void clickText(View root, String text) {
        View v = find(root, x -> x instanceof TextView && ((TextView) x).getText().toString().startsWith(text) && x.isShown());
        assertNotNull("no text " + text, v);
        pause();
        while (!v.isClickable()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle(100);
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        idle(100);
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** A tap a moment after the last one (the program takes taps within 500 ms of the clock for a double tap). */
    private static void click(View root, int id) {
        pause();
        Flows.click(root, id);
        idle(100);
    }

    private static View dialog(FragmentActivity activity, String tag) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, f);
        return f.getDialog().getWindow().getDecorView();
    }

    private static View popup(Activity reader, String field) throws Exception {
        Class<?> c = reader.getClass();
        while (c != PEPBookActivity.class) c = c.getSuperclass();
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        PopupWindow p = (PopupWindow) f.get(reader);
        assertTrue(field + " not shown", p.isShowing());
        return p.getContentView();
    }

    /** A gesture on the page view at a point of a page, in PDF units. */
    private static void touch(PDFViewCtrl ctrl, int page, float[][] pdfPoints, boolean longPress) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pdfPoints.length; i++) {
            RectF r = new RectF(pdfPoints[i][0], pdfPoints[i][1], pdfPoints[i][0], pdfPoints[i][1]);
            ctrl.convertPdfRectToPageViewRect(r, r, page);
            ctrl.convertPageViewRectToDisplayViewRect(r, r, page);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pdfPoints.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20L, action, r.left, r.top, 0);
            ctrl.dispatchTouchEvent(e);
            e.recycle();
            if (i == 0 && longPress) idle(800);
        }
        idle(500);
    }

    private static void tap(PDFViewCtrl ctrl, int page, float x, float y) {
        touch(ctrl, page, new float[][]{{x, y}, {x, y}}, false);
    }

    /** A swipe from right to left over the page turns to the next. */
    private static void swipeLeft(PDFViewCtrl ctrl) {
        long t = SystemClock.uptimeMillis();
        float y = ctrl.getHeight() / 2f;
        float w = ctrl.getWidth();
        float[] xs = {w * 0.8f, w * 0.6f, w * 0.4f, w * 0.2f};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10L, action, xs[i], y, 0);
            ctrl.dispatchTouchEvent(e);
            e.recycle();
        }
        idle(100);
    }

    private static int userAnnots(PDFViewCtrl ctrl, int page, int type) throws Exception {
        PDFPage p = ctrl.getDoc().getPage(page);
        int n = 0;
        for (int i = 0; i < p.getAnnotCount(); i++) {
            Annot a = p.getAnnot(i);
            if (!a.isFromFile() && a.getType() == type) n++;
        }
        return n;
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------------ jobs

    /** The downloaded book opens from the shelf at its first page; a swipe turns the page; it reopens where it was left. */
    @Test
    public void opensDownloadedBookTurnsPagesAndReopensThere() throws Exception {
        logInAndDownload();
        WisdomBookActivity reader = openBook();
        assertEquals("语文 三年级 上册", ((TextView) reader.findViewById(R.id.title_content)).getText().toString());
        PDFViewCtrl ctrl = pdfView(reader);
        assertEquals(9, ctrl.getPageCount());
        assertEquals(0, reader.viewPepFoxit.getCurrentPage());
        swipeLeft(ctrl);
        swipeLeft(ctrl);
        assertEquals(2, reader.viewPepFoxit.getCurrentPage());
        click(reader, R.id.title_back);
        assertTrue(reader.isFinishing());

        WisdomBookActivity again = openBook();
        assertEquals(2, again.viewPepFoxit.getCurrentPage());
    }

    /** A bookmark is added with its name on the current page, listed, and jumps back there; the contents jump to a chapter. */
    @Test
    public void addsBookmarkAndJumpsByContentsAndBookmarks() throws Exception {
        logInAndDownload();
        WisdomBookActivity reader = openBook();
        PDFViewCtrl ctrl = pdfView(reader);
        swipeLeft(ctrl);
        click(reader, R.id.bottom_mark);
        View input = dialog(reader, "InputTextDilaog");
        ((EditText) input.findViewById(R.id.et_content)).setText("大青树");
        click(input, R.id.tv_confrom);
        List<Mark> marks = WisdomApp.get().getBookDataBase().getMarkDao().getMarksUnDelete(userId(), BOOK);
        assertEquals(1, marks.size());
        assertEquals("大青树", marks.get(0).markName);
        assertEquals(1, marks.get(0).pdfNum);
        assertTrue(reader.viewPepFoxit.isCurrentPageMark(reader.book));

        click(reader, R.id.bottom_list);
        View panel = dialog(reader, "WisdomMarkSectionListDialogFragment");
        clickText(panel, "3 不懂就要问");
        assertEquals(5, reader.viewPepFoxit.getCurrentPage());
        click(panel, R.id.ll_mark);
        idle(100);
        clickText(panel, "大青树");
        assertEquals(1, reader.viewPepFoxit.getCurrentPage());

        // A second tap on the bookmark button on that page removes it.
        click(reader, R.id.bottom_mark);
        assertTrue(WisdomApp.get().getBookDataBase().getMarkDao().getMarksUnDelete(userId(), BOOK).isEmpty());
    }

    /** A note placed by a tap and a pen stroke are saved (note file, FDF) and are on the page again after a reopen. */
    @Test
    public void noteAndDrawingAreKeptAcrossReopen() throws Exception {
        logInAndDownload();
        WisdomBookActivity reader = openBook();
        PDFViewCtrl ctrl = pdfView(reader);

        click(reader, R.id.bottom_text);
        assertEquals("点击教材页面添加笔记", lastToast());
        tap(ctrl, 0, 300, 300);
        View editor = dialog(reader, "AddNodeDialogFragment");
        ((RichEditorWebView) editor.findViewById(R.id.rew_view)).setHtml("第一课的笔记");
        click(editor, R.id.tv_confrom);
        List<Resource> notes = WisdomApp.get().getBookDataBase().getResourceDao().getMyNoteResourceList(userId(), BOOK);
        assertEquals(1, notes.size());
        assertTrue(notes.get(0).ctreePos.startsWith("a,0,"));
        assertEquals(1, userAnnots(ctrl, 0, Annot.e_Stamp));

        click(reader, R.id.drag_float_action_button);
        popup(reader, "popWindow").findViewById(R.id.pep_float_pen_fun).performClick();
        idle(100);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.view_book_bottom_pen_writer).getVisibility());
        click(reader, R.id.iv_pen_curve);
        touch(ctrl, 0, new float[][]{{100, 200}, {150, 220}, {200, 260}, {250, 300}}, false);
        assertEquals(1, userAnnots(ctrl, 0, Annot.e_Ink));
        click(reader, R.id.tv_pen_finish);
        File fdf = new File(WisdomApp.get().getAppFilePath() + WisdomApp.get().getUploadBookPath(BOOK) + BOOK + ".fdf");
        assertTrue(fdf.length() > 0);
        click(reader, R.id.title_back);

        PDFViewCtrl again = pdfView(openBook());
        assertEquals(1, userAnnots(again, 0, Annot.e_Ink));
        assertEquals(1, userAnnots(again, 0, Annot.e_Stamp));
    }

    /** The float menu hides every annotation and shows them again, and frames the resource hot spots. */
    @Test
    public void hidesAndShowsAnnotations() throws Exception {
        logInAndDownload();
        WisdomBookActivity reader = openBook();
        PDFViewCtrl ctrl = pdfView(reader);
        Annot hotSpot = ctrl.getDoc().getPage(0).getAnnot(0);
        int shown = hotSpot.getFlags();
        click(reader, R.id.drag_float_action_button);
        popup(reader, "popWindow").findViewById(R.id.pep_float_show_annot).performClick();
        idle(100);
        assertEquals(Annot.e_FlagNoView, hotSpot.getFlags());
        click(reader, R.id.drag_float_action_button);
        popup(reader, "popWindow").findViewById(R.id.pep_float_show_annot).performClick();
        idle(100);
        assertEquals(shown, hotSpot.getFlags());

        // The hot-spot switch frames the resources in orange, and takes the frames off again.
        assertFalse(framesDrawn(ctrl));
        click(reader, R.id.drag_float_action_button);
        popup(reader, "popWindow").findViewById(R.id.pep_float_show_diy).performClick();
        assertTrue(framesDrawn(ctrl));
        click(reader, R.id.drag_float_action_button);
        popup(reader, "popWindow").findViewById(R.id.pep_float_show_diy).performClick();
        assertFalse(framesDrawn(ctrl));
    }

    private static boolean framesDrawn(View pages) {
        boolean[] framed = {false};
        pages.draw(new Canvas(Bitmap.createBitmap(pages.getWidth(), pages.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                framed[0] |= paint.getColor() == 0xFFED7000;
                super.drawRect(rect, paint);
            }
        });
        return framed[0];
    }

    /** The hot spots of a page open the audio bar, the video player, the H5 player, the picture popup and the gallery. */
    @Test
    public void pageResourcesOpenTheirPlayers() throws Exception {
        logInAndDownload();
        WisdomBookActivity reader = openBook();
        PDFViewCtrl ctrl = pdfView(reader);
        String res = WisdomApp.get().getRootPath() + "/resource/pub_cloud/21/" + BOOK + "/";

        tap(ctrl, 0, 140, 620);
        Intent video = started(PEPVideoActivity.class);
        assertEquals(res + "5000002.mp4", video.getStringExtra("path"));

        tap(ctrl, 0, 200, 620);
        Intent html = started(WisdomBookHtmlPlayerActivity.class);
        assertEquals(res + "5000003.html", html.getStringExtra("htmlUrl"));

        tap(ctrl, 0, 260, 620);
        assertNotNull(PopupManager.getInstance().mLastAnnot);

        tap(ctrl, 0, 320, 620);
        SDKPhotoPageFragment gallery = (SDKPhotoPageFragment) reader.getSupportFragmentManager().findFragmentByTag("PEPPhotoPageFragment");
        assertNotNull(gallery);

        // The reading plays in the audio bar and turns to the next page at its turn point.
        tap(ctrl, 0, 80, 620);
        waitFor("the page turned with the audio", () -> reader.viewPepFoxit.getCurrentPage() == 1);
        AudioPlayerView bar = find(reader.getWindow().getDecorView(), v -> v instanceof AudioPlayerView);
        assertNotNull(find(bar, v -> v instanceof TextView && "大青树下的小学 朗读".contentEquals(((TextView) v).getText())));
    }

    /** The search panel of the more menu finds a word of the PDF's text and goes to its page. */
    @Test
    public void searchFindsWordAndGoesToItsPage() throws Exception {
        logInAndDownload();
        WisdomBookActivity reader = openBook();
        click(reader, R.id.title_more);
        clickText(popup(reader, "readPdfMoreMenuPopup"), "搜索");
        View root = reader.getWindow().getDecorView();
        EditText keyword = find(root, v -> v instanceof EditText && "搜索".contentEquals(((EditText) v).getHint()));
        keyword.setText("Page 6");
        clickText(root, "搜索");
        assertNotNull(find(root, v -> v instanceof TextView && "共找到1处".contentEquals(((TextView) v).getText())));
        clickText(root, "第6页");
        assertEquals(5, reader.viewPepFoxit.getCurrentPage());
    }

    /**
     * In the reader core's own reader (PEPBookActivity, logged in to the reader SDK with the
     * platform session), a bookmark and a note are synced up by the title's refresh button; on a
     * device without them the refresh brings them back, and the book shows them again; the transfer status then
     * lists the note as transferred.
     */
    @Test
    public void syncsBookmarkAndNoteUpAndBack() throws Exception {
        home = Flows.logInToHome("teacher01", "Jx2024teacher");
        final int[] login = {0};
        PepApp.netAccessTokenLogin(WisdomApp.get().getSession(), userId(), true, new PepApp.OnLoginCallBackListener() {
            @Override
            public void onSucess() {
                login[0] = 1;
            }

            @Override
            public void onError() {
                login[0] = -1;
            }
        });
        waitFor("the reader's log-in", () -> login[0] != 0);
        assertEquals(1, login[0]);
        BookDownLoadManager.getInstance();
        BookUnZipCallable.isBookUnZip.remove(SYNC_BOOK);
        assertEquals(BookVerifyCallable.VERIFY_SUCESS, (int) ThreadTool.executorServiceSingle.submit(new BookVerifyCallable(SYNC_BOOK)).get());
        BookDetailCallable detail = new BookDetailCallable(SYNC_BOOK, null, true);
        retrofit2.Response<BookDetailModel> response = detail.getBookDetailModelResponse();
        assertTrue(detail.insertBook(response.body()));
        detail.insertSections(response);
        ThreadTool.executorServiceSingle.submit(new BookDownloadCallable(SYNC_BOOK)).get();
        waitFor("download of the book", () -> PepApp.getBookDataBase().getBookDao().getBook(userId(), SYNC_BOOK).status == 2
                && Boolean.TRUE.equals(BookUnZipCallable.isBookUnZip.get(SYNC_BOOK)));

        PEPBookActivity reader = openCoreBook();
        marksNoteAndSyncs(reader);

        // Another device: no rows, no files.
        Resource note = PepApp.getBookDataBase().getResourceDao().getMyNoteResourceList(userId(), SYNC_BOOK).get(0);
        File noteFile = new File(PepApp.getAppFilePath() + note.filePath);
        File fdf = new File(PepApp.getAppFilePath() + PepApp.getUploadBookPath(SYNC_BOOK) + SYNC_BOOK + ".fdf");
        PepApp.getBookDataBase().getResourceDao().deleteMyBookResource(userId(), SYNC_BOOK);
        PepApp.getBookDataBase().getMarkDao().deleteMarkBooks(userId(), SYNC_BOOK);
        assertTrue(noteFile.delete() && fdf.delete());
        ShadowToast.reset();
        PEPBookActivity other = openCoreBook();
        assertFalse(other.viewPepFoxit.isCurrentPageMark(other.book));
        assertEquals(0, userAnnots(pdfView(other), 0, Annot.e_Stamp));
        click(other, R.id.title_refresh);
        waitFor("the sync back", () -> "同步完成".equals(lastToast()));
        waitFor("the note and the annotations downloaded", () -> fdf.exists() && noteFile.exists());
        click(other, R.id.title_back);

        PEPBookActivity again = openCoreBook();
        assertTrue(again.viewPepFoxit.isCurrentPageMark(again.book));
        assertEquals(1, userAnnots(pdfView(again), 0, Annot.e_Stamp));

        // The transfer status of the more menu lists the downloaded note under 已完成.
        click(again, R.id.title_more);
        clickText(popup(again, "readPdfMoreMenuPopup"), "我的资源");
        View status = dialog(again, "BookSectionsDownloadStatusFragment");
        idle(500);
        assertNotNull(find(status, v -> v instanceof TextView && "已完成(1)".contentEquals(((TextView) v).getText())));
        assertNotNull(find(status, v -> v instanceof TextView && "正在上传(0)".contentEquals(((TextView) v).getText())));
        PepApp.loginOut();
    }

    /** On the open page: a bookmark "封面", a note placed by a tap, then the title's refresh syncs them up; the reader closes. */
    private static void marksNoteAndSyncs(PEPBookActivity reader) throws Exception {
        click(reader, R.id.bottom_mark);
        View input = dialog(reader, "InputTextDilaog");
        ((EditText) input.findViewById(R.id.et_content)).setText("封面");
        click(input, R.id.tv_confrom);
        click(reader, R.id.bottom_text);
        tap(pdfView(reader), 0, 300, 300);
        View editor = dialog(reader, "AddNodeDialogFragment");
        ((RichEditorWebView) editor.findViewById(R.id.rew_view)).setHtml("封面的笔记");
        click(editor, R.id.tv_confrom);
        click(reader, R.id.title_refresh);
        waitFor("the sync", () -> "同步完成".equals(lastToast()));
        click(reader, R.id.title_back);
    }

    /**
     * In the main program's reader a bookmark and a note are synced up to the platform
     * (resuser/save.json, the files through the signed device) by the title's refresh button; with
     * the local rows and files gone, the refresh brings them back and the book shows them again.
     */
    @Test
    public void mainReaderSyncsBookmarkAndNoteUpAndBack() throws Exception {
        // Another account and book than the reader core's sync tests: the account's files on the server are shared.
        logInAndDownload("cq_teacher01", "Cq2024teacher", SYNC_BOOK);
        WisdomBookActivity reader = openBook(SYNC_BOOK);
        marksNoteAndSyncs(reader);

        Resource note = WisdomApp.get().getBookDataBase().getResourceDao().getMyNoteResourceList(userId(), SYNC_BOOK).get(0);
        assertEquals("3", note.resourcePosition);
        File noteFile = new File(WisdomApp.get().getAppFilePath() + note.filePath);
        WisdomApp.get().getBookDataBase().getResourceDao().deleteMyBookResource(userId(), SYNC_BOOK);
        WisdomApp.get().getBookDataBase().getMarkDao().deleteMarkBooks(userId(), SYNC_BOOK);
        assertTrue(noteFile.delete());
        ShadowToast.reset();
        WisdomBookActivity other = openBook(SYNC_BOOK);
        assertFalse(other.viewPepFoxit.isCurrentPageMark(other.book));
        click(other, R.id.title_refresh);
        waitFor("the sync back", () -> "同步完成".equals(lastToast()));
        waitFor("the note downloaded", noteFile::exists);
        click(other, R.id.title_back);

        WisdomBookActivity again = openBook(SYNC_BOOK);
        assertTrue(again.viewPepFoxit.isCurrentPageMark(again.book));
        assertEquals(1, WisdomApp.get().getBookDataBase().getResourceDao().getMyNoteResourceList(userId(), SYNC_BOOK).size());
    }

    /** The reader core's shelf opens a book with PEPBookActivity.invoke. */
    private static PEPBookActivity openCoreBook() {
        PEPBookActivity.invoke(home, SYNC_BOOK);
        PEPBookActivity reader = open(started(PEPBookActivity.class));
        idle(100);
        return reader;
    }

    /**
     * On a tablet (phones hide the resource button), on a page "my resources" makes a new
     * resource from a picture of the gallery, named in the dialog, listed and kept for the page's chapter;
     * it is dragged onto the page and deleted again.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void myResourcesAddsPictureFromGallery() throws Exception {
        logInAndDownload();
        WisdomBookActivity reader = openBook();
        swipeLeft(pdfView(reader));
        assertEquals(2, reader.viewPepFoxit.getCurrentPage());
        click(reader, R.id.bottom_res);
        View panel = dialog(reader, "MyResourceAndSubscribeDialogFragment");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(panel, R.id.tv_build);
        clickText(dialog(reader, "SwitchDialogFragment"), "相册");

        // The gallery hands back one of its pictures.
        byte[] jpg = new OkHttpClient().newCall(new Request.Builder().url(WisdomApp.baseUrl + "/pub_cloud/40/3000002/3000002.jpg").build())
                .execute().body().bytes();
        Uri picture = Uri.parse("content://" + Gallery.AUTHORITY + "/photo.jpg");
        Robolectric.buildContentProvider(Gallery.class).create(Gallery.AUTHORITY);
        shadowOf(reader.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(jpg));
        Intent pick = shadowOf(reader).getNextStartedActivityForResult().intent;
        shadowOf(reader).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle(100);
        View name = dialog(reader, "InputTextDilaog");
        ((EditText) name.findViewById(R.id.et_content)).setText("校园照片");
        click(name, R.id.tv_confrom);

        assertNotNull(find(panel, v -> v instanceof TextView && "校园照片".contentEquals(((TextView) v).getText())));
        List<Resource> mine = WisdomApp.get().getBookDataBase().getResourceDao().getMyBookResource(userId(), BOOK);
        assertEquals(1, mine.size());
        assertEquals("校园照片", mine.get(0).resourceName);
        File file = new File(WisdomApp.get().getAppFilePath() + mine.get(0).filePath);
        assertTrue(file.length() > 0);

        // Dragged onto the page: a long press shows the grid, and the drop there places its stamp.
        find(panel, v -> v.getId() == R.id.rl_content).performLongClick();
        GraticuleView grid = panel.findViewById(R.id.gv_drag_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setX(grid.getWidth() / 2f).setY(grid.getHeight() / 2f)
                .setClipData(ClipData.newPlainText(new Gson().toJson(mine.get(0)), BOOK)).build());
        idle(100);
        String place = WisdomApp.get().getBookDataBase().getResourceDao().getMyBookResource(userId(), BOOK).get(0).ctreePos;
        PDFPage page = pdfView(reader).getDoc().getPage(Integer.parseInt(place.split(",")[1]));
        int stamps = page.getAnnotCount();

        // Deleted from the list again: the row, its file and its stamp go.
        click(reader, R.id.bottom_res);
        View again = dialog(reader, "MyResourceAndSubscribeDialogFragment");
        click(again, R.id.tv_delete);
        click(again, R.id.tv_delete_res);
        click(dialog(reader, "CommonDialogFragmentRes"), R.id.tv_confirm_common);
        assertTrue(WisdomApp.get().getBookDataBase().getResourceDao().getMyBookResource(userId(), BOOK).isEmpty());
        assertFalse(file.exists());
        assertEquals(stamps - 1, page.getAnnotCount());
    }

    /** The gallery: names its pictures. */
    public static class Gallery extends ContentProvider {
        static final String AUTHORITY = "com.dorlavio.test.gallery";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Opening a book is reported as an action, and closing it reports the reading time of the book. */
    @Test
    public void reportsOpeningAndReadingTime() throws Exception {
        logInAndDownload();
        WisdomBookActivity.Companion.invoke(home, BOOK, "");
        ActivityController<WisdomBookActivity> controller = Robolectric.buildActivity(WisdomBookActivity.class,
                started(WisdomBookActivity.class)).setup();
        click(controller.get(), R.id.title_back);
        controller.pause().stop().destroy();
        StatisticApi statistics = StubServers.start().statistics();
        waitFor("the reading time", () -> statistics.reports().stream().anyMatch(r ->
                "readingTime".equals(r.get("report").getAsString()) && BOOK.equals(r.get("tb_id").getAsString())));
        assertTrue(statistics.reports().stream().anyMatch(r -> "addActiveDetail".equals(r.get("report").getAsString())
                && r.has("passive_obj") && BOOK.equals(r.get("passive_obj").getAsString())
                && "jx200125".equals(r.get("action_title").getAsString())));
    }

    /** The audio player screen plays a file in its audio bar, titled with the file name, and closes at the end. */
    @Test
    public void audioPlayerPlaysFileAndCloses() throws Exception {
        logInAndDownload();
        String wav = WisdomApp.get().getRootPath() + "/resource/pub_cloud/21/" + BOOK + "/5000001.wav";
        AudioPlayActivity.Companion.invoke(home, wav);
        AudioPlayActivity player = open(started(AudioPlayActivity.class));
        waitFor("the end of the audio", player::isFinishing);
        AudioPlayerView bar = find(player.getWindow().getDecorView(), v -> v instanceof AudioPlayerView);
        assertNotNull(find(bar, v -> v instanceof TextView && "5000001.wav".contentEquals(((TextView) v).getText())));

        // closed before the end, the screen releases its player
        AudioPlayActivity.Companion.invoke(home, wav);
        org.robolectric.android.controller.ActivityController<AudioPlayActivity> closed =
                Robolectric.buildActivity(AudioPlayActivity.class, started(AudioPlayActivity.class)).setup();
        java.lang.reflect.Field exoPlayer = com.dorlavio.core.libav.PEPAudioManager.class.getDeclaredField("player");
        exoPlayer.setAccessible(true);
        assertNotNull(exoPlayer.get(closed.get().getPepAudioManager()));
        closed.get().onBackPressed();
        closed.pause().stop().destroy();
        assertNull(exoPlayer.get(closed.get().getPepAudioManager()));
    }

    /** A shared textbook opens in SubBookActivity, two pages side by side, syncs the sharer's resources and opens its hot spots. */
    @Test
    public void subscribedBookOpensWithItsHotSpots() throws Exception {
        logInAndDownload();
        SubBookActivity.Companion.invoke(home, BOOK, "10000102", "sub-1");
        SubBookActivity sub = open(started(SubBookActivity.class));
        assertEquals("语文 三年级 上册", ((TextView) sub.findViewById(R.id.title_content)).getText().toString());
        PDFViewCtrl ctrl = pdfView(sub);
        assertEquals(PDFViewCtrl.PAGELAYOUTMODE_FACING, ctrl.getPageLayoutMode());
        waitFor("the sharer's resources", () -> "订阅资源同步成功".equals(lastToast()));
        tap(ctrl, 0, 140, 620);
        assertEquals(WisdomApp.get().getRootPath() + "/resource/pub_cloud/21/" + BOOK + "/5000002.mp4",
                started(PEPVideoActivity.class).getStringExtra("path"));
    }

    /** The plain PDF viewer opens a PDF resource from its address, with its title; a tap on the page hides the title bar. */
    @Test
    public void pdfResourceViewerOpensRemotePdf() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfResActivity.class);
        intent.putExtra("url", WisdomApp.baseUrl + "/pub_cloud/40/3000001/3000001.pdf");
        intent.putExtra("title", "大青树下的小学 课件");
        PdfResActivity viewer = open(intent);
        assertEquals("大青树下的小学 课件", ((TextView) viewer.findViewById(R.id.title_content)).getText().toString());
        PDFViewCtrl ctrl = pdfView(viewer);
        waitFor("the PDF", () -> ctrl.getDoc() != null);
        assertEquals(2, ctrl.getPageCount());
        tap(ctrl, 0, 300, 400);
        View bar = viewer.findViewById(R.id.rl_tittle_view);
        assertEquals(-bar.getHeight(), bar.getTranslationY(), 0.5f);
    }

    /** Error paths of the opening: a book not downloaded is refused, and so is one whose file is gone. */
    @Test
    public void refusesBookNotDownloadedOrWithoutFile() throws Exception {
        logInAndDownload();
        WisdomBookActivity.Companion.invoke(home, "1001002", "");
        Activity missing = open(started(WisdomBookActivity.class));
        assertEquals("书籍不存在", lastToast());
        assertTrue(missing.isFinishing());

        assertTrue(new File(WisdomApp.get().getRootPath() + "/resource/pub_cloud/51/" + BOOK + ".pdf").delete());
        Activity broken = openBook();
        assertEquals("文件不存在或已损坏,请删除后重新下载", lastToast());
        assertTrue(broken.isFinishing());
    }
}
