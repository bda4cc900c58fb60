/*
 * Robolectric tests that walk from the home screens into the app's web pages and activity tools,
 * with the app talking to a stub server that is started once for the whole class. Most tests log
 * in through Flows, then open each next screen from the Intent the previous screen started, and
 * drive web views by feeding them JSON through WebContainerTest.prompt, as a page's script would.
 * waitUntil polls for work that finishes later, such as list loads and server replies, and idle
 * runs posted work. The helpers build the tool screen for activity 7002, find the tool's fragment
 * view, lay lists out so their rows exist, and post forms straight to the server to seed or check
 * its state. CommentUtils.readOnly and its group id are static, so each test sets them before it
 * opens a tool.
 */
package com.dorlavio.szjc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.stub.server.StubServer;
import com.dorlavio.szjc.activity.ActivityDetailActivity;
import com.dorlavio.szjc.activity.ActivityTaskActivity;
import com.dorlavio.szjc.activity.ActivityToolActivity;
import com.dorlavio.szjc.activity.CommentDetailActivity;
import com.dorlavio.szjc.activity.FriendsAndGroupsActivity;
import com.dorlavio.szjc.activity.HomeActivity;
import com.dorlavio.szjc.activity.HomeworkActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.PEPActivityResWebActivity;
import com.dorlavio.szjc.activity.PEPWebBaseActivity;
import com.dorlavio.szjc.activity.ToolActivity;
import com.dorlavio.szjc.activity.WrongQuestionActivity;
import com.dorlavio.szjc.fragment.PEPWebBaseFragment;
import com.dorlavio.szjc.util.CommentUtils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.FormBody;

