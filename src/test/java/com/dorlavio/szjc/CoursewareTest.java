/*
 * Robolectric tests that log a teacher in, open CoursewarePadActivity directly, and check the
 * courseware list, the book filter round trip and the player launch against the servers
 * StubServers starts. In the first test the filter screen is never run: its result is fed back by
 * hand with receiveResult. The second test opens the filter, taps a book, and forwards the
 * filter's own result code and intent. The third test bypasses the UI and posts to the list
 * endpoint with OkHttp to check the token the log-in stored. Rows are read from the bound
 * RecyclerView through ResourcesTest helpers, and all waits poll through Flows.
 */
package com.dorlavio.szjc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.szjc.activity.CoursewarePadActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.PEPCoursewareWebActivity;
import com.dorlavio.szjc.activity.WisdomCoursewareFilterActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My courseware as the Guangxi home's 我的课件 opens it: the list from the courseware service, a book
 * chosen on the book filter screen or the choice cancelled, and a courseware opened in its player page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class CoursewareTest {

    @BeforeClass
    public static void startServers() {
        // The log-in and every courseware request in these tests go to these servers.
        StubServers.start();
    }

    @Test
    public void coursewareIsListedFilteredByBookAndOpened() throws Exception {
        // The screen loads its first list as it starts.
        CoursewarePadActivity pad = coursewares();
        RecyclerView list = pad.findViewById(R.id.rv_view_resource);
        List<String> all = Arrays.asList("大青树下的小学 第一课时", "花的学校 课堂朗读", "大数的认识 数位顺序表");
        // The comparison uses an ordered list, so the service's order matters as well as the
        // content.
        Flows.waitFor("the coursewares", () -> titles(list).equals(all));

        // the book filter screen, left without a choice: the list stays the school's
        Flows.click(pad.getWindow().getDecorView(), R.id.courseware_filter);
        // The filter is started for a result; the test reads back that request instead of running
        // the filter screen.
        Intent filter = shadowOf(pad).getNextStartedActivityForResult().intent;
        assertEquals(WisdomCoursewareFilterActivity.class.getName(), filter.getComponent().getClassName());
        // A cancelled result with no data must leave the current, unfiltered list in place.
        shadowOf(pad).receiveResult(filter, Activity.RESULT_CANCELED, null);
        SmartRefreshLayout refresh = pad.findViewById(R.id.refreshLayout_res);
        // autoRefresh returns true only if a refresh could start; RefreshState.None then marks the
        // reload as finished.
        assertTrue("a pull-to-refresh", refresh.autoRefresh());
        Flows.waitFor("its answer", () -> refresh.getState() == RefreshState.None);
        assertEquals(all, titles(list));

        // a book chosen there (result 2): its coursewares, its chapters, and the choice kept
        Flows.click(pad.getWindow().getDecorView(), R.id.courseware_filter);
        filter = shadowOf(pad).getNextStartedActivityForResult().intent;
        // Result code 2, with bookId and bookName extras, is what the pad treats as a chosen book.
        shadowOf(pad).receiveResult(filter, 2, new Intent().putExtra("bookId", "1001002").putExtra("bookName", "数学 四年级 上册"));
        // Of the three coursewares, only this one belongs to book 1001002.
        Flows.waitFor("the book's coursewares", () -> titles(list).equals(Arrays.asList("大数的认识 数位顺序表")));
        assertEquals("数学 四年级 上册", ResourcesTest.text(pad.getWindow().getDecorView(), R.id.tv_book_name));
        // The choice is persisted in the default MMKV store under COURSEWARE_BOOK_ID.
        assertEquals("1001002", MMKV.defaultMMKV().getString("COURSEWARE_BOOK_ID", ""));
        RecyclerView chapters = pad.findViewById(R.id.rv_section);
        // The adapter may be attached after the list loads, hence the null check before counting
        // the 2 chapters.
        Flows.waitFor("the chapters", () -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 2);

        // Finds the bound row whose title view shows this courseware.
        View row = ResourcesTest.row(list, R.id.tool_title, "大数的认识 数位顺序表");
        Flows.click(row, R.id.constraint_courseware);
        Intent open = Flows.started(PEPCoursewareWebActivity.class);
        PEPCoursewareWebActivity player = Flows.open(open);
        // The expected URL is the base URL, then the player path with courseware id cw100100201,
        // then fixed query flags, compared as one whole string.
        String url = WisdomApp.baseUrl + "/courseware/#/player/cw100100201?page=0&isplayer=true&ispepClass=False&mobile=true";
        // The WebView may be added after the activity starts, so the view tree is searched until
        // one appears.
        Flows.waitFor("the player page", () -> webView(player.getWindow().getDecorView()) != null);
        WebView web = webView(player.getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The load must carry a DeviceId header; only its presence is checked, not its value.
        assertNotNull(shadowOf(web).getLastAdditionalHttpHeaders().get("DeviceId"));
        // A request under /courseware/ must return a page that names this courseware.
        assertTrue(Flows.get("/courseware/").contains("大数的认识 数位顺序表"));
    }

    /** A book the filter offers that only the centre lists (数学 一年级 下册): chosen there, 我的课件 shows its chapters. */
    @Test
    public void centreOnlyBookChosenInTheFilterShowsItsChapters() throws Exception {
        CoursewarePadActivity pad = coursewares();
        Flows.click(pad.getWindow().getDecorView(), R.id.courseware_filter);
        Intent intent = shadowOf(pad).getNextStartedActivityForResult().intent;
        WisdomCoursewareFilterActivity filter = Flows.open(intent);
        // The filter loads its books asynchronously; a position of 0 or more means book 1001902
        // has arrived.
        Flows.waitFor("the books", () -> position(filter, "1001902") >= 0);
        RecyclerView books = filter.findViewById(R.id.rv_view);
        // Called before the view-holder lookup below, which finds only rows that have been laid
        // out.
        ResourcesTest.rows(books);
        // The cover view's id comes from the core library's R class, not the app's.
        books.findViewHolderForAdapterPosition(position(filter, "1001902")).itemView
                .findViewById(com.dorlavio.core.foxitpep.R.id.iv_book).performClick();
        assertTrue(filter.isFinishing());
        // Forwards whatever the filter set, so the pad handles the filter's real result rather
        // than a hand-made one.
        shadowOf(pad).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertEquals("数学 一年级 下册", ResourcesTest.text(pad.getWindow().getDecorView(), R.id.tv_book_name));
        RecyclerView chapters = pad.findViewById(R.id.rv_section);
        Flows.waitFor("the chapters", () -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 2);
    }

    /**
     * Returns the index of the book with this id in the filter's list, or -1 when absent, which
     * doubles as a loaded check.
     */
    private static int position(WisdomCoursewareFilterActivity filter, String bookId) {
        for (int i = 0; i < filter.getBookList().size(); i++) {
            if (bookId.equals(filter.getBookList().get(i).id)) return i;
        }
        return -1;
    }

    /** The service refuses a list asked for without the user's token, or with another user's. */
    @Test
    public void coursewareListNeedsTheUsersToken() throws Exception {
        // Used only for the log-in, which stores the courseware token read next.
        coursewares();
        String token = MMKV.defaultMMKV().getString(WisdomApp.COURSEWARE_TOKEN, "");
        // The user's own uid with the user's token is accepted.
        assertEquals(200, list("10000101", token));
        // The same token under another uid gets 401, so the token is tied to its user.
        assertEquals(401, list("10000301", token));
        // A request with no token header at all also gets 401.
        assertEquals(401, list("10000101", null));
    }

    /**
     * Returns only the HTTP status; the try-with-resources closes the response.
     */
    private static int list(String uid, String token) throws Exception {
        Request.Builder b = new Request.Builder()
                .url(WisdomApp.baseUrl + "/courseware/api/physics-coursewares/fs/files/getList?_uid_=" + uid + "&pageSize=20&page=1")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"Chapter\":{\"ChaptersId\":[]}}"));
        // A null token leaves out the header entirely rather than sending an empty value.
        if (token != null) b.header("_token_", token);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.code();
        }
    }

    private static CoursewarePadActivity coursewares() {
        LoginActivity login = Flows.logInOn(Flows.open(LoginActivity.class), "teacher01", "Jx2024teacher");
        assertTrue(login.isFinishing());
        // Consumes the home's start intent without opening the home; the courseware screen is
        // opened directly.
        Flows.started(com.dorlavio.szjc.activity.HomeActivity.class);
        return Flows.open(CoursewarePadActivity.class);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : ResourcesTest.rows(list)) out.add(ResourcesTest.text(row, R.id.tool_title));
        return out;
    }

    /**
     * A depth-first search that returns the first WebView in child order, or null when there is
     * none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
