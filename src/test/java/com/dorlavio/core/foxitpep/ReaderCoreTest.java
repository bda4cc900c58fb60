package com.dorlavio.core.foxitpep;

import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.config.StaticCascadeConfig;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Mark;
import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.db.dao.SectionDao;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.manager.BookSynManager;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookDownloadCallable;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookVerifyCallable;
import com.dorlavio.core.foxitpep.model.BookDetailInfoModel;
import com.dorlavio.core.foxitpep.model.BookDetailModel;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookDetailInfoCallable;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookDetailCallable;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookUnZipCallable;
import com.dorlavio.core.foxitpep.util.PEPPdfUtils;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.stub.server.StubServer;
import com.dorlavio.szjc.StubServers;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.model.LoginModelItem;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mmkv.MMKV;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.activity.PEPBookActivity;
import com.dorlavio.core.foxitpep.adapter.MyBookAdapter;
import com.dorlavio.core.foxitpep.fragment.BookCenterFragment;
import com.dorlavio.core.foxitpep.fragment.MyBookFragment;
import com.dorlavio.core.foxitpep.manager.SubjectToolsManager;
import com.dorlavio.core.foxitpep.util.OldBookUtil;
import com.dorlavio.core.foxitpep.util.SendActionUtil;
import com.dorlavio.core.foxitpep.util.SubjectUpdateTools;
import com.dorlavio.core.foxitpep.view.PopBookFilter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Response;

