package com.dorlavio.szjc;

import android.app.Activity;
import android.webkit.WebView;

import com.dorlavio.szjc.activity.AboutActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.PEPWebBaseActivity;
import com.dorlavio.szjc.activity.PrivacyActivity;
import com.dorlavio.szjc.activity.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J33/J34/J38: the settings page of the phone's 我的 tab, its about and privacy pages, and its log-out; the
 * policy and agreement links of the log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void settingsAboutAndPrivacyPagesOpenAndLogOutEndsTheSessionCheck() {
        Activity home = Flows.logInToHome("teacher01", "Jx2024teacher");
        Flows.click(home.getWindow().getDecorView(), R.id.tv_set_about_us);
        Activity settings = Flows.open(Flows.started(SettingActivity.class));
        List<String> texts = ProgramStart.texts(settings.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("设置") && texts.contains("关于" + settings.getString(R.string.app_name)));

        Flows.click(settings.getWindow().getDecorView(), R.id.tv_label_about_app);
        Activity about = Flows.open(Flows.started(AboutActivity.class));
        List<String> aboutTexts = ProgramStart.texts(about.getWindow().getDecorView());
        assertTrue(aboutTexts.toString(), aboutTexts.contains("检查更新")
                && aboutTexts.contains("《" + about.getString(R.string.app_name) + "用户隐私政策》"));

        Flows.click(settings.getWindow().getDecorView(), R.id.tv_label_privacy);
        Activity privacy = Flows.open(Flows.started(PrivacyActivity.class));
        WebView page = findWebView(privacy.getWindow().getDecorView());
        assertEquals("file:///android_asset/PrivacyNoButton.html", shadowOf(page).getLastLoadedUrl());

        Flows.click(settings.getWindow().getDecorView(), R.id.btn_logout);
        Flows.started(LoginActivity.class);
        assertFalse(WisdomApp.get().isLogin());
        assertFalse(WisdomApp.isCheckLoading);
    }

    @Test
    public void policyAndAgreementLinksOfTheLogInScreenShowTheServersPages() throws Exception {
        LoginActivity login = Flows.open(LoginActivity.class);
        String[][] links = {{"policy", "用户隐私政策"}, {"agreement", "用户服务协议"}};
        for (String[] link : links) {
            Flows.click(login.getWindow().getDecorView(), link[0].equals("policy") ? R.id.iv_policy : R.id.iv_agreement);
            Activity web = Flows.open(Flows.started(PEPWebBaseActivity.class));
            String url = shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
            String path = "/jxw-web/p/user/privacy?pageName=" + link[0];
            assertTrue(url, url.startsWith(WisdomApp.baseUrl + path));
            assertTrue(Flows.get(url.substring(WisdomApp.baseUrl.length())).contains("<title>" + link[1] + "</title>"));
        }
    }

    private static WebView findWebView(android.view.View v) {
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
