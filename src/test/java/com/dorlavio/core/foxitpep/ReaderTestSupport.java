package com.dorlavio.core.foxitpep;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.model.LoginModelItem;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the reader-core tests share: waiting, the platform log-in, and FileDownloader's service. */
public final class ReaderTestSupport {

    private ReaderTestSupport() {
    }

    /** Runs the main looper until the condition holds, at most 20 s. */
    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** The main log-in (Autologin on the platform), its LoginModelItem kept by WisdomApp as the log-in screen does. */
    static LoginModelItem platformLogin(String name, String password) throws IOException {
        FormBody body = new FormBody.Builder()
                .add("username", name)
                .add("userpassword", Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8)))
                .build();
        String json = new OkHttpClient().newCall(new Request.Builder()
                .url(WisdomApp.baseUrl + "/jxw-web/p/user/Autologin").post(body).build()).execute().body().string();
        LoginModelItem item = new Gson().fromJson(JsonParser.parseString(json).getAsJsonArray().get(0), LoginModelItem.class);
        WisdomApp.get().setLoginModel(item);
        WisdomApp.get().updateLoginModel();
        return item;
    }

    /** One download service for the JVM, as one ":filedownloader" process serves all of an app's runs. */
    private static IBinder downloadService;

    /**
     * FileDownloader binds its download service (FileDownloadService$SeparateProcessService, declared
     * by its library). Android starts a bound service; Robolectric does not, so the test builds it
     * and hands its binder to the bind, as the system would, and gives the disk some free space.
     */
    public static void hostFileDownloaderService() {
        // FileDownloader checks the free space of the target first; Robolectric's StatFs knows no disk.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        if (downloadService == null) {
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                    .create().get().onBind(intent);
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloadService);
    }
}
