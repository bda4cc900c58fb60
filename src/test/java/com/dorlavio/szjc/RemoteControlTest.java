package com.dorlavio.szjc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.szjc.activity.HomePhoneActivity;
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

/**
 * The classroom remote control (com.dorlavio.remotecontroller) from the main program: a teacher logs in,
 * opens 移动授课 on the home screen, scans the classroom PC's QR code and teaches. The PC is the stand-in
 * ClassroomPc (a TCP server on 127.0.0.1); the services the screens start are run as the system would run
 * them (created on the first start, each start delivered to onStartCommand).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    private static StubServer http;
    private ClassroomPc pc;
    private ServiceController<ClassRoomService> service;
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @BeforeClass
    public static void servers() {
        http = StubServers.start();
        // The Android runtime sets this property; AddCookiesInterceptor builds the User-Agent from it.
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        }
    }

    @Before
    public void classroom() {
        pc = ClassroomPc.start(http);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void leave() {
        for (ActivityController<?> c : activities) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the program
            }
        }
        pump();
        if (service != null) service.destroy();
        pc.stop();
    }

    // ---- J1: guide page and token check ----

    @Test
    public void guidePageOfLoggedInTeacherKeepsAccessToken() {
        GuideScannerActivity guide = openGuide();

        assertTrue(waitFor(() -> !PrefUtils.getString("RCAppPref_ASSESS_TOKEN", "").isEmpty()));
        assertEquals("10000101", PrefUtils.getString("RCAppPref_USER_ID", ""));
        assertTrue(ProgramStart.texts(guide.getWindow().getDecorView()).toString().contains("扫码"));
    }

    // ---- J2 + J3: scan the PC's QR code, connect, start the lesson ----

    @Test
    public void scanningThePcConnectsAndStartsTheLesson() {
        TeachingActivity teaching = startLesson("1");

        assertEquals("10000101", pc.teacher().get("userId").getAsString());
        assertEquals("王老师", pc.teacher().get("nickName").getAsString());
        TextView title = teaching.findViewById(com.example.remotecontroller.R.id.tv_middle_title);
        assertEquals("连接成功", title.getText().toString());
        TextView subtitle = teaching.findViewById(com.example.remotecontroller.R.id.tv_subtitle);
        assertEquals("第三页", subtitle.getText().toString());
        assertTrue(waitFor(() -> !http.classroom().teachDetails().isEmpty()));
        assertEquals(pc.coursewareId(), http.classroom().teachDetails().get(0).get("courseware_id").getAsString());
    }

    // ---- helpers: the program's way to the screens ----

    /** Logs in as teacher01 on the log-in screen and opens 移动授课 on the phone home screen. */
    private GuideScannerActivity openGuide() {
        LoginActivity login = start(LoginActivity.class, null);
        idle();
        ((TextView) login.findViewById(R.id.atv_username)).setText("teacher01");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("Jx2024teacher");
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        Intent homeIntent = awaitStarted(HomePhoneActivity.class);
        Activity home = start(HomePhoneActivity.class, homeIntent);
        idle();
        home.findViewById(R.id.iv_mobile_edu).performClick();
        return start(GuideScannerActivity.class, awaitStarted(GuideScannerActivity.class));
    }

    /** From the guide page: 扫码, the camera sees the PC's QR code, the lesson screen connects to the PC. */
    private TeachingActivity startLesson(String remoteFrom) {
        GuideScannerActivity guide = openGuide();
        guide.findViewById(com.example.remotecontroller.R.id.btn_to_san).performClick();
        Intent scanIntent = awaitStarted(CaptureActivity.class);
        CaptureActivity capture = start(CaptureActivity.class, scanIntent);
        showToCamera(capture, pc.qrText(remoteFrom));
        assertTrue(capture.isFinishing());
        shadowOf(guide).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent teachingIntent = awaitStarted(TeachingActivity.class);
        QrIpPortBean qr = teachingIntent.getParcelableExtra("data");
        assertEquals(pc.ip(), qr.getIP());
        assertEquals(Integer.valueOf(pc.port()), qr.getPort());
        TeachingActivity teaching = start(TeachingActivity.class, teachingIntent);
        assertTrue(waitFor(() -> "连接成功".equals(((TextView) teaching.findViewById(
                com.example.remotecontroller.R.id.tv_middle_title)).getText().toString())));
        return teaching;
    }

    /** Hands the scanner a camera preview frame (NV21) that shows a QR code of text. */
    private void showToCamera(CaptureActivity capture, String text) {
        try {
            View zxing = capture.findViewById(com.example.remotecontroller.R.id.zxingview);
            Field f = cn.bingoogolapple.qrcode.core.QRCodeView.class.getDeclaredField("mCamera");
            f.setAccessible(true);
            Camera camera = (Camera) f.get(zxing);
            assertNotNull("camera open", camera);
            Camera.Size size = camera.getParameters().getPreviewSize();
            int w = size.width, h = size.height, side = Math.min(w, h);
            byte[] qr = ClassroomPc.qrLuma(text, side);
            byte[] nv21 = new byte[w * h * 3 / 2];
            Arrays.fill(nv21, 0, w * h, (byte) 255);
            Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
            int left = (w - side) / 2, top = (h - side) / 2;
            for (int y = 0; y < side; y++) System.arraycopy(qr, y * side, nv21, (top + y) * w + left, side);
            shadowOf(camera).invokePreviewCallback(nv21);
            idle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        activities.add(c);
        return c.setup().get();
    }

    /** Waits for the program to start an activity of that class; other started activities are passed over. */
    private Intent awaitStarted(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(cls.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /** Runs the services started so far as the system would: create once, then each start command. */
    private void pump() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (!ClassRoomService.class.getName().equals(i.getComponent().getClassName())) continue;
            if (service == null) service = Robolectric.buildService(ClassRoomService.class, i).create();
            service.withIntent(i).startCommand(0, 1);
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                service = null;
            }
        }
    }

    private void idle() {
        pump();
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        pump();
    }

    /** Polls up to 10 s, running the main looper and the started services between tries. */
    private boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
