/*
 * Exercises LoginActivity end to end through Flows against the stub servers. It checks the state a
 * log-in or log-out leaves behind: the WisdomApp login, session and check flags, and the MMKV
 * entries for the login model, the session cookie and the saved user names. Each test opens its
 * screens with Robolectric, types into the real views and waits on finishing or on new toasts.
 * MMKV values written by one log-in are read by the next screen within a test, which the
 * saved-name tests depend on.
 */
package com.dorlavio.szjc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorlavio.szjc.activity.HomePhoneActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.ModifyUserInfoActivity;
import com.dorlavio.szjc.api.RemoteLandingService;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log-in with name and password from the screen the splash opens, log-out and the
 * single-device session check, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    /** The profile completion that a first log-in of the xz build opens: going on to its second step marks it. */
    @Test
    public void profileCompletionGoesOnToItsSecondStep() {
        // Builds the form directly with a phone extra instead of reaching it through a log-in.
        // Moving the pager to page 1 must show the step-two label background.
        Activity form = Robolectric.buildActivity(ModifyUserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ModifyUserInfoActivity.class).putExtra(ModifyUserInfoActivity.PHONE, "13900000001")).setup().get();
        ((ViewPager) form.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.v_bg_label_subtitle_step_2).getVisibility());
    }

    @Test
    public void teacherAndStudentLogInAndReachHome() {
        // Each row holds name, password, and the user_type that the stored login model must carry.
        String[][] users = {{"teacher01", "Jx2024teacher", "A02"}, {"student01", "Jx2024student", "A01"}};
        for (String[] u : users) {
            Activity home = Flows.logInToHome(u[0], u[1]);

            assertTrue(WisdomApp.get().isLogin());
            // The login model is kept in MMKV under LOGIN_MODEL as JSON, and its raw fields are
            // matched as text.
            String stored = MMKV.defaultMMKV().getString("LOGIN_MODEL", "");
            assertTrue(stored, stored.contains("\"reg_name\":\"" + u[0] + "\"") && stored.contains("\"user_type\":\"" + u[2] + "\""));
            String session = WisdomApp.get().getSession();
            // The stored cookie is the session id with a JSESSIONID= prefix, so the two must
            // agree.
            assertEquals("JSESSIONID=" + session, MMKV.defaultMMKV().getString("JSESSIONID", ""));
            assertTrue(WisdomApp.isCheckLoading);
            assertTrue(ProgramStart.texts(home.getWindow().getDecorView()).contains("账号: " + u[0]));
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void rememberedAccountIsFilledInAtTheNextLogIn() {
        LoginActivity first = Flows.open(LoginActivity.class);
        ((android.widget.CheckBox) first.findViewById(R.id.check_auto)).setChecked(true);
        assertTrue(Flows.logInOn(first, "teacher01", "Jx2024teacher").isFinishing());

        LoginActivity next = Flows.open(LoginActivity.class);
        assertEquals("teacher01", ((android.widget.TextView) next.findViewById(R.id.atv_username)).getText().toString());
        assertEquals("Jx2024teacher", ((android.widget.TextView) next.findViewById(R.id.et_pwd)).getText().toString());
        // Saved names are each followed by an underscore, so one name gives teacher01_.
        assertEquals("teacher01_", MMKV.defaultMMKV().getString("save_username", ""));
    }

    /** teacher01 logging in again moves to the front of the saved names and leaves cq_teacher01, which holds it, whole. */
    @Test
    public void savedNameHoldingTheNextLogInsNameStaysWhole() {
        // Trace: first teacher01_ is stored, then cq_teacher01 is added. On the third log-in
        // teacher01 goes in front, and the teacher01_ inside cq_teacher01_ must not be cut out.
        String[][] users = {{"teacher01", "Jx2024teacher"}, {"cq_teacher01", "Cq2024teacher"}, {"teacher01", "Jx2024teacher"}};
        for (String[] u : users) {
            LoginActivity login = Flows.open(LoginActivity.class);
            ((android.widget.CheckBox) login.findViewById(R.id.check_auto)).setChecked(true);
            assertTrue(Flows.logInOn(login, u[0], u[1]).isFinishing());
        }
        assertEquals("teacher01_cq_teacher01_", MMKV.defaultMMKV().getString("save_username", ""));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity login = Flows.logInOn(Flows.open(LoginActivity.class), "teacher01", "wrong-password");

        // A refused log-in shows a toast, keeps the screen open, starts nothing and leaves no
        // progress dialog showing.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(WisdomApp.get().isLogin());
        Dialog spinner = ShadowDialog.getLatestDialog();
        // A null dialog also passes, which covers the case where a spinner was never created.
        assertTrue(spinner == null || !spinner.isShowing());
    }

    @Test
    public void logOutReturnsToLoginAndStopsTheSessionCheck() {
        Activity home = Flows.logInToHome("student01", "Jx2024student");

        Flows.click(home.getWindow().getDecorView(), R.id.btn_quit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Quit asks for confirmation first, and only btn_commit in that dialog goes on to log out.
        assertTrue(ProgramStart.texts(confirm.getWindow().getDecorView()).contains("您确定要注销登录吗?"));
        Flows.click(confirm.getWindow().getDecorView(), R.id.btn_commit);

        Flows.started(LoginActivity.class);
        assertFalse(WisdomApp.isCheckLoading);
        assertFalse(WisdomApp.get().isLogin());
        assertNull(WisdomApp.get().getLoginModel());
    }

    @Test
    public void sessionEndedByALogInElsewhereSendsTheUserBackToLogin() throws Exception {
        WisdomApp.hasBeginCheckLoading = false; // a fresh process: no poll running yet
        Activity home = Flows.logInToHome("teacher01", "Jx2024teacher");
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RemoteLandingService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the service is built and given one start
        // command by hand.
        Robolectric.buildService(RemoteLandingService.class, service).create().startCommand(0, 1);

        Flows.logInElsewhere("teacher01", "Jx2024teacher");
        // Five minutes of main-looper time are advanced so that any delayed check the service
        // posted comes due, and then the test waits for the login flag to drop.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MINUTES);
        Flows.waitFor("the forced log-out", () -> !WisdomApp.get().isLogin());

        Intent back = Flows.started(LoginActivity.class);
        // The reason arrives as the content extra, and the reopened log-in screen shows it in a
        // dialog.
        assertEquals("用户已在别处登录", back.getStringExtra("content"));
        assertFalse(WisdomApp.isCheckLoading);
        // This path leaves the home screen undestroyed and only starts the log-in screen.
        assertFalse(home.isDestroyed());
        Flows.open(back);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        assertTrue(ProgramStart.texts(tip.getWindow().getDecorView()).contains("用户已在别处登录"));
    }
}