import static com.dorlavio.core.foxitpep.ReaderTestSupport.platformLogin;
import static com.dorlavio.core.foxitpep.ReaderTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The textbook reader core's data layer (PepApp, HostsConfig, download and sync managers) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReaderCoreTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // The Android runtime sets http.agent; the platform requests' User-Agent is built from it.
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        }
        server = StubServers.start();
        // PepApp keeps its log-in in static fields: an earlier class's main log-in (which logs the core in
        // too) would make this class's first program start as logged in.
        PepApp.setAccessTokenModel(null);
    }

    @Before
    public void hostDownloadService() {
        ReaderTestSupport.hostFileDownloaderService();
        // The main program's log-in of an earlier test also logs the core in (static fields).
        PepApp.loginOut();
    }

    /** The download service of one test's Application goes with it. */
    @After
    public void releaseDownloadService() {
        FileDownloader.getImpl().unBindService();
    }

    /** PepApp's token login with the platform session, as the reader core is joined after the main log-in. */
    private static void sdkLogin(LoginModelItem item) {
        final int[] result = {0};
        PepApp.netAccessTokenLogin(item.getSession_name(), item.getUser_id(), true, new PepApp.OnLoginCallBackListener() {
            @Override
            public void onSucess() {
                result[0] = 1;
            }

            @Override
            public void onError() {
                result[0] = -1;
            }
        });
        waitFor("token login", () -> result[0] != 0);
        assertEquals(1, result[0]);
    }

    /** Init, token login, expiry, storage hosts. */
    @Test
    public void initLogsInWithPlatformSessionAndResolvesHosts() throws Exception {
        // WisdomApp.onCreate ran PepApp.init with the platform host; the server time and devices arrive.
        assertEquals(WisdomApp.baseUrl + "/", PepApp.getBaseUrl());
        assertEquals(server.baseUrl() + "/", PepApp.getBaseUrl());
        waitFor("server time and default devices", () -> MMKV.defaultMMKV().getString("DEVICE_DEF", null) != null
                && MMKV.defaultMMKV().getLong("timeStamp", Long.MIN_VALUE) != Long.MIN_VALUE);

        // Before any device is known (a fresh start): the blocking lookup loads them and answers the URL.
        Field data = HostsConfig.class.getDeclaredField("data");
        data.setAccessible(true);
        ((Map<?, ?>) data.get(null)).clear();
        String pdfPath = "/pub_cloud/51/1001001/1001001.pdf";
        assertEquals(server.baseUrl() + pdfPath, HostsConfig.getHostThread("10000", pdfPath));

        // A wrong code is refused and leaves the reader logged out.
        final int[] bad = {0};
        PepApp.netAccessTokenLogin("not-a-session", "10000101", true, new PepApp.OnLoginCallBackListener() {
            @Override
            public void onSucess() {
                bad[0] = 1;
            }

            @Override
            public void onError() {
                bad[0] = -1;
            }
        });
        waitFor("refused login", () -> bad[0] != 0);
        assertEquals(-1, bad[0]);
        assertFalse(PepApp.isLogin());

        LoginModelItem teacher = platformLogin("teacher01", "Jx2024teacher");
        sdkLogin(teacher);
        assertTrue(PepApp.isLogin());
        assertEquals("10000101", PepApp.getCurrentUserId());
        assertTrue(MMKV.defaultMMKV().getString("USER_INFO", "").contains("10000101"));
        assertTrue(PepApp.isFunctionPermission("BookDownLoadManager.getInstance().downLoadBook"));
        assertEquals("my_cloud/110000/110100/110101/1101010001/10000101/sys/annot/1001001/", PepApp.getUploadBookPath("1001001"));

        // The user's devices point back at the stand-in; the file is there, the upload target too.
        String url = HostsConfig.getHostThread("10000", pdfPath);
        assertEquals(server.baseUrl() + pdfPath, url);
        byte[] pdf = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.ISO_8859_1));
        assertEquals(server.baseUrl() + "/upload", HostsConfig.getUrlSignature("a.txt"));

        // Token expiry: an answer with statusCode 501095 reaches the listener.
        final boolean[] expired = {false};
        PepApp.setOnTokenExpiredListener(new PepApp.OnTokenExpiredListener() {
            @Override
            public void onTokenExpired() {
                expired[0] = true;
            }

            @Override
            public void onNeedLogin() {
            }
        });
        PepApp.getAccessTokenModel().dataMap.access_token.access_token = "expired-token";
        Map<String, Object> query = new HashMap<>();
        query.put("tbId", "1001001");
        query.put("userId", "10000101");
        PEPHttpManager.getInstance().getService(ApiService.class).getResList(query).execute();
        assertTrue(expired[0]);
        PepApp.loginOut();
        assertFalse(PepApp.isLogin());
    }

    /**
     * The steps BookDownLoadManager.downLoadBookSection runs on the single executor: verify the
     * right to the book, store its detail and chapters, queue the download. (The manager's own
     * detail step stops at BookDetailCallable.saveBookId, which is false in the base class; the
     * main program downloads through its Wisdom subclass, see TextbooksTest.)
     */
    private static void download(String bookId, List<Section> chosen) throws Exception {
        // The unzip state is the process's; this test's process starts now.
        BookUnZipCallable.isBookUnZip.remove(bookId);
        assertEquals(BookVerifyCallable.VERIFY_SUCESS,
                (int) ThreadTool.executorServiceSingle.submit(new BookVerifyCallable(bookId)).get());
        BookDetailCallable detail = new BookDetailCallable(bookId, chosen, chosen == null);
        Response<BookDetailModel> response = detail.getBookDetailModelResponse();
        assertTrue(detail.insertBook(response.body()));
        assertEquals(BookDetailCallable.BOOK_DETAIL_SUCESS, detail.insertSections(response));
        ThreadTool.executorServiceSingle.submit(new BookDownloadCallable(bookId));
        waitFor("download of " + bookId, () -> {
            Book b = PepApp.getBookDataBase().getBookDao().getBook(PepApp.getCurrentUserId(), bookId);
            return b.status == 2 && Boolean.TRUE.equals(BookUnZipCallable.isBookUnZip.get(bookId));
        });
    }

    /** download, of one chapter only. */
    private static void downloadChapter(String bookId, String sectionId) throws Exception {
        Section chosen = new Section();
        chosen.id = sectionId;
        download(bookId, Collections.singletonList(chosen));
    }

    /** The fragment in an activity of its own, as a host screen holds it. */
    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Lays a list out at a fixed size, so that its rows are made. */
    private static void layOut(View list, int width, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, height);
    }

    /** A whole textbook: the PDF and every chapter from the file host, unzipped and recorded. */
    @Test
    public void downloadsWholeTextbook() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        String bookId = "1001001";
        download(bookId, null);
        File root = new File(PepApp.getAppFilePath() + "pub_cloud");
        byte[] served = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/pub_cloud/51/1001001/1001001.pdf").build()).execute().body().bytes();
        assertEquals(served.length, new File(root, "51/" + bookId + ".pdf").length());
        List<Section> sections = PepApp.getBookDataBase().getSectionDao().getSections(bookId);
        assertEquals(5, sections.size());
        for (Section s : sections) {
            assertEquals(s.id, 2, s.status);
            assertTrue(s.id, s.zipSize > 0);
        }
        assertTrue(new File(root, "21/" + bookId + "/index.html").exists());
        assertTrue(BookDownLoadManager.getInstance().getBookunZipStatus(bookId));
        assertEquals(BookDownLoadManager.BOOK_STATUS_SUCESS, BookDownLoadManager.getInstance().getBookStatus(null, bookId));
        PepApp.loginOut();
    }

    /** Only the chapters chosen are downloaded; the others stay not downloaded. */
    @Test
    public void downloadsChosenChapters() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        String bookId = "1001002";
        downloadChapter(bookId, "100100201");
        SectionDao sections = PepApp.getBookDataBase().getSectionDao();
        assertEquals(2, sections.getSection(bookId, "100100201").get(0).status);
        assertEquals(0, sections.getSection(bookId, "100100202").get(0).status);
        assertFalse(new File(PepApp.getAppFilePath() + "pub_cloud/30/" + bookId + "/100100202.zip").exists());
        assertEquals(BookDownLoadManager.BOOK_STATUS_SUCESS_UN_DOWNLOAD_ALL,
                BookDownLoadManager.getInstance().getBookStatus(null, bookId));
        PepApp.loginOut();
    }

    /** A note, a bookmark and the FDF annotations synced up come back down into a fresh database. */
    @Test
    public void userDataSyncsUpAndBackDown() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        String bookId = "1001001";
        String userId = PepApp.getCurrentUserId();
        BookDetailCallable detail = new BookDetailCallable(bookId, null, true);
        assertTrue(detail.insertBook(detail.getBookDetailModelResponse().body()));
        // What the reader keeps: a note (PEPFoxitView.addNote), a bookmark, the exported annotations.
        Resource note = new PEPPdfUtils().getNoteBean("三年级语文第一课笔记", bookId, 1);
        PepApp.getBookDataBase().getResourceDao().insertResource(note);
        Mark mark = new Mark();
        mark.markId = "m-" + bookId + "-3";
        mark.bookId = bookId;
        mark.userId = userId;
        mark.markName = "第3页";
        mark.pageNum = 3;
        mark.pdfNum = 3;
        mark.lastModifyTime = "2024-03-01 10:00:00";
        mark.delFlag = "0";
        PepApp.getBookDataBase().getMarkDao().insertMark(mark);
        File fdf = new File(PepApp.getAppFilePath() + PepApp.getUploadBookPath(bookId) + bookId + ".fdf");
        fdf.getParentFile().mkdirs();
        Files.write(fdf.toPath(), "%FDF-1.2\n1 0 obj<</FDF<</Annots[]>>>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
                .getBytes(StandardCharsets.ISO_8859_1));
        byte[] fdfBytes = Files.readAllBytes(fdf.toPath());

        // Each kind reports once: note, resources, bookmarks, annotations, then all.
        assertEquals("[102, 103, 100, 101, all]", sync(bookId).toString());
        List<Resource> up = PepApp.getBookDataBase().getResourceDao().getMyNoteResourceList(userId, bookId);
        assertEquals(1, up.size());
        String serverId = up.get(0).resourceId;
        assertFalse("-1".equals(serverId));

        // Another device: no rows, no files.
        PepApp.getBookDataBase().getResourceDao().deleteMyBookResource(userId, bookId);
        PepApp.getBookDataBase().getMarkDao().deleteMarkBooks(userId, bookId);
        File noteFile = new File(PepApp.getAppFilePath() + note.filePath);
        assertTrue(noteFile.delete() && fdf.delete());
        assertTrue(sync(bookId).contains("all"));
        waitFor("note and annotations downloaded", () -> fdf.exists() && noteFile.exists() && "1".equals(
                PepApp.getBookDataBase().getResourceDao().getMyNoteResourceList(userId, bookId).get(0).resourceStatus));
        Resource down = PepApp.getBookDataBase().getResourceDao().getMyNoteResourceList(userId, bookId).get(0);
        assertEquals(serverId, down.resourceId);
        assertEquals("三年级语文第一课笔记", new String(Files.readAllBytes(noteFile.toPath()), StandardCharsets.UTF_8).trim());
        List<Mark> marks = PepApp.getBookDataBase().getMarkDao().getMarks(userId, bookId);
        assertEquals(1, marks.size());
        assertEquals("第3页", marks.get(0).markName);
        assertArrayEquals(fdfBytes, Files.readAllBytes(fdf.toPath()));
        PepApp.loginOut();
    }

    /** Runs BookSynManager.synBook as PEPFoxitView.synBook does and answers the listener's calls. */
    private static List<String> sync(String bookId) {
        final List<String> events = new ArrayList<>();
        BookSynManager.OnBookSynListener listener = new BookSynManager.OnBookSynListener() {
            @Override
            public void onAllSucess() {
                events.add("all");
            }

            @Override
            public void onFailed() {
                events.add("failed");
            }

            @Override
            public void onCurrentSucess(int sucessType) {
                events.add(String.valueOf(sucessType));
            }
        };
        BookSynManager.getInstance().addOnBookSynListeners(bookId, listener);
        BookSynManager.getInstance().synBook(bookId);
        waitFor("sync of " + bookId, () -> events.contains("all") || events.contains("failed"));
        BookSynManager.getInstance().removeOnBookSynListeners(bookId, listener);
        return events;
    }

    /** A good activation code is accepted, a wrong one refused with the server's message. */
    @Test
    public void activatesBookWithCode() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        final List<String> results = new ArrayList<>();
        PepApp.OnActiveBookBackListener listener = new PepApp.OnActiveBookBackListener() {
            @Override
            public void onSucess() {
                results.add("ok");
            }

            @Override
            public void onError(int errno, String errmsg) {
                results.add(errno + " " + errmsg);
            }
        };
        PepApp.activeBook("WRONG-CODE", "1001001", listener);
        waitFor("wrong code answered", () -> results.size() == 1);
        PepApp.activeBook("JH1001001A", "1001001", listener);
        waitFor("good code answered", () -> results.size() == 2);
        assertEquals("[1 激活码无效, ok]", results.toString());
        PepApp.loginOut();
    }

    private static long served(String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).build())
                .execute().body().bytes().length;
    }

    /** Detail info and chapter list with sizes and local status. */
    @Test
    public void detailInfoAndChapterListWithSizes() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        String bookId = "1001001";
        BookDetailInfoModel info = ThreadTool.executorServiceSingle.submit(new BookDetailInfoCallable(bookId)).get();
        assertEquals("语文 三年级 上册", info.getData().getName());
        assertEquals(served("/pub_cloud/51/1001001/1001001.pdf"), info.getData().getBook_size());

        BookDetailCallable detail = new BookDetailCallable(bookId, null, false);
        Response<BookDetailModel> response = detail.getBookDetailModelResponse();
        assertTrue(detail.insertBook(response.body()));
        detail.insertSections(response);
        Section done = PepApp.getBookDataBase().getSectionDao().getSection(bookId, "100100102").get(0);
        done.status = 2;
        PepApp.getBookDataBase().getSectionDao().updateSection(done);
        final List<List<Section>> got = new ArrayList<>();
        StaticCascadeConfig.getSections(Robolectric.buildActivity(Activity.class).setup().get(), bookId,
                new StaticCascadeConfig.OnSectionDataListener() {
                    @Override
                    public void onSucess(List<Section> sections) {
                        got.add(sections);
                    }

                    @Override
                    public void onError() {
                        got.add(null);
                    }
                });
        waitFor("chapter list", () -> !got.isEmpty());
        List<Section> sections = got.get(0);
        assertEquals(5, sections.size());
        for (Section s : sections) {
            assertEquals(s.id, served("/pub_cloud/30/1001001/" + s.id + ".zip"), s.zipSize);
            assertEquals(s.id, "100100102".equals(s.id) ? 2 : 0, s.status);
        }
        PepApp.loginOut();
    }

    /** The core's shelf lists the books and its add tile; its pull runs the update check, which marks the book whose server version is newer. */
    @Test
    public void updateCheckMarksNewerBook() throws Exception {
        twoBooksOneOlder();
        MyBookFragment shelf = host(new MyBookFragment());
        RecyclerView rows = shelf.requireView().findViewById(R.id.rv_view);
        waitFor("the shelf", () -> rows.getAdapter().getItemCount() == 3);
        shelf.autoRefresh();
        waitFor("update check", () -> PepApp.getBookDataBase().getBookDao().getBook("10000101", "1001002").renew
                && shelf.refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        assertFalse(PepApp.getBookDataBase().getBookDao().getBook("10000101", "1001001").renew);
        layOut(rows, 600, 2000);
        List<String> offers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            android.widget.TextView start = rows.getChildAt(i).findViewById(R.id.tv_start);
            if (start.getVisibility() == View.VISIBLE) offers.add(start.getText().toString());
        }
        assertEquals(Collections.singletonList("更新"), offers);
        assertTrue(rows.findViewHolderForAdapterPosition(2) instanceof MyBookAdapter.AddBookViewHolder);
        PepApp.loginOut();
    }

    /** A book deleted from the shelf while its pull's update check is under way is passed over; the others are still marked and the pull ends. */
    @Test
    public void updateCheckPassesOverBookDeletedMeanwhile() throws Exception {
        twoBooksOneOlder();
        // 1001001 was read last, so the check lists it first.
        Book read = PepApp.getBookDataBase().getBookDao().getBook("10000101", "1001001");
        read.lastReadTime = System.currentTimeMillis();
        PepApp.getBookDataBase().getBookDao().updateBook(read);
        MyBookFragment shelf = host(new MyBookFragment());
        RecyclerView rows = shelf.requireView().findViewById(R.id.rv_view);
        waitFor("the shelf", () -> rows.getAdapter().getItemCount() == 3);
        shelf.autoRefresh();
        // The pull sends both books; 1001001 is deleted (the list's delete button) before the answer is taken.
        while (shelf.refreshLayout.getState() != RefreshState.Refreshing) shadowOf(Looper.getMainLooper()).runOneTask();
        BookDownLoadManager.getInstance().deleteBooks("1001001");
        waitFor("update check", () -> PepApp.getBookDataBase().getBookDao().getBook("10000101", "1001002").renew
                && shelf.refreshLayout.getState() == RefreshState.None);
        assertEquals(2, rows.getAdapter().getItemCount());
        PepApp.loginOut();
    }

    /** teacher01 logged in with 1001001 and 1001002 on the shelf; 1001002 was downloaded at version 1, the server now has 2. */
    private static void twoBooksOneOlder() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        for (String bookId : new String[]{"1001001", "1001002"}) {
            BookDetailCallable detail = new BookDetailCallable(bookId, null, false);
            assertTrue(detail.insertBook(detail.getBookDetailModelResponse().body()));
        }
        Book old = PepApp.getBookDataBase().getBookDao().getBook("10000101", "1001002");
        old.tbVersion = 1;
        PepApp.getBookDataBase().getBookDao().updateBook(old);
    }

    /** The core's own update (BookDownLoadManager.updateBook, tbrenew.json) fetches the book again at the server's version. */
    @Test
    public void updateFetchesTheNewerVersion() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        String bookId = "1001002";
        downloadChapter(bookId, "100100201");
        // kept at version 1; the server now has 2
        Book old = PepApp.getBookDataBase().getBookDao().getBook("10000101", bookId);
        old.tbVersion = 1;
        old.renew = true;
        PepApp.getBookDataBase().getBookDao().updateBook(old);
        File pdf = new File(PepApp.getAppFilePath() + "pub_cloud/51/" + bookId + ".pdf");
        assertTrue(pdf.delete());
        BookUnZipCallable.isBookUnZip.remove(bookId);

        BookDownLoadManager.getInstance().updateBook(bookId);
        // the PDF and the chapter kept, then the chapter unpacked
        waitFor("the update", () -> {
            Book b = PepApp.getBookDataBase().getBookDao().getBook("10000101", bookId);
            return b.tbVersion == 2 && !b.renew && b.status == 2 && Boolean.TRUE.equals(BookUnZipCallable.isBookUnZip.get(bookId));
        });
        byte[] served = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/pub_cloud/51/1001002/1001002.pdf").build()).execute().body().bytes();
        assertEquals(served.length, pdf.length());
        PepApp.loginOut();
    }

    /** The core's own book centre (BookCenterFragment, jxw-sdk-web/saas/textbook/query.json) lists the centre's books. */
    @Test
    public void bookCentreListsTheBooks() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        BookCenterFragment centre = host(new BookCenterFragment());
        RecyclerView list = centre.requireView().findViewById(R.id.rv_view);
        waitFor("the books", () -> list.getAdapter().getItemCount() == 14);
        layOut(list, 1080, 8000);
        // the seed's textbooks first, then the centre's: 数学 一年级 下册 is the fourth
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("数学", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("一年级 下册", ((TextView) row.findViewById(R.id.tv_grad)).getText().toString());
        assertEquals("人教版", ((TextView) row.findViewById(R.id.tv_other)).getText().toString());
        PepApp.loginOut();
    }

    /** What the server grants decides the gates; a primary-school pupil gets the pupil colours. */
    @Test
    public void permissionGatesAndPupilTheme() throws Exception {
        // Logged out, the reader asks for a log-in first.
        Activity books = Robolectric.buildActivity(Activity.class).setup().get();
        PEPBookActivity.invoke(books, "1001002");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(books).getNextStartedActivity());
        // cq_teacher02 is granted reading but not downloading: the download is refused with a notice.
        sdkLogin(platformLogin("cq_teacher02", "Cq2024teacher"));
        PEPBookActivity.invoke(books, "1001002");
        assertNotNull(shadowOf(books).getNextStartedActivity());
        BookDownLoadManager.getInstance().downLoadBook("1001002");
        assertEquals("当前没有权限访问该方法:BookDownLoadManager.getInstance().downLoadBook", ShadowToast.getTextOfLatestToast());
        assertNull(BookDownLoadManager.getInstance().getBookProgress("1001002"));
        assertFalse(PepApp.isPrimaryStudent());
        PepApp.loginOut();

        // student01 (role 1, primary school): the status bar takes the pupil colour with dark icons.
        sdkLogin(platformLogin("student01", "Jx2024student"));
        assertTrue(PepApp.isPrimaryStudent());
        PepApp.trySetStatusBar(books);
        View bar = books.getWindow().getDecorView().findViewWithTag("TAG_STATUS_BAR");
        assertEquals(0xFF1E88E5, ((ColorDrawable) bar.getBackground()).getColor());
        assertTrue((books.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // The reader's title takes the pupil font.
        downloadChapter("1001002", "100100201");
        PEPBookActivity.invoke(books, "1001002");
        PEPBookActivity reader = Robolectric.buildActivity(PEPBookActivity.class, shadowOf(books).getNextStartedActivity()).setup().get();
        assertEquals("数学 四年级 上册", ((android.widget.TextView) reader.findViewById(R.id.title_content)).getText().toString());
        PepApp.loginOut();
    }

    /** The filter tags come from the server at start, are cached, and fill the book filter. */
    @Test
    public void filterTagsFromServerFillBookFilter() throws Exception {
        // PepApp.init (logged out) asked for the devices, then the tags, and cached them.
        waitFor("filter tags", () -> MMKV.defaultMMKV().getString("STATIC_CASCADE", null) != null);
        // A later start reads them from the cache.
        Field held = StaticCascadeConfig.class.getDeclaredField("staticCascadeModel");
        held.setAccessible(true);
        held.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopBookFilter filter = new PopBookFilter(activity, "1", "2", "1001");
        RecyclerView publishers = filter.getContentView().findViewById(R.id.rv_publish);
        RecyclerView phases = filter.getContentView().findViewById(R.id.rv_level);
        RecyclerView subjects = filter.getContentView().findViewById(R.id.rv_subject);
        // "全部" and the two publishers; the three phases; the primary school's three subjects.
        assertEquals(3, publishers.getAdapter().getItemCount());
        assertEquals(4, phases.getAdapter().getItemCount());
        assertEquals(4, subjects.getAdapter().getItemCount());
        final List<String> names = new ArrayList<>();
        StaticCascadeConfig.getStaticMetadataBean(model -> {
            for (com.dorlavio.core.foxitpep.model.ContentBean b : model.static_metadata.publisher.content) {
                names.add(b.id + (b.isSelect ? "*" : "") + b.value);
            }
        });
        assertEquals("[1*人民教育出版社, 2北京师范大学出版社]", names.toString());
    }

    /**
     * Deleting a textbook removes the user's rows, its chapters and files, and the old app's
     * records of it; a book the old app left (its textbook.db, version 3) is read in first.
     */
    @Test
    public void deletesTextbookAndReadsOldAppBooks() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        String userId = PepApp.getCurrentUserId();
        String bookId = "1001001";
        File old = PepApp.getApplication().getDatabasePath(OldBookUtil.BookDb.DBNAME);
        old.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
        db.execSQL(OldBookUtil.BookDb.CREATE_TEXTBOOK.replace(",res_version integer,tb_version integer,book_type integer", ""));
        db.execSQL(OldBookUtil.BookDb.CREATE_CHAPTER);
        db.execSQL(OldBookUtil.BookDb.CREATE_RESORCE);
        db.execSQL(OldBookUtil.BookDb.CREATE_MARK);
        db.execSQL(OldBookUtil.BookDb.USER_BOOK_ID);
        db.execSQL("insert into textbook (book_id, book_name, rkxd, download_status, ex_books, ex_booke, ex_pages) values (?,?,?,?,?,?,?)",
                new Object[]{bookId, "语文 三年级 上册", "2", 1, "1", "8", "1"});
        db.execSQL("insert into chapter (section_id, section_name, book_id, pid, level, download_status, index_s, index_e, is_chapter)"
                + " values (?,?,?,?,?,?,?,?,?)", new Object[]{"100100102", "1 大青树下的小学", bookId, "100100101", "2", "1", 1, 2, "1"});
        db.execSQL("insert into bookID (user_id, book_id) values (?,?)", new Object[]{userId, bookId});
        db.setVersion(3);
        db.close();
        // OldBookUtil keeps its connection for the process; this test's process starts now.
        Field connection = OldBookUtil.class.getDeclaredField("database");
        connection.setAccessible(true);
        connection.set(OldBookUtil.getInstance(), null);

        // Its PDF where the old app kept it (a folder per book).
        File oldPdf = new File(PepApp.getAppFilePath() + "pub_cloud/51/" + bookId + "/" + bookId + ".pdf");
        oldPdf.getParentFile().mkdirs();
        Files.write(oldPdf.toPath(), new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/pub_cloud/51/1001001/1001001.pdf").build()).execute().body().bytes());

        // The reader opens the book the database does not have from the old app's records.
        Activity books = Robolectric.buildActivity(Activity.class).setup().get();
        PEPBookActivity.invoke(books, bookId);
        ActivityController<PEPBookActivity> reader = Robolectric.buildActivity(PEPBookActivity.class,
                shadowOf(books).getNextStartedActivity()).setup();
        assertFalse(reader.get().isFinishing());
        assertEquals(bookId, reader.get().book.bookId);
        assertEquals(2, reader.get().book.status);
        reader.pause().stop().destroy();
        assertEquals(1, OldBookUtil.getInstance().findChapterList(bookId).size());

        downloadChapter(bookId, "100100102");
        Resource note = new PEPPdfUtils().getNoteBean("要删除的笔记", bookId, 1);
        PepApp.getBookDataBase().getResourceDao().insertResource(note);
        Mark mark = new Mark();
        mark.markId = "m-" + bookId + "-2";
        mark.bookId = bookId;
        mark.userId = userId;
        mark.pageNum = 2;
        mark.delFlag = "0";
        PepApp.getBookDataBase().getMarkDao().insertMark(mark);
        File pdf = new File(PepApp.getAppFilePath() + "pub_cloud/51/" + bookId + ".pdf");
        File unzipped = new File(PepApp.getAppFilePath() + "pub_cloud/21/" + bookId);
        assertTrue(pdf.exists() && unzipped.exists());

        // The delete button of the book list (MyBookAdapter).
        BookDownLoadManager.getInstance().deleteBooks(bookId);
        assertNull(PepApp.getBookDataBase().getBookDao().getBook(userId, bookId));
        assertTrue(PepApp.getBookDataBase().getMarkDao().getMarks(userId, bookId).isEmpty());
        assertTrue(PepApp.getBookDataBase().getResourceDao().getMyNoteResourceList(userId, bookId).isEmpty());
        waitFor("chapters and files removed", () -> !pdf.exists() && !unzipped.exists() && !oldPdf.exists()
                && PepApp.getBookDataBase().getSectionDao().getSections(bookId).isEmpty());
        assertTrue(OldBookUtil.getInstance().findBookList(userId).isEmpty());
        PepApp.loginOut();
    }

    /** A textbook another user of the device still has keeps its chapters and files. */
    @Test
    public void deleteKeepsWhatAnotherUserStillHas() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        String bookId = "1001002";
        downloadChapter(bookId, "100100201");
        Book theirs = PepApp.getBookDataBase().getBookDao().getBook("10000101", bookId);
        theirs.userId = "10000201";
        PepApp.getBookDataBase().getBookDao().insertBook(theirs);

        BookDownLoadManager.getInstance().deleteBooks(bookId);
        assertNull(PepApp.getBookDataBase().getBookDao().getBook("10000101", bookId));
        assertNotNull(PepApp.getBookDataBase().getBookDao().getBook("10000201", bookId));
        assertEquals(2, PepApp.getBookDataBase().getSectionDao().getSections(bookId).size());
        assertTrue(new File(PepApp.getAppFilePath() + "pub_cloud/51/" + bookId + ".pdf").exists());
        PepApp.loginOut();
    }

    /** A note and a page picture taken in the reader are kept under the user's folder, filed by page and chapter. */
    @Test
    public void notesAndPagePicturesFiledByPage() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        String bookId = "1001001";
        BookDetailCallable detail = new BookDetailCallable(bookId, null, false);
        Response<BookDetailModel> response = detail.getBookDetailModelResponse();
        assertTrue(detail.insertBook(response.body()));
        detail.insertSections(response);
        PEPPdfUtils utils = new PEPPdfUtils();
        Book book = PepApp.getBookDataBase().getBookDao().getBook(PepApp.getCurrentUserId(), bookId);
        // PDF page 0 is the cover (1000s); from ex_books on the printed numbers start at 1.
        assertEquals("1000", utils.getPageName(bookId, 0));
        assertEquals("003", utils.getPageName(bookId, 3));
        assertEquals(3, utils.getPageIndex(book, "003"));
        assertEquals(3, utils.getPdfPage(book, 3));

        Resource note = utils.getNoteBean("花的学校<br>读后感：我喜欢花孩子", bookId, 3);
        assertEquals("100100103", note.sectionId);
        assertEquals("2 花的学校", note.oriTreeName);
        assertEquals("花的学校读后感：我...", note.resourceName);
        File noteFile = new File(PepApp.getAppFilePath() + note.filePath);
        assertTrue(note.filePath.startsWith(PepApp.getUploadPath()));
        assertEquals("花的学校<br>读后感：我喜欢花孩子", new String(Files.readAllBytes(noteFile.toPath()), StandardCharsets.UTF_8));
        assertEquals(noteFile.length(), Long.parseLong(note.fileSize));

        Resource picture = utils.getResResource(bookId, "插图", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), 4);
        assertEquals("100100103", picture.sectionId);
        File png = new File(PepApp.getAppFilePath() + picture.filePath);
        assertTrue(png.length() > 0);
        assertEquals(png.length(), Long.parseLong(picture.fileSize));
        // The cover belongs to no chapter: a note there is kept unfiled, a picture is not made.
        assertEquals("", utils.getNoteBean("封面", bookId, 0).sectionId);
        assertNull(utils.getResResource(bookId, "封面", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), 0));
        PepApp.loginOut();
    }

    /** The reader reports the reading time when the book is left (onStop) and the time online when it closes (onDestroy). */
    @Test
    public void readerReportsReadingAndOnlineTime() throws Exception {
        long loggedIn = System.currentTimeMillis();
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        String bookId = "1001002";
        downloadChapter(bookId, "100100201");
        long readBefore = server.sdkData().readingSeconds("10000101", bookId);
        long onlineBefore = server.sdkData().onlineSeconds("10000101");

        Activity books = Robolectric.buildActivity(Activity.class).setup().get();
        PEPBookActivity.invoke(books, bookId);
        ActivityController<PEPBookActivity> reader = Robolectric.buildActivity(PEPBookActivity.class,
                shadowOf(books).getNextStartedActivity()).setup();
        assertFalse(reader.get().isFinishing());
        long opened = System.currentTimeMillis();
        waitFor("a second of reading", () -> System.currentTimeMillis() - opened > 1100);
        reader.pause().stop().destroy();
        waitFor("reading and online time", () -> server.sdkData().readingSeconds("10000101", bookId) > readBefore
                && server.sdkData().onlineSeconds("10000101") > onlineBefore);
        long read = server.sdkData().readingSeconds("10000101", bookId) - readBefore;
        long online = server.sdkData().onlineSeconds("10000101") - onlineBefore;
        assertTrue("read " + read + " s", read >= 1 && read <= (System.currentTimeMillis() - opened) / 1000);
        assertTrue("online " + online + " s", online >= 1 && online <= (System.currentTimeMillis() - loggedIn) / 1000);

        // An action, as the book list reports opening a book.
        SendActionUtil.sendAction("jx200125", bookId, bookId, "");
        waitFor("action", () -> {
            for (JsonObject a : server.sdkData().actions()) {
                if ("jx200125".equals(a.get("action_title").getAsString()) && "10000101".equals(a.get("active_user").getAsString())
                        && "110000006".equals(a.get("client_id").getAsString())) {
                    return true;
                }
            }
            return false;
        });
        PepApp.loginOut();
    }

    /** The GGB and Hanzi tool packages come from the file host, are decoded with the app's key and unpacked. */
    @Test
    public void subjectToolPackagesDecodedAndUnpacked() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubjectUpdateTools.getGGBResTool(activity, "1001");
        File ggb = new File(SubjectToolsManager.getEvaDir(), "ggb_index_show.html");
        waitFor("GGB tool", () -> ggb.exists() && new File(SubjectToolsManager.getEvaDir(), "GeoGebra/deployggb.js").exists());
        assertTrue(new String(Files.readAllBytes(ggb.toPath()), StandardCharsets.UTF_8).contains("<title>GeoGebra</title>"));
        waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());

        SubjectUpdateTools.getHanziResTool(activity, "1003");
        File card = new File(SubjectToolsManager.getHanziH5Url());
        waitFor("Hanzi tool", card::exists);
        assertTrue(new String(Files.readAllBytes(card.toPath()), StandardCharsets.UTF_8).contains("汉字卡"));
        // The downloaded packages and the decoded archives are gone.
        waitFor("packages removed", () -> {
            File[] left = new File(PepApp.getRootPath() + "/resource/pub_cloud/110/download/").listFiles();
            return (left == null || left.length == 0) && !new File(SubjectToolsManager.getEvaDir(), "GGB.zip").exists()
                    && !new File(SubjectToolsManager.getHanziCardDir(), "cardtool.zip").exists();
        });
    }
}
