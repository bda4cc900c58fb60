/*
 * Drives the tablet home's avatar menu after a real log-in through Flows. Each menu entry is
 * tapped on the latest dialog, and the screen it starts is taken from the application's
 * started-activity queue before the next step. One home activity is kept for the whole test, and
 * the menu is reopened before each entry.
 */
package com.dorlavio.szjc;

import android.app.Activity;
import android.app.Dialog;

import com.dorlavio.szjc.activity.HomeActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.ModifyPasswordActivity;
import com.dorlavio.szjc.activity.MyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a tablet: log-in reaches the tablet home, its avatar menu opens 我的信息 with the
 * account page and its 修改密码, 无线网络 opens the system's Wi-Fi settings, and 退出 logs out
 * and ends the session check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class HomeActivityMenuTest {

    /**
     * Runs once per class, before any activity is built; every log-in below goes to these servers.
     */
    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void avatarMenuOpensMyInfoAndLogsOut() throws Exception {
        // Uses logInOn rather than logInToHome because that helper asserts the phone home, while
        // the xlarge-land qualifier leads to HomeActivity.
        LoginActivity login = Flows.logInOn(Flows.open(LoginActivity.class), "teacher01", "Jx2024teacher");
        assertTrue(login.isFinishing());
        Activity home = Flows.open(Flows.started(HomeActivity.class));

        Flows.click(home.getWindow().getDecorView(), R.id.iv_avatar);
        // The menu is a Dialog, so its entries are looked up in the latest dialog's decor view,
        // not in the home window.
        Flows.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_userinfo_setitem);
        Activity my = Flows.open(Flows.started(MyActivity.class));
        Flows.click(my.getWindow().getDecorView(), R.id.tv_menu_account);
        assertTrue(ProgramStart.texts(my.getWindow().getDecorView()).contains("teacher01"));
        Flows.click(my.getWindow().getDecorView(), R.id.tv_label_modify_pwd);
        // Only checks that the change-password screen was started; it is never opened.
        Flows.started(ModifyPasswordActivity.class);

        Flows.click(home.getWindow().getDecorView(), R.id.iv_avatar);
        Flows.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_wlan_setitem);
        // The Wi-Fi entry starts a system settings screen, so it is checked by its class-name
        // string, since Flows.started needs a Class object.
        assertEquals("com.android.settings.wifi.WifiSettings",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        Flows.click(home.getWindow().getDecorView(), R.id.iv_avatar);
        Dialog menu = ShadowDialog.getLatestDialog();
        Flows.click(menu.getWindow().getDecorView(), R.id.btn_quit);
        Flows.started(LoginActivity.class);
        // Quitting must start the log-in screen and also clear both the login flag and the
        // session-check flag on WisdomApp.
        assertFalse(WisdomApp.get().isLogin());
        assertFalse(WisdomApp.isCheckLoading);
    }
}
