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
import static org.junit.Assert.assertTrue;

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
    }

    @Before
    public void hostDownloadService() {
        ReaderTestSupport.hostFileDownloaderService();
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

    /** J1 init, J2 token login, expiry, J4 storage hosts. */
    @Test
    public void initLogsInWithPlatformSessionAndResolvesHosts() throws Exception {
        // J1: WisdomApp.onCreate ran PepApp.init with the platform host; the server time and devices arrive.
        assertEquals(WisdomApp.baseUrl + "/", PepApp.getBaseUrl());
        assertEquals(server.baseUrl() + "/", PepApp.getBaseUrl());
        waitFor("server time and default devices", () -> MMKV.defaultMMKV().getString("DEVICE_DEF", null) != null
                && MMKV.defaultMMKV().getLong("timeStamp", Long.MIN_VALUE) != Long.MIN_VALUE);

        // J4 before any device is known (a fresh start): the blocking lookup loads them and answers the URL.
        Field data = HostsConfig.class.getDeclaredField("data");
        data.setAccessible(true);
        ((Map<?, ?>) data.get(null)).clear();
        String pdfPath = "/pub_cloud/51/1001001/1001001.pdf";
        assertEquals(server.baseUrl() + pdfPath, HostsConfig.getHostThread("10000", pdfPath));

        // J2: a wrong code is refused and leaves the reader logged out.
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

        // J4: the user's devices point back at the stand-in; the file is there, the upload target too.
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
     * main program's Wisdom subclass reaches its files over https only.)
     */
    private static void download(String bookId, List<Section> chosen) throws Exception {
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

    /** J8: a whole textbook: the PDF and every chapter from the file host, unzipped and recorded. */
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

    /** J8: only the chapters chosen are downloaded; the others stay not downloaded. */
    @Test
    public void downloadsChosenChapters() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        String bookId = "1001002";
        Section chosen = new Section();
        chosen.id = "100100201";
        download(bookId, Collections.singletonList(chosen));
        SectionDao sections = PepApp.getBookDataBase().getSectionDao();
        assertEquals(2, sections.getSection(bookId, "100100201").get(0).status);
        assertEquals(0, sections.getSection(bookId, "100100202").get(0).status);
        assertFalse(new File(PepApp.getAppFilePath() + "pub_cloud/30/" + bookId + "/100100202.zip").exists());
        assertEquals(BookDownLoadManager.BOOK_STATUS_SUCESS_UN_DOWNLOAD_ALL,
                BookDownLoadManager.getInstance().getBookStatus(null, bookId));
        PepApp.loginOut();
    }

    /** J12: a note, a bookmark and the FDF annotations synced up come back down into a fresh database. */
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

    /** J15: a good activation code is accepted, a wrong one refused with the server's message. */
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

    /** J7 detail info and J6 chapter list with sizes and local status. */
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

    /** J9: the update check marks the book whose server version is newer than the one kept. */
    @Test
    public void updateCheckMarksNewerBook() throws Exception {
        sdkLogin(platformLogin("teacher01", "Jx2024teacher"));
        for (String bookId : new String[]{"1001001", "1001002"}) {
            BookDetailCallable detail = new BookDetailCallable(bookId, null, false);
            assertTrue(detail.insertBook(detail.getBookDetailModelResponse().body()));
        }
        // 1001002 was downloaded at version 1; the server now has 2.
        Book old = PepApp.getBookDataBase().getBookDao().getBook("10000101", "1001002");
        old.tbVersion = 1;
        PepApp.getBookDataBase().getBookDao().updateBook(old);
        final boolean[] done = {false};
        BookDownLoadManager.getInstance().bookUpdateCheck(() -> done[0] = true);
        waitFor("update check", () -> done[0]);
        assertTrue(PepApp.getBookDataBase().getBookDao().getBook("10000101", "1001002").renew);
        assertFalse(PepApp.getBookDataBase().getBookDao().getBook("10000101", "1001001").renew);
        PepApp.loginOut();
    }
}
