/*
 * Robolectric tests that drive the settings side of the program through its real screens, against
 * the server that StubServers starts once for the JVM before any test in the class runs. Each test
 * logs in through the Flows helpers, then clicks views by id and opens each screen from the Intent
 * that the click started. The tests check the texts shown, the URLs the WebViews load, the session
 * flags after log-out, and the agreement value kept by the log-in model. The profile test reopens
 * the form after a fresh log-in, and in a finally block it writes fixed 学段 and 学科 values back to
 * the account.
 */
package com.dorlavio.szjc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlavio.szjc.activity.AboutActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.PEPWebBaseActivity;
import com.dorlavio.szjc.activity.PrivacyActivity;
import com.dorlavio.szjc.activity.SettingActivity;
import com.dorlavio.szjc.views.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings page of the phone's 我的 tab, its about and privacy pages, and its log-out; the
 * policy and agreement links of the log-in screen; the 个人中心 form; the first-run consent.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startServers() {
        // Runs before any activity is built in this class, so the Application reads the server
        // settings that start() places in system properties.
        StubServers.start();
    }

    @Test
    public void settingsAboutAndPrivacyPagesOpenAndLogOutEndsTheSessionCheck() {
        // Every later step in this test reaches its screens from this logged-in home.
        Activity home = Flows.logInToHome("teacher01", "Jx2024teacher");
        // The click only starts SettingActivity; Flows.started then picks up that Intent and
        // Flows.open brings the screen up.
        Flows.click(home.getWindow().getDecorView(), R.id.tv_set_about_us);
        Activity settings = Flows.open(Flows.started(SettingActivity.class));
        List<String> texts = ProgramStart.texts(settings.getWindow().getDecorView());
        // The about label is built from the app_name resource, so the check follows whatever name
        // the build uses.
        assertTrue(texts.toString(), texts.contains("设置") && texts.contains("关于" + settings.getString(R.string.app_name)));

        // The settings activity object is still held after other screens open, so its decor view
        // can be clicked again for each sub-page.
        Flows.click(settings.getWindow().getDecorView(), R.id.tv_label_about_app);
        Activity about = Flows.open(Flows.started(AboutActivity.class));
        List<String> aboutTexts = ProgramStart.texts(about.getWindow().getDecorView());
        assertTrue(aboutTexts.toString(), aboutTexts.contains("检查更新")
                && aboutTexts.contains("《" + about.getString(R.string.app_name) + "用户隐私政策》"));

        Flows.click(settings.getWindow().getDecorView(), R.id.tv_label_privacy);
        Activity privacy = Flows.open(Flows.started(PrivacyActivity.class));
        WebView page = findWebView(privacy.getWindow().getDecorView());
        // From settings, the privacy screen loads the bundled asset page rather than a server URL.
        assertEquals("file:///android_asset/PrivacyNoButton.html", shadowOf(page).getLastLoadedUrl());

        Flows.click(settings.getWindow().getDecorView(), R.id.btn_logout);
        // Log-out has to start LoginActivity, and both static session flags have to be cleared
        // when it does.
        Flows.started(LoginActivity.class);
        assertFalse(WisdomApp.get().isLogin());
        assertFalse(WisdomApp.isCheckLoading);
    }

    @Test
    public void policyAndAgreementLinksOfTheLogInScreenShowTheServersPages() throws Exception {
        LoginActivity login = Flows.open(LoginActivity.class);
        // Each pair is a pageName value and the page title that the server must send for it.
        String[][] links = {{"policy", "用户隐私政策"}, {"agreement", "用户服务协议"}};
        for (String[] link : links) {
            // The first element chooses the icon, so the order of the pairs sets the order in
            // which the two pages are opened.
            Flows.click(login.getWindow().getDecorView(), link[0].equals("policy") ? R.id.iv_policy : R.id.iv_agreement);
            Activity web = Flows.open(Flows.started(PEPWebBaseActivity.class));
            String url = shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
            String path = "/jxw-web/p/user/privacy?pageName=" + link[0];
            // startsWith allows further query text after pageName in the loaded URL.
            assertTrue(url, url.startsWith(WisdomApp.baseUrl + path));
            // Cutting off baseUrl gives the server-relative path, which Flows.get fetches again to
            // confirm the page's title.
            assertTrue(Flows.get(url.substring(WisdomApp.baseUrl.length())).contains("<title>" + link[1] + "</title>"));
        }
    }

    /** 我的 → 个人中心: the 学段 and 学科 saved in the form are the account's at the next log-in. */
    @Test
    public void profileSavedInTheFormComesBackAtTheNextLogIn() throws Exception {
        // The finally block runs whether or not the assertions pass, so the account's profile is
        // written back in every case.
        try {
            Fragment form = profileForm();
            // Each tap opens a popup wheel, and pick() acts on the most recently shown popup, so
            // every tap must come directly before its pick().
            Flows.click(form.requireView(), R.id.tv_grade);
            pick(1); // 小学, 初中, 高中
            Flows.click(form.requireView(), R.id.tv_subject);
            pick(1); // 语文, 数学
            Flows.click(form.requireView(), R.id.btn_next_step);
            // The save is complete only once the success toast appears; reopening the form sooner
            // could read the old values.
            Flows.waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

            // A new log-in and a new form, so the values have to come back from the server and not
            // from the old fragment.
            form = profileForm();
            assertEquals(Arrays.asList("初中", "数学"), Arrays.asList(text(form, R.id.tv_grade), text(form, R.id.tv_subject)));
        } finally {
            // A separate session, so the reset does not depend on the state of the phone's
            // screens.
            String cookie = Flows.logInElsewhere("teacher01", "Jx2024teacher");
            Flows.post("/jxw-web/p/user/userInfoUpdate.do", new FormBody.Builder()
                    .add("select_xd", "2").add("select_xk", "1003,1001").build(), cookie).close();
        }
    }

    /** The first-run consent page: 同意 stores the consent, and the log-in it then runs again carries it. */
    @Test
    public void consentOnThePrivacyPageIsStoredForTheNextLogIn() {
        LoginActivity login = Flows.open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.check_auto)).setChecked(true);
        // isFinishing shows that the log-in screen moved on, which means the log-in succeeded.
        assertTrue(Flows.logInOn(login, "student01", "Jx2024student").isFinishing());
        // Before consent the stored agreement is "0"; the final assertion expects "1" from the
        // second log-in.
        assertEquals("0", WisdomApp.get().getLoginModel().getAgreement());

        PrivacyActivity privacy = Flows.open(new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class)
                .putExtra(PrivacyActivity.ARG_PRIVACY_TYPE, PrivacyActivity.PRIVACY_TYPE));
        // WebContainerTest.prompt passes agreePolicy to the page's WebView; this is the only step
        // taken on the consent page.
        WebContainerTest.prompt(findWebView(privacy.getWindow().getDecorView()), "agreePolicy");
        // The page finishes once the second log-in it starts has completed, so the model can then
        // be read.
        Flows.waitFor("the log-in again", privacy::isFinishing);
        assertEquals("1", WisdomApp.get().getLoginModel().getAgreement());
    }

    /** Logs teacher01 in on the phone and opens 我的 → 个人中心, once it shows the account's 学段. */
    private static Fragment profileForm() {
        // Each call logs in again and opens new activities, so calling it twice gives two
        // unrelated forms.
        Activity home = Flows.logInToHome("teacher01", "Jx2024teacher");
        Flows.click(home.getWindow().getDecorView(), R.id.rl_panel_user_info);
        SettingActivity settings = Flows.open(Flows.started(SettingActivity.class));
        // The form is located by its fragment tag, so it has to be added to the settings activity
        // under "MENU_USER_INFO".
        Fragment form = settings.getSupportFragmentManager().findFragmentByTag("MENU_USER_INFO");
        // The grade field is empty until the account's data arrives; reading it sooner would
        // return "".
        Flows.waitFor("the 学段", () -> !text(form, R.id.tv_grade).isEmpty());
        return form;
    }

    /** Drags the open wheel from its selected row to row index (its rows: 16sp text, 2.4 lines high), then 确定. */
    private static void pick(int index) {
        // The wheel has to be the content of the latest popup, which means the tap that opened it
        // must come just before this call.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelView wheel = popup.findViewById(R.id.wheelview);
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS); // it shows its selection after 100 ms
        // One row in pixels: 16sp scaled by the display metrics, times 2.4; at a scaled density of
        // 1 that is 16 × 2.4 = 38.4 px.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 2.4f;
        float from = wheel.getHeight() / 2f;
        // A target above the selected row moves the finger up; from row 0 to index 1 at 38.4 px a
        // row, the finger ends 38.4 px above the centre.
        float to = from - (index - wheel.getSelectedIndex()) * row;
        long t = SystemClock.uptimeMillis();
        // All events share the down time t and use fixed x 10, so the wheel reads them as one
        // gesture moving only along y.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, to, 0));
        // the finger rests before it lifts, so the wheel settles on the row rather than flinging on
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, to, 0));
        // The confirm tap comes after the finger lifts, so it reads the row on which the wheel
        // settled.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, to, 0));
        Flows.click(popup, R.id.btn_confirm);
    }

    private static String text(Fragment f, int id) {
        // requireView throws if the fragment has no view, and the cast requires the id to be a
        // TextView.
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    private static WebView findWebView(android.view.View v) {
        // Depth-first search, root included, that returns the first WebView found; it is null when
        // there is none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