import static com.dorlavio.szjc.WebContainerTest.idle;
import static com.dorlavio.szjc.WebContainerTest.prompt;
import static com.dorlavio.szjc.WebContainerTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages and activity tools reached from the home screens: the large-screen window of homework,
 * the wrong-question notebook, classes and groups, an activity's details and tools, the
 * discussion (replies, likes, reply details), textbook, resource upload, exercise and notice tools.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Started once before the first test, so the seeded data is shared by all tests and
        // server-side changes made by one test stay visible to the later ones.
        server = StubServers.start();
    }

    // When the page grades on the large screen, closing that window makes the pending-homework tab
    // reload its page.
    @Test
    public void homeworkTabReloadsWhenTheLargeScreenCloses() {
        Activity home = Flows.logInToHome("student01", "Jx2024student");
        Flows.click(home.getWindow().getDecorView(), R.id.iv_my_homework);
        HomeworkActivity homework = Flows.open(Flows.started(HomeworkActivity.class));
        WebView page = homework.getUndofragment().getWebview();
        // The tab's URL is kept so that the final assertion can tell a real reload from the page
        // simply staying where it was.
        String tabUrl = shadowOf(page).getLastLoadedUrl();

        // LargeScreen is the action that makes the tab start a PEPWebBaseActivity for the grading
        // page; that Intent is then built into a running window.
        prompt(page, "{\"action\":\"LargeScreen\",\"content\":{\"url\":\"/p/homeworkTopic/correctList.do?id=7\"}}");
        ActivityController<PEPWebBaseActivity> large =
                Robolectric.buildActivity(PEPWebBaseActivity.class, Flows.started(PEPWebBaseActivity.class)).setup();
        // Blanking the tab first means the last loaded URL can only equal tabUrl again if closing
        // the large-screen window loads the tab page anew.
        page.loadUrl("about:blank");
        // Taking the window through pause, stop and destroy is what counts as closing it; idle
        // then runs the reload that this posts.
        large.pause().stop().destroy();
        idle();
        assertEquals(tabUrl, shadowOf(page).getLastLoadedUrl());
    }

    // The phone home's 错题本 opens the notebook page with the session and cookie; a question followed in
    // it opens in its own window.
    @Test
    public void wrongQuestionNotebookFromThePhoneHome() {
        Activity home = Flows.logInToHome("student01", "Jx2024student");
        Flows.click(home.getWindow().getDecorView(), R.id.iv_my_wrong_test_books);
        WrongQuestionActivity notebook = Flows.open(Flows.started(WrongQuestionActivity.class));
        assertEquals("错题本", ((TextView) notebook.findViewById(R.id.tv_title)).getText().toString());

        WebView page = ((PEPWebBaseFragment) notebook.getSupportFragmentManager().findFragmentById(R.id.fl_container)).getWebview();
        // The notebook URL carries the session as session_name; the same string is the cookie's
        // URL below.
        String url = WisdomApp.baseUrl + "/jxw-web/p/error/index.do?session_name=" + WisdomApp.get().getSession();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Only the presence of the DeviceId header is checked, not its value.
        assertTrue(shadowOf(page).getLastAdditionalHttpHeaders().containsKey("DeviceId"));
        assertTrue(CookieManager.getInstance().getCookie(url).contains("JSESSIONID=" + WisdomApp.get().getSession()));

        // The followed path already has a query, so the expected URL below joins session_name with
        // & rather than ?.
        PEPWebBaseActivity question = WebContainerTest.followLink(notebook, page, "/jxw-web/p/error/detail.do?id=31");
        assertEquals(WisdomApp.baseUrl + "/jxw-web/p/error/detail.do?id=31&session_name=" + WisdomApp.get().getSession(),
                shadowOf(question.getWebview()).getLastLoadedUrl());
        // In this window the navigation button finishes the screen; in the group screen below, the
        // same id opens the search field instead.
        Flows.click(notebook.getWindow().getDecorView(), R.id.ibn_navigation);
        assertTrue(notebook.isFinishing());
    }

    // On the tablet home a teacher's 班级群组 opens the group page; the search field sends the keyword to
    // the page, and a closed info box makes the page reload.
    @Test
    @Config(qualifiers = "xlarge-land")
    public void classPageFromTheTabletHomeSearchesAndReloads() {
        // The teacher logs in on a fresh LoginActivity, which finishes itself; the tablet home is
        // then opened from the Intent it started.
        LoginActivity login = Flows.logInOn(Flows.open(LoginActivity.class), "teacher01", "Jx2024teacher");
        assertTrue(login.isFinishing());
        HomeActivity home = Flows.open(Flows.started(HomeActivity.class));
        Flows.click(home.getWindow().getDecorView(), R.id.iv_wodebanji);
        FriendsAndGroupsActivity groups = Flows.open(Flows.started(FriendsAndGroupsActivity.class));
        com.google.android.material.tabs.TabLayout tabs = groups.findViewById(R.id.tab_layout);
        assertEquals("群组", tabs.getTabAt(0).getText().toString());
        WebView page = groups.getGroupsFragment().getWebview();
        String url = WisdomApp.baseUrl + "/jxw-web/p/myGroupAndFriend/gList.do?session_name=" + WisdomApp.get().getSession();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // On this screen the navigation button shows the search field, which the assertion right
        // after checks.
        Flows.click(groups.getWindow().getDecorView(), R.id.ibn_navigation);
        EditText search = groups.findViewById(R.id.et_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("三年级");
        // Sends the keyboard's search action, the way pressing search on the soft keyboard would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // The expected script has a space after the keyword inside the quotes, so this assertion
        // pins the exact text the screen builds; the field is hidden once the search has been
        // sent.
        assertEquals("javascript:search('三年级 ')", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, search.getVisibility());

        // "ColseInfoBox" is the action name exactly as the page sends it; handling it reloads the
        // group URL.
        prompt(page, "{\"action\":\"ColseInfoBox\",\"content\":{}}");
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    // An activity tapped in the list page shows its details; 参与活动 opens its task with the tools, and a
    // tool opens beside the task list.
    @Test
    public void activityDetailsOpenTheTaskAndItsTools() throws Exception {
        Flows.logInToHome("student01", "Jx2024student");
        ActivityTaskActivity list = Flows.open(ActivityTaskActivity.class); // its icon is in the dev packages only
        // The content is a JSON string nested inside the outer message. The times have no space
        // between date and hour, and the details screen is expected to show them as "2024-03-01
        // 08:00", with start and end joined by ———, as checked below.
        String content = new JSONObject().put("groupId", "40001").put("id", "7002").put("name", "花的学校读书会")
                .put("s_start_time", "2024-03-0108:00").put("s_end_time", "2024-03-0820:00").put("s_creator_name", "王丽")
                .put("num", "4").put("act_detail", "读课文，做练习，交流感受。").toString();
        // readOnly is passed as the string "false", not a boolean.
        prompt(list.getUndofragment().getWebview(),
                new JSONObject().put("action", "toAttend").put("content", content).put("readOnly", "false").toString());
        ActivityDetailActivity detail = Flows.open(Flows.started(ActivityDetailActivity.class));
        assertEquals("花的学校读书会", text(detail, R.id.comment_title));
        assertEquals("2024-03-01 08:00———2024-03-08 20:00", text(detail, R.id.start_end_time));
        assertEquals("王丽", text(detail, R.id.creator_name));
        assertEquals("读课文，做练习，交流感受。", text(detail, R.id.act_detail));

        Flows.click(detail.getWindow().getDecorView(), R.id.btn_open_comment);
        ActivityToolActivity tools = Flows.open(Flows.started(ActivityToolActivity.class));
        RecyclerView toolList = tools.findViewById(R.id.comment_tool_recycler_view);
        // The tool list comes from the server asynchronously; the seeded task has five tools.
        waitUntil(() -> toolList.getAdapter() != null && toolList.getAdapter().getItemCount() == 5);
        assertEquals("学习《花的学校》", text(tools, R.id.task_name));
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without this.
        layOut(toolList);
        assertEquals("习题工具", ((TextView) toolList.getChildAt(3).findViewById(R.id.tool_type)).getText().toString());
        // Clicking the fourth row's card starts ToolActivity with the same extras that openTool
        // builds by hand.
        toolList.getChildAt(3).findViewById(R.id.constraint).performClick();
        Intent open = Flows.started(ToolActivity.class);
        assertEquals("7002", open.getStringExtra("activity_id"));
        assertEquals(3, open.getIntExtra("tool_position", -1));
        ToolActivity tool = Flows.open(open);
        View exercises = shownTool(tool);
        assertEquals("课后练习", ((TextView) exercises.findViewById(R.id.tool_title)).getText().toString());
    }

    // Discussion: a student replies twice to the teacher's comment and likes it; the server keeps both;
    // the replies' "more" opens the comment's details, which list the replies from the server.
    @Test
    public void discussionCommentIsRepliedToLikedAndItsRepliesListed() throws Exception {
        // The teacher's comment on tool 5201 is posted straight to the server before the student
        // logs in, so the student's list already has it.
        teacherComment("1", "5201", "花儿在唱歌");
        Flows.logInToHome("student01", "Jx2024student");
        // The group id and readOnly are static in CommentUtils; with readOnly false the discussion
        // accepts input.
        CommentUtils.Companion.setGroupId("40001");
        CommentUtils.readOnly = false;
        ToolActivity tool = openTool(0);
        ExpandableListView comments = shownTool(tool).findViewById(R.id.detail_page_lv_comment);
        waitUntil(() -> comments.getExpandableListAdapter() != null && group(comments, "花儿在唱歌") >= 0);
        int g = group(comments, "花儿在唱歌");
        String id = ((com.dorlavio.szjc.model.CommentBean.RESULTBean.CommentListBean) comments.getExpandableListAdapter().getGroup(g)).getId();

        // Each pass clicks the comment's row (its flat position is worked out from the packed
        // group position), types the reply in the sheet that opens and sends it. It then polls the
        // server's own reply list for this comment rather than the screen, so the next reply
        // starts only once the previous one is stored.
        for (String reply : new String[]{"花儿在笑", "花儿在跳舞"}) {
            int flat = comments.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
            comments.performItemClick(null, flat, g);
            android.app.Dialog sheet = ShadowDialog.getLatestDialog();
            ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText(reply);
            sheet.findViewById(R.id.dialog_comment_bt).performClick();
            // WebContainerTest.call lets a call that throws be used inside the waitUntil
            // condition.
            waitUntil(() -> WebContainerTest.call(() -> CommentUtils.Companion.getCommentRelyContent(id, "2102", "10000101", "1")).contains(reply));
        }
        layOut(comments);
        View groupView = comments.getChildAt(comments.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)));
        // The regex requires like_num 1 and isPraise 1 in the same JSON object as this comment's
        // id, because [^}]* cannot cross the end of that object; a like on any other comment
        // therefore does not match.
        groupView.findViewById(R.id.comment_item_like).performClick();
        waitUntil(() -> WebContainerTest.call(() -> CommentUtils.Companion.getCommentContent("5201", "2102", "1"))
                .matches(".*\"id\":\"" + id + "\"[^}]*\"like_num\":1,\"isPraise\":1.*"));

        // Pulled again (the screen's first two loads may land after the replies), it lists the server's comments.
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = shownTool(tool).findViewById(R.id.refreshLayout);
        // autoRefresh returns true once the refresh has started. The wait then lasts until it has
        // finished (state None) and the comment shows both replies as children.
        assertTrue(refresh.autoRefresh());
        waitUntil(() -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None
                && comments.getExpandableListAdapter().getGroupCount() > g && comments.getExpandableListAdapter().getChildrenCount(g) == 2);
        layOut(comments);
        // The packed child position of index 1 is the second reply, the row that carries the
        // "more" link.
        View lastReply = comments.getChildAt(comments.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, 1)));
        assertEquals(View.VISIBLE, lastReply.findViewById(R.id.reply_more).getVisibility());
        lastReply.findViewById(R.id.reply_more).performClick();
        CommentDetailActivity detail = Flows.open(Flows.started(CommentDetailActivity.class));
        assertEquals("花儿在唱歌", text(detail, R.id.comment_item_content));
        RecyclerView replies = detail.findViewById(R.id.comment_rely_recycler_view);
        // The details screen loads the replies from the server itself; both stored replies must
        // come back.
        waitUntil(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 2);
        layOut(replies);
        assertEquals("花儿在笑", ((TextView) replies.getChildAt(0).findViewById(R.id.reply_item_content)).getText().toString());
    }

    // Textbook: the tool shows the task's book and chapter; a book not yet downloaded asks for the download.
    // Notice: the notice tool shows the notices page.
    @Test
    public void textbookToolAsksForTheDownloadAndNoticeToolShowsNotices() throws Exception {
        Flows.logInToHome("student01", "Jx2024student");
        CommentUtils.readOnly = false;
        // In the seeded activity, position 1 is the textbook tool; the tests use positions 0 to 4
        // for discussion, textbook, resources, exercises and notices.
        View book = shownTool(openTool(1));
        assertEquals("教材", ((TextView) book.findViewById(R.id.tv_comment_type)).getText().toString());
        assertEquals("语文 三年级 上册", ((TextView) book.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2 花的学校", ((TextView) book.findViewById(R.id.tv_capter)).getText().toString());
        book.findViewById(R.id.iv_book).performClick();
        // The check for a downloaded book finishes later, so the toast is awaited rather than read
        // at once.
        waitUntil(() -> "请先下载书籍".equals(ShadowToast.getTextOfLatestToast()));

        ToolActivity notice = openTool(4);
        // The notice tool shows its page in the fragment in the right-hand container.
        WebView page = ((PEPWebBaseFragment) notice.getSupportFragmentManager().findFragmentById(R.id.fl_right_container)).getWebview();
        assertEquals(WisdomApp.baseUrl + "/jxw-web/p/myMessages/notices.do?session_name=" + WisdomApp.get().getSession(),
                shadowOf(page).getLastLoadedUrl());
    }

    // Resources: a class resource opens in the preview window; a photo from the album is saved as the task's
    // resource and handed in for the tool; the reopened tool lists it among the student's resources, opens its
    // preview and reports the reading time.
    @Test
    public void resourceToolHandsInAPhotoAndOpensIt() throws Exception {
        Flows.logInToHome("student01", "Jx2024student");
        CommentUtils.Companion.setGroupId("40001");
        CommentUtils.readOnly = false;
        // With both permissions granted, the upload button goes straight to the picker instead of
        // asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ToolActivity tool = openTool(2);
        shownTool(tool).findViewById(R.id.update_resource).performClick();
        // The picker is not run; the test answers its request with a Uri to a photo it writes
        // itself.
        ShadowActivity.IntentForResult pick = shadowOf(tool).getNextStartedActivityForResult();
        assertNotNull(pick);
        File photo = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "flower.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivered as the picker's result, this starts saving and handing in the photo.
        shadowOf(tool).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        RecyclerView classRes = shownTool(tool).findViewById(R.id.rv_view_resource);
        // The class resource list holds the one seeded resource, with id 3000003, which the
        // preview Intent must carry.
        waitUntil(() -> classRes.getAdapter() != null && classRes.getAdapter().getItemCount() == 1);
        layOut(classRes);
        classRes.getChildAt(0).findViewById(R.id.tv_open).performClick();
        Intent classPreview = Flows.started(PEPActivityResWebActivity.class);
        assertEquals("3000003", classPreview.getStringExtra("resId"));
        assertTrue(classPreview.getStringExtra("real_url").contains("id=3000003"));

        // The folder where the app keeps its copies of uploads; the handed-in photo is expected
        // there, named after the id the server gave it.
        File folder = new File(WisdomApp.get().getAppFilePath() + WisdomApp.get().getUploadPath());
        String[] handedIn = new String[1];
        // This polls the server's upload list for the tool until an id starting with 100100103
        // appears. A one-element array holds the id because a lambda can only write to an
        // effectively final variable.
        waitUntil(() -> {
            String body = post("/jxw-web-activitytools/taskTools/getUploadResourcesForTool.json",
                    new FormBody.Builder().add("groupId", "40001").add("toolId", "5203").build());
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"id\":\"(100100103\\d+)\"").matcher(body);
            if (m.find()) handedIn[0] = m.group(1);
            return handedIn[0] != null;
        });
        assertTrue(new File(folder, handedIn[0] + ".png").length() > 0);

        // A freshly built tool screen loads the student's own resources again, now including the
        // handed-in photo.
        RecyclerView mine = shownTool(openTool(2)).findViewById(R.id.rv_view_my_resource);
        waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
        layOut(mine);
        assertEquals("李明", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_creator)).getText().toString());
        mine.getChildAt(0).findViewById(R.id.tv_open).performClick();
        // The preview is built and set up so that its WebView loads; destroying it afterwards
        // sends its reading-time report.
        ActivityController<PEPActivityResWebActivity> preview = Robolectric.buildActivity(PEPActivityResWebActivity.class,
                Flows.started(PEPActivityResWebActivity.class)).setup();
        String url = shadowOf(preview.get().getWebview()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(WisdomApp.baseUrl + "/jxw-web/p/resource/resPreview?"));
        assertTrue(url, url.contains("id=" + handedIn[0]) && url.contains("resFlag=0") && url.contains("session_name="));
        // The wait for Flows.runningCalls() to reach zero ensures the window's report has reached
        // the server before the test posts its own.
        preview.pause().stop().destroy();
        waitUntil(() -> Flows.runningCalls() == 0);
        // the window's report is the first of this user for the tool: this one is the second
        assertTrue(post("/jxw-web-activitytools/statistic/readingTime.json", new FormBody.Builder()
                .add("tb_id", handedIn[0]).add("time", "0").add("object_id", "5203").add("userId", "10000201").build())
                .contains("\"count\":2"));
    }

    // Exercises: the tool lists the task's exercises with the student's state; an unanswered one opens its
    // answer page in a window that uploads answer photos, a finished one points to my homework.
    @Test
    public void exerciseToolListsExercisesAndOpensTheAnswerPage() throws Exception {
        Flows.logInToHome("student01", "Jx2024student");
        CommentUtils.readOnly = false;
        ToolActivity tool = openTool(3);
        RecyclerView list = shownTool(tool).findViewById(R.id.rv_view_example);
        // The seeded task has two exercises: the first still open, the second already finished.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layOut(list);
        View finished = list.getChildAt(1);
        assertEquals("已完成", ((TextView) finished.findViewById(R.id.tv_open)).getText().toString());
        // A finished exercise only shows a toast; idle runs the click's work before the toast is
        // read.
        finished.findViewById(R.id.tv_open).performClick();
        idle();
        assertEquals("已完成，请到我的作业查看！", ShadowToast.getTextOfLatestToast());

        View open = list.getChildAt(0);
        assertEquals("《花的学校》生字练习", ((TextView) open.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("开始答题", ((TextView) open.findViewById(R.id.tv_open)).getText().toString());
        open.findViewById(R.id.tv_open).performClick();
        PEPWebBaseActivity answer = Flows.open(Flows.started(PEPWebBaseActivity.class));
        String url = shadowOf(answer.getWebview()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(WisdomApp.baseUrl + "/jxw-web/p/homeworkTopic/stuAnswerList.do?"));
        // The answer page URL must carry the homework, the student and the topic count.
        assertTrue(url, url.contains("homeworkId=6001") && url.contains("userId=10000201") && url.contains("topicNum=5"));
        // The answer window is set to the UPLOAD_RES photo type, so photos taken in it are
        // uploaded as answers.
        assertEquals("UPLOAD_RES", answer.getPhotoType());
    }

    // Error path: once the session has ended (the account logged in on another device) the exercise list
    // can't be had: the student is told, and the empty list area is hidden.
    @Test
    public void exerciseToolAfterTheSessionEndedSaysSoAndHidesTheList() throws Exception {
        Flows.logInToHome("student01", "Jx2024student");
        // Logging the same account in again ends the first device's session, so the tool's calls
        // fail.
        Flows.logInElsewhere("student01", "Jx2024student");
        CommentUtils.readOnly = false;
        View exercises = shownTool(openTool(3));
        waitUntil(() -> exercises.findViewById(R.id.example_list_nsv).getVisibility() == View.GONE);
        // showedToast checks every toast shown, not only the latest, since others may follow this
        // one.
        assertTrue(ShadowToast.showedToast("访问网络失败"));
    }

    // Read-only (an ended activity): the tools take no input: no comment bar, no upload, the book stays shut.
    @Test
    public void endedActivitysToolsTakeNoInput() throws Exception {
        Flows.logInToHome("student01", "Jx2024student");
        // readOnly is static, and the finally block resets it so that a failed assertion does not
        // leave later tests read-only.
        CommentUtils.readOnly = true;
        try {
            // Each openTool call builds a fresh tool screen, so every check sees that tool as
            // readOnly makes it.
            assertEquals(View.GONE, shownTool(openTool(0)).findViewById(R.id.comment_bottom).getVisibility());
            assertEquals(View.GONE, shownTool(openTool(2)).findViewById(R.id.update_resource).getVisibility());
            View book = shownTool(openTool(1));
            book.findViewById(R.id.iv_book).performClick();
            idle();
            assertEquals("已完成活动，教材无法查看！", ShadowToast.getTextOfLatestToast());
        } finally {
            CommentUtils.readOnly = false;
        }
    }

    // Error path: a reply to a comment its author has deleted meanwhile is refused with the server's message.
    @Test
    public void replyToADeletedCommentIsRefused() throws Exception {
        String id = teacherComment("1", "5201", "明天交作业");
        Flows.logInToHome("student01", "Jx2024student");
        CommentUtils.Companion.setGroupId("40001");
        CommentUtils.readOnly = false;
        ExpandableListView comments = shownTool(openTool(0)).findViewById(R.id.detail_page_lv_comment);
        waitUntil(() -> comments.getExpandableListAdapter() != null && group(comments, "明天交作业") >= 0);
        // The comment is deleted on the server after the list already shows it, so the screen
        // still offers a reply to it.
        teacherComment("-1", id, "");

        int g = group(comments, "明天交作业");
        comments.performItemClick(null, comments.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("好的");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        // The refusal arrives asynchronously, as a toast carrying the server's message.
        waitUntil(() -> "评论已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    // RemoteRepository's compression: a detailed photo sent with feedback, over 512 KB as a JPEG of quality
    // 100, is uploaded at the best quality that fits, not at the lowest.
    @Test
    public void largeFeedbackPhotoIsUploadedAtTheBestQualityThatFits() throws Exception {
        Activity home = Flows.logInToHome("student01", "Jx2024student");
        Flows.click(home.getWindow().getDecorView(), R.id.tv_set_about_us);
        Activity settings = Flows.open(Flows.started(com.dorlavio.szjc.activity.SettingActivity.class));
        Flows.click(settings.getWindow().getDecorView(), R.id.tv_label_feedback);
        Activity feedback = Flows.open(Flows.started(com.dorlavio.szjc.activity.FeedbackActivity.class));
        Flows.click(feedback.getWindow().getDecorView(), R.id.feedback_select_image_tv);
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        // Random colours with a fixed seed give an image that compresses poorly and is the same on
        // every run, so the uploaded size is the same each time.
        int w = 800, h = 600;
        int[] pixels = new int[w * h];
        java.util.Random random = new java.util.Random(7);
        // Alpha is forced to opaque and each pixel gets a random 24-bit colour.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        File photo = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "detailed.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("课本第3页的图片看不清");
        // The watcher catches the UploadFinishEvent path; it is unregistered in finally so that it
        // receives no events in later tests.
        UploadWatcher watcher = new UploadWatcher();
        org.greenrobot.eventbus.EventBus.getDefault().register(watcher);
        try {
            Flows.click(feedback.getWindow().getDecorView(), R.id.feedback_commit);
            waitUntil(() -> ShadowToast.showedToast("提交成功，感谢您的反馈"));
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(watcher);
        }
        // Prefixing "/" and then collapsing "//" gives one slash whether the event path has a
        // leading slash or not: "up/a.jpg" and "/up/a.jpg" both become "/up/a.jpg".
        java.net.URL url = new java.net.URL(server.baseUrl() + ("/" + watcher.path).replace("//", "/"));
        // The stored upload is read back and decoded to compare it with the pixels that were sent.
        java.awt.image.BufferedImage sent = javax.imageio.ImageIO.read(url);
        long error = 0, n = 0;
        // Every fifth pixel in each direction is sampled, 160 × 120 = 19200 samples counted in n.
        // The loop reads the sent image at the original 800 × 600 coordinates, so a smaller upload
        // would make getRGB throw.
        for (int y = 0; y < h; y += 5) {
            for (int x = 0; x < w; x += 5, n++) {
                error += Math.abs(luma(pixels[y * w + x]) - luma(sent.getRGB(x, y)));
            }
        }
        // The integer mean of the absolute luma difference, on a scale of 0 to 255, must stay
        // under 8.
        assertTrue("mean error " + error / n, error / n < 8);
    }

    /**
     * EventBus only calls public subscriber methods. The event may be posted on another thread,
     * and volatile makes the path it writes visible to the test thread.
     */
    public static class UploadWatcher {
        volatile String path;

        @org.greenrobot.eventbus.Subscribe
        public void onUploaded(com.dorlavio.szjc.model.event.UploadFinishEvent event) {
            path = event.getPath();
        }
    }

    /**
     * Integer luma with per-mille weights 299/587/114, giving results from 0 to 255. For white,
     * 0xffffff, (299+587+114)·255/1000 = 255; for pure red, 299·255/1000 = 76.
     */
    private static int luma(int rgb) {
        return (299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000;
    }

    // ---- helpers ----

    /** ToolActivity for the tool at position of the seed's activity 7002, as ActivityToolActivity opens it. */
    private static ToolActivity openTool(int position) throws InterruptedException {
        // These are the extras the tool list's click puts on the Intent: activity 7002, the tool's
        // row and activity position 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolActivity.class)
                .putExtra("activity_id", "7002").putExtra("tool_position", position).putExtra("activity_position", 0);
        // setup takes the activity through create, start and resume, but the tool fragment is
        // added later.
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class, intent).setup().get();
        // The wait lasts until the fragment is in the right-hand container; idle then lets it
        // build its views.
        waitUntil(() -> tool.getSupportFragmentManager().findFragmentById(R.id.fl_right_container) != null);
        idle();
        return tool;
    }

    /**
     * This also waits, so it works on a ToolActivity opened by Flows.open as well as one from
     * openTool. requireView throws if the fragment has no view yet.
     */
    private static View shownTool(ToolActivity tool) throws InterruptedException {
        waitUntil(() -> tool.getSupportFragmentManager().findFragmentById(R.id.fl_right_container) != null);
        idle();
        Fragment f = tool.getSupportFragmentManager().findFragmentById(R.id.fl_right_container);
        return f.requireView();
    }

    /** Position of the comment with this content in the list, or -1. */
    private static int group(ExpandableListView comments, String content) {
        // A linear scan over the adapter's groups that returns the first comment whose content
        // matches. It relies on every group being a CommentListBean.
        for (int i = 0; i < comments.getExpandableListAdapter().getGroupCount(); i++) {
            Object c = comments.getExpandableListAdapter().getGroup(i);
            if (content.equals(((com.dorlavio.szjc.model.CommentBean.RESULTBean.CommentListBean) c).getContent())) return i;
        }
        return -1;
    }

    private static void layOut(View v) {
        // The width is fixed at 600 and the height left unspecified, so the view measures its full
        // content. The laid-out height is at least 2000, so a list measured at 900 still gets 2000
        // pixels and creates rows for all its items.
        v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 600, Math.max(v.getMeasuredHeight(), 2000));
    }

    private static String text(Activity a, int id) {
        // Reads a TextView's text; it fails with an exception if the id is not a TextView on that
        // screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The teacher's comment call on the discussion (type 1 comment on a tool, -1 delete), as the teacher's device sends it; returns the id. */
    private static String teacherComment(String type, String target, String content) throws Exception {
        // The form always names the same teacher, group and target type. evaluatedId, pageNo and
        // pageSize are sent empty.
        String answer = post("/jxw-web-activitytools/judge/comment.json", new FormBody.Builder().add("userId", "10000101")
                .add("userType", "1120").add("targetId", target).add("targetType", "2102").add("type", type)
                .add("groupId", "40001").add("content", content).add("evaluatedId", "").add("pageNo", "").add("pageSize", "").build());
        // The post counts as accepted only if the answer contains "110" in quotes; the answer
        // itself is the failure message.
        assertTrue(answer, answer.contains("\"110\""));
        // optString returns an empty string when the answer has no id.
        return new JSONObject(answer).optString("id");
    }

    /**
     * Flows.post is called with null as its third argument, and try-with-resources closes the
     * response after the body is read. Any failure becomes an AssertionError, which is unchecked,
     * so the waitUntil lambdas can call this without catching.
     */
    private static String post(String path, FormBody form) {
        try (okhttp3.Response r = Flows.post(path, form, null)) {
            return r.body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
