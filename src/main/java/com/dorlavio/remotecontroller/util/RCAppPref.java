package com.dorlavio.remotecontroller.util;

import android.app.Activity;
import android.content.Intent;

import com.dorlavio.remotecontroller.data.bean.LoginInfo;
import com.dorlavio.remotecontroller.ui.qrcodeScanner.GuideScannerActivity;

import java.util.List;

import okhttp3.Cookie;

/**
 * Settings of the remote controller, filled by the host app with a chain of setters before
 * jump(activity) opens the guide page, e.g.
 * RCAppPref.getInstance().setBaseUrl(url).setUrlSubProject("/jxw-web").setUser_Name(name).jump(this).
 * The access token and user id from the token request are kept in PrefUtils; the rest lives as
 * long as the process.
 */
public class RCAppPref {
    private static final String ASSESS_TOKEN = "RCAppPref_ASSESS_TOKEN";
    private static final String USER_ID = "RCAppPref_USER_ID";
    /**
     * Request code of the guide page; the host reacts to its result code 77 (log in again).
     */
    private static final int REQUEST_CODE_GUIDE = 1;

    private static volatile RCAppPref instance;

    /**
     * Host base URL, e.g. "http://127.0.0.1:8080"; request URLs are mBaseUrl + urlSubProject + path.
     */
    public String mBaseUrl = "";
    private String urlSubProject = "";
    /**
     * Login path below urlSubProject; RCCookieJar keeps the cookies under this URL's host.
     */
    private String urlSubLogin = "/p/user/Autologin";
    private boolean padMode;
    private List<Cookie> cookie;
    private String user_Name = "";
    private String userWisdomId = "";

    private RCAppPref() {
    }

    public static RCAppPref getInstance() {
        if (instance == null) {
            synchronized (RCAppPref.class) {
                if (instance == null) {
                    instance = new RCAppPref();
                }
            }
        }
        return instance;
    }

    /**
     * Folder for the pictures saved while teaching online (AppUtils.ExternalCacheDirAbsolutePath).
     */
    public RCAppPref setExternalCacheDirAbsolutePath(String path) {
        AppUtils.ExternalCacheDirAbsolutePath = path;
        return this;
    }

    public RCAppPref setPadMode(boolean padMode) {
        this.padMode = padMode;
        return this;
    }

    public boolean isPadMode() {
        return padMode;
    }

    public RCAppPref setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
        return this;
    }

    public String getmBaseUrl() {
        return mBaseUrl;
    }

    public RCAppPref setUrlSubProject(String urlSubProject) {
        this.urlSubProject = urlSubProject;
        return this;
    }

    public String getUrlSubProject() {
        return urlSubProject;
    }

    public String getUrlSubLogin() {
        return urlSubLogin;
    }

    /**
     * Cookies of the host's login, used when the cookie store has none for the login host.
     */
    public RCAppPref setCookie(List<Cookie> cookie) {
        this.cookie = cookie;
        return this;
    }

    public List<Cookie> getCookie() {
        return cookie;
    }

    public RCAppPref setUser_Name(String user_Name) {
        this.user_Name = user_Name;
        return this;
    }

    public String getUser_Name() {
        return user_Name;
    }

    public RCAppPref setUserWisdomId(String userWisdomId) {
        this.userWisdomId = userWisdomId;
        return this;
    }

    public String getUserWisdomId() {
        return userWisdomId;
    }

    /**
     * An empty token never replaces a stored one.
     */
    public void saveAssessToken(String assessToken) {
        if (StrUtil.isNotEmpty(assessToken)) {
            PrefUtils.putString(ASSESS_TOKEN, assessToken);
        }
    }

    public String getAssessToken() {
        return PrefUtils.getString(ASSESS_TOKEN, "");
    }

    public void saveUserId(String userId) {
        if (StrUtil.isNotEmpty(userId)) {
            PrefUtils.putString(USER_ID, userId);
        }
    }

    /**
     * The logged-in user stored under MMKV "LOGIN_MODEL", or null when none is stored.
     */
    public LoginInfo getLoginInfo() {
        return AppPreference.getInstance().getLoginInfo();
    }

    /**
     * Opens the guide page of the remote controller for a result.
     */
    public void jump(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, GuideScannerActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_GUIDE);
    }
}
