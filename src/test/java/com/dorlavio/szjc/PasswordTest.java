/*
 * Runs both password flows through the real screens and then checks them by logging in again: the
 * old password must be refused and the new one must reach home. Both tests change student01's
 * password on the shared stub server. Each puts it back in a finally block through
 * Flows.restorePassword, since other tests log in with the seeded password. The server handle from
 * StubServers.start() lets the reset test read the SMS code the server issued.
 */
package com.dorlavio.szjc;

import android.app.Activity;

import com.dorlavio.stub.server.StubServer;
import com.dorlavio.szjc.activity.ForgetPasswordActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.ModifyPasswordActivity;
import com.dorlavio.szjc.activity.SettingActivity;
import com.dorlavio.szjc.util.UsernameUtils;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Change of password from the account page and reset of a forgotten one by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Kept so the reset test can ask which SMS code was sent to a phone number.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServers() {
        server = StubServers.start();
    }

    @Test
    public void changedPasswordIsTheOneTheNextLogInTakes() throws Exception {
        // Must differ from the seeded password so that the old one can be shown to be refused.
        String changed = "Jx2025student";
        try {
            Activity home = Flows.logInToHome("student01", "Jx2024student");
            Flows.click(home.getWindow().getDecorView(), R.id.tv_user_manager);
            Activity account = Flows.open(Flows.started(SettingActivity.class));
            Flows.click(account.getWindow().getDecorView(), R.id.tv_label_modify_pwd);
            ModifyPasswordActivity modify = Flows.open(Flows.started(ModifyPasswordActivity.class));
            // Saved names are read before the change so the re-log-in's effect can be compared
            // exactly.
            String saved = MMKV.defaultMMKV().getString(UsernameUtils.Companion.getSAVEUSERNAME(), "");

            // A wrong old password must be refused with a toast and leave the screen open.
            submit(modify, "not-my-password", changed);
            assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(modify.isFinishing());

            submit(modify, "Jx2024student", changed);
            // A correct change logs in again on its own and closes the screen, after which the
            // login model must name student01.
            Flows.waitFor("the re-log-in", modify::isFinishing);
            assertEquals("student01", WisdomApp.get().getLoginModel().getReg_name());
            // the re-log-in adds the name to the saved user names once
            assertEquals(saved + "_student01", MMKV.defaultMMKV().getString(UsernameUtils.Companion.getSAVEUSERNAME(), ""));

            // After the change the old password no longer logs in.
            LoginActivity old = Flows.logInOn(Flows.open(LoginActivity.class), "student01", "Jx2024student");
            assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(old.isFinishing());
            Flows.logInToHome("student01", changed);
        } finally {
            // Runs even when an assertion fails, so later tests still find the seeded password.
            Flows.restorePassword("student01", changed, "Jx2024student");
        }
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String reset = "Reset2025abc";
        try {
            LoginActivity login = Flows.open(LoginActivity.class);
            Flows.click(login.getWindow().getDecorView(), R.id.iv_forget_pwd);
            ForgetPasswordActivity forget = Flows.open(Flows.started(ForgetPasswordActivity.class));

            Flows.type(forget, R.id.et_input_phone_num, "13800000002");
            Flows.click(forget.getWindow().getDecorView(), R.id.btn_get_sms_code);
            // The toast shows the number masked and confirms that the code request reached the
            // server.
            Flows.waitFor("the SMS code", () -> "验证码已发送至138****0002".equals(ShadowToast.getTextOfLatestToast()));
            String code = server.smsCode("13800000002");

            // Picks a code sure to be wrong: 000000 unless the real code is 000000, in which case
            // 111111.
            Flows.type(forget, R.id.et_input_sms_code, code.equals("000000") ? "111111" : "000000");
            Flows.type(forget, R.id.et_input_new_pwd, reset);
            Flows.type(forget, R.id.et_repeat_new_pwd, reset);
            // Counting toasts before the tap lets the wait end on the new toast rather than an
            // older one.
            int toasts = ShadowToast.shownToastCount();
            Flows.click(forget.getWindow().getDecorView(), R.id.btn_done_work);
            Flows.waitFor("the refusal", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("修改失败", ShadowToast.getTextOfLatestToast());

            // Only the real code, with the same new password still typed, resets the password and
            // closes the screen.
            Flows.type(forget, R.id.et_input_sms_code, code);
            Flows.click(forget.getWindow().getDecorView(), R.id.btn_done_work);
            Flows.waitFor("the reset", forget::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

            Flows.logInToHome("student01", reset);
            assertTrue(WisdomApp.get().isLogin());
        } finally {
            Flows.restorePassword("student01", reset, "Jx2024student");
        }
    }

    /**
     * Fills in the old, new and repeated password, taps done and waits for a new toast; the caller
     * then reads its text.
     */
    private static void submit(ModifyPasswordActivity modify, String old, String changed) {
        Flows.type(modify, R.id.et_input_old_pwd, old);
        Flows.type(modify, R.id.et_input_new_pwd, changed);
        Flows.type(modify, R.id.et_repeat_new_pwd, changed);
        int toasts = ShadowToast.shownToastCount();
        Flows.click(modify.getWindow().getDecorView(), R.id.btn_done_work);
        Flows.waitFor("the answer", () -> ShadowToast.shownToastCount() > toasts);
    }
}
