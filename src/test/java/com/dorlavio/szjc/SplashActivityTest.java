package com.dorlavio.szjc;

import android.app.Dialog;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher starts under WisdomApp; a build not signed with the real key stops at the check's tips. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The settings point the start's calls (UmsAgent's token fetch among them) at the stand-in server. */
    @BeforeClass
    public static void startServer() {
        StubServers.start();
    }

    @Test
    public void unsignedBuildShowsSignatureTipsAndStaysOnSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);

        assertTrue(RuntimeEnvironment.getApplication() instanceof WisdomApp);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertTrue(ProgramStart.texts(tips.getWindow().getDecorView()).toString().contains("应用签名校验失败"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(splash.get().isFinishing());
    }
}
