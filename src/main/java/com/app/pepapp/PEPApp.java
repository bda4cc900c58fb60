package com.app.pepapp;

import android.content.Context;

import com.app.pepapp.net.AuthHttpManager;
import com.app.pepapp.net.ZLHttpManager;
import com.app.pepapp.utils.SharedData;
import com.dorlavio.szjc.WisdomApp;
import com.downloader.PRDownloader;

/**
 * Application of the PEP app. WisdomApp starts the shared parts (MMKV, platform host, reader core,
 * databases, stored login); this adds the app's own store, the account API clients and the
 * downloader.
 */
public class PEPApp extends WisdomApp {

    public static Context getContext() {
        return wisdomApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The token interceptor of both clients reads the login from SharedData.
        SharedData.init(this);
        String apiBaseUrl = readApiBaseUrl();
        ZLHttpManager.getInstance().init(apiBaseUrl);
        // The version check (VersionUtil) goes through AuthHttpManager, on the same server.
        AuthHttpManager.getInstance().init(apiBaseUrl);
        PRDownloader.initialize(this);
    }

    /**
     * The account API host: the system property "pepapp.baseUrl", otherwise the platform host
     * (WisdomApp.baseUrl); always with one trailing "/", since the ZLService paths are relative.
     */
    private static String readApiBaseUrl() {
        String url = System.getProperty("pepapp.baseUrl", baseUrl);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url + "/";
    }
}
