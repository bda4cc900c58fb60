/*
 * Starts a program's launcher screen under Robolectric with the stub servers running, then follows
 * the screens it opens one by one, printing the visible texts of each screen and of any dialog
 * still showing. show drives the loop: it sets up each activity and runs the main looper for five
 * seconds. It prints the screen, then takes the next intent the application recorded as started.
 * texts and collect walk each view tree depth first.
 */
package com.dorlavio.szjc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.pepapp.PEPApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a program under Robolectric as its launcher does and prints what shows. Run by the README's start
 * commands (mvn test -Dtest=ProgramStart#main, ProgramStart#pepapp), left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @BeforeClass
    public static void startServers() {
        // Runs once before either launch, so the launchers' network calls have servers to reach.
        StubServers.start();
    }

    @Test
    public void main() {
        show(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** The second program: its Application PEPApp and its launcher. */
    @Test
    @Config(application = PEPApp.class)
    public void pepapp() {
        show(new Intent(RuntimeEnvironment.getApplication(), com.app.pepapp.activity.SplashActivity.class));
    }

    /** Launches the activity, runs the main looper for a few seconds, then follows each screen it opens. */
    static void show(Intent intent) {
        // The loop ends when a screen starts nothing, which leaves intent null, or after five
        // launches, so two screens that keep opening each other still end.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Activity activity = Robolectric.buildActivity(classOf(intent), intent)
                    .setup().get();
            // Runs main-looper tasks posted up to five seconds ahead, so timed moves such as a
            // splash delay happen before printing.
            shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
            System.out.println("== showing: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
            // Only the newest dialog is checked, and only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog:");
                print(dialog.getWindow().getDecorView());
            }
            // Takes the oldest recorded start not yet taken; null ends the loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent must name an explicit component. A missing class is rethrown unchecked.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped with its whole subtree, even children marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; a parent's text comes before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void print(View view) {
        for (String text : texts(view)) {
            System.out.println("   " + text);
        }
    }
}
