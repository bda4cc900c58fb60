/*
 * Drives the app's screens end to end under Robolectric against servers started once for the
 * class. Each test starts at the splash or the log-in screen, logs in through the UI, and then
 * follows one job: log-out, saved names, account info, privacy page, password and phone changes,
 * the update dialog and the remote-control hand-off. The helpers build each started activity from
 * the intent the previous screen queued on the application's shadow, run the main looper, and
 * search view trees for texts and labels. Tests share process state: stored login and account JSON
 * in SharedData, saved names in MMKV, and the platform login model in WisdomApp.
 */
package com.app.pepapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.pepapp.activity.LoginActivity;
import com.app.pepapp.activity.MineAccountActivity;
import com.app.pepapp.activity.ModifyPasswordActivity;
import com.app.pepapp.activity.ModifyPhoneAcitvity;
import com.app.pepapp.activity.PEPHomePhoneActivity;
import com.app.pepapp.activity.PEPPadHomeActivity;
import com.app.pepapp.activity.PrivacyActivity;
import com.app.pepapp.activity.SafeSettingActivity;
import com.app.pepapp.activity.SplashActivity;
import com.app.pepapp.fragment.PEPMainFragment;
import com.app.pepapp.fragment.PEPMineFragment;
import com.app.pepapp.net.models.AccountModel;
import com.app.pepapp.utils.SharedData;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.remotecontroller.ui.qrcodeScanner.GuideScannerActivity;
import com.dorlavio.remotecontroller.util.RCAppPref;
import com.dorlavio.stub.server.StubServer;
import com.dorlavio.szjc.StubServers;
import com.dorlavio.szjc.WisdomApp;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the second program, from its splash against the stand-in account and platform servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PEPApp.class)
public class PEPAppTest {

    /**
     * Kept so that tests can read what the server issued, such as the SMS code sent to a phone
     * number.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServers() {
        // Started once, before any test of the class runs.
        server = StubServers.start();
    }

    /** Splash → log-in (account API, then AutologinCQ) → phone home; the next start goes straight home. */
    @Test
    public void splashOpensLoginAndAfterLogInOpensHome() {
        // On a start with no stored login, the splash queues the log-in screen.
        Intent login = splash();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // logIn only clicks the button; waitForStart then polls the queued intents until the phone
        // home appears.
        logIn(login, "zl_teacher", "Zl2024pass");
        waitForStart(PEPHomePhoneActivity.class);

        // The account JSON is parsed with Gson to check the account actually stored, not just that
        // something was written.
        assertNotNull(SharedData.getInstance().getString("login_info", null));
        assertEquals("zl_teacher", new Gson().fromJson(SharedData.getInstance().getString("account_info", null), AccountModel.class).getAccount());
        // The platform user differs from the account typed: zl_teacher logs in as cq_teacher01 on
        // the platform.
        assertEquals("cq_teacher01", WisdomApp.get().getLoginModel().getReg_name());
        // The second start finds login_info stored and skips the log-in screen.
        assertEquals(PEPHomePhoneActivity.class.getName(), splash().getComponent().getClassName());
    }

    /** A log-in with 记住密码 unticked keeps no password; after 退出 the log-in screen fills in the account only. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void logInWithoutRememberKeepsNoPassword() {
        LoginActivity login = logIn(splash(), "zl_teacher", "Zl2024pass");
        // The box is left as the screen sets it, so this checks the default is unticked.
        assertTrue(!((CheckBox) login.findViewById(R.id.check_auto)).isChecked());
        View mine = mineTab(open(waitForStart(PEPHomePhoneActivity.class)));
        mine.findViewById(R.id.btn_quit).performClick();
        // The quit confirmation is the newest dialog; click finds its TextView labelled 确定.
        click(ShadowDialog.getLatestDialog(), "确定");
        LoginActivity again = open(waitForStart(LoginActivity.class));
        assertEquals("zl_teacher", ((TextView) again.findViewById(R.id.atv_username)).getText().toString());
        // The account field is refilled but the password field stays empty because nothing was
        // remembered.
        assertEquals("", ((TextView) again.findViewById(R.id.et_pwd)).getText().toString());
    }

    /** With 记住密码: teacher01 (zl_teacher02) logging in again moves to the front of the saved names and keeps cq_teacher01 (zl_teacher), which holds it, whole. */
    @Test
    public void savedNameHoldingTheNextLogInsNameStaysWhole() {
        // The third log-in repeats the first account, so its saved name must move rather than be
        // added again.
        String[][] users = {{"zl_teacher02", "Zl2024pass02"}, {"zl_teacher", "Zl2024pass"}, {"zl_teacher02", "Zl2024pass02"}};
        for (String[] u : users) {
            LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
            ((CheckBox) login.findViewById(R.id.check_auto)).setChecked(true);
            type(login, R.id.atv_username, u[0]);
            type(login, R.id.et_pwd, u[1]);
            ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
            login.findViewById(R.id.btn_login).performClick();
            waitForStart(PEPHomePhoneActivity.class);
        }
        // Expected names each end in "_", newest first; "teacher01_" is also a substring of
        // "cq_teacher01_", and the check proves the older entry survives whole.
        assertEquals("teacher01_cq_teacher01_", MMKV.defaultMMKV().getString("save_username", ""));
    }

