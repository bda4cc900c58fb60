/*
 * Calls the program's Retrofit service directly, with no screen, for two accounts in turn. Each
 * log-in's response headers are handed to WebViewHelper, and the token call that follows must
 * return that account's user id. This shows that the cookie from the latest log-in is the one
 * sent.
 */
package com.dorlavio.szjc;

import com.dorlavio.core.foxitpep.util.Base64Encoder;
import com.dorlavio.core.foxitpep.util.RSAUtils;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.remotecontroller.data.bean.AssessTokenInfo;
import com.dorlavio.szjc.api.WisdomService;
import com.dorlavio.szjc.util.webviews.WebViewHelper;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/**
 * PEPHttpManager as WisdomApp sets it up: WisdomService's absolute paths resolve against
 * WisdomApp.baseUrl, and the session cookie a log-in hands over (kept in PepCookieStore by
 * WebViewHelper.syncCookieWithHtml) rides on the next calls through AddCookiesInterceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class PEPHttpManagerTest {

    @BeforeClass
    public static void startServer() {
        StubServers.start();
    }

    @Test
    public void loginCookieIsSentOnLaterCallsToTheBaseHost() throws Exception {
        WisdomService api = PEPHttpManager.getInstance().getService(WisdomService.class);
        // The student runs after the teacher's cookie has been stored, so if the older cookie were
        // sent, the user id check would fail.
        for (String[] account : new String[][]{{"teacher01", "Jx2024teacher"}, {"student01", "Jx2024student"}}) {
            Response<ResponseBody> login = api.getSdkLogin(loginForm(account[0], account[1])).execute();
            // The request URL must be the base URL with the absolute path appended, nothing
            // dropped or doubled.
            assertEquals(WisdomApp.baseUrl + "/jxw-web/p/user/Autologin", login.raw().request().url().toString());
            // The log-in body is a JSON array whose first object carries user_id, which is later
            // compared with the token's user id.
            String userId = new JSONArray(login.body().string()).getJSONObject(0).getString("user_id");
            WebViewHelper.INSTANCE.syncCookieWithHtml(WisdomApp.get(), login.raw().headers());

            AssessTokenInfo token = api.getUserToken().execute().body();
            assertEquals(110, token._APP_RESULT_OPT_CODE);
            assertEquals(userId, token.userid);
        }
    }

    /** The form LoginActivity.loginZhpt sends. */
    private static Map<String, Object> loginForm(String name, String pwd) throws Exception {
        // The password is RSA-encrypted with the fixed key and then Base64-encoded by prjEncode,
        // like the name. The other keys copy the app's own log-in form.
        Map<String, Object> map = new HashMap<>();
        map.put("username", Base64Encoder.prjEncode(name));
        map.put("userpassword", Base64Encoder.prjEncode(RSAUtils.encryptWithFixedKey(pwd)));
        map.put("pw", "1");
        map.put("client", "android");
        map.put("deviceKey", android.os.Build.MODEL);
        map.put("privacy", "1");
        map.put("appKey", WisdomApp.get().getAppKey());
        map.put("tenantType", true);
        return map;
    }
}
