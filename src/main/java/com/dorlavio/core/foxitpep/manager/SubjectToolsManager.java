/*
 * Builds paths to subject tool resources under the app root. Both bases are computed once and
 * cached in static fields.
 */
package com.dorlavio.core.foxitpep.manager;

import android.text.TextUtils;

import com.dorlavio.core.foxitpep.PepApp;

public class SubjectToolsManager {
    private static String stPath;

    /**
     * Key names for versions; nothing here reads them.
     */
    public static String GGB_VERSION = "ggn_version";
    public static String HANZI_VERSION = "hanzi_version";
    public static String JS_VERSION = "js_version";
    public static String VOICE_EVA_VERSION = "voice_eva__version";
    private static String jsPath;

    public static byte TYPE_NORMAL = 0;
    public static byte TYPE_VOICE_EVA = 1;
    public static byte TYPE_HANZI = 2;

    /**
     * Example: with a root of /data/app, this returns /data/app/, and getHanziH5Url then gives
     * /data/app/resource/pub_cloud/110/cartTool/card.html.
     */
    public static String getSTpath() {
        if (TextUtils.isEmpty(stPath)) {
            stPath = PepApp.getRootPath() + "/";
        }
        return stPath;
    }

    public static String getHanziCardDir() {
        return getSTpath() + "/resource/pub_cloud/110/";
    }

    public static String getEvaDir() {
        return getSTpath() + "/resource/pub_cloud/110/data/";
    }

    public static String getEvaDirNoData() {
        return getSTpath() + "/resource/pub_cloud/110";
    }

    public static String getHanziH5Url() {
        return getSTpath() + "resource/pub_cloud/110/cartTool/card.html";
    }

    public String getHanziH5Index() {
        return getSTpath() + "/resource/pub_cloud/110/cartTool/index.html";

    }

    /**
     * Stays null while there is no application, and is built on a later call once there is one.
     */
    public static String getJsPath() {
        if (jsPath == null) {
            if (PepApp.getApplication() != null) {
                jsPath = PepApp.getRootPath() + "/resource/pub_cloud/20/";
            }
        }
        return jsPath;

    }
}
