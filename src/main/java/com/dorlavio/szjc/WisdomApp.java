package com.dorlavio.szjc;

import android.app.Application;
import android.text.TextUtils;

import androidx.room.Room;

import com.google.gson.Gson;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.szjc.db.WisdomDataBase;
import com.dorlavio.szjc.iterator.AddCookiesInterceptor;
import com.dorlavio.szjc.mamager.MMKVKeys;
import com.dorlavio.szjc.model.LoginModelItem;
import com.dorlavio.szjc.util.ProtectEyeHelper;
import com.tencent.mmkv.MMKV;

/**
 * 应用入口：holds the platform host, the logged-in user and the databases, and starts the shared
 * modules. Written in Java so that Kotlin can use both the property form (loginModel, isXizang)
 * and the getter form (getLoginModel(), isXizang()), and Java both WisdomApp.Companion.get() and
 * the static fields.
 */
public class WisdomApp extends Application {

    /**
     * MMKV key of the logged-in user's LoginModelItem JSON (also read by the classroom and
     * remote-controller screens).
     */
    private static final String LOGIN_MODEL = "LOGIN_MODEL";

    /**
     * Platform host when neither the system property "szjc.baseUrl" nor the debug override is set.
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    public static final Companion Companion = new Companion();

    public static WisdomApp wisdomApplication;
    /**
     * Scheme, host and port, no trailing slash; callers append "/jxw-web/...".
     */
    public static String baseUrl;
    public static String projectName = "/jxw-web";
    /**
     * Product id sent as product_id at login and as PROJECT_ID in the User-Agent.
     */
    public static String CheckUpdateId = "PRODUCT_ID_PLACEHOLDER";
    /**
     * MMKV key of the courseware token.
     */
    public static final String COURSEWARE_TOKEN = "COURSEWARE_TOKEN";
    /**
     * Lets RemoteLandingService keep the session alive.
     */
    public static boolean isCheckLoading;
    /**
     * Set once the session polling has started.
     */
    public static boolean hasBeginCheckLoading;
    /**
     * Ask the server for a default book on the next home screen.
     */
    public static boolean isDownloadFirstBook;
    public static long loginStartTime;

    private LoginModelItem loginModel;
    private String appKey;
    private String userPlace = "";
    private BookDataBase bookDataBase;
    private WisdomDataBase wisdomDataBase;

    public static final class Companion {
        private Companion() {
        }

        public WisdomApp get() {
            return wisdomApplication;
        }
    }

    public static WisdomApp get() {
        return wisdomApplication;
    }

    public static WisdomApp getWisdomApplication() {
        return wisdomApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wisdomApplication = this;
        // MMKV comes first: the host override and the stored login are read from it.
        MMKV.initialize(this);
        baseUrl = readBaseUrl();
        appKey = isWuHan() ? "420000001" : "110000006";

        // Wisdom requests carry the session cookies; PepApp.init then adds its own interceptors and
        // builds the HTTP manager on baseUrl, and starts FileDownloader and UmsAgent.
        PEPHttpManager.getInstance().addInterceptor(new AddCookiesInterceptor());
        PepApp.init(this, baseUrl, appKey);

        bookDataBase = Room.databaseBuilder(this, BookDataBase.class, "WisdomBook.db")
                .allowMainThreadQueries()
                .build();
        wisdomDataBase = Room.databaseBuilder(this, WisdomDataBase.class, "Wisdom.db")
                .allowMainThreadQueries()
                .build();

        String json = MMKV.defaultMMKV().getString(LOGIN_MODEL, null);
        if (!TextUtils.isEmpty(json)) {
            loginModel = new Gson().fromJson(json, LoginModelItem.class);
            loginStartTime = System.currentTimeMillis();
        }

        ProtectEyeHelper.Companion.getInstance().registLifecycleCallback(this).resetCounter();
    }

