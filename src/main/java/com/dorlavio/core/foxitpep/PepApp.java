/*
 * Holds the app-wide state of this library in static fields and starts its services. The app calls
 * one of the init overloads first: it stores the base URL, app key and product id, creates the
 * Room database, HTTP interceptors, MMKV, the downloader and analytics, and then restores a saved
 * login from MMKV. netAccessTokenLogin and loginOut change the shared AccessTokenModel. Most other
 * members read that model, for the user id, the pupil UI choice, upload paths and method
 * permissions. The cached pupil check must be reset whenever the login changes, and both login
 * paths do this through reSetPrimaryCheck.
 */
package com.dorlavio.core.foxitpep;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.iterator.BaseUrlIterator;
import com.dorlavio.core.foxitpep.iterator.ParamsIterator;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.manager.DataCacheManager;
import com.dorlavio.core.foxitpep.manager.PeriodicalDownLoadManager;
import com.dorlavio.core.foxitpep.model.AccessTokenModel;
import com.dorlavio.core.foxitpep.model.LoginEvent;
import com.dorlavio.core.foxitpep.model.ServerTimeModel;
import com.dorlavio.core.foxitpep.util.BarUtil;
import com.dorlavio.core.foxitpep.util.InsertRecordLoginUtil;
import com.dorlavio.core.foxitpep.util.NetworkUtils;
import com.dorlavio.core.foxitpep.util.SendActionUtil;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 初始化数据
 */
public class PepApp {
    private static Application application;
    private static AccessTokenModel accessTokenModel;
    private static BookDataBase bookDataBase;
    private static String baseUrl;
    private static String appKey;
    private static String productId;
    /**
     * Filled once by initKeyDecode and reused by later calls.
     */
    private static String key_decode;
    /**
     * isGuangDong and isHeiBei are set only by setAppKey, and at most one of them is true.
     */
    public static boolean isGuangDong;
    public static boolean isHeiBei;
    public static boolean usePrimaryUi = true;//是否使用小学生UI
    public static String rootDirName = "pepedu";///data/data/%PackageName%/files/rootDirName
    public static boolean isResource = true;

    /**
     * Picks the product id from the app key and then runs the full init: "440101001" gives
     * "16101", "130000001" gives "16102", and any other key gives "161".
     */
    public static void init(Application application, String url, String appKey) {
        //判断appKey 不同的地区使用不同的版本号
        String productId = "161";
        if (appKey.equals("440101001")) {//广东
            productId = "16101";
        } else if (appKey.equals("130000001")) { //河北
            productId = "16102";
        } else {
            productId = "161";
        }
        init(application, url, appKey, productId);
    }

    /**
     * 解密密钥
     */
    public static String initKeyDecode() {
        // When no key has been set, falls back to the built-in default; the result is trimmed but
        // the stored field keeps any spaces.
        if (TextUtils.isEmpty(key_decode)) {
            key_decode = "KEY_DECODE_PLACEHOLDER";
        }
        String key = key_decode.trim();
        return key;
    }

    /**
     * The order matters: the setters must run before initCreate, which reads the application, base
     * URL, app key and product id. initCreate must also come before initData and initSystemTime,
     * because those read MMKV, which initCreate initialises.
     */
    public static void init(Application application, String baseUrl, String appKey, String productId) {
        initKeyDecode();
        setApplication(application);
        setBaseUrl(baseUrl);
        setAppKey(appKey);
        setProductId(productId);
        initCreate();
        initData();
        initSystemTime(application);
        //初始化之后重新设置用户Id
        if (isLogin()) {
            UmsAgent.setUserID(getCurrentUserId());
            loginStartTime = System.currentTimeMillis();
        }
    }

