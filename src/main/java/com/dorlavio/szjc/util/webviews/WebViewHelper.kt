/*
 * Sets up app WebViews and manages their cookies. getWebView creates a WebView, applies the fixed
 * settings from initSetting, and attaches a chrome client and a web client that carry the caller's
 * callbacks. syncCookieWithHtml copies Set-Cookie headers from an HTTP response into
 * PepCookieStore, and it also saves any JSESSIONID pair in MMKV. clearCookie empties the WebView's
 * own CookieManager. The methods share no state with each other.
 */
package com.dorlavio.szjc.util.webviews

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.orhanobut.logger.Logger
import com.dorlavio.szjc.WisdomApp
import com.tencent.mmkv.MMKV

import okhttp3.Cookie
import okhttp3.Headers
import okhttp3.HttpUrl

object WebViewHelper {
    const val TAG = "WebViewHelper"
    /**
     * @param context   上下文
     * @param titleCallback  获取标题 Callback
     * @param progressCallBack  获取进度 Callback
     * @param jsPromptInterceptor  js 拦截 Callback
     * @param pageLoadListener       页面加载 listener
     */
    fun getWebView(context: Context, titleCallback: TitleCallback?, progressCallBack: LoadProgressCallBack?,
                   jsPromptInterceptor: JsPromptInterceptor?, pageLoadListener: PageLoadListener?): WebView {
        val webView = WebView(context)
        initSetting(webView)
        val pepChromeClient = PepChromeClient()
        pepChromeClient.setTitleCallback(titleCallback) //设置可以获取Title
        pepChromeClient.setProgressCallBack(progressCallBack) //设置获取进度
        // Each callback may be null and is passed on as given.
        pepChromeClient.setJsPromptInterceptor(jsPromptInterceptor)

        val pepWebViewClient = PepWebViewClient(context, pageLoadListener)

        webView.setWebChromeClient(pepChromeClient)
        webView.setWebViewClient(pepWebViewClient)
        // Returning true consumes the long press, so the WebView's default long-press handling
        // never runs.
        webView.setOnLongClickListener { v -> true } //屏蔽长按事件
        return webView
    }

    /**
     * 将webview本身的一些默认设置去掉
     * @param webView
     */
    private fun initSetting(webView: WebView) {
        //关闭缓存
        webView.getSettings().setAppCacheEnabled(false)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setAllowFileAccess(true)
        // Wide viewport together with overview mode lays the page out at its declared width and
        // then zooms out to fit the screen.
        webView.getSettings().setUseWideViewPort(true)
        webView.getSettings().setLoadWithOverviewMode(true)
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);//视频播放无需用户主动点击
        webView.getSettings().setBlockNetworkImage(false)
        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().setSupportZoom(false) //禁用缩放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content. The SDK check is
            // needed because this setter only exists from Lollipop onward.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
    }

    //同步http 和 html5 cookie
    fun syncCookieWithHtml(cxt: Context, headers: Headers) {
        val list = ArrayList<String>()
        // Scans every header, since a response can carry several Set-Cookie lines, and compares
        // names ignoring case.
        for (i in 0..headers.size() - 1) {
            if (headers.name(i).equals("Set-Cookie", ignoreCase = true)) {
                val value = headers.value(i)
                if (value != null && !TextUtils.isEmpty(value)) {
                    list.add(value)
                    if(value.toString().contains("JSESSIONID")){
                        val end = value.toString().indexOf(";")
                        // Keeps the text before the first ';'. For example, "JSESSIONID=abc;
                        // Path=/" is stored as "JSESSIONID=abc", and a value with no ';' is stored
                        // whole. A later match overwrites an earlier one.
                        val loginCookie = if (end >= 0) value.toString().subSequence(0,end) else value.toString()
                        MMKV.defaultMMKV().putString("JSESSIONID",loginCookie.toString())
                    }
                }
            }
        }
        if (list.size > 0) {
            // Every cookie is parsed against this fixed autologin URL rather than the URL that
            // sent it, so defaults such as domain and path come from that URL. Strings that
            // Cookie.parse rejects are skipped.
            val url = HttpUrl.parse(WisdomApp.baseUrl + "/jxw-web/p/user/Autologin")
            if (url != null) {
                for (cookieStr in list) {
                    val cookie = Cookie.parse(url, cookieStr)
                    if (cookie != null) {
                        PepCookieStore.getInstance(cxt).add(url, cookie)
                    }
                }
            }
        }
    }

    /**
     * 清除Cookie
     * @param context
     */
    fun clearCookie(context: Context) {
        try {
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            //remove sessionCookies
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(context)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop onward the asynchronous removals are used, and their callback only
                // logs whether anything was removed.
                cookieManager.removeSessionCookies { b -> Logger.d("removeSessionCookies " + b) }
            } else {
                cookieManager.removeSessionCookie()
            }
            //remove allCookie
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookies { b -> Logger.d("removeSessionCookies " + b) }
            } else {
                cookieManager.removeAllCookie()
            }
        } catch (e: Exception) {
            // Any exception is swallowed and only its message is logged, so callers get no sign of
            // failure.
            Logger.d(e.message)
        }

    }
}
