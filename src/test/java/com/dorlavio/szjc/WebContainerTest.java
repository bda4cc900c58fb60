/*
 * Drives the app's web windows and comment tools under Robolectric against a server started once
 * for the class, checking what each window loads and how it reacts to page commands. Each test
 * first logs in through logIn, which puts the session cookie into the WebView cookie store and the
 * login model into WisdomApp. The window under test is then built from the intent the previous
 * screen started, via start or followLink. Page commands go through prompt straight to the
 * WebChromeClient's onJsPrompt, and the test reads the shadow WebView's last loaded URL or the
 * started intents. Network work runs on a short-lived worker thread through onWorker or call,
 * while waitUntil alternates advancing the main looper with real sleeps until a background result
 * shows up.
 */
package com.dorlavio.szjc;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.util.Base64Encoder;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.stub.server.StubServer;
import com.dorlavio.szjc.activity.ActivityDetailActivity;
import com.dorlavio.szjc.activity.ActivityTaskActivity;
import com.dorlavio.szjc.activity.ActivityToolActivity;
import com.dorlavio.szjc.activity.CommentDetailActivity;
import com.dorlavio.szjc.activity.HomeActivity;
import com.dorlavio.szjc.activity.HomeworkActivity;
import com.dorlavio.szjc.activity.PEPWebBaseActivity;
import com.dorlavio.szjc.activity.ToolActivity;
import com.dorlavio.szjc.api.WisdomService;
import com.dorlavio.szjc.model.CommentBean;
import com.dorlavio.szjc.model.LoginModel;
import com.dorlavio.szjc.util.CommentUtils;
import com.dorlavio.szjc.util.webviews.WebViewHelper;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web container (PEPWebBaseActivity / PEPWebBaseFragment) and its page bridge: homework, activities,
 * messages, photo upload, comments. A WebView loads nothing here: each page is checked by the address,
 * headers and cookies it is given, and the page's commands are handed to the prompt handler as a page sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    /**
     * Started once in startServer and shared by every test; uploadPhoto builds its download URL
     * from its baseUrl.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServers.start();
        // Android's runtime always sets the agent that AddCookiesInterceptor builds its User-Agent from.
        if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
    }

    // The pending-homework tab loads its page with the session, DeviceId and the log-in cookie; a link
    // followed in the page opens in a new window for answering.
    @Test
    public void homeworkTabLoadsWithSessionAndLinksOpenNewWindow() {
        // The returned session is the value that both the page URL's session_name parameter and
        // the JSESSIONID cookie are expected to carry.
        String session = logIn("student01", "Jx2024student");
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        // Runs what the activity posted to the main looper during setup, such as the fragment
        // loading its page, before the page is read.
        idle();

        WebView page = homework.getUndofragment().getWebview();
        String url = WisdomApp.baseUrl + "/jxw-web/p/publish/tabSwitch.do?code=0&path=0&session_name=" + session;
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The header map is the one passed with the last loadUrl; a DeviceId with an empty value
        // fails here.
        assertFalse(shadowOf(page).getLastAdditionalHttpHeaders().get("DeviceId").isEmpty());
        // Passes only if syncCookieWithHtml in logIn stored the login response's cookies for this
        // host.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("JSESSIONID=" + session));

        // followLink drives the tab's WebViewClient, which is expected to start a new
        // PEPWebBaseActivity instead of loading the link in place.
        PEPWebBaseActivity answer = followLink(homework, page, "/jxw-web/p/homeworkTopic/startingAnswerList.do?id=7");
        // session_name is joined with "&" because the link already has a query, so for id=7 the
        // loaded URL ends in "?id=7&session_name=" plus the session.
        assertEquals(WisdomApp.baseUrl + "/jxw-web/p/homeworkTopic/startingAnswerList.do?id=7&session_name=" + session,
                shadowOf(answer.getWebview()).getLastLoadedUrl());
        // The answer window reports UPLOAD_RES as its photo type, which the large-photo test below
        // relies on.
        assertEquals("UPLOAD_RES", answer.getPhotoType());

        // The content url lacks the "/jxw-web" prefix; per the assertion below the window puts
        // baseUrl plus "/jxw-web" in front and session_name behind, so
        // "/p/homeworkTopic/startingAnswerAppendix.do?id=7" becomes baseUrl +
        // "/jxw-web/p/homeworkTopic/startingAnswerAppendix.do?id=7&session_name=" + session.
        prompt(page, "{\"action\":\"LargeScreen\",\"content\":{\"url\":\"/p/homeworkTopic/startingAnswerAppendix.do?id=7\"}}");
        PEPWebBaseActivity large = start(homework, PEPWebBaseActivity.class);
        assertEquals(WisdomApp.baseUrl + "/jxw-web/p/homeworkTopic/startingAnswerAppendix.do?id=7&session_name=" + session,
                shadowOf(large.getWebview()).getLastLoadedUrl());
        // The large-screen window is expected to intercept links that would open windows of their
        // own.
        assertTrue(large.isInterceptToCreateWidow());
    }

    // A page that finds the session gone sends the app to a "sessionInvalid" address: the log-in is cleared and,
    // once the notice is closed, the log-in screen replaces the window.
    @Test
    public void sessionInvalidPageLogsOut() {
        // The session string is not needed here; the login only has to exist so that logging out
        // can be seen as the model turning null.
        logIn("teacher01", "Jx2024teacher");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The click starts the notices window from the message icon; start then takes that intent
        // off the home activity.
        home.findViewById(R.id.iv_msg).performClick();
        PEPWebBaseActivity notices = start(home, PEPWebBaseActivity.class);
        WebView page = notices.getWebview();

        // Calling the client directly is how a page navigation reaches the window here, since the
        // WebView loads nothing.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, WisdomApp.baseUrl + "/jxw-web/p/user/sessionInvalid.do");
        // The login model must already be null once the looper has run, before the notice is
        // acknowledged.
        idle();
        assertEquals(null, WisdomApp.get().getLoginModel());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Read from the notices activity's shadow, not the home screen's, because the window that
        // got the address is the one that starts the login screen.
        Intent login = shadowOf(notices).getNextStartedActivity();
        assertEquals(com.dorlavio.szjc.activity.LoginActivity.class.getName(), login.getComponent().getClassName());
        // isFinishing shows the window called finish, so the login screen replaces it rather than
        // stacking above it.
        assertTrue(notices.isFinishing());
    }

    // The home screen's message icon opens the notices page; the page's commands refresh the badge on
    // the home screen, show the title button that calls back into the page, and close the window.
    @Test
    public void noticesPageFromHomeTalksBackToTheApp() {
        String session = logIn("teacher01", "Jx2024teacher");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // Waits until Flows reports no running calls, so the home screen's own message-count
        // request has ended and cannot overwrite the badge value the page sets below.
        Flows.waitFor("the home screen's own message count", () -> Flows.runningCalls() == 0);
        home.findViewById(R.id.iv_msg).performClick();
        PEPWebBaseActivity notices = start(home, PEPWebBaseActivity.class);
        WebView page = notices.getWebview();
        String url = WisdomApp.baseUrl + "/jxw-web/p/myMessages/notices.do?session_name=" + session;
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("JSESSIONID=" + session));

        // The count 3 from the page's JSON ends up as the badge text "3" on the home activity, so
        // the notices window reaches the activity that opened it.
        prompt(page, "{\"action\":\"refreshMessages\",\"content\":{\"count\":3}}");
        TextView badge = home.findViewById(R.id.view_msg);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // isDisplay 1 shows the title's right button with the given name as its text.
        prompt(page, "{\"action\":\"ManageButton\",\"content\":{\"isDisplay\":1,\"name\":\"全部已读\"}}");
        Button right = notices.findViewById(R.id.btn_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("全部已读", right.getText().toString());
        // Clicking the button calls back into the page by loading a javascript: URL, which the
        // shadow records as the last loaded URL.
        right.performClick();
        assertEquals("javascript:manageButton()", shadowOf(page).getLastLoadedUrl());

        // The action name is matched as spelled; an empty content object is enough to close the
        // window.
        prompt(page, "{\"action\":\"ColseInfoBox\",\"content\":{}}");
        assertTrue(notices.isFinishing());
    }

    // Tapping an activity in the list page ("toAttend") opens its details when it can still be joined
    // and its tools when it is read-only.
    @Test
    public void activityListOpensDetailsOrTools() throws Exception {
        logIn("student01", "Jx2024student");
        ActivityTaskActivity tasks = Robolectric.buildActivity(ActivityTaskActivity.class).setup().get();
        idle();
        WebView page = tasks.getUndofragment().getWebview();
        // Only the prefix up to session_name is compared because this test does not keep the
        // session value.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(
                WisdomApp.baseUrl + "/jxw-web/p/activity/activityPadList.do?s_state=110&session_name="));

        // content is put as a string, not a nested object, so the message carries it as escaped
        // JSON text and the detail intent must get back the same string unchanged.
        String content = "{\"groupId\":\"40001\",\"id\":\"7001\",\"name\":\"春天的诗\"}";
        // readOnly "false" chooses ActivityDetailActivity; the groupId inside content is also
        // stored in CommentUtils for later comment calls.
        prompt(page, new JSONObject().put("action", "toAttend").put("content", content).put("readOnly", "false").toString());
        Intent detail = shadowOf(tasks).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(content, detail.getStringExtra("activity_detail"));
        assertEquals("40001", CommentUtils.Companion.getGroupId());

        // The same content with readOnly "true" chooses ActivityToolActivity, passes only the id
        // 7001 as activity_id and sets the static CommentUtils.readOnly flag, which stays set for
        // later tests unless they reset it, as the tool tests do.
        prompt(page, new JSONObject().put("action", "toAttend").put("content", content).put("readOnly", "true").toString());
        Intent tools = shadowOf(tasks).getNextStartedActivity();
        assertEquals(ActivityToolActivity.class.getName(), tools.getComponent().getClassName());
        assertEquals("7001", tools.getStringExtra("activity_id"));
        assertTrue(CommentUtils.readOnly);
    }

    // In the answer window the page asks for a photo; the album's photo, cropped, is uploaded to the file
    // host of the log-in's deviceBean and its path handed back to the page, where the host serves it.
    @Test
    public void answerPhotoIsUploadedAndItsPathHandedToThePage() throws Exception {
        // The 64 by 48 bitmap is small, so this test checks only that the host stored some bytes.
        byte[] uploaded = uploadAnswerPhoto(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        assertTrue(uploaded.length > 0);
    }

    // A large photo (over 2048 KB as JPEG): the answer window's resource upload steps the JPEG quality down
    // only until it is under that, so the photo keeps its detail.
    @Test
    public void largeAnswerPhotoKeepsItsDetail() throws Exception {
        // 1600 by 1600 gives 2,560,000 pixels.
        int side = 1600;
        int[] pixels = new int[side * side];
        // The fixed seed 7 makes the noise, and so the JPEG size and the measured error, the same
        // on each run.
        java.util.Random noise = new java.util.Random(7);
        // Each pixel is a gray value v = 60 + (x + y) / 32 + noise in 0..79 with x = i % side and
        // y = i / side, copied into all three channels by multiplying by 0x010101; the largest v
        // is 60 + 3198 / 32 + 79 = 238, so no channel overflows into the next.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | (0x010101 * (60 + (i % side + i / side) / 32 + noise.nextInt(80)));
        byte[] uploaded = uploadAnswerPhoto(Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888));
        Bitmap sent = android.graphics.BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        long error = 0;
        // Every 97th pixel is sampled and only its lowest byte, the blue channel, is compared; the
        // source is gray, so one channel stands for all three.
        for (int i = 0; i < pixels.length; i += 97) error += Math.abs((sent.getPixel(i % side, i / side) & 0xFF) - (pixels[i] & 0xFF));
        // pixels.length / 97 is 26391 in integer division, so the summed difference is averaged
        // over that count and must stay below 10 out of 255.
        assertTrue("mean error " + error / (pixels.length / 97), error / (pixels.length / 97) < 10);
    }

    /**
     * Logs in as the student, opens the homework tab, follows the answer link and uploads the
     * bitmap from the answer window.
     */
    private byte[] uploadAnswerPhoto(Bitmap bitmap) throws Exception {
        logIn("student01", "Jx2024student");
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        idle();
        PEPWebBaseActivity answer = followLink(homework, homework.getUndofragment().getWebview(),
                "/jxw-web/p/homeworkTopic/startingAnswerList.do?id=7");
        return uploadPhoto(answer, answer.getWebview(), bitmap);
    }

    /** The page in host asks for a photo; the album's photo goes through the crop; returns what the host stored. */
    private static byte[] uploadPhoto(Activity host, WebView page, Bitmap bitmap) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front so the flow below does not stop at a permission
        // check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // FileProvider keeps the folders it found first in a static map; each test has new folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        // path is the folder the page asks for; the returned imgPath is checked below to sit in
        // that same folder.
        prompt(page, "{\"action\":\"TopicAnswerUpload\",\"content\":{\"path\":\"/homework/answer/\"}}");
        // The latest dialog is the chooser the command opened; its album button starts the pick
        // for a result.
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.btn_open_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        // The album photo is written to the app's external cache folder as PNG; the quality 100 is
        // ignored for PNG, which is lossless, so the file holds exactly the given pixels.
        File photo = new File(app.getExternalCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result carries a file: URI to that PNG as its data.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();

        // After the pick, the host is expected to start a crop for a result; assertNotNull gives a
        // clear message if it did not.
        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no crop started", crop);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri cropOut = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop app runs here, so the test writes the crop's output itself by copying the PNG to
        // the EXTRA_OUTPUT path; Files.copy fails if that file already exists.
        java.nio.file.Files.copy(photo.toPath(), new File(cropOut.getPath()).toPath());
        // An empty result intent is given, since the cropped image is already in the output file.
        shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // String.valueOf turns a null last URL into "null" so the check does not throw while
        // nothing is loaded yet; the upload finishes in the background, hence the polling.
        waitUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:_retPath"));
        // The page receives the path inside a javascript:_retPath call as 'imgPath':'...'; the
        // group takes everything up to the next single quote.
        Matcher m = Pattern.compile("'imgPath':'([^']+)'").matcher(shadowOf(page).getLastLoadedUrl());
        assertTrue(m.find());
        String path = m.group(1);
        // The stored name is 36 hex digits and dashes plus .jpg, placed under the folder the page
        // asked for.
        assertTrue(path, path.matches("/homework/answer/[0-9a-f-]{36}\\.jpg"));
        // The path is fetched straight from the server; a 200 shows the file is stored where the
        // page is told it is.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        assertEquals(200, c.getResponseCode());
        return c.getInputStream().readAllBytes();
    }

    // The pending-homework tab's own page asks for a photo too; its path comes back to that page.
    @Test
    public void homeworkTabPhotoIsUploadedAndItsPathHandedToThePage() throws Exception {
        logIn("student01", "Jx2024student");
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        idle();
        // Here the host is the HomeworkActivity itself, so the pick and crop results are delivered
        // to it rather than to an answer window.
        assertTrue(uploadPhoto(homework, homework.getUndofragment().getWebview(),
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)).length > 0);
    }

    // A discussion comment is posted, replied to, liked, listed and deleted on a worker thread, as the
    // discussion tool does; an empty comment is refused with the server's message.
    @Test
    public void commentIsPostedRepliedLikedAndDeleted() throws Exception {
        logIn("teacher01", "Jx2024teacher");
        // The group is set first because none of the calls below pass one, so this test does not
        // depend on the activity list test having set it.
        CommentUtils.Companion.setGroupId("40001");
        String tool = "5001";
        // Each call runs through onWorker and returns the raw JSON, parsed with bean; "110" is the
        // code these responses give on success.
        String posted = onWorker(() -> CommentUtils.Companion.sendTaskContent("大家读一读第一段", tool, "2102"));
        assertEquals("110", bean(posted).get_APP_RESULT_OPT_CODE());

        // The list is read again after each change rather than trusting an earlier bean.
        CommentBean.RESULTBean list = bean(onWorker(() -> CommentUtils.Companion.getCommentContent(tool, "2102", "1"))).getRESULT();
        assertEquals(1, (int) list.getCommentCount());
        CommentBean.RESULTBean.CommentListBean comment = list.getCommentList().get(0);
        assertEquals("大家读一读第一段", comment.getContent());
        assertEquals("王丽", comment.getName());

        // The reply targets the listed comment by its id and its author's user id, so the listing
        // must come first.
        String replied = onWorker(() -> CommentUtils.Companion.sendCommentContent("读完了", comment.getId(), "2102", comment.getUser_id()));
        assertEquals("110", bean(replied).get_APP_RESULT_OPT_CODE());
        String replies = onWorker(() -> CommentUtils.Companion.getCommentRelyContent(comment.getId(), "2102", comment.getUser_id(), "1"));
        assertTrue(replies, replies.contains("读完了"));

        // The like is sent with an empty first argument; its effect is checked by listing again
        // because the call's own answer is not read.
        onWorker(() -> CommentUtils.Companion.sendPraise("", comment.getId(), "2102", "1"));
        list = bean(onWorker(() -> CommentUtils.Companion.getCommentContent(tool, "2102", "1"))).getRESULT();
        assertEquals(1, list.getCommentList().get(0).getLike_num());

        // Two spaces count as empty: the server answers code "70" with its message instead of
        // storing a reply.
        String refused = onWorker(() -> CommentUtils.Companion.sendCommentContent("  ", comment.getId(), "2102", comment.getUser_id()));
        assertEquals("70", bean(refused).get_APP_RESULT_OPT_CODE());
        assertEquals("评论内容不能为空", bean(refused).getMsg());

        onWorker(() -> CommentUtils.Companion.deleteComment(comment.getId(), "2102"));
        list = bean(onWorker(() -> CommentUtils.Companion.getCommentContent(tool, "2102", "1"))).getRESULT();
        assertEquals(0, (int) list.getCommentCount());
    }

    // The activity's discussion tool opens beside its task list; a comment typed in its input sheet reaches
    // the server; tapping the task again shows the same tool instead of stacking a second one.
    @Test
    public void discussionToolTakesACommentAndIsReused() throws Exception {
        logIn("student01", "Jx2024student");
        CommentUtils.Companion.setGroupId("40001");
        // readOnly is static and may still be true from the activity list test, so it is cleared
        // before the tool opens.
        CommentUtils.readOnly = false;
        // tool_position 0 picks the discussion tool of activity 7001, activity_position 0 its
        // first task.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolActivity.class)
                .putExtra("activity_id", "7001").putExtra("tool_position", 0).putExtra("activity_position", 0);
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class, intent).setup().get();
        // The right-hand fragment appears only after background work, so the test polls for it
        // before reading its view.
        waitUntil(() -> tool.getSupportFragmentManager().findFragmentById(R.id.fl_right_container) != null);
        idle();
        View talk = tool.getSupportFragmentManager().findFragmentById(R.id.fl_right_container).requireView();
        assertEquals("读后交流", ((TextView) talk.findViewById(R.id.tool_title)).getText().toString());

        talk.findViewById(R.id.detail_page_do_comment).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("我喜欢大青树");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        // The sheet's send runs in the background, so the server's list for tool 5101 is polled
        // until it holds the text; a failing listing call becomes an AssertionError inside the
        // lambda.
        waitUntil(() -> {
            try {
                return onWorker(() -> CommentUtils.Companion.getCommentContent("5101", "2102", "1")).contains("我喜欢大青树");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        androidx.recyclerview.widget.RecyclerView tasks = tool.findViewById(R.id.comment_task_recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout to 400 by 800 makes the
        // RecyclerView create its rows so getChildAt(0) exists.
        tasks.measure(0, 0);
        tasks.layout(0, 0, 400, 800);
        // Tapping the first task's title asks for the same tool again.
        tasks.getChildAt(0).findViewById(R.id.tool_title_tv).performClick();
        idle();
        int shown = 0;
        // Counts fragments held in fl_right_container; exactly one means the tool was reused and
        // not stacked.
        for (androidx.fragment.app.Fragment f : tool.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_right_container) shown++;
        }
        assertEquals(1, shown);
    }

    // The activity's resource tool lists the class resources the task names.
    @Test
    public void resourceToolListsTheTasksResources() throws Exception {
        logIn("student01", "Jx2024student");
        CommentUtils.Companion.setGroupId("40001");
        CommentUtils.readOnly = false;
        // tool_position 1 selects the resource tool.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolActivity.class)
                .putExtra("activity_id", "7001").putExtra("tool_position", 1).putExtra("activity_position", 0);
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class, intent).setup().get();
        waitUntil(() -> tool.getSupportFragmentManager().findFragmentById(R.id.fl_right_container) != null);
        View resources = tool.getSupportFragmentManager().findFragmentById(R.id.fl_right_container).requireView();
        assertEquals("课堂资源", ((TextView) resources.findViewById(R.id.tool_title)).getText().toString());
        androidx.recyclerview.widget.RecyclerView list = resources.findViewById(R.id.rv_view_resource);
        // The adapter is filled after the resource list arrives, so the test waits for exactly one
        // item.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 600, 800);
        assertEquals("大青树下的小学 课件", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    // In the resource tool a comment is posted from its input sheet; once others have replied, the
    // reopened tool lists it with its replies; it is liked, the replies' "more" opens the comment's details,
    // and it is deleted.
    @Test
    public void resourceToolCommentIsPostedLikedOpenedAndDeleted() throws Exception {
        logIn("student01", "Jx2024student");
        CommentUtils.Companion.setGroupId("40001");
        CommentUtils.readOnly = false;
        // openTool builds a fresh ToolActivity on each call.
        View resources = openTool(1);
        resources.findViewById(R.id.detail_page_do_comment).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("我画了操场");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        // The service issues direct Retrofit calls, used here both to watch the server and to add
        // replies outside the app's screens.
        WisdomService service = PEPHttpManager.getInstance().getService(WisdomService.class);
        String[] commentId = new String[1];
        // Each poll stores the first "id" made only of digits in the list body; once the comment
        // text appears, that id is taken as the posted comment's id.
        waitUntil(() -> {
            Map<String, String> p = new HashMap<>();
            p.put("groupId", "40001");
            p.put("toolId", "5102");
            p.put("pageNo", "1");
            String body = call(() -> service.getActivityCommentList(p).execute().body().string());
            Matcher m = Pattern.compile("\"id\":\"(\\d+)\"").matcher(body);
            if (m.find()) commentId[0] = m.group(1);
            return body.contains("我画了操场");
        });
        // Both replies are posted directly with the captured commentId, and each must answer the
        // plain text "success".
        for (String reply : new String[]{"画得真好", "我也想画"}) {
            Map<String, String> p = new HashMap<>();
            p.put("taskId", "100100102");
            p.put("content", reply);
            p.put("commentId", commentId[0]);
            p.put("userId", "10000202");
            p.put("creatorId", "10000201");
            p.put("bookId", "1001001");
            assertEquals("success", call(() -> service.otherTaskReplyComment(p).execute().body().string()));
        }

        // Opening the tool again builds a new activity, whose list is loaded after the replies
        // exist.
        resources = openTool(1);
        android.widget.ExpandableListView comments = resources.findViewById(R.id.detail_page_lv_comment);
        waitUntil(() -> comments.getExpandableListAdapter() != null && comments.getExpandableListAdapter().getGroupCount() == 1);
        // An exact width of 600 and an unspecified height let the list measure to the height of
        // all its rows, so the layout below creates every row, replies included.
        comments.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        comments.layout(0, 0, 600, comments.getMeasuredHeight());
        // Child 0 is the comment's group row.
        View group = comments.getChildAt(0);
        assertEquals("我画了操场", ((TextView) group.findViewById(R.id.comment_item_content)).getText().toString());
        group.findViewById(R.id.comment_item_like).performClick();
        waitUntil(() -> {
            Map<String, String> p = new HashMap<>();
            p.put("groupId", "40001");
            p.put("toolId", "5102");
            p.put("pageNo", "1");
            return call(() -> service.getActivityCommentList(p).execute().body().string()).contains("\"like_num\":1");
        });

        // Child 2 is expected to hold the replies' "more" control; clicking it starts
        // CommentDetailActivity from the tool activity, which is the view's context.
        comments.getChildAt(2).findViewById(R.id.reply_more).performClick();
        Activity tool = (Activity) resources.getContext();
        CommentDetailActivity detail = start(tool, CommentDetailActivity.class);
        assertEquals("我画了操场", ((TextView) detail.findViewById(R.id.comment_item_content)).getText().toString());

        // The delete is clicked on the group row laid out before the detail window opened.
        group.findViewById(R.id.comment_delete).performClick();
        waitUntil(() -> {
            Map<String, String> p = new HashMap<>();
            p.put("groupId", "40001");
            p.put("toolId", "5102");
            p.put("pageNo", "1");
            return !call(() -> service.getActivityCommentList(p).execute().body().string()).contains("我画了操场");
        });
    }

    /** Opens the tool at position of the seed's activity 7001 in ToolActivity; returns its view. */
    static View openTool(int position) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolActivity.class)
                .putExtra("activity_id", "7001").putExtra("tool_position", position).putExtra("activity_position", 0);
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class, intent).setup().get();
        // After the fragment appears, idle lets it finish creating its view, since requireView
        // throws if there is none.
        waitUntil(() -> tool.getSupportFragmentManager().findFragmentById(R.id.fl_right_container) != null);
        idle();
        return tool.getSupportFragmentManager().findFragmentById(R.id.fl_right_container).requireView();
    }

    /**
     * Runs c through onWorker and turns any exception, including a timeout, into an
     * AssertionError, so it can be used inside the BooleanSupplier lambdas given to waitUntil,
     * which cannot throw checked exceptions.
     */
    static String call(Callable<String> c) {
        try {
            return onWorker(c);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- helpers ----

    /** Logs in as LoginActivity does (Autologin, cookies into the cookie store, the model into WisdomApp). */
    static String logIn(String name, String password) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("username", name);
            // The password is sent through Base64Encoder.prjEncode, not as typed.
            params.put("userpassword", Base64Encoder.prjEncode(password));
            params.put("client", "android");
            params.put("remember", "1");
            params.put("appKey", "0");
            // execute runs the request synchronously on the calling thread.
            Response<ResponseBody> response = PEPHttpManager.getInstance().getService(WisdomService.class)
                    .getSdkLogin(params).execute();
            // The body can be read only once; get(0) below takes the first login entry from the
            // parsed model.
            LoginModel model = new Gson().fromJson(response.body().string(), LoginModel.class);
            // Passes the raw response's headers to syncCookieWithHtml, which fills the cookie
            // store that the tests later read JSESSIONID from.
            WebViewHelper.INSTANCE.syncCookieWithHtml(RuntimeEnvironment.getApplication(), response.raw().headers());
            WisdomApp.get().setLoginModel(model.get(0));
            WisdomApp.get().updateLoginModel();
            String session = WisdomApp.get().getSession();
            assertFalse(session.isEmpty());
            return session;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows a link in a page with a new window; returns the web window it opened. */
    static PEPWebBaseActivity followLink(Activity host, WebView page, String path) {
        // The full URL is built from baseUrl and path; the client is expected to start a new
        // window, and idle lets it post that start.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, WisdomApp.baseUrl + path);
        idle();
        return start(host, PEPWebBaseActivity.class);
    }

    /**
     * Pops the next intent started by from, checks it targets type, builds that activity from the
     * very intent through setup and runs the looper; each call consumes one intent, so calls must
     * follow the order the windows were started.
     */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** Hands a command to the page's prompt handler, as the page's prompt() does. */
    static void prompt(WebView page, String message) {
        try {
            // JsPromptResult's constructor takes the hidden JsResult.ResultReceiver interface, so
            // both are reached by reflection.
            Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
            // The proxy answers every method with null, so confirming or cancelling the result
            // does nothing.
            Object r = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
            JsPromptResult result = (JsPromptResult) JsPromptResult.class.getConstructor(receiver).newInstance(r);
            // The last loaded URL is given as the page address, with an empty default value.
            shadowOf(page).getWebChromeClient().onJsPrompt(page, shadowOf(page).getLastLoadedUrl(), message, "", result);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Runs the UI work the handler posted, so callers can check its effects right away.
        idle();
    }

    /**
     * Parses a comment response into CommentBean with Gson.
     */
    private static CommentBean bean(String json) {
        return new Gson().fromJson(json, CommentBean.class);
    }

    /**
     * Uses a new single-thread executor per call; get waits at most 10 seconds and then throws
     * TimeoutException, an exception from the callable arrives wrapped in ExecutionException, and
     * shutdownNow in finally interrupts a call still running.
     */
    static String onWorker(Callable<String> call) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get(10, TimeUnit.SECONDS);
        } finally {
            worker.shutdownNow();
        }
    }

    /**
     * Advances the main looper's clock by one second and runs each task due within it, delayed
     * posts included.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /**
     * Up to 200 rounds, each advancing the main looper 100 ms and sleeping 50 ms of real time for
     * background threads: about 10 s of real waiting and 20 s of looper time; the final assert
     * fails if the condition never held.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
