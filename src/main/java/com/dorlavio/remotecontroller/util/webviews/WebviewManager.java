/*
 * Static helpers that build, load, tear down and prime the cookies of WebViews. createWebView and
 * initWebView apply the same settings through WebSettings.defaultSet and attach the package's two
 * client classes; initWebView also starts loading a URL and resumes the view. destroyWebView
 * blanks, clears and detaches a view before destroying it. syncPlayerCookie writes one-hour
 * cookies for a domain so that later requests to that domain carry them.
 */
package com.dorlavio.remotecontroller.util.webviews;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.util.RCAppPref;

public class WebviewManager {
    public static WebView createWebView(Context context) {
        if (context == null) {
            // A null context yields null rather than an exception, so callers must check the
            // result.
            return null;
        }
        WebView webView = new WebView(context);
        android.webkit.WebSettings settings = webView.getSettings();
        WebSettings.defaultSet(context, settings);
        WebViewClient webViewClient = new WebViewClient().init(context);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());


        return webView;
    }

    public static WebView initWebView(Context context, String initUrl) {
        if (context == null) {
            return null;
        }
        Logger.d("initWebView ..  initUrl : " + initUrl);
        WebView webView = new WebView(context);
        android.webkit.WebSettings settings = webView.getSettings();
        WebSettings.defaultSet(context, settings);
        WebViewClient webViewClient = new WebViewClient().init(context);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(initUrl);
        // onResume is called right after loadUrl, so a freshly built view starts active.
        webView.onResume();
        return webView;
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Loading an empty HTML document first replaces the current page before history and cache
        // are cleared.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        // true also deletes the disk cache, not only the in-memory one.
        webView.clearCache(true);
        ViewParent parent = webView.getParent();
        // The view is removed from its parent before destroy() because a WebView should be out of
        // the view hierarchy when it is destroyed. The cast expects the parent to be a ViewGroup.
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.destroy();
    }


    public static boolean syncPlayerCookie(Context context, WebView webView, String url, String domain,
                                           String uid, String nbSession, String userInfo, String editCourse) {
        try {
            // createInstance must run before CookieSyncManager.getInstance() at the end, which
            // throws IllegalStateException if no instance was created.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                cookieManager.flush();
            } else {
                CookieSyncManager.createInstance(context);
            }
            cookieManager.setAcceptCookie(true);
            // Clears cookies that have no expiry. The cookies set below carry Max-Age and so are
            // persistent.
            cookieManager.removeSessionCookie();

            // The user id and access token come from RCAppPref, not from the parameters. Each
            // cookie string has the form name=value;Max-Age=3600;domain=d;path=/, so it lasts one
            // hour and applies to every path on domain d.
            String cookieValue0 = "pep_userid=" + RCAppPref.getInstance().getUserWisdomId() + ";Max-Age=3600;domain=" + domain + ";path=/";
            Logger.d("cookieValue0 : " + cookieValue0);
            cookieManager.setCookie(url, cookieValue0);
            String cookieValue5 = "pep_accesstoken=" + RCAppPref.getInstance().getAssessToken() + ";Max-Age=3600;domain=" + domain + ";path=/";
            Logger.d("cookieValue5 : pep_accesstoken set for domain " + domain);
            cookieManager.setCookie(url, cookieValue5);
            String cookieValue = "nb_session=" + nbSession + ";domain=" + domain + ";Max-Age=3600;path=/";
            Logger.d("cookieValue : nb_session set for domain " + domain);
            cookieManager.setCookie(url, cookieValue);
            String cookieValue2 = "__USER_INFO__=" + userInfo + ";domain=" + domain + ";Max-Age=3600;path=/";
            Logger.d("cookieValue2 : " + cookieValue2);
            cookieManager.setCookie(url, cookieValue2);
            String cookieValue3 = "userInfo=" + userInfo + ";domain=" + domain + ";Max-Age=3600;path=/";
            Logger.d("cookieValue3 : " + cookieValue3);
            cookieManager.setCookie(url, cookieValue3);
            String cookieValue4 = "editCourse=" + editCourse + ";domain=" + domain + ";Max-Age=3600;path=/";
            Logger.d("cookieValue4 : " + cookieValue4);
            cookieManager.setCookie(url, cookieValue4);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Writes the new cookies to storage before the method returns. Older releases rely
                // on the sync() call that follows.
                cookieManager.flush();
            }
            CookieSyncManager.getInstance().sync();
            Logger.d("syncCookie() then setted cookie is : " + (cookieManager.getCookie(url) != null ? "present" : "none"));
        } catch (Exception e) {
            Logger.e(e.getMessage());
            // Any exception stops the writes at that point, logs its message and returns false, so
            // cookies set before the failure remain. A run that completes returns true.
            return false;
        }
        return true;
    }
}