    //初始化时间
    private static void initSystemTime(Application application) {
        // Without a network connection no request is made, and any offset stored earlier in MMKV
        // stays as it was.
        if (NetworkUtils.isConnected(application)) {
            PEPHttpManager.getInstance().getService(ApiService.class)
                    .getServiceTime().enqueue(new Callback<ServerTimeModel>() {
                @Override
                public void onResponse(Call<ServerTimeModel> call, Response<ServerTimeModel> response) {
                    try {
                        ServerTimeModel serverTimeModel = response.body();
                        if (serverTimeModel != null) {
                            // Only result code 110 counts as a valid answer; any other code, a
                            // null body or an exception leaves the stored offset unchanged.
                            if (110 == serverTimeModel._APP_RESULT_OPT_CODE) {
                                long serviceTimeStamp = serverTimeModel.data.timeStamp;
                                //服务器时间与系统时间的差值
                                long timeInterpolation = serviceTimeStamp - System.currentTimeMillis();
                                PEPLog.d("TAG", "onResponse timeInterpolation: " + timeInterpolation);
                                MMKV mmkv = MMKV.defaultMMKV();
                                mmkv.putLong("timeStamp", timeInterpolation);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // A failed request is ignored, so the earlier offset stays in use.
                @Override
                public void onFailure(Call<ServerTimeModel> call, Throwable t) {

                }
            });
        }
    }

    private static void setProductId(String productId) {
        PepApp.productId = productId;
    }

    private static void initCreate() {
        // The database is built first because initData creates the download managers, and
        // BookDataBase is held for them and for getBookDataBase.
        setBookDataBase(initDataBase(getApplication()));
        PEPHttpManager.getInstance().addInterceptor(new ParamsIterator());
        PEPHttpManager.getInstance().addInterceptor(new BaseUrlIterator());
        PEPHttpManager.getInstance().init(getBaseUrl());
        // MMKV must be initialised before any MMKV.defaultMMKV call, such as those in initData and
        // initSystemTime.
        MMKV.initialize(getApplication());
        FileDownloader.setup(application);
        // The setting "szjc.collectorUrl" (scheme, host and port) points the analytics token and
        // upload URLs at another collector; without it UmsAgent keeps its own.
        String collectorUrl = System.getProperty("szjc.collectorUrl");
        UmsAgent.init(getApplication(), getAppKey(),
                collectorUrl == null ? null : collectorUrl + "/data_collect/collect/service/url.json",
                collectorUrl == null ? null : collectorUrl + "/data_collect/collect/service/token.json", false);
        UmsAgent.setProductID(getProductId());
    }

    /**
     * Restores the login that updateAccessTokenModel saved as Gson JSON under "USER_INFO". A
     * missing entry leaves the user logged out. The background services and both download manager
     * singletons are started in either case.
     */
    private static void initData() {
        MMKV mmkv = MMKV.defaultMMKV();
        String json = mmkv.getString("USER_INFO", null);
        if (null != json) {
            Gson gson = new Gson();
            AccessTokenModel accessTokenModel = gson.fromJson(json, AccessTokenModel.class);
            if (accessTokenModel != null) {
                setAccessTokenModel(accessTokenModel);
                HostsConfig.resData();
            }
        }
        DataCacheManager.run();
        BookDownLoadManager.getInstance();
        PeriodicalDownLoadManager.getInstance();
    }

    /**
     * Logged-in state is simply a non-null token model; nothing here checks whether the token has
     * expired.
     */
    public static boolean isLogin() {
        return getAccessTokenModel() != null;
    }

    public static boolean isIsResourceDown() {
        return isResourceDown;
    }

    public static void setIsResourceDown(boolean isResourceDown) {
        PepApp.isResourceDown = isResourceDown;
    }

    private static boolean isResourceDown = true;

    /**
     * The result is computed once and cached until reSetPrimaryCheck runs. When usePrimaryUi is
     * false it returns false without touching the cache.
     */
    public static boolean isPrimaryStudent() {
        if (!usePrimaryUi) {
            return false;
        }
        if (isFirstCheckPrimary) {
            isFirstCheckPrimary = false;
            iPrimary = checkIsPrimary();
        }
        return iPrimary;
    }

    private static boolean iPrimary;
    private static boolean isFirstCheckPrimary = true;

    private static void reSetPrimaryCheck() {
        isFirstCheckPrimary = true;
    }

    /**
     * A pupil is role "1" with rkxd "2". A null anywhere along the model chain is caught and gives
     * false.
     */
    private static boolean checkIsPrimary() {
        try {
            if (isLogin()) {
                String strRole = accessTokenModel.dataMap.access_token.userAttribute.role;//用户类型
                String strStudytype = accessTokenModel.dataMap.access_token.userAttribute.rkxd;//学段
                if ("1".equals(strRole) && "2".equals(strStudytype)) {//学生小学
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setPrimaryUi(boolean usePrimaryUi) {
        PepApp.usePrimaryUi = usePrimaryUi;
    }

    /**
     * Pupils get a status bar tinted with systembar_color in light mode; everyone else gets
     * BarUtil's default bar colour.
     */
    public static void trySetStatusBar(Activity activity) {
        if (isPrimaryStudent()) {
            View statusBar = BarUtil.setStatusBarColor(activity, 0);
            statusBar.setBackgroundResource(R.color.systembar_color);
            BarUtil.setStatusBarLightMode(activity, true);
        } else {
            //常规样式
            BarUtil.setBarColor(activity);
        }
    }

    public static void trySetStatusBar(Activity activity, View addMarginTopStatusView) {
        if (isPrimaryStudent()) {
            View statusBar = BarUtil.setStatusBarColor(activity, 0);
            statusBar.setBackgroundResource(R.color.systembar_color);
            BarUtil.setStatusBarLightMode(activity, true);
        } else {
            //常规样式
            BarUtil.setBarColor(activity);
        }
        // When a view is given, it is pushed down by the status bar height so it does not sit
        // under the bar.
        if (addMarginTopStatusView != null) {
            BarUtil.addMarginTopEqualStatusBarHeight(addMarginTopStatusView);
        }
    }


    public static void setPupilThemeText(Context context, TextView tv) {
        if (context == null) {
            return;
        }
        if (tv == null) {
            return;
        }
        if (isPrimaryStudent()) {
            // The font file is loaded from assets on every call. Non-pupils keep the view's
            // current typeface.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "FZBiaoZJWNew.TTF");
            tv.setTypeface(typeface);
        }
    }

    public static void setPupilThemeText(Context context, Button btn) {
        if (context == null) {
            return;
        }
        if (btn == null) {
            return;
        }
        if (isPrimaryStudent()) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "FZBiaoZJWNew.TTF");
            btn.setTypeface(typeface);
        }
    }

    public static String getCurrentUserId() {
        if (isLogin()) {
            return getAccessTokenModel().dataMap.user_bean.user_id;
        }
        return "";
    }

    //用户性别
    public static String getUserSex() {
        String userSex = "";
        if (isLogin()) {
            String sex = getAccessTokenModel().dataMap.access_token.userAttribute.sex;
            if ("1".equals(sex)) {
                userSex = "女";
            } else if ("2".equals(sex)) {
                userSex = "男";
            }
        }
        return userSex;
    }

    /**
     * Reads accessTokenModel directly, so it needs a logged-in user. Commas in org_ids become path
     * levels: org_ids "10,20" and user "u1" give "my_cloud/10/20/u1/sys/resuser/".
     */
    public static String getUploadPath() {
        String orgIds = accessTokenModel.dataMap.user_bean.org_ids;
        orgIds = orgIds.replace(",", "/");
        String userId = accessTokenModel.dataMap.user_bean.user_id;
        String filePath = "my_cloud/" + orgIds + "/" + userId + "/sys/resuser/";
        return filePath;
    }

    /**
     * Same layout as getUploadPath but under sys/annot/<bookid>/. For example, "10,20", "u1" and
     * book "b7" give "my_cloud/10/20/u1/sys/annot/b7/".
     */
    public static String getUploadBookPath(String bookid) {
        String orgIds = accessTokenModel.dataMap.user_bean.org_ids;
        orgIds = orgIds.replace(",", "/");
        String userId = accessTokenModel.dataMap.user_bean.user_id;
        String filePath = "my_cloud/" + orgIds + "/" + userId + "/sys/annot/" + bookid + "/";
        return filePath;
    }

    /**
     * Depends on rootDirName, which setAppKey changes, so the path is only settled after init.
     */
    public static String getAppFilePath() {
        return getApplication().getFilesDir().getAbsolutePath() + "/" + rootDirName + "/resource/";
    }

    public static String getRootPath() {
        return getApplication().getFilesDir().getAbsolutePath() + "/" + rootDirName;
    }

    /**
     * Only one listener is kept; a new one replaces the old. Without a listener, tokenExpired and
     * needLogin do nothing.
     */
    public static void setOnTokenExpiredListener(OnTokenExpiredListener onTokenExpiredListener) {
        PepApp.onTokenExpiredListener = onTokenExpiredListener;
    }

    private static OnTokenExpiredListener onTokenExpiredListener;

    public interface OnTokenExpiredListener {
        void onTokenExpired();

        void onNeedLogin();
    }

    public static void tokenExpired() {
        if (onTokenExpiredListener != null) {
            onTokenExpiredListener.onTokenExpired();
        }
    }

    public static void needLogin() {
        if (onTokenExpiredListener != null) {
            onTokenExpiredListener.onNeedLogin();
        }
    }

    static {
        // Runs when the class is loaded, so the default refresh header and footer are in place
        // even before init.
        initRefresh();
    }

    private static void initRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * allowMainThreadQueries lets callers query Book.db on the UI thread without Room throwing.
     */
    private static BookDataBase initDataBase(Application application) {
        BookDataBase bookDataBase = Room.databaseBuilder(application,
                BookDataBase.class, "Book.db")
                .allowMainThreadQueries()
                .build();
        return bookDataBase;
    }


    /**
     * The request sends the current time in milliseconds as the ticket and device_type "2". The
     * listener gets onError for a null body, a missing dataMap or a failed request, and onSucess
     * only after the model is stored and the pupil cache is reset.
     */
    public static void netAccessTokenLogin(String accessToken, String userId, boolean isAutoLog, OnLoginCallBackListener onLoginCallBackListener) {
        HashMap map = new HashMap<>();
        map.put("ticket", System.currentTimeMillis() + "");
        map.put("code", accessToken);
        map.put("device_type", "2");
        map.put("user_id", userId);
        map.put("client_id", PepApp.getAppKey());
        PEPHttpManager.getInstance().getService(ApiService.class).getAccessToken(map)
                .enqueue(new Callback<AccessTokenModel>() {
                    @Override
                    public void onResponse(Call<AccessTokenModel> call, Response<AccessTokenModel> response) {
                        if (response.body() != null) {
                            AccessTokenModel accessTokenModel = response.body();
                            if (accessTokenModel.dataMap == null) {
                                onLoginCallBackListener.onError();
                                return;
                            }
                            // Flips each listed method name in the server's android list: a name
                            // that is present is removed, and a missing name is added. For these
                            // names, a server entry therefore means access is granted, while
                            // isFunctionPermission treats any other name in the list as denied.
                            for (String functionPermission : functionPermissions) {
                                if (accessTokenModel.dataMap.access_token.userAttribute.android.contains(functionPermission)) {
                                    accessTokenModel.dataMap.access_token.userAttribute.android.remove(functionPermission);
                                } else {
                                    accessTokenModel.dataMap.access_token.userAttribute.android.add(functionPermission);
                                }
                            }
                            setAccessTokenModel(accessTokenModel);
                            // Online time counts from the log-in, as init does for a stored one.
                            loginStartTime = System.currentTimeMillis();
                            UmsAgent.setUserID(accessTokenModel.dataMap.user_bean.user_id);
                            HostsConfig.resData();
                            // Only auto-login saves the model to MMKV, so only such a login is
                            // restored by initData after a restart.
                            if (isAutoLog) {
                                PepApp.updateAccessTokenModel();
                            }
                            PepApp.reSetPrimaryCheck();
                            onLoginCallBackListener.onSucess();
                            // The event is posted after the listener so that other subscribers see
                            // the new model.
                            EventBus.getDefault().post(new LoginEvent(true));
                        } else {
                            onLoginCallBackListener.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<AccessTokenModel> call, Throwable t) {
                        onLoginCallBackListener.onError();
                    }
                });


    }

    /**
     * 激活密码接口
     */
    public static void activeBook(String code, String bookId, final OnActiveBookBackListener onActiveBookBackListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("book_id", bookId);
        map.put("user_id", getCurrentUserId());
        PEPHttpManager.getInstance().getService(ApiService.class).activeBook(map)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            // A null body throws here and ends in onError(-1, "激活失败").
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int errno = jsonObject.optInt("errno");
                            String errmsg = jsonObject.optString("errmsg");
                            // Error codes 0 and 5 both count as success; any other code is passed
                            // through with its message.
                            if ((errno != 0) && (errno != 5)) {
                                onActiveBookBackListener.onError(errno, errmsg);
                            } else {
                                onActiveBookBackListener.onSucess();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onActiveBookBackListener.onError(-1, "激活失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        onActiveBookBackListener.onError(-1, "请求失败,请检查网络连接");
                    }
                });
    }

    //登录时间
    public static long loginStartTime = 0;

    public interface OnLoginCallBackListener {
        void onSucess();

        void onError();
    }

    public interface OnActiveBookBackListener {
        void onSucess();

        void onError(int errno, String errmsg);
    }


    /**
     * Resetting the pupil cache and pausing running downloads happen even when nobody is logged
     * in. Download errors are only printed so that the logout still goes ahead.
     */
    public static void loginOut() {
        reSetPrimaryCheck();
        try {
            int downloadProgresses = BookDownLoadManager.getInstance().getDownloadProgresses();
            if (downloadProgresses > 0) {
                BookDownLoadManager.getInstance().pauseAllDownload();
            }
            int goingPeriodicalCount = PeriodicalDownLoadManager.getInstance().getDownloadProgress();
            if (goingPeriodicalCount > 0) {
                PeriodicalDownLoadManager.getInstance().pauseAllDownload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLogin()) {
            // The login record is written while the token model is still set, before it is
            // cleared.
            InsertRecordLoginUtil.insertRecordLogin();
            setAccessTokenModel(null);
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.putString("USER_INFO", null);//清空本地存储的信息
            UmsAgent.onEventSyn("jx200121", "");
            UmsAgent.setUserID("");
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        PepApp.application = application;
    }

    public static AccessTokenModel getAccessTokenModel() {
        return accessTokenModel;
    }

    public static void setAccessTokenModel(AccessTokenModel accessTokenModel) {
        PepApp.accessTokenModel = accessTokenModel;
    }

    /**
     * Saves the current model as JSON under "USER_INFO"; with no login it leaves the stored value
     * unchanged.
     */
    public static void updateAccessTokenModel() {
        if (PepApp.getAccessTokenModel() != null) {
            Gson gson = new Gson();
            String json = gson.toJson(PepApp.getAccessTokenModel());
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.putString("USER_INFO", json);
        }
    }

    public static boolean isVisitor() {
        // A fixed user id marks the visitor account; with no login the id is "" and this returns
        // false.
        if ("DtmTestUser".equals(getCurrentUserId())) {
            return true;
        }
        return false;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    private static void setBaseUrl(String baseUrl) {
        // Keeps a single trailing slash: "a/b" becomes "a/b/", and "a/b/" is stored as it is.
        if (baseUrl.endsWith("/")) {
            PepApp.baseUrl = baseUrl;
        } else {
            PepApp.baseUrl = baseUrl + "/";
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getProductId() {
        return productId;
    }

    /**
     * Besides storing the key, sets the region flags and the root folder name. Key "110000006"
     * uses "pepbook" and every other key uses "pepedu".
     */
    public static void setAppKey(String appKey) {
        PepApp.appKey = appKey;
        if (appKey.equals("440101001")) {//广东
            isGuangDong = true;
            isHeiBei = false;
        } else if (appKey.equals("130000001")) { //河北
            isGuangDong = false;
            isHeiBei = true;
        } else {
            isGuangDong = false;
            isHeiBei = false;
        }
        if ("110000006".equals(appKey)) {
            rootDirName = "pepbook";
        } else {
            rootDirName = "pepedu";
        }

    }

    public static void setUpdateTime(boolean update) {
        SendActionUtil.setUpdate = update;
    }

    public static BookDataBase getBookDataBase() {
        return bookDataBase;
    }

    private static void setBookDataBase(BookDataBase bookDataBase) {
        PepApp.bookDataBase = bookDataBase;
    }

    private static String[] functionPermissions = new String[]{
            "PEPBookActivity",
            "BookDownLoadManager.getInstance().downLoadBookSection",
            "BookDownLoadManager.getInstance().getBookStatus",
            "BookDownLoadManager.getInstance().downLoadBook",
            "StaticCascadeConfig.getStaticMetadataBean",
            "BookDownLoadManager.getInstance().removeBookDownload",
            "BookDownLoadManager.getInstance().updateBook",
            "BookDownLoadManager.getInstance().deleteBooks"
    };
    //为true时跳过方法权限检查
    public static boolean booksPermissions = false;

    /**
     * Returns true when access is allowed. It is denied only when a logged-in user's android list
     * contains the method path, and then a toast naming that path is shown. With no login, or with
     * booksPermissions set, every method is allowed.
     */
    public static boolean isFunctionPermission(String methodPath) {
        if (booksPermissions) {
            return true;
        }
        boolean isResult = false;
        if (isLogin()) {
            isResult = accessTokenModel.dataMap.access_token.userAttribute.android.contains(methodPath);
        }
        if (isResult) {
            //过滤方法
            ToastPEP.show("当前没有权限访问该方法:" + methodPath);
        }
        return !isResult;
    }
}
