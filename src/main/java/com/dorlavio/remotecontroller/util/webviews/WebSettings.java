/*
 * Applies one fixed configuration to a WebView's settings: JavaScript and DOM storage on, images
 * loaded automatically, zoom allowed but with no on-screen controls, no HTTP caching, mixed
 * content blocked and file-URL cross access off. When external storage is mounted, it also
 * prepares a cache folder on it. Both factory methods in WebviewManager call it before setting the
 * clients.
 */
package com.dorlavio.remotecontroller.util.webviews;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.orhanobut.logger.Logger;

import java.io.File;

public class WebSettings {
    /**
     * The context parameter is not read here. Later calls win over earlier ones for the same
     * setting.
     */
    public static void defaultSet(Context mContext, android.webkit.WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(Boolean.FALSE);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);//if false WebView can not be zoomed
        settings.setSupportZoom(true);
        // 100 is a percentage, so text is drawn at its normal size.
        settings.setTextZoom(100);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // The folder is under phonecontrol/cache on external storage. If mkdirs fails, the failure
        // is only logged and the path is still passed to setAppCachePath.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String cacheDirPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "phonecontrol" + File.separator + "cache";
            File file = new File(cacheDirPath);
            if (!file.exists()) {
                if (file.mkdirs() == false) {
                    Logger.e("mkdir fail... cacheDirPath :" + cacheDirPath);
                } else {
                    Logger.d("mkdir of webview app cache path success.");
                }
            }
            settings.setAppCachePath(cacheDirPath);
        }
        settings.setGeolocationEnabled(false);
        settings.setSaveFormData(false);

        // Together with setLoadWithOverviewMode, this honours the page's viewport meta tag and
        // zooms out so the content width fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // LOAD_NO_CACHE makes every load go to the network and ignore cached copies.
        settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }
}
