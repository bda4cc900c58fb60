package com.dorlavio.szjc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorlavio.core.foxitpep.util.Base64Encoder;
import com.dorlavio.core.foxitpep.util.RSAUtils;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.szjc.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps the log-in and settings tests share: starting screens, typing, waiting for the stand-in server. */
final class Flows {

    private Flows() {
    }

    /** Runs the main looper until the condition holds (calls to the stand-in server finish), at most 10 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the program started, which must be of the class given. */
    static Intent started(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the log-in screen: types name and password, agrees to the policy and taps 登录, then waits for the answer. */
    static LoginActivity logInOn(LoginActivity login, String name, String password) {
        type(login, R.id.atv_username, name);
        type(login, R.id.et_pwd, password);
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        click(login.getWindow().getDecorView(), R.id.btn_login);
        waitFor("the log-in answer", () -> login.isFinishing()
                || org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /** Logs in from the log-in screen (as the splash opens it) and opens the home screen it routes to. */
    static Activity logInToHome(String name, String password) {
        LoginActivity login = logInOn(open(LoginActivity.class), name, password);
        assertEquals(true, login.isFinishing());
        Activity home = open(started(com.dorlavio.szjc.activity.HomePhoneActivity.class));
        waitFor("the home screen's first requests", () -> runningCalls() == 0);
        return home;
    }

    /** Calls of the program's HTTP manager still under way. */
    static int runningCalls() {
        try {
            java.lang.reflect.Field f = PEPHttpManager.class.getDeclaredField("retrofit");
            f.setAccessible(true);
            okhttp3.Call.Factory client = ((retrofit2.Retrofit) f.get(PEPHttpManager.getInstance())).callFactory();
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client).dispatcher();
            return calls.runningCallsCount() + calls.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A log-in of the account from another device (a plain client of the platform); returns its JSESSIONID. */
    static String logInElsewhere(String name, String password) throws Exception {
        Response r = post("/jxw-web/p/user/Autologin", new FormBody.Builder()
                .add("username", Base64Encoder.prjEncode(name))
                .add("userpassword", Base64Encoder.prjEncode(RSAUtils.encryptWithFixedKey(password)))
                .add("pw", "1").add("client", "web").add("privacy", "1").build(), null);
        String cookie = r.header("Set-Cookie");
        r.close();
        assertNotNull("log-in elsewhere refused", cookie);
        return cookie.substring(0, cookie.indexOf(';'));
    }

    /** Puts an account's password back as the seed has it (other tests log in with it). */
    static void restorePassword(String name, String current, String original) throws Exception {
        Response r = post("/jxw-web/p/user/Autologin", new FormBody.Builder()
                .add("username", Base64Encoder.prjEncode(name))
                .add("userpassword", Base64Encoder.prjEncode(RSAUtils.encryptWithFixedKey(current)))
                .add("pw", "1").build(), null);
        String cookie = r.header("Set-Cookie");
        r.close();
        if (cookie == null) return; // not changed
        cookie = cookie.substring(0, cookie.indexOf(';'));
        post("/jxw-web/p/user/saveupdatepwdApi.do", new FormBody.Builder()
                .add("old_pwd", current).add("new_pwd", original).build(), cookie).close();
    }

    static Response post(String path, FormBody body, String cookie) throws Exception {
        Request.Builder b = new Request.Builder().url(WisdomApp.baseUrl + path).post(body);
        if (cookie != null) b.header("Cookie", cookie);
        return new OkHttpClient().newCall(b.build()).execute();
    }

    static String get(String path) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(WisdomApp.baseUrl + path).build()).execute()) {
            return r.body().string();
        }
    }
}