    /**
     * The host set by the debug screen when there is one, otherwise the system property
     * "szjc.baseUrl", otherwise DEFAULT_BASE_URL; a trailing "/" is dropped.
     */
    private static String readBaseUrl() {
        String url = System.getProperty("szjc.baseUrl", DEFAULT_BASE_URL);
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv.getBoolean(MMKVKeys.MMKV_KEY_IS_MODIFY_HOST, false)) {
            String modified = mmkv.getString(MMKVKeys.MMKV_KEY_MODIFIED_HOST, "");
            if (!TextUtils.isEmpty(modified)) {
                url = modified;
            }
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public LoginModelItem getLoginModel() {
        return loginModel;
    }

    /**
     * null logs out; call updateLoginModel to keep the change across starts.
     */
    public void setLoginModel(LoginModelItem loginModel) {
        this.loginModel = loginModel;
    }

    /**
     * Stores the current user as JSON under LOGIN_MODEL, or removes it when logged out.
     */
    public void updateLoginModel() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (loginModel != null) {
            mmkv.putString(LOGIN_MODEL, new Gson().toJson(loginModel));
        } else {
            mmkv.removeValueForKey(LOGIN_MODEL);
        }
    }

    /**
     * True when a login is stored.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(MMKV.defaultMMKV().getString(LOGIN_MODEL, null));
    }

    /**
     * Everyone but a teacher (user_type "A02") counts as a student.
     */
    public boolean isStudent() {
        return loginModel == null || !"A02".equals(loginModel.getUser_type());
    }

    /**
     * The session_name sent with web pages and requests; "" when logged out.
     */
    public String getSession() {
        return loginModel == null ? "" : loginModel.getSession_name();
    }

    // 按包名区分的渠道

    public boolean isXizang() {
        return getPackageName().contains("xz");
    }

    public boolean isWuHan() {
        return getPackageName().contains("wh") || userPlace.contains("武汉");
    }

    public boolean isShangHaiApp() {
        return getPackageName().contains("sh");
    }

    public boolean isGuangXiApp() {
        return getPackageName().contains("gx");
    }

    public boolean isLauncherApp() {
        return getPackageName().contains("launcher");
    }

    /**
     * 智慧平台: the national build, i.e. none of the regional ones.
     */
    public boolean isZhpt() {
        return !isGuangXiApp() && !isShangHaiApp() && !isWuHan() && !isXizang()
                && !getPackageName().contains("tj");
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUserPlace() {
        return userPlace;
    }

    public void setUserPlace(String userPlace) {
        this.userPlace = userPlace == null ? "" : userPlace;
    }

    public BookDataBase getBookDataBase() {
        return bookDataBase;
    }

    public WisdomDataBase getWisdomDataBase() {
        return wisdomDataBase;
    }

    /**
     * Books root, e.g. "/data/data/<pkg>/files/pepedu".
     */
    public String getRootPath() {
        return getFilesDir().getAbsolutePath() + "/" + PepApp.rootDirName;
    }

    /**
     * Resource root, ending with "/"; relative paths are appended directly.
     */
    public String getAppFilePath() {
        return getRootPath() + "/resource/";
    }

    /**
     * The user's folder under my_cloud: the org ids with "," turned into "/".
     */
    public String getUploadString(String userId) {
        if (loginModel == null || loginModel.getOrg_ids() == null) {
            return "";
        }
        return loginModel.getOrg_ids().replace(",", "/");
    }

    /**
     * "my_cloud/<orgs>/<user>/sys/resuser/", relative to getAppFilePath; null when logged out.
     */
    public String getUploadPath() {
        if (loginModel == null) {
            return null;
        }
        String userId = loginModel.getUser_id();
        return "my_cloud/" + getUploadString(userId) + "/" + userId + "/sys/resuser/";
    }

    /**
     * "my_cloud/<orgs>/<user>/sys/annot/<bookId>/"; null when logged out.
     */
    public String getUploadBookPath(String bookId) {
        if (loginModel == null) {
            return null;
        }
        String userId = loginModel.getUser_id();
        return "my_cloud/" + getUploadString(userId) + "/" + userId + "/sys/annot/" + bookId + "/";
    }

    public String getCoursewareToken() {
        return MMKV.defaultMMKV().getString(COURSEWARE_TOKEN, "");
    }
}
