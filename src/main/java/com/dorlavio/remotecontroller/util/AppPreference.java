/*
 * A process-wide singleton over the default MMKV store that keeps the user name, access token,
 * user id and pad-mode flag, and reads back the login record saved as JSON under "LOGIN_MODEL".
 * The Context arguments are only checked for null and are never used to pick a store, so every
 * getter and setter shares one key space. getDownloadUrl builds on getUserHosts, which builds on
 * getLoginInfo. It turns a relative file path into a full URL from the first usable host of the
 * user device group.
 */
package com.dorlavio.remotecontroller.util;

import android.content.Context;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.data.bean.LoginInfo;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 类说明：用户数据缓存
 */

public class AppPreference {

    public static final String Login_account = "AppPreference_account";
    public static final String BUCKET_PUBLIC = "public";
    public static final String BUCKET_PRIVATE = "private";
    public static final String BUCKET_READONLY = "readonly";
    public static final String ACTION_LOGIN = "Login";
    private final String Login_Cookie = "AppPreference_login_cookie";
    private final String User_Info_Class = "AppPreference_User_Info_Class";
    private final String User_Name = "AppPreference_User_Name";
    private final String User_Password = "AppPreference_User_Password";
    private static final String PAD_MODE = "PAD_MODE";
    private static final String ASSESS_TOKEN = "ASSESS_TOKEN";
    private static final String USER_ID = "USER_ID";
    int Not_download = 0;
    int download_ok = 1;
    int download_fail = 2;
    int downloading = 3;

    int not_upload = 0;
    int subStaus = 1;

    int myStaus = 0;


    public static boolean hasBeginCheckLoading;
    public static boolean isCheckLoading = true;

    /*
     * class_type
     * */
    public static final String HOST_TYPE_BOOK = "10000";
    public static final String HOST_TYPE_RES = "10001";
    public static final String HOST_TYPE_USER = "10002";
    public static final String HOST_TYPE_PIC = "10003";
    public static final String HOST_TYPE_UPLOAD = "10004";


    public AppPreference() {
    }

    private static AppPreference instance;

    /**
     * Lazy creation with a second null check inside the class lock, so threads racing on the first
     * call still share one instance.
     */
    public static AppPreference getInstance() {
        if (instance == null) {
            synchronized (AppPreference.class) {
                if (instance == null)
                    instance = new AppPreference();
            }
        }
        return instance;
    }

    public String getUser_Name(Context context){
        return MMKV.defaultMMKV().getString(User_Name,"");
    }
    public void setUser_Name(Context context,String User){
        MMKV.defaultMMKV().putString(User_Name,User);
    }

    /**
     * 存储AssessToken
     *
     * @param context
     * @param assessToken
     */
    public void saveAssessToken(Context context, String assessToken) {
        // A null context or an empty token leaves any stored token unchanged, so a blank value can
        // never overwrite a saved one.
        if (context != null && StrUtil.isNotEmpty(assessToken)) {

            MMKV.defaultMMKV().putString(ASSESS_TOKEN, assessToken);
        }
    }


    /**
     * 获取AssEssTokeen
     *
     * @param context
     * @return
     */
    public String getAssessToken(Context context) {

        // With a null context this returns "" without reading the store, so callers see the same
        // value as "never saved".
        if (context != null) {
            return MMKV.defaultMMKV().getString(ASSESS_TOKEN, "");
        }
        return "";
    }

    public void saveUserId(Context context, String userId) {
        // Same guard as the token: an empty id is ignored, not stored.
        if (context != null && StrUtil.isNotEmpty(userId)) {
            MMKV.defaultMMKV().putString(USER_ID, userId);
        }
    }

    public String getUserId(Context context) {
        if (context != null) {
            return MMKV.defaultMMKV().getString(USER_ID, "");
        }
        return "";
    }

    /**
     * 设置云课堂应用为平板模式
     *
     * @param context
     * @param value
     */
    public void setPadMode(Context context, boolean value) {
        // A null context makes this a no-op, so the flag keeps its old value; the default when
        // unset is false.
        if (context != null) {
            MMKV.defaultMMKV().putBoolean(PAD_MODE, value);
        }
    }

    public boolean isPadMode(Context context) {

        if (context != null) {
            return MMKV.defaultMMKV().getBoolean(PAD_MODE, false);
        }
        return false;
    }