    /** The account server refuses a wrong password and its message shows; nothing is stored. */
    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        LoginActivity activity = logIn(splash(), "zl_teacher", "wrong-pass");
        // The toast comes after the server answers, so the text is polled rather than read at
        // once.
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SharedData.getInstance().getString("login_info", null));
        // No next screen was queued, so the failed log-in never left the log-in activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    /** An account the platform refuses (no linked platform user) is not left logged in for the next start. */
    @Test
    public void platformRefusalLeavesUserLoggedOut() {
        logIn(splash(), "zl_guest", "Zl2024guest");
        // A different message from the wrong-password case: here the account server accepted the
        // password and the platform refused.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SharedData.getInstance().getString("login_info", null));
        // A fresh splash still opens the log-in screen, so no half-finished login was kept.
        assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
    }

    /** Log-in opens the pad home; 退出 → 确定 clears the login and the next start asks to log in. */
    @Test
    @Config(qualifiers = "xlarge")
    public void padHomeLogOut() {
        // The xlarge qualifier makes the app pick the pad home instead of the phone home.
        logIn(splash(), "zl_teacher", "Zl2024pass");
        PEPPadHomeActivity home = open(waitForStart(PEPPadHomeActivity.class));
        // getText returns a CharSequence, hence contentEquals; the label fills in only after the
        // account answer arrives.
        waitUntil(() -> "账号: zl_teacher".contentEquals(((TextView) home.findViewById(R.id.tv_user_account)).getText()));
        assertEquals("张华", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        String userId = WisdomApp.get().getLoginModel().getUser_id();
        // The reader core logs in after the home screen shows, so its user id is polled until it
        // matches the platform user.
        waitUntil(() -> userId.equals(PepApp.getCurrentUserId()));

        home.findViewById(R.id.btn_quit).performClick();
        // The pad home's own confirm dialog is used rather than the latest shadow dialog.
        click(home.getMyConfirmDialog(), "确定");
        Intent login = waitForStart(LoginActivity.class);
        // Masking keeps only the clear-task bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNull(SharedData.getInstance().getString("login_info", null));
        assertTrue(!WisdomApp.isCheckLoading);
        assertTrue(!PepApp.isLogin());
        assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
    }

    /** 退出 → 确定 in the mine tab logs the reader core out with the program. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void mineTabLogOut() {
        // The core's log-in finishes after the home appears; waiting for it makes the later
        // log-out assertion meaningful.
        View mine = mineTab(phoneHome("zl_teacher", "Zl2024pass"));
        waitUntil(PepApp::isLogin);
        mine.findViewById(R.id.btn_quit).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        waitForStart(LoginActivity.class);
        assertNull(SharedData.getInstance().getString("login_info", null));
        assertTrue(!PepApp.isLogin());
    }

    /** The mine tab shows the account; 账户信息 lists it from the account server. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void mineTabAndAccountInfo() {
        PEPHomePhoneActivity home = phoneHome("zl_teacher", "Zl2024pass");
        View mine = mineTab(home);
        assertEquals("13900000003", ((TextView) mine.findViewById(R.id.phone_num)).getText().toString());
        assertEquals("张华", ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString());

        mine.findViewById(R.id.tv_user_info).performClick();
        MineAccountActivity info = open(waitForStart(MineAccountActivity.class));
        // The school name shows only once the account answer is bound, so its presence marks the
        // screen as loaded.
        waitUntil(() -> texts(info).contains("重庆市乐教实验学校"));
        List<String> shown = texts(info);
        // On failure the message prints every text found on the screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("账户信息", "zl_teacher", "老师", "张老师", "男", "重庆重庆市万州区", "重庆市乐教实验学校", "小学", "数学")));
    }

    /** The user leaves the home screen before the mine tab's user info comes back; the late answer is dropped. */
    @Test
    public void lateUserInfoAfterLeavingHomeDoesNotCrash() {
        logIn(splash(), "zl_teacher", "Zl2024pass");
        // The controller is built but not created yet, so the lifecycle callback below is
        // registered before the fragments exist.
        ActivityController<PEPHomePhoneActivity> home = Robolectric.buildActivity(PEPHomePhoneActivity.class, waitForStart(PEPHomePhoneActivity.class));
        PEPMineFragment[] mine = new PEPMineFragment[1];
        home.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                // Only the first view creation of the mine tab is handled; later ones are ignored.
                if (f instanceof PEPMineFragment && mine[0] == null) {
                    mine[0] = (PEPMineFragment) f;
                    // the user goes back as soon as the tab shows, before its user info comes in
                    new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> {
                        home.get().onBackPressed();
                        home.pause().stop().destroy();
                    });
                }
            }
        }, false);
        // The callback fires during this lifecycle run, so the activity is destroyed right after
        // the tab view appears.
        home.create().start().postCreate(null).resume().visible();
        // The destroyed screen took the tab's view with it.
        assertNull(mine[0].getView());
        // The user info still arrives and is stored on the fragment; reaching this point without
        // an exception is the check.
        waitUntil(() -> mine[0].getUserModel() != null);
    }

    /** An account without phone, subject or school still shows its info (those rows empty). */
    @Test
    @Config(qualifiers = "h1200dp")
    public void accountInfoWithoutPhoneSubjectOrSchool() {
        PEPHomePhoneActivity home = phoneHome("zl_student", "Zl2024student");
        View mine = mineTab(home);
        // The placeholder shown when the account has no phone.
        assertEquals("暂未绑定手机号", ((TextView) mine.findViewById(R.id.phone_num)).getText().toString());
        mine.findViewById(R.id.tv_user_info).performClick();
        MineAccountActivity info = open(waitForStart(MineAccountActivity.class));
        waitUntil(() -> texts(info).contains("学生"));
        // The labels are present even though their values are empty strings, which texts() leaves
        // out.
        assertTrue(texts(info).containsAll(List.of("zl_student", "小明", "手机号：", "学校：", "学段：", "小学", "学科：")));
    }

    /** The log-in screen's 《用户隐私政策》 opens the agreement, loaded from the app's own asset; back closes it. */
    @Test
    public void privacyLinkOpensAgreementFromAssets() throws IOException {
        LoginActivity login = open(splash());
        TextView link = login.findViewById(R.id.iv_policy);
        assertEquals("《用户隐私政策》", link.getText().toString());
        link.performClick();
        PrivacyActivity privacy = open(waitForStart(PrivacyActivity.class));
        assertEquals("用户协议", ((TextView) privacy.findViewById(R.id.tv_middle_title)).getText().toString());
        WebView web = privacy.findViewById(R.id.privacy_web);
        // The shadow records the last URL given to loadUrl.
        assertEquals("file:///android_asset/privacy_content.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getAllowFileAccess());
        // The asset stream is closed by try-with-resources even when the assertion fails.
        try (InputStream page = privacy.getAssets().open("privacy_content.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户隐私政策</title>"));
        }
        privacy.findViewById(R.id.ll_back).performClick();
        // The back row finishes the privacy screen.
        assertTrue(privacy.isFinishing());
    }

    /** 安全设置 from the mine tab shows its title and the version; its two rows open their screens. */
    @Test
    public void safeSettingsOpensPasswordAndPhoneScreens() {
        PEPHomePhoneActivity home = phoneHome("zl_teacher", "Zl2024pass");
        mineTab(home).findViewById(R.id.tv_safe_setting).performClick();
        SafeSettingActivity safe = open(waitForStart(SafeSettingActivity.class));
        assertEquals("安全设置", ((TextView) safe.findViewById(R.id.tv_middle_title)).getText().toString());
        // The version row shows the app's version name with a V prefix.
        assertEquals("V1.0.0", ((TextView) safe.findViewById(R.id.setting_version_content)).getText().toString());
        assertTrue(texts(safe).containsAll(List.of("修改密码", "绑定手机", "当前版本")));

        // waitForStart skips anything else queued, so each row is checked for the screen it opens.
        safe.findViewById(R.id.setting_password_icon).performClick();
        waitForStart(ModifyPasswordActivity.class);
        safe.findViewById(R.id.setting_mobile_icon).performClick();
        waitForStart(ModifyPhoneAcitvity.class);
    }

    /** 安全设置 → 修改密码; the new password is stored and the server takes it at the next log-in. */
    @Test
    public void changePassword() {
        PEPHomePhoneActivity home = phoneHome("zl_teacher02", "Zl2024pass02");
        mineTab(home).findViewById(R.id.tv_safe_setting).performClick();
        SafeSettingActivity safe = open(waitForStart(SafeSettingActivity.class));
        safe.findViewById(R.id.setting_password_icon).performClick();
        ModifyPasswordActivity modify = open(waitForStart(ModifyPasswordActivity.class));

        // The wrong old password goes first to see the server's refusal.
        type(modify, R.id.old_pwd, "bad-old");
        type(modify, R.id.new_pwd, "Zl2025new02");
        type(modify, R.id.confirm_pwd, "Zl2025new02");
        modify.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Only the old password is retyped; the new and confirm fields keep their earlier text.
        type(modify, R.id.old_pwd, "Zl2024pass02");
        modify.findViewById(R.id.btn_submit).performClick();
        waitUntil(modify::isFinishing);
        // The toast is read after the screen finishes, so it is the success message of this
        // submit.
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The stored account JSON now holds the new password.
        assertEquals("Zl2025new02", new Gson().fromJson(SharedData.getInstance().getString("account_info", null), AccountModel.class).getPassword());

        // The log-in screen fills in the stored account; the server takes the new password.
        LoginActivity again = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((CheckBox) again.findViewById(R.id.check_privacy)).setChecked(true);
        // Nothing is typed here: the form is filled from the stored account, and only the privacy
        // box is ticked.
        again.findViewById(R.id.btn_login).performClick();
        waitForStart(PEPHomePhoneActivity.class);
    }

    /** 更换手机号 by SMS code; the mine tab shows the new phone. */
    @Test
    public void changePhoneBySmsCode() {
        PEPHomePhoneActivity home = phoneHome("zl_teacher03", "Zl2024pass03");
        View mine = mineTab(home);
        assertEquals("暂未绑定手机号", ((TextView) mine.findViewById(R.id.phone_num)).getText().toString());
        mine.findViewById(R.id.tv_safe_setting).performClick();
        open(waitForStart(SafeSettingActivity.class)).findViewById(R.id.setting_mobile_icon).performClick();
        ModifyPhoneAcitvity modify = open(waitForStart(ModifyPhoneAcitvity.class));

        type(modify, R.id.new_phone, "13900000055");
        modify.findViewById(R.id.btn_code).performClick();
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // One second of looper clock lets the send-code countdown start, which disables the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(!modify.findViewById(R.id.btn_code).isEnabled());

        // Chooses a code certain to differ from the one issued: 111111 if the server sent 000000,
        // otherwise 000000.
        type(modify, R.id.code, "000000".equals(server.smsCode("13900000055")) ? "111111" : "000000");
        modify.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        // The code the server actually issued for this number.
        type(modify, R.id.code, server.smsCode("13900000055"));
        modify.findViewById(R.id.btn_submit).performClick();
        waitUntil(modify::isFinishing);
        // The mine tab view captured before leaving is updated in place with the new phone.
        waitUntil(() -> "13900000055".contentEquals(((TextView) mine.findViewById(R.id.phone_num)).getText()));
    }

    /** The home screen offers the newer version; 立即更新 downloads it and hands it to the installer. */
    @Test
    public void updateDialogDownloadsAndInstalls() {
        phoneHome("zl_teacher", "Zl2024pass");
        // The update dialog appears after the version check answers; its text must name the
        // offered version.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("V1.0.1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure).performClick();
        // null accepts any started activity, since the installer intent is checked by action and
        // type, not class.
        Intent install = waitForStart(null);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through a content URI of this file provider authority.
        assertEquals("com.dorlavio.szjc.updatefileprovider", install.getData().getAuthority());
        assertTrue(!dialog.isShowing());
    }

    /** 移动授课 on the main tab hands the platform user to the remote control and opens its scanner guide. */
    @Test
    public void mobileTeachingOpensRemoteControl() {
        PEPHomePhoneActivity home = phoneHome("zl_teacher", "Zl2024pass");
        PEPMainFragment main = fragment(home, PEPMainFragment.class);
        main.requireView().findViewById(R.id.iv_mobile_edu).performClick();
        waitForStart(GuideScannerActivity.class);
        // The remote control's preferences receive the platform user's name and id from the login
        // model.
        assertEquals(WisdomApp.get().getLoginModel().getName(), RCAppPref.getInstance().getUser_Name());
        assertEquals(WisdomApp.get().getLoginModel().getUser_id(), RCAppPref.getInstance().getUserWisdomId());
    }

    /** A pull on the main tab ends its spinner. */
    @Test
    public void mainTabPullEnds() {
        PEPMainFragment main = fragment(phoneHome("zl_teacher", "Zl2024pass"), PEPMainFragment.class);
        SwipeRefreshLayout pull = main.requireView().findViewById(R.id.swiperefreshlayout);
        pull.setRefreshing(true);
        main.onRefresh(); // what the layout calls when a pull is let go
        assertTrue(!pull.isRefreshing());
    }

    // ---- helpers ----

    /** Starts the splash, waits its 3 s and returns the screen it opens. */
    private static Intent splash() {
        // setup runs create, start, post-create, resume and visible in one call.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Four seconds of looper clock covers the splash's three-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // consumed once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("splash opened nothing", next);
        return next;
    }

    /**
     * Opens the log-in screen, fills both fields, ticks the privacy box, then clicks without
     * waiting for the answer.
     */
    private static LoginActivity logIn(Intent loginIntent, String account, String password) {
        LoginActivity activity = open(loginIntent);
        type(activity, R.id.atv_username, account);
        type(activity, R.id.et_pwd, password);
        ((CheckBox) activity.findViewById(R.id.check_privacy)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    private static PEPHomePhoneActivity phoneHome(String account, String password) {
        logIn(splash(), account, password);
        return open(waitForStart(PEPHomePhoneActivity.class));
    }

    /** The mine tab's view, once its user info has loaded. */
    private static View mineTab(PEPHomePhoneActivity home) {
        // requireView throws if the fragment has no view yet.
        View mine = fragment(home, PEPMineFragment.class).requireView();
        // The account row gets its prefix only after the user info loads.
        waitUntil(() -> ((TextView) mine.findViewById(R.id.tv_user_code)).getText().toString().startsWith("账号: "));
        return mine;
    }

    /**
     * Returns the first attached fragment of the given class; fails with an AssertionError if none
     * is attached.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <A extends Activity> A open(Intent intent) {
        try {
            // The intent must name a component; its class name picks the activity class to build.
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            A activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling runs what the new screen posted during setup before the caller looks at it.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started activity of that class (any class when null), skipping others. */
    private static Intent waitForStart(Class<?> type) {
        // A one-slot array because the lambda may only capture effectively final locals.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            // Every intent polled is removed; those of other classes are dropped and no later call
            // sees them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // && binds tighter than ||, so a null type matches any intent, including one
                // without a component.
                if (type == null || next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void click(Dialog dialog, String label) {
        // Visible views are searched depth-first; the first TextView whose text equals the label
        // is clicked.
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                // Idling lets the click's posted work, such as closing the dialog, run before
                // returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no " + label + " in the dialog");
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper (50 ms of its clock a step) until the condition holds, for up to 10 s of real time. */
    private static void waitUntil(BooleanSupplier condition) {
        // The deadline is in real time, while each step moves the looper clock 50 ms, so timed
        // tasks keep advancing.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper runs before each check, so the condition sees the effects of tasks just
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                // The short real sleep gives background threads, such as network calls, time to
                // post their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Collects the non-empty texts of visible TextViews in depth-first order.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        // A view that is not visible is skipped together with its whole subtree, root included.
        if (root.getVisibility() != View.VISIBLE) return out;
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
