/*
 * Runs the remote-control screens end to end under Robolectric, from the log-in screen through the
 * lesson screen, and checks what reaches the classroom PC peer and the HTTP server. Each screen is
 * built from the intent the program itself started and is kept in the activities list, so
 * teardown, close and turnPhone can find its controller. Robolectric does not run started services
 * by itself, so idle() feeds every queued ClassRoomService start into one shared controller around
 * each main-looper step. waitFor repeats that until a condition holds, which lets network threads
 * finish. The HTTP server lives for the whole class, so tests count its records before acting.
 */
package com.dorlavio.szjc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Button;
import android.widget.GridView;

import com.dorlavio.core.libcommon.PermissionUtils;
import com.dorlavio.remotecontroller.ui.capture.MultiPicsCompareActivityNew;
import com.dorlavio.remotecontroller.ui.capture.PicsFragmentNew;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import javax.imageio.ImageIO;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.szjc.activity.HomeActivity;
import com.dorlavio.szjc.activity.HomePhoneActivity;
import com.dorlavio.szjc.model.HomeIconBean;
import com.dorlavio.remotecontroller.ui.evaluation.EvaluationActivity;
import com.dorlavio.remotecontroller.ui.teaching.PicShowActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.remotecontroller.data.socket.ClassRoomService;
import com.dorlavio.remotecontroller.ui.qrcodeScanner.CaptureActivity;
import com.dorlavio.remotecontroller.ui.qrcodeScanner.GuideScannerActivity;
import com.dorlavio.remotecontroller.ui.teaching.TeachingActivity;
import com.dorlavio.remotecontroller.util.PrefUtils;
import com.dorlavio.stub.server.ClassroomPc;
import com.dorlavio.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The classroom remote control (com.dorlavio.remotecontroller) from the main program: a teacher logs in,
 * opens 移动授课 on the home screen, scans the classroom PC's QR code and teaches. The PC is the stand-in
 * ClassroomPc (a TCP server on 127.0.0.1); the services the screens start are run as the system would run
 * them (created on the first start, each start delivered to onStartCommand).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    /**
     * One HTTP server for every test in the class, started once in servers(). Its recorded reports
     * and evaluations pile up across tests, which is why tests read a size first and then look
     * only at the entries after it.
     */
    private static StubServer http;
    /**
     * A fresh PC peer for each test, created in classroom() and stopped in leave(), so its frames,
     * cmds() and connection state belong to the current test only.
     */
    private ClassroomPc pc;
    /**
     * The single running ClassRoomService, or null when none runs. pump() creates it on the first
     * start intent and sets it back to null once the service has stopped itself, so a later start
     * builds a new instance.
     */
    private ServiceController<ClassRoomService> service;
    /**
     * Every controller built by start(), in build order. leave(), close() and turnPhone() search
     * it by activity instance, and a controller stays listed even after close() has destroyed it.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @BeforeClass
    public static void servers() {
        // Started once here rather than per test, so the screens of all tests share one base URL
        // and one set of records.
        http = StubServers.start();
        // The Android runtime sets this property; AddCookiesInterceptor builds the User-Agent from it.
        if (System.getProperty("http.agent") == null) {
            // Set only when absent, so a value given to the JVM at launch is kept.
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        }
    }

    @Before
    public void classroom() {
        // The PC peer gets the HTTP server so it can serve the same classroom data the phone reads
        // from it, such as the courseware id and group id checked later.
        pc = ClassroomPc.start(http);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the picture and scanner screens skip the permission activity; the
        // album-permission test denies two of these again on purpose.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is made the active network because the guide page refuses a scanned PC on mobile
        // data, as scannedPcIsRefusedWithoutAddressOrOnMobileData shows by switching to
        // TYPE_MOBILE.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void leave() {
        // the screens' requests are answered in this test, not in the next one before its log-in
        Flows.waitFor("the requests under way", () -> Flows.runningCalls() == 0);
        // Controllers are torn down in build order. Ones that close() or the program already
        // destroyed throw here and are skipped by the catch.
        for (ActivityController<?> c : activities) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the program
            }
        }
        // Destroying screens can queue more service starts, so they are run once more before the
        // service itself is destroyed.
        pump();
        if (service != null) service.destroy();
        // The PC stops last, after the screens and the service that talk to it are gone.
        pc.stop();
    }

    // ---- Guide page and token check ----

    @Test
    public void guidePageOfLoggedInTeacherKeepsAccessToken() {
        // openGuide() logs in and opens the guide page; the token and user id are written as the
        // log-in answers arrive.
        GuideScannerActivity guide = openGuide();

        // The token is written asynchronously, so it is polled; an empty default means the key has
        // not been stored yet.
        assertTrue(waitFor(() -> !PrefUtils.getString("RCAppPref_ASSESS_TOKEN", "").isEmpty()));
        assertEquals("10000101", PrefUtils.getString("RCAppPref_USER_ID", ""));
        // The guide page's visible texts must offer 扫码 (scan) to the teacher.
        assertTrue(ProgramStart.texts(guide.getWindow().getDecorView()).toString().contains("扫码"));
    }

    // ---- Scan the PC's QR code, connect, start the lesson ----

    @Test
    public void scanningThePcConnectsAndStartsTheLesson() {
        // The report list is shared across tests, so its size now is the index of the first report
        // this lesson adds.
        int reports = http.classroom().teachDetails().size();
        TeachingActivity teaching = startLesson(null); // a QR code without RemoteFrom: courseware ("1")

        // pc.teacher() is the user data the phone sent on connecting; it must match the logged-in
        // teacher01.
        assertEquals("10000101", pc.teacher().get("userId").getAsString());
        assertEquals("王老师", pc.teacher().get("nickName").getAsString());
        TextView title = teaching.findViewById(com.example.remotecontroller.R.id.tv_middle_title);
        // On the phone the middle title reads 连接成功 (connected) once the PC answers; teach()
        // already waited for it.
        assertEquals("连接成功", title.getText().toString());
        TextView subtitle = teaching.findViewById(com.example.remotecontroller.R.id.tv_subtitle);
        // The subtitle 第三页 (third page) is the page the PC reports at connect time.
        assertEquals("第三页", subtitle.getText().toString());
        // The lesson report is posted in the background, so the test polls until one more report
        // than before exists and then reads that new one.
        assertTrue(waitFor(() -> http.classroom().teachDetails().size() > reports));
        JsonObject report = http.classroom().teachDetails().get(reports);
        // The report must carry the courseware id the PC sent and the teacher's organisation and
        // user id.
        assertEquals(pc.coursewareId(), report.get("courseware_id").getAsString());
        assertEquals("1101010001", report.get("org_id").getAsString());
        assertEquals("10000101", report.get("s_creator").getAsString());
    }


    @Test
    public void tokenCheckOfEndedSessionAsksToLogInAgain() throws Exception {
        // Logs in and stays on the phone home screen without opening the guide page yet.
        Activity home = loginHome();
        // the same account logs in on another device, which ends this phone's session
        HttpURLConnection c = (HttpURLConnection) new URL(http.baseUrl() + "/jxw-web/p/user/Autologin").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("username=teacher01&pw=0&userpassword="
                + Base64.getEncoder().encodeToString("Jx2024teacher".getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8));
        // A 200 here only proves the second log-in was accepted; the phone learns of it on its
        // next token check.
        assertEquals(200, c.getResponseCode());
        // Opening 移动授课 (mobile teaching) triggers the token check that now fails.
        home.findViewById(R.id.iv_mobile_edu).performClick();
        GuideScannerActivity guide = start(GuideScannerActivity.class, awaitStarted(GuideScannerActivity.class));

        // The failure dialog appears after the request returns, so it is polled.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        android.app.Dialog retry = ShadowDialog.getLatestDialog();
        // The dialog text says fetching the user info failed and asks to log in again, and a toast
        // says the user is not logged in or the log-in has expired.
        assertTrue(dialogText(retry).contains("获取用户信息失败,请重新登陆"));
        assertEquals("未登录或登录已失效", lastToast());
        // The positive button sets the guide page's result to 77 and finishes it, as the next two
        // assertions check.
        dialogButton(retry, DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(77, shadowOf(guide).getResultCode());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void scannerKeepsScanningOnQrCodeThatIsNotThePcs() {
        // The guide page's scan button starts CaptureActivity, which is then built from that
        // intent.
        GuideScannerActivity guide = openGuide();
        guide.findViewById(com.example.remotecontroller.R.id.btn_to_san).performClick();
        CaptureActivity capture = start(CaptureActivity.class, awaitStarted(CaptureActivity.class));

        // Any QR text that is not the PC's makes the scanner toast a hint and keep the camera
        // running.
        showToCamera(capture, "https://www.example.org/class/301");

        // The hint reads "please scan the matching QR code on the computer".
        assertEquals("请对电脑上对应的二维码进行扫码", lastToast());
        assertTrue(!capture.isFinishing());
        // The PC's own QR text is accepted and the scanner finishes with a result.
        showToCamera(capture, pc.qrText("1"));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void scannedPcIsRefusedWithoutAddressOrOnMobileData() {
        // Two refusals in a row on one guide page: an empty IP, then a valid code on mobile data.
        GuideScannerActivity guide = openGuide();
        Application app = RuntimeEnvironment.getApplication();

        // A well-formed QR with an empty IP is refused with "this QR code is not correct, follow
        // the guide", and the guide page stays open.
        scan(guide, "{\"RemoteFrom\":\"1\",\"IP\":\"\",\"Port\":" + pc.port() + ",\"FullTopic\":\"\"}");
        assertEquals("该二维码不正确,请按照指引进行操作", lastToast());
        assertTrue(!guide.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Switching the active network to mobile data makes the next valid scan fail with "use
        // this function on a local network".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        scan(guide, pc.qrText("1"));
        assertEquals("请在局域网下使用该功能", lastToast());
        // On that refusal the guide page closes, starts no lesson screen and never contacts the
        // PC, so pc.frames() stays empty.
        assertTrue(guide.isFinishing());
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
        assertTrue(pc.frames().isEmpty());
    }

    // ---- End the lesson ----

    @Test
    public void endingTheLessonClosesTheConnectionToThePc() {
        // Courseware mode ("1"); back asks to confirm the lesson end before anything is sent.
        TeachingActivity teaching = startLesson("1");

        teaching.onBackPressed();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog asks "are you sure you want to end the lesson?".
        assertTrue(dialogText(confirm).contains("确定要结束授课吗?"));
        dialogButton(confirm, DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() runs the service stop the lesson end queues; pump() destroys a service that
        // stopped itself.
        idle();

        assertTrue(teaching.isFinishing());
        assertTrue(waitFor(() -> !pc.connected()));
        // service is null only because pump() saw isStoppedBySelf and dropped the controller.
        assertTrue(service == null);
    }

    @Test
    public void pcLeavingEndsTheLessonOnThePhone() throws Exception {
        TeachingActivity teaching = startLesson("1");

        // The PC ends the lesson from its side; the phone has to close the lesson screen by
        // itself.
        pc.leave();

        assertTrue(waitFor(teaching::isFinishing));
    }

    @Test
    public void lostConnectionCanBeReconnected() throws Exception {
        TeachingActivity teaching = startLesson("1");

        // dropPhone() cuts the TCP connection without ending the lesson, so the phone shows a
        // dialog instead of closing.
        pc.dropPhone();
        // The dialog asks whether to close the lesson now that the PC connection is lost, and the
        // title turns to 连接断开 (disconnected).
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText(ShadowDialog.getLatestDialog()).contains("当前和PC端的连接已经断开,是否关闭授课?")));
        assertEquals("连接断开", ((TextView) teaching.findViewById(com.example.remotecontroller.R.id.tv_middle_title)).getText().toString());
        dialogButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE).performClick(); // 重新连接
        idle();

        // Reconnecting sends the first frame 3603 again, so there are two of them and the link is
        // live; the next button then still reaches the PC as 3090.
        assertTrue(waitFor(() -> pc.frames(3603).size() == 2 && pc.connected()));
        teaching.findViewById(com.example.remotecontroller.R.id.ibn_next).performClick();
        assertTrue(waitFor(() -> pc.cmds().contains(3090)));
    }

    /** Wi-Fi going away while mobile data stays up drops the connection to the PC. */
    @Test
    public void wifiLossDropsTheConnection() {
        // The lesson must be connected over Wi-Fi before the network changes.
        startLesson("1");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a mobile network is left, so the program sees data still up but no Wi-Fi.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(org.robolectric.shadows.ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The shadow connectivity manager does not broadcast its changes, so the broadcast is sent
        // by hand for the program's receiver to see.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // The toast reads "Wi-Fi disconnected" and the PC connection is then closed.
        assertEquals("WIFI已断开", lastToast());
        assertTrue(waitFor(() -> !pc.connected()));
    }

    @Test
    public void pcAgreeingWith3600StartsTheLesson() {
        // The PC is told to answer with 3600; the lesson must still start and show the same page.
        pc.agreeWith(3600);
        TeachingActivity teaching = startLesson("1");

        assertEquals("第三页", ((TextView) teaching.findViewById(com.example.remotecontroller.R.id.tv_subtitle)).getText().toString());
    }

    // ---- Paging ----

    @Test
    public void coursewarePagingReachesThePcAndPcPageTurnsShowOnThePhone() throws Exception {
        // In courseware mode the page buttons must reach the PC in tap order, after the first
        // frame.
        TeachingActivity teaching = startLesson("1");

        teaching.findViewById(com.example.remotecontroller.R.id.ibn_next).performClick();
        teaching.findViewById(com.example.remotecontroller.R.id.ibn_previous).performClick();
        awaitPc(3090, 3089);
        // An exact list: next gives 3090, previous gives 3089, and nothing else is sent in
        // between.
        assertEquals(Arrays.asList(3603, 3090, 3089), pc.cmds());

        // The PC reports a turn to page index 4 with step "step-4"; the phone shows index plus
        // one, so 4 becomes 第五页 (fifth page).
        pc.pageTurned(4011, 4, "step-4");
        TextView subtitle = teaching.findViewById(com.example.remotecontroller.R.id.tv_subtitle);
        assertTrue(waitFor(() -> "第五页".contentEquals(subtitle.getText())));
        ViewGroup container = teaching.findViewById(com.example.remotecontroller.R.id.fl_webview_container);
        // The courseware WebView is the first child of its container; its last loaded URL proves
        // the step was passed to initState.
        WebView webView = (WebView) container.getChildAt(0);
        assertEquals("javascript:window.initState('step-4')", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pptPagingSendsPptCommands() {
        // PPT mode ("2") uses different page commands from courseware mode.
        TeachingActivity teaching = startLesson("2");

        teaching.findViewById(com.example.remotecontroller.R.id.ibn_next).performClick();
        teaching.findViewById(com.example.remotecontroller.R.id.ibn_previous).performClick();

        // In PPT mode next gives 3088 and previous 3087, again right after the first frame.
        awaitPc(3088, 3087);
        assertEquals(Arrays.asList(3603, 3088, 3087), pc.cmds());
    }

    // ---- Pictures projected and compared on the PC ----

    @Test
    @Config(shadows = FileUriImageView.class)
    public void picturesAreProjectedAndComparedOnThePc() throws Exception {
        // The album reads pictures from DCIM/Camera on the emulated external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, "board" + i + ".jpg");
            // Widths 160, 200 and 240 differ, so an uploaded picture's width tells which file it
            // came from.
            BufferedImage img = new BufferedImage(160 + 40 * i, 120, BufferedImage.TYPE_INT_RGB);
            img.getGraphics().fillRect(10, 10, 50, 50);
            ImageIO.write(img, "jpg", f);
            // Modification times a second apart give the three files a distinct, fixed order.
            assertTrue(f.setLastModified(1_700_000_000_000L + i * 1000L));
        }
        TeachingActivity teaching = startLesson("1");

        // 图片 (pictures) opens the picture screen, which in turn starts the album picker.
        tapTool(teaching, "图片");
        Activity pics = start(MultiPicsCompareActivityNew.class, awaitStarted(MultiPicsCompareActivityNew.class));
        // The picker intent is kept because its result has to be handed to the picture screen by
        // hand.
        Intent pickIntent = awaitStarted(ISListActivity.class);
        Activity picker = start(ISListActivity.class, pickIntent);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 3));
        // Each item is clicked with a freshly bound view, which the grid adapter accepts for a
        // click.
        for (int i = 0; i < 3; i++) grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        Button confirm = find(picker.getWindow().getDecorView(), Button.class);
        // The confirm button counts the selection against a maximum, here 3 of 4.
        assertEquals("确定(3/4)", confirm.getText().toString());
        confirm.performClick();
        ArrayList<String> chosen = shadowOf(picker).getResultIntent().getStringArrayListExtra("result");
        // Separately built activities do not pass results to each other, so the picker's result
        // goes to the picture screen here.
        shadowOf(pics).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Each chosen picture is uploaded to the PC as its own 3001 frame.
        assertTrue(waitFor(() -> pc.frames(3001).size() == 3));
        for (ClassroomPc.Frame f : pc.frames(3001)) {
            // A frame's index points into the chosen list, so comparing widths proves each index
            // carries the right file.
            int index = f.body().get("index").getAsInt();
            BufferedImage sent = ImageIO.read(new ByteArrayInputStream(f.raw));
            assertEquals(ImageIO.read(new File(chosen.get(index))).getWidth(), sent.getWidth());
        }
        Thread.sleep(2100); // the thumbnails answer 2 s after the first upload ("正在上传，请稍等")
        // Tapping the second slot projects it; the fourth slot is empty and must send nothing.
        pics.findViewById(com.example.remotecontroller.R.id.fragment_image_two).performClick();
        pics.findViewById(com.example.remotecontroller.R.id.fragment_image_fore).performClick(); // no fourth picture
        idle();
        pics.findViewById(com.example.remotecontroller.R.id.ibn_close).performClick();
        android.app.Dialog close = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(close).contains("确定要结束图片功能吗?"));
        dialogButton(close, DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // 3003 is sent when the picture function is confirmed closed.
        awaitPc(3003);
        List<String> shown = new ArrayList<>();
        for (ClassroomPc.Frame f : pc.frames(3085)) shown.add(f.body().get("select_index").getAsString());
        // Repeated 3085 frames are collapsed in order; the only picture shown must be "2", so the
        // empty fourth slot added nothing.
        assertEquals(Arrays.asList("2"), new ArrayList<>(new java.util.LinkedHashSet<>(shown)));
        assertTrue(pics.isFinishing());
    }

    /** The first time, the picture screen asks for storage and camera; once the user allows them, the album opens. */
    @Test
    public void picturesOpenTheAlbumOnceStorageAndCameraAreAllowed() {
        // Starts the lesson with all permissions granted, then withdraws camera and storage before
        // the picture tool is tapped.
        TeachingActivity teaching = startLesson("1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        tapTool(teaching, "图片");
        start(MultiPicsCompareActivityNew.class, awaitStarted(MultiPicsCompareActivityNew.class));
        // The picture screen asks through PermissionUtils' own activity, which is built from the
        // intent it started.
        Activity ask = start(PermissionUtils.PermissionActivity.class, awaitStarted(PermissionUtils.PermissionActivity.class));
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        // Storage is asked for first and camera second, in one request.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), Arrays.asList(asked));
        shadowOf(app).grantPermissions(asked); // the user taps 允许 in the system dialog
        // Robolectric does not answer permission requests, so the grant and its result are
        // delivered by hand.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Passes only if the album picker is started after the grant.
        awaitStarted(ISListActivity.class);
    }

    // ---- Courseware / textbook toggle ----

    @Test
    public void textbookModeIsShownOnThePcAndStopsPaging() {
        // 教材 (textbook) and 课件 (courseware) switch the PC's display mode.
        TeachingActivity teaching = startLesson("1");

        tapTool(teaching, "教材");
        // In textbook mode the next button must send nothing.
        teaching.findViewById(com.example.remotecontroller.R.id.ibn_next).performClick(); // no paging in the textbook
        tapTool(teaching, "课件");
        teaching.findViewById(com.example.remotecontroller.R.id.ibn_next).performClick();

        awaitPc(3041, 3040, 3090);
        // Exact list: 3041 for the textbook, 3040 for the courseware, then one 3090 from the
        // second next tap only.
        assertEquals(Arrays.asList(3603, 3041, 3040, 3090), pc.cmds());
    }

    // ---- Pen sync between the courseware page and the PC ----

    @Test
    public void penStateOfThePcReachesTheCoursewareAndBrushReachesThePc() throws Exception {
        // The courseware page and the PC keep the pen in sync in both directions.
        TeachingActivity teaching = startLesson("1");
        ViewGroup container = teaching.findViewById(com.example.remotecontroller.R.id.fl_webview_container);
        WebView webView = (WebView) container.getChildAt(0);

        // A 4020 pen message with state "eraser" must reach the page as setAttrSyn('eraser').
        pc.pen(4020, "eraser", "");
        assertTrue(waitFor(() -> "javascript:window.setAttrSyn('eraser')".equals(shadowOf(webView).getLastLoadedUrl())));
        // A 4021 message carries a ready script, which the phone loads unchanged.
        pc.pen(4021, "pen", "javascript:window.winSetPenData('{\"type\":\"POINTER_UP\"}');");
        assertTrue(waitFor(() -> "javascript:window.winSetPenData('{\"type\":\"POINTER_UP\"}');".equals(shadowOf(webView).getLastLoadedUrl())));

        // The brush settings go back to the PC as the cmd field of a 3063 frame.
        teaching.openBrush("{\"color\":\"#ff0000\"}"); // the courseware page calls Cef.openBrush
        awaitPc(3063);
        assertEquals("{\"color\":\"#ff0000\"}", pc.frames(3063).get(0).body().get("cmd").getAsString());
    }

    // ---- Doodle on a projected picture ----

    @Test
    @Config(shadows = FileUriImageView.class)
    public void doodleOnAPictureIsDrawnOnThePc() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // A single 320 by 240 picture, so the album holds exactly one item.
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "map.jpg"));
        TeachingActivity teaching = startLesson("1");
        tapTool(teaching, "图片");
        Activity pics = start(MultiPicsCompareActivityNew.class, awaitStarted(MultiPicsCompareActivityNew.class));
        Intent pickIntent = awaitStarted(ISListActivity.class);
        Activity picker = start(ISListActivity.class, pickIntent);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 1));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(pics).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The pen button exists only once the picture page is built, which follows the upload.
        assertTrue(waitFor(() -> pics.findViewById(com.example.remotecontroller.R.id.ibn_pen) != null));

        pics.findViewById(com.example.remotecontroller.R.id.ibn_pen).performClick();
        ViewGroup canvas = pics.findViewById(com.example.remotecontroller.R.id.fl_container);
        View doodle = canvas.getChildAt(0);
        // Touch points are fractions of the view's size so they fall inside it whatever size it is
        // laid out at.
        int w = doodle.getWidth(), h = doodle.getHeight();
        // The last point repeats the one before it, so the lifting finger adds no further
        // movement.
        swipe(doodle, new float[]{w * 0.3f, h * 0.3f}, new float[]{w * 0.4f, h * 0.35f}, new float[]{w * 0.5f, h * 0.4f}, new float[]{w * 0.5f, h * 0.4f});
        pics.findViewById(com.example.remotecontroller.R.id.pics_fragment_rotation_ib).performClick();
        pics.findViewById(com.example.remotecontroller.R.id.ibn_clean).performClick();

        // Expected in any order: upload, show, drawn path, rotation and clean.
        awaitPc(3001, 3085, 3086, 3083, 3082);
        // The single picture is shown as select_index "1".
        assertEquals("1", pc.frames(3085).get(0).body().get("select_index").getAsString());
        // The drawn path reaches the PC as a JSON array string.
        assertTrue(pc.frames(3086).get(0).body().get("path").getAsString().startsWith("["));
        // One tap of the rotate button gives a rotation of "90".
        assertEquals("90", pc.frames(3083).get(0).body().get("rotate").getAsString());
    }

    /** A picture page without a picture lets its clean and rotate buttons pass. */
    @Test
    public void pageWithoutAPictureIgnoresItsTools() {
        // A bare FragmentActivity hosts the picture page with an empty path, outside any lesson.
        androidx.fragment.app.FragmentActivity host = start(androidx.fragment.app.FragmentActivity.class, null);
        PicsFragmentNew page = PicsFragmentNew.Companion.getInstance("", 0);
        // commitNow builds the page's view at once, so requireView() succeeds on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The test passes if clean and rotate on an empty page throw nothing.
        page.requireView().findViewById(com.example.remotecontroller.R.id.ibn_clean).performClick();
        page.requireView().findViewById(com.example.remotecontroller.R.id.pics_fragment_rotation_ib).performClick();
        idle();
    }

    // ---- Spotlight, laser pen, mouse, timer ----

    @Test
    public void spotlightOpensSendsTheRectangleAndCloses() {
        // 聚光灯 (spotlight) first shows a tip about long-pressing to close it.
        TeachingActivity teaching = startLesson("1");

        tapTool(teaching, "聚光灯");
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip != null && tip.isShowing());
        assertTrue(dialogText(tip).contains(teaching.getString(com.example.remotecontroller.R.string.rc_app_tip_long_pressed_close_highlight)));
        // The tip's negative button only dismisses it.
        tip.findViewById(com.example.remotecontroller.R.id.button_negative).performClick();
        // The spotlight screen asks for another orientation; the view gets its size only after the
        // turn.
        turnPhone(teaching);
        View highlight = teaching.findViewById(com.example.remotecontroller.R.id.highlightview);
        int w = highlight.getWidth(), h = highlight.getHeight();
        assertTrue(w > 0 && h > 0);
        // A drag from 20% to 60% of the view's width and height sets the rectangle.
        swipe(highlight, new float[]{w * 0.2f, h * 0.2f}, new float[]{w * 0.4f, h * 0.5f}, new float[]{w * 0.6f, h * 0.7f}, new float[]{w * 0.6f, h * 0.7f});
        // Back closes the spotlight, and the phone is turned back the way the screen now asks.
        teaching.onBackPressed();
        turnPhone(teaching);

        awaitPc(3050, 3051, 3052);
        JsonObject rect = pc.frames(3051).get(0).body();
        assertEquals(w, rect.get("width").getAsInt());
        assertEquals(h, rect.get("height").getAsInt());
        // Left and the width are truncated separately, so with w = 1000 the left is 200 and
        // rectangle_width is 600 − 200 = 400.
        assertEquals((int) (w * 0.2f), rect.get("left").getAsInt());
        assertEquals((int) (w * 0.6f) - (int) (w * 0.2f), rect.get("rectangle_width").getAsInt());
    }

    @Test
    public void laserPenSendsItsTrack() {
        // 激光笔 (laser pen) shows the same kind of tip, which is dismissed before the turn.
        TeachingActivity teaching = startLesson("1");

        tapTool(teaching, "激光笔");
        ShadowDialog.getLatestDialog().findViewById(com.example.remotecontroller.R.id.button_negative).performClick();
        turnPhone(teaching);
        View pad = teaching.findViewById(com.example.remotecontroller.R.id.touchpadview);
        // Fixed pixel points, the last one repeated, so the track should end at 100, 70.
        swipe(pad, new float[]{40, 40}, new float[]{60, 50}, new float[]{80, 60}, new float[]{100, 70}, new float[]{100, 70});
        teaching.findViewById(com.example.remotecontroller.R.id.ibn_close).performClick();

        awaitPc(3060, 3061, 3062);
        List<ClassroomPc.Frame> track = pc.frames(3061);
        // Only the last 3061 frame is checked, because it carries the final end point.
        JsonObject last = track.get(track.size() - 1).body();
        assertEquals(100, last.getAsJsonObject("endPoint").get("x").getAsInt());
        assertEquals(70, last.getAsJsonObject("endPoint").get("y").getAsInt());
        // The pad width is sent so the PC can scale the track.
        assertEquals(pad.getWidth(), last.get("width").getAsInt());
    }

    @Test
    public void virtualMouseSendsButtonsAndMoves() {
        TeachingActivity teaching = startLesson("1");

        // 虚拟鼠标 (virtual mouse) shows its controls on the lesson screen itself.
        tapTool(teaching, "虚拟鼠标");
        teaching.findViewById(com.example.remotecontroller.R.id.mouse_right).performClick();
        swipe(teaching.findViewById(com.example.remotecontroller.R.id.control_view),
                new float[]{100, 100}, new float[]{130, 80}, new float[]{150, 60}, new float[]{150, 60});
        teaching.findViewById(com.example.remotecontroller.R.id.ibn_close_mouse).performClick();

        awaitPc(3070, 3062);
        List<String> mouse = new ArrayList<>();
        // The first eight characters of each frame's text are cut off, leaving the mouse
        // description.
        for (ClassroomPc.Frame f : pc.frames(3070)) mouse.add(f.toString().substring(8));
        // The right button gives a down and an up, and each move is the difference to the last
        // point: 130−100=30, 80−100=−20, then 20 and −20.
        assertEquals(Arrays.asList("right down", "right up", "move dx=30 dy=-20", "move dx=20 dy=-20"), mouse);
    }

    @Test
    public void timerOpenedByTheCoursewareDrivesThePcTimer() {
        TeachingActivity teaching = startLesson("1");

        // Called directly as the courseware page would; 2 selects the timer tool.
        teaching.showPepTools(2); // the courseware page calls Cef.showPepTools(2)
        idle();
        // The timer is a popup window, taken from the latest popup the application showed.
        View timer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View start = timer.findViewById(com.example.remotecontroller.R.id.btn_start_timer);
        // Two taps on start, then reset and close, give exactly five timer frames in order.
        start.performClick();
        start.performClick();
        timer.findViewById(com.example.remotecontroller.R.id.btn_reset_timer).performClick();
        timer.findViewById(com.example.remotecontroller.R.id.btn_close_timer).performClick();

        awaitPc(3034);
        // The timer sends 3030 to 3034, one per step, right after the first frame.
        assertEquals(Arrays.asList(3603, 3030, 3031, 3032, 3033, 3034), pc.cmds());
    }

    // ---- Class resources ----

    @Test
    @Config(shadows = FileUriImageView.class)
    public void classResourcesReprojectAPictureOfThisLesson() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // One 300 by 200 picture, whose width identifies it when it is sent again.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "leaf.jpg"));
        TeachingActivity teaching = startLesson("1");
        tapTool(teaching, "图片");
        Activity pics = start(MultiPicsCompareActivityNew.class, awaitStarted(MultiPicsCompareActivityNew.class));
        // pick() chooses the first picture and hands the picker's result back.
        pick(pics, 1);
        assertTrue(waitFor(() -> pics.findViewById(com.example.remotecontroller.R.id.ibn_pen) != null));
        pics.findViewById(com.example.remotecontroller.R.id.ibn_close).performClick();
        dialogButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE).performClick();
        // The program finished the picture screen; close() runs its pause, stop and destroy.
        close(pics);

        // 课堂资源 (class resources) lists the pictures of this lesson.
        tapTool(teaching, "课堂资源");
        PicShowActivity shows = start(PicShowActivity.class, awaitStarted(PicShowActivity.class));
        RecyclerView grid = shows.findViewById(com.example.remotecontroller.R.id.recyclerview);
        // The earlier upload is the only resource.
        assertEquals(1, grid.getAdapter().getItemCount());
        tapItem(grid, 0);
        // Tapping the resource opens the picture screen again.
        Activity again = start(MultiPicsCompareActivityNew.class, awaitStarted(MultiPicsCompareActivityNew.class));

        // Now a second upload and a second show frame must arrive.
        assertTrue(waitFor(() -> pc.frames(3001).size() == 2 && pc.frames(3085).size() == 2));
        ClassroomPc.Frame resent = pc.frames(3001).get(1);
        assertEquals(0, resent.body().get("index").getAsInt());
        // The picture is sent again as index 0 and is the 300-wide file.
        assertEquals(300, ImageIO.read(new ByteArrayInputStream(resent.raw)).getWidth());
        assertEquals("1", pc.frames(3085).get(1).body().get("select_index").getAsString());
        // turned, the screen keeps showing the picture
        ActivityController<?> turned = activities.get(activities.size() - 1);
        // recreate() destroys and rebuilds the activity; the new instance is read from the
        // controller, since the old reference is gone.
        turned.recreate();
        Activity shown = (Activity) turned.get();
        assertTrue(waitFor(() -> ((ViewGroup) shown.findViewById(com.example.remotecontroller.R.id.fl_container)).getChildCount() > 0));
        shown.findViewById(com.example.remotecontroller.R.id.ibn_close).performClick();
        dialogButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE).performClick();
        // Closing again sends a second 3003.
        assertTrue(waitFor(() -> pc.frames(3003).size() == 2));
        // Projecting the picture again must not add a second resource.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    // ---- Student evaluation, committed when the lesson ends ----

    /**
     * On a tablet. The pad's 评价 item (ll_menu_evaluation) is the program's way to the evaluation screen; the
     * tools menu hides it when it opens (initToggleMenuToolAnim), so the test taps its handler as it stands.
     * The teacher opens the evaluation twice; the scores of both visits are committed at the lesson end.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void evaluationsOfTheLessonAreCommittedWhenItEnds() {
        // Counted first because the evaluation list is shared across tests.
        int before = http.classroom().evaluations().size();
        TeachingActivity teaching = startLessonOnTablet();
        // The toggle and tools buttons open the tablet's tools menu, which hides the evaluation
        // item.
        teaching.findViewById(com.example.remotecontroller.R.id.btn_toggle).performClick();
        teaching.findViewById(com.example.remotecontroller.R.id.btn_teaching_tools).performClick();
        idle();
        View evaluate = teaching.findViewById(com.example.remotecontroller.R.id.ll_menu_evaluation);
        // The item is GONE, yet performClick still runs its handler.
        assertEquals(View.GONE, evaluate.getVisibility());

        evaluate.performClick();
        EvaluationActivity first = start(EvaluationActivity.class, awaitStarted(EvaluationActivity.class));
        RecyclerView students = first.findViewById(com.example.remotecontroller.R.id.recyclerview);
        // The student list loads from the server, so it is polled until all four students are
        // there.
        assertTrue(waitFor(() -> students.getAdapter().getItemCount() == 4));
        assertEquals(Arrays.asList("李明", "赵小雨", "陈子涵", "刘一鸣"), names(students));
        // Student 0 is tapped twice and student 1 once; each tap adds one point and toasts 已点赞
        // (liked).
        tapItem(students, 0);
        tapItem(students, 0);
        tapItem(students, 1);
        assertEquals("已点赞", lastToast());
        first.findViewById(com.example.remotecontroller.R.id.ll_back).performClick();
        close(first);

        evaluate.performClick(); // a second visit shows the scores so far
        EvaluationActivity second = start(EvaluationActivity.class, awaitStarted(EvaluationActivity.class));
        RecyclerView again = second.findViewById(com.example.remotecontroller.R.id.recyclerview);
        idle();
        // The second visit shows student 0's score so far, (2).
        assertTrue(ProgramStart.texts(again).contains("(2)"));
        // Student 2 gets one point on this visit.
        tapItem(again, 2);
        second.findViewById(com.example.remotecontroller.R.id.ll_back).performClick();
        close(second);

        teaching.onBackPressed();
        dialogButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE).performClick();
        // The scores are committed only at the lesson end, as exactly one new record, and the
        // lesson screen finishes.
        assertTrue(waitFor(() -> http.classroom().evaluations().size() == before + 1 && teaching.isFinishing()));
        JsonObject committed = http.classroom().evaluations().get(before);
        assertEquals(pc.groupId(), committed.get("groupId").getAsString());
        assertEquals("10000101", committed.get("s_createtor").getAsString());
        List<String> scores = new ArrayList<>();
        for (com.google.gson.JsonElement e : committed.getAsJsonArray("judgeList")) {
            scores.add(e.getAsJsonObject().get("targetName").getAsString() + "=" + e.getAsJsonObject().get("score").getAsInt());
        }
        // Both visits add up: 李明 2 from the first visit, 赵小雨 1, 陈子涵 1 from the second, and 刘一鸣
        // untouched at 0.
        assertEquals(Arrays.asList("李明=2", "赵小雨=1", "陈子涵=1", "刘一鸣=0"), scores);
        // The toast reads "evaluation submitted" and the PC connection then closes.
        assertEquals("评价提交成功", lastToast());
        assertTrue(waitFor(() -> !pc.connected()));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void evaluationRefusedByThePlatformShowsItsMessageAndTheLessonStillEnds() throws Exception {
        // Counted first, then one point is given to student 3 before the session is ended
        // elsewhere.
        int before = http.classroom().evaluations().size();
        TeachingActivity teaching = startLessonOnTablet();
        teaching.findViewById(com.example.remotecontroller.R.id.ll_menu_evaluation).performClick();
        EvaluationActivity evaluation = start(EvaluationActivity.class, awaitStarted(EvaluationActivity.class));
        RecyclerView students = evaluation.findViewById(com.example.remotecontroller.R.id.recyclerview);
        assertTrue(waitFor(() -> students.getAdapter().getItemCount() == 4));
        tapItem(students, 3);
        evaluation.findViewById(com.example.remotecontroller.R.id.ll_back).performClick();
        close(evaluation);
        // This device's session ends, so the commit at the lesson end is refused.
        Flows.logInElsewhere("teacher01", "Jx2024teacher"); // ends this device's session

        teaching.onBackPressed();
        dialogButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE).performClick();

        // The lesson still ends and shows the session toast, and no evaluation record is added.
        assertTrue(waitFor(teaching::isFinishing));
        assertEquals("未登录或登录已失效", lastToast());
        assertEquals(before, http.classroom().evaluations().size());
    }

    // ---- Help ----

    @Test
    public void helpPopupExplainsTheToolsOfThePcsMode() {
        // PPT mode ("2"); the help text depends on the mode.
        TeachingActivity teaching = startLesson("2");

        // The right title opens the help popup.
        teaching.findViewById(com.example.remotecontroller.R.id.tv_right_title).performClick();
        idle();
        android.widget.PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(help.isShowing());
        String text = ((TextView) help.getContentView().findViewById(com.example.remotecontroller.R.id.tv_content)).getText().toString();
        // The help must begin with the picture tool, mention the laser pen and leave out 直播
        // (live).
        assertTrue(text, text.startsWith("1.图片工具") && text.contains("激光笔") && !text.contains("直播"));
        // The close icon dismisses the popup.
        help.getContentView().findViewById(com.example.remotecontroller.R.id.iv_close).performClick();
        assertTrue(!help.isShowing());
    }

    // ---- helpers: the program's way to the screens ----

    /** Logs in as teacher01 on the log-in screen and opens 移动授课 on the phone home screen. */
    private GuideScannerActivity openGuide() {
        // The phone home screen's 移动授课 icon starts the guide page, built here from that intent.
        Activity home = loginHome();
        home.findViewById(R.id.iv_mobile_edu).performClick();
        return start(GuideScannerActivity.class, awaitStarted(GuideScannerActivity.class));
    }

    /** Logs in as teacher01 on the log-in screen; returns the phone home screen it opens. */
    private Activity loginHome() {
        // The phone home screen is HomePhoneActivity; a tablet test passes HomeActivity instead.
        return loginHome(HomePhoneActivity.class);
    }

    /** Logs in as teacher01 on the log-in screen; returns the home screen it opens (phone or tablet). */
    private <T extends Activity> T loginHome(Class<T> homeClass) {
        // Built without an intent, as a launcher start; idle() lets it settle before typing.
        LoginActivity login = start(LoginActivity.class, null);
        idle();
        ((TextView) login.findViewById(R.id.atv_username)).setText("teacher01");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("Jx2024teacher");
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        // Log-in runs against the HTTP server; the home screen intent is polled for.
        login.findViewById(R.id.btn_login).performClick();
        Intent homeIntent = awaitStarted(homeClass);
        T home = start(homeClass, homeIntent);
        idle();
        return home;
    }

    /** On a tablet: logs in, taps the 移动授课 icon (ydsk) of the home grid, scans the PC and teaches. */
    private TeachingActivity startLessonOnTablet() {
        // On the tablet the home icons live in a grid inside the view pager.
        HomeActivity home = loginHome(HomeActivity.class);
        GridView grid = find(home.findViewById(R.id.home_view_pager), GridView.class);
        int ydsk = -1;
        // There is no break, so if several icons are named ydsk the last one wins.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("ydsk".equals(((HomeIconBean) grid.getAdapter().getItem(i)).getName())) ydsk = i;
        }
        assertTrue("no ydsk icon", ydsk >= 0);
        // A null view is enough for the grid's click listener here.
        grid.performItemClick(null, ydsk, ydsk);
        idle();
        GuideScannerActivity guide = start(GuideScannerActivity.class, awaitStarted(GuideScannerActivity.class));
        // the pad shows the course title where the phone shows 连接成功
        return teach(guide, "1", "大青树下的小学 第一课时");
    }

    /** From the guide page: 扫码, the camera sees the PC's QR code, the lesson screen connects to the PC. */
    private TeachingActivity startLesson(String remoteFrom) {
        // Phone path: a new guide page, then the lesson in the given mode.
        return teach(openGuide(), remoteFrom, "连接成功");
    }

    private TeachingActivity teach(GuideScannerActivity guide, String remoteFrom, String connectedTitle) {
        // The PC's QR text carries its address, port and remoteFrom mode.
        scan(guide, pc.qrText(remoteFrom));
        Intent teachingIntent = awaitStarted(TeachingActivity.class);
        // The lesson screen gets the scanned address as a QrIpPortBean under "data", which must
        // match the PC.
        QrIpPortBean qr = teachingIntent.getParcelableExtra("data");
        assertEquals(pc.ip(), qr.getIP());
        assertEquals(Integer.valueOf(pc.port()), qr.getPort());
        TeachingActivity teaching = start(TeachingActivity.class, teachingIntent);
        // Connecting runs on other threads, so the title is polled until it shows connectedTitle.
        assertTrue(waitFor(() -> connectedTitle.equals(((TextView) teaching.findViewById(
                com.example.remotecontroller.R.id.tv_middle_title)).getText().toString())));
        return teaching;
    }

    /** 扫码 on the guide page; the camera sees a QR code of text; the scanner hands its result to the guide page. */
    private void scan(GuideScannerActivity guide, String text) {
        // The scanner is started by the guide page's scan button and built from that intent.
        guide.findViewById(com.example.remotecontroller.R.id.btn_to_san).performClick();
        Intent scanIntent = awaitStarted(CaptureActivity.class);
        CaptureActivity capture = start(CaptureActivity.class, scanIntent);
        showToCamera(capture, text);
        // A scanner that is not finishing means the scan was refused; the toast is added to the
        // failure message.
        assertTrue("scanned: " + lastToast(), capture.isFinishing());
        // The scanner's result is handed back to the guide page, which then decides whether to
        // start the lesson.
        shadowOf(guide).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
    }

    /** Ends an activity the program has finished, as the system then does (pause, stop, destroy). */
    private void close(Activity activity) {
        // Only the matching controller is destroyed; it stays in the list, and leave() skips it
        // when it throws.
        for (ActivityController<?> c : activities) {
            if (c.get() == activity) c.pause().stop().destroy();
        }
        idle();
    }

    /** Picks the first n pictures of the album in the image picker the picture screen opened. */
    private void pick(Activity pics, int n) {
        // The album can hold more pictures than asked for, so at least n are awaited.
        Intent pickIntent = awaitStarted(ISListActivity.class);
        Activity picker = start(ISListActivity.class, pickIntent);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() >= n));
        for (int i = 0; i < n; i++) grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(pics).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The student names of the evaluation grid, in order. */
    private List<String> names(RecyclerView rv) {
        // Each position is scrolled into view first, because an off-screen item has no view holder
        // to read.
        List<String> out = new ArrayList<>();
        for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
            rv.scrollToPosition(pos);
            idle();
            out.add(((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(com.example.remotecontroller.R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /** Taps the item at position of a list or grid on screen. */
    private void tapItem(RecyclerView rv, int position) {
        // Scrolled into view first, so the view holder exists to be tapped.
        rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, vh);
        vh.itemView.performClick();
        idle();
    }

    /** Hands the scanner a camera preview frame (NV21) that shows a QR code of text. */
    private void showToCamera(CaptureActivity capture, String text) {
        try {
            // The scanner view keeps its Camera in a private field of QRCodeView, read by
            // reflection.
            View zxing = capture.findViewById(com.example.remotecontroller.R.id.zxingview);
            Field f = cn.bingoogolapple.qrcode.core.QRCodeView.class.getDeclaredField("mCamera");
            f.setAccessible(true);
            Camera camera = (Camera) f.get(zxing);
            assertNotNull("camera open", camera);
            // The frame is built at the camera's preview size, so the scanner reads it as a real
            // preview.
            Camera.Size size = camera.getParameters().getPreviewSize();
            int w = size.width, h = size.height, side = Math.min(w, h);
            // side is the shorter edge; the QR picture is a side by side luma square.
            byte[] qr = ClassroomPc.qrLuma(text, side);
            // NV21 holds w·h luma bytes then w·h/2 chroma bytes, for example 460800 bytes at 640
            // by 480.
            byte[] nv21 = new byte[w * h * 3 / 2];
            Arrays.fill(nv21, 0, w * h, (byte) 255);
            // Luma 255 is white, and chroma 128 means no colour.
            Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
            // The QR is centred: at 640 by 480, side is 480, so left is 80 and top is 0.
            int left = (w - side) / 2, top = (h - side) / 2;
            for (int y = 0; y < side; y++) System.arraycopy(qr, y * side, nv21, (top + y) * w + left, side);
            // Delivers the frame to the preview callback the scanner registered, then idles so the
            // decode result is handled.
            shadowOf(camera).invokePreviewCallback(nv21);
            idle();
        } catch (ReflectiveOperationException e) {
            // A missing field or failed access fails the test instead of leaving the scan untried.
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent builds the activity without one, as a launcher start.
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        // Listed before setup(), so leave() still sees the controller if setup throws.
        activities.add(c);
        return c.setup().get();
    }

    /** The user turns the phone the way the screen asked (landscape or portrait). */
    private void turnPhone(Activity activity) {
        // Any orientation other than landscape, including none requested, turns the phone to
        // portrait.
        boolean land = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // "+" adds the orientation to the current qualifiers, so a tablet's size qualifiers stay
        // in place.
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        for (ActivityController<?> c : activities) {
            // Only the given activity receives the configuration change.
            if (c.get() == activity) c.configurationChange();
        }
        idle();
    }

    /** Taps the toolbar button with that label on the lesson screen (scrolling the toolbar to it). */
    private void tapTool(TeachingActivity teaching, String label) {
        RecyclerView rv = teaching.findViewById(com.example.remotecontroller.R.id.recyclerview);
        // Every position is scrolled to, because items off screen have no view holder.
        for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
            rv.scrollToPosition(pos);
            idle();
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
            if (vh == null) continue;
            TextView tv = vh.itemView.findViewById(com.example.remotecontroller.R.id.tv_txt);
            // Compared as text, so styled labels match too; the first match is tapped.
            if (label.contentEquals(tv.getText())) {
                vh.itemView.performClick();
                idle();
                return;
            }
        }
        // Fails with the label so a renamed tool is easy to spot.
        throw new AssertionError("no tool " + label);
    }

    /** A finger going down at the first point, through the others, and up at the last. */
    private void swipe(View view, float[]... points) {
        // Events are 20 ms apart from one down time; a single point would give only a DOWN.
        long t0 = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point is DOWN, the last is UP and the others are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t0, t0 + i * 20L, action, points[i][0], points[i][1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
            // Idling after each move lets handlers that post work run between moves.
            if (action == MotionEvent.ACTION_MOVE) idle();
        }
        idle();
    }

    /** Waits until the PC has received frames with all these commands. */
    private void awaitPc(Integer... cmds) {
        // Checks only that each command arrived, not their order or count; tests that care compare
        // pc.cmds() exactly.
        assertTrue("PC received " + Arrays.toString(cmds) + ", got " + pc.cmds(),
                waitFor(() -> pc.cmds().containsAll(Arrays.asList(cmds))));
    }

    private static <V extends View> V find(View root, Class<V> type) {
        // Depth first, the root included; the first match in child order is returned, or null if
        // none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View dialogButton(android.app.Dialog dialog, int which) {
        // AppCompat and platform alert dialogs both give their buttons; any other dialog type
        // throws a ClassCastException.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) return ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        return ((android.app.AlertDialog) dialog).getButton(which);
    }

    private static String dialogText(android.app.Dialog dialog) {
        // The dialog's visible texts joined from its window, so contains() finds a message
        // anywhere in it.
        return ProgramStart.texts(dialog.getWindow().getDecorView()).toString();
    }

    /** Waits for the program to start an activity of that class; other started activities are passed over. */
    private Intent awaitStarted(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Intents are taken from the queue; any that do not match are dropped for good.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // After the wait runs out, a missing start fails with the class name.
        assertNotNull(cls.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /** Runs the services started so far as the system would: create once, then each start command. */
    private void pump() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes each queued start in order; starts of other services are ignored.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (!ClassRoomService.class.getName().equals(i.getComponent().getClassName())) continue;
            // Created on the first start only; later starts go to the same instance, as on a
            // device.
            if (service == null) service = Robolectric.buildService(ClassRoomService.class, i).create();
            // Flags 0 and start id 1 for every start.
            service.withIntent(i).startCommand(0, 1);
            // A service that stopped itself is destroyed and forgotten, so the next start creates
            // a new one.
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                service = null;
            }
        }
    }

    private void idle() {
        // Runs services queued before the looper step, and again after it, since the step may
        // queue more.
        pump();
        // Advances the main-looper clock by 200 ms and runs tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        pump();
    }

    /** Polls up to 10 s, running the main looper and the started services between tries. */
    private boolean waitFor(BooleanSupplier condition) {
        // At most 100 tries, each idling and then sleeping 100 ms: about 10 s of real time and 20
        // s of main-looper time.
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // The interrupt flag is set again and the wait gives up with false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // A last check after the final sleep.
        return condition.getAsBoolean();
    }

    private static String lastToast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Robolectric's native ImageDecoder can't read a file descriptor of the host JVM, so ImageView.setImageURI of a
     * file: URI fails here while it works on a device; this decodes such a URI with BitmapFactory instead.
     */
    @Implements(ImageView.class)
    public static class FileUriImageView extends org.robolectric.shadows.ShadowView {
        /**
         * The ImageView this shadow stands behind, used for its resources and for the original
         * call.
         */
        @RealObject
        private ImageView real;

        @Implementation
        protected Drawable getDrawableFromUri(Uri uri) {
            // Only file: URIs are decoded here; a file BitmapFactory cannot read gives null
            // instead of an exception.
            if ("file".equals(uri.getScheme())) {
                Bitmap b = BitmapFactory.decodeFile(uri.getPath());
                return b == null ? null : new BitmapDrawable(real.getResources(), b);
            }
            // Other schemes go to ImageView's own method.
            return reflector(ImageViewReflector.class, real).getDrawableFromUri(uri);
        }

        @ForType(ImageView.class)
        interface ImageViewReflector {
            @Direct
            Drawable getDrawableFromUri(Uri uri);
        }
    }
}