    /**
     * Each call reads and parses the JSON again; it returns null when nothing is stored or the
     * stored string is empty.
     */
    public LoginInfo getLoginInfo() {
        String loginJson = MMKV.defaultMMKV().getString("LOGIN_MODEL", "");
        if (!StrUtil.isEmpty(loginJson)) {
            Gson gson = new Gson();
            LoginInfo loginInfo = gson.fromJson(loginJson, LoginInfo.class);
            return loginInfo;
        } else {
            return null;
        }
    }


    /**
     * Walks the outer list of device groups and returns the first whole group that has any entry
     * whose id matches HOST_TYPE_USER, ignoring case. It returns null if no login info exists or
     * no group matches.
     */
    public List<LoginInfo.DeviceEntity> getUserHosts() {

        if (getLoginInfo() != null) {
            for (int i = 0; i < getLoginInfo().getList_dev().size(); i++) {
                List<LoginInfo.DeviceEntity> list = getLoginInfo().getList_dev().get(i);
                if (list != null) {
                    for (LoginInfo.DeviceEntity entity : list) {
                        if (entity.getId().equalsIgnoreCase(HOST_TYPE_USER)) {
                            return list;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * 获取iss和oss下载链接
     *
     * @param context
     * @param url
     * @return
     */
    public String getDownloadUrl(Context context, String url) {
        // Empty or null input gives "" before any host lookup.
        if (StrUtil.isEmpty(url)) {
            return "";
        }
        List<LoginInfo.DeviceEntity> list = getUserHosts();
        LoginInfo.DeviceEntity host = null;
        // The first non-null entry of the matched group becomes the host; with no host the builder
        // stays empty and the method returns "".
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    host = list.get(i);
                    break;
                }
            }
        }
        Logger.d("getDownloadUrl() host is :" + host);

        StringBuilder builder = new StringBuilder();

        // Every "//" collapses to "/", e.g. "img//a.png" becomes "img/a.png"; the checks below
        // then decide whether a separator "/" is added.
        String finalUrl = url.replace("//", "/");

        if (null != host) {
            // Service type 2 takes the OSS branch, chosen by the host's bucket ACL; any other type
            // builds a plain host:port URL.
            if ((host.getService_type() == 2)) {
                // 当前为oss的下载链接
                switch (host.bucketAcl){
                    case BUCKET_PRIVATE:
                        String fileName = finalUrl;
                        // Only paths longer than three characters lose their leading "/":
                        // "/ab.png" becomes "ab.png", but "/ab" stays as is.
                        if (finalUrl.startsWith("/") && finalUrl.length() > 3) {
                            fileName = finalUrl.substring(1);
                        }
                        String getOssUrlHost = RCAppPref.getInstance().getmBaseUrl();
                        // Private buckets get an address on the app's own server, built from the
                        // host id and file name with signType 1, not a direct bucket URL.
                        String gDownloadUrl = getOssUrlHost + RCAppPref.getInstance().getUrlSubProject()
                                + "/p/rss/urlSignature.do"
                                + "?devId=" + host.getId()
                                + "&signType=" + 1
                                + "&fileName=" + fileName;
                        builder.append(gDownloadUrl);
                        break;
                    case BUCKET_PUBLIC:
                    case BUCKET_READONLY:
                        builder.append("https://");
                        builder.append(host.getBUCKET());
                        builder.append(".");
                        builder.append(host.getEndPoint());
                        if (!finalUrl.startsWith("/")) {
                            builder.append("/");
                        }
                        builder.append(finalUrl);
                        break;
                    default:
                        // Same layout as the public case but with no scheme prefix:
                        // "bk.ep/a/b.png".
                        builder.append(host.getBUCKET());
                        builder.append(".");
                        builder.append(host.getEndPoint());
                        if (!finalUrl.startsWith("/")) {
                            builder.append("/");
                        }
                        builder.append(finalUrl);
                }


            } else {
                //当前为iss的下载链接
                builder.append("http://");
                builder.append(host.getHost());
                builder.append(":");
                builder.append(host.getPort());
                builder.append(host.getRoot_url());

                if (!finalUrl.startsWith("/")) {
                    builder.append("/");
                }
                builder.append(finalUrl);
            }
        }

        String retVal = builder.toString();
        Logger.d("getDownloadUrl() retVal is : " + retVal);
        return retVal;
    }


}
