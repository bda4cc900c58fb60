/*
 * A Robolectric test that walks from the home through settings to the eye-protection screen, turns
 * the reminder on, and sets 10 minutes on the wheel. It then advances the main looper's clock to
 * show that the prompt screen starts only once the interval has passed. drainStarted empties
 * Robolectric's queue of started activities, so screens opened earlier do not count, and reports
 * whether a prompt was among them. The prompt's dialog text and its OK button finish the check.
 */
package com.dorlavio.szjc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorlavio.szjc.activity.ProtectEyeActivity;
import com.dorlavio.szjc.activity.ProtectEyePromptActivity;
import com.dorlavio.szjc.activity.SettingActivity;
import com.dorlavio.szjc.views.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The eye-protection reminder, from the settings' 护眼. */
@RunWith(RobolectricTestRunner.class)
public class EyeProtectionTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    /** Turned on with 10 minutes in the wheel, the reminder shows after 10 minutes of use, not before. */
    @Test
    public void eyeReminderFiresAfterItsMinutes() {
        Activity home = Flows.logInToHome("teacher01", "Jx2024teacher");
        Flows.click(home.getWindow().getDecorView(), R.id.tv_set_about_us);
        Activity settings = Flows.open(Flows.started(SettingActivity.class));
        Flows.click(settings.getWindow().getDecorView(), R.id.tv_label_set_protect_eye);
        ProtectEyeActivity eye = Flows.open(Flows.started(ProtectEyeActivity.class));
        View root = eye.getWindow().getDecorView();
        // The default interval shown before anything is changed.
        assertEquals("30分钟", ((TextView) root.findViewById(R.id.tv_countdown_time_value)).getText().toString());

        // Turning the reminder on is confirmed by a toast.
        Flows.click(root, R.id.tbn_toggle_protect_eye);
        assertEquals("开启视力保护提醒功能", ShadowToast.getTextOfLatestToast());
        Flows.click(root, R.id.tv_set_protect_eye_time);
        // The wheel opens in a popup window, not a dialog, so it is found as the latest popup.
        View wheelPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheelPopup.findViewById(R.id.wheelview)).setSelectedIndex(10 - ProtectEyeActivity.MIN_TIME);
        Flows.click(wheelPopup, R.id.btn_confirm);
        assertEquals("10分钟", ((TextView) root.findViewById(R.id.tv_countdown_time_value)).getText().toString());
        // Clears the screens started so far, so the timing checks below see only starts made after
        // the reminder was set.
        drainStarted();

        // Nine minutes of main-looper time, less than the 10 set, so no prompt may have started
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.MINUTES);
        assertFalse("not yet", drainStarted());
        // Another 61 seconds brings the total to 10 min 1 s, just past the interval.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        // The queue was emptied just before, so the next started activity has to be the reminder.
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the reminder after 10 minutes", prompt);
        assertEquals(ProtectEyePromptActivity.class.getName(), prompt.getComponent().getClassName());
        ProtectEyePromptActivity shown = Flows.open(prompt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message must carry the chosen 10 minutes, not the default 30.
        assertTrue(ProgramStart.texts(dialog.getWindow().getDecorView()).contains("您已连续使用10分钟，请休息一下，保护眼睛"));
        Flows.click(dialog.getWindow().getDecorView(), R.id.btn_ok);
        // OK on the dialog finishes the prompt screen.
        assertTrue(shown.isFinishing());
    }

    /** True when a reminder was among the screens started since the last call. */
    private static boolean drainStarted() {
        boolean prompt = false;
        Intent i;
        // Loops until the recorded queue is empty; the |= keeps the result true once any entry was
        // a prompt.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            prompt |= ProtectEyePromptActivity.class.getName().equals(i.getComponent().getClassName());
        }
        return prompt;
    }
}
